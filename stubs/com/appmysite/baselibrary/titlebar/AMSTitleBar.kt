/* Stand-in for the maker's base library (not served): the screens' title bar. */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import listeners.MultiClickListener
import titlebar.ListEventListener

/** A heading, a left button, the right buttons with the cart badge, and the OFFLINE and WISH buttons. */
class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField var titleBarListener: ListEventListener? = null

    /** Left button types. */
    enum class ButtonType { BACK, MENU, NONE, OFFLINE, WISH }

    /** Right button types. */
    enum class RightButtonType { SEARCH, CART, WISH }

    val heading = TextView(context)
    val leftButton = ImageView(context)
    val rightButtons = LinearLayout(context)
    val badge = TextView(context).apply { visibility = View.GONE }
    val offlineButton = ImageView(context).apply { contentDescription = "offline" }
    val wishButton = ImageView(context).apply { contentDescription = "wish" }
    var leftButtonType = ButtonType.NONE
        private set

    init {
        orientation = HORIZONTAL
        listOf(leftButton, heading, rightButtons, badge, offlineButton, wishButton).forEach { addView(it) }
        leftButton.visibility = View.GONE
        leftButton.setOnClickListener { titleBarListener?.onLeftButtonClick(leftButtonType) }
        // The listener's OFFLINE call is listeners/ActionClickListener case 3; until that file leaves pending.txt
        // the button makes the same call.
        offlineButton.setOnClickListener {
            try {
                titleBarListener?.onButtonClick(ButtonType.OFFLINE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        wishButton.setOnClickListener(MultiClickListener(this, 5))
    }

    fun setTitleBarListener(listener: ListEventListener?) {
        titleBarListener = listener
    }

    fun setTitleBarHeading(text: String) {
        heading.text = text
    }

    fun setLeftButton(type: ButtonType) {
        leftButtonType = type
        leftButton.visibility = if (type == ButtonType.NONE) View.GONE else View.VISIBLE
    }

    fun setRightButton(types: List<RightButtonType>) {
        rightButtons.removeAllViews()
        types.forEach { type ->
            rightButtons.addView(ImageView(context).apply {
                contentDescription = type.name
                setOnClickListener { titleBarListener?.onRightButtonClick(type) }
            })
        }
    }

    /** The cart badge: its visibility and the count it shows. */
    fun setCartBadge(visibility: Int, count: String) {
        badge.visibility = visibility
        badge.text = count
    }

    /** The cart badge under R8's name. */
    fun b(visibility: Int, count: String) = setCartBadge(visibility, count)
}
