/* Stand-in for the maker's base library (not served): the web view's title bar. A back button and the heading hand
 * their clicks to the listener (listeners/MultiClickListener's default case); the watermark opens its link
 * (listeners/ActionClickListener's default case). */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import listeners.ActionClickListener
import listeners.MultiClickListener
import titlebar.WebViewTitleBarListener

class AMSWebViewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField var titleBarListener: WebViewTitleBarListener? = null

    val backButton = placeholderButton(context, "Back")
    val heading = TextView(context)
    val watermark = TextView(context).apply { contentDescription = "watermark" }

    init {
        orientation = HORIZONTAL
        listOf(backButton, heading, watermark).forEach { addView(it) }
        backButton.setOnClickListener(MultiClickListener(this, -1))
        watermark.setOnClickListener(ActionClickListener(this, -1))
    }

    fun setTitleBarListener(listener: WebViewTitleBarListener?) {
        titleBarListener = listener
    }

    fun setTitle(text: String) {
        heading.text = text
    }
}
