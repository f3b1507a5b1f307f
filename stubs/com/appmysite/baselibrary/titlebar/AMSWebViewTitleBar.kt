/* Stand-in for the maker's base library (not served): the web view's title bar. */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import titlebar.WebViewTitleBarListener

class AMSWebViewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    @JvmField var titleBarListener: WebViewTitleBarListener? = null
}
