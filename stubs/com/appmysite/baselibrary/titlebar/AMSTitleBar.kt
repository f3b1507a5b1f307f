/* Stand-in for the maker's base library (not served): the screens' title bar. */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import titlebar.ListEventListener

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    @JvmField var titleBarListener: ListEventListener? = null

    enum class ButtonType { OFFLINE, WISH }
}
