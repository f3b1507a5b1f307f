/* Stand-in for the maker's base library (not served): the title bar's listener (also events.ListEventListener and
 * app.titlebar.TitleBarListener in the code). */
package titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface ListEventListener {
    fun onButtonClick(buttonType: AMSTitleBar.ButtonType) {}

    fun onLeftButtonClick(leftButton: AMSTitleBar.ButtonType?) {}

    fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType?) {}

    fun onSearchTextChanged(textValue: String) {}

    fun onClearSearch() {}

    fun onSearchClosed() {}

    fun onTitleClicked() {}
}
