/*
 * Fills the list view's loader with the initial loader type, passing true, unlike the empty-list
 * loader in PageListContent.
 */
package app.pages.ui

import androidx.compose.runtime.Composable
import app.common.CartModule
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

@Composable
internal fun PageListLoadingFirst(listView: AMSPageListComposeView) {
    val loaderType = CartModule.initialLoaderType()
    listView.LoaderContent(loaderType, true)
}
