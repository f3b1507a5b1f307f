/* Stand-in for the maker's base library (not served): the screens' title bar. */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.beltador.android.R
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
    val leftButton = button("")
    val rightButtons = LinearLayout(context)
    val badge = TextView(context).apply { visibility = View.GONE }
    val offlineButton = button("Offline", R.drawable.img_no_internet)
    val wishButton = button("Wish", R.drawable.ic_heart)
    var leftButtonType = ButtonType.NONE
        private set

    init {
        orientation = HORIZONTAL
        listOf(leftButton, heading, rightButtons, badge, offlineButton, wishButton).forEach { addView(it) }
        leftButton.visibility = View.GONE
        leftButton.setOnClickListener { titleBarListener?.onLeftButtonClick(leftButtonType) }
        offlineButton.setOnClickListener {
            try {
                titleBarListener?.onButtonClick(ButtonType.OFFLINE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        wishButton.setOnClickListener(MultiClickListener(this, 5))
    }

    private fun button(word: String, icon: Int = 0) = placeholderButton(context, word, icon)

    fun setTitleBarListener(listener: ListEventListener?) {
        titleBarListener = listener
    }

    fun setTitleBarHeading(text: String) {
        heading.text = text
    }

    fun setLeftButton(type: ButtonType) {
        leftButtonType = type
        leftButton.text = type.word()
        leftButton.visibility = if (type == ButtonType.NONE) View.GONE else View.VISIBLE
    }

    fun setRightButton(types: List<RightButtonType>) {
        rightButtons.removeAllViews()
        types.forEach { type ->
            val icon = when (type) { RightButtonType.CART -> R.drawable.cart; RightButtonType.SEARCH -> R.drawable.ic_search; RightButtonType.WISH -> R.drawable.ic_heart }
            rightButtons.addView(button(type.word(), icon).apply {
                setOnClickListener { titleBarListener?.onRightButtonClick(type) }
            })
        }
    }

    /** The cart badge: its visibility and the count it shows. */
    fun setCartBadge(visibility: Int, count: String) {
        badge.visibility = visibility
        badge.text = count
    }
}

/** A button type's word: "Cart" for CART. */
private fun Enum<*>.word() = name.lowercase().replaceFirstChar { it.uppercase() }

/** A title bar's button as a plain placeholder: its word on a solid block, with the app's icon for it where one fits. */
internal fun placeholderButton(context: Context, word: String, icon: Int = 0) = TextView(context).apply {
    text = word
    contentDescription = word
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8))
    setPadding(16, 8, 16, 8)
    setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    compoundDrawablePadding = 8
}
