/* Stand-in for the maker's base library (not served): the web view title bar's listener. */
package titlebar

import android.view.View

interface WebViewTitleBarListener {
    fun onViewClick(view: View)
}
