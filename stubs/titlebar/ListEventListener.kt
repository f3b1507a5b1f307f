/* Stand-in for the maker's base library (not served): the title bar's listener. */
package titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface ListEventListener {
    fun onButtonClick(buttonType: AMSTitleBar.ButtonType)
}
