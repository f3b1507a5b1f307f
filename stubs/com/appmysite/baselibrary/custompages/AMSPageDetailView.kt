/* Stand-in for the maker's base library (not served): a page's detail view. It draws the title with
 * app.pages.ui.PageTitleText, the page's image with app.pages.ui.PageBodyContent, the body as text, and the pages it
 * lists with app.pages.ui.PageDetailItemsContent. */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.FilterItem
import app.pages.ui.PageBodyContent
import app.pages.ui.PageDetailItemsContent
import app.pages.ui.PageTitleText

class AMSPageDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** What the page tells its screen. */
    interface PageDetailListener {
        fun onPageClick(id: String, title: String, isPage: Boolean) {}
        fun onItemViewClick(index: Int, view: View, labels: List<String>) {}
    }

    var pageDetailListener: PageDetailListener? = null
    var titleStartPadding = 16.dp
    var titleTopPadding = 16.dp
    var titleEndPadding = 16.dp
    var titleBottomPadding = 8.dp
    var titleTextStyle = TextStyle(fontSize = 20.sp)
    var itemTextStyle = TextStyle(fontSize = 14.sp)
    var itemTextColor = Color.Black
    var backColor = Color.White
    val composeView = ComposeView(context).also { addView(it) }
    var shownTitle = ""
    var shownBody = ""

    fun show(title: String, body: String) = show(title, body, null, ArrayList())

    /** The page: its title, its [image] when it has one, its body, and the pages it lists ([items]; a tap opens one). */
    fun show(title: String, body: String, image: String?, items: ArrayList<FilterItem>) {
        shownTitle = title
        shownBody = body
        composeView.setContent {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                PageTitleText(this@AMSPageDetailView, title, Alignment.Start, TextAlign.Start)
                if (!image.isNullOrEmpty()) Box(Modifier.padding(16.dp, 0.dp)) { PageBodyContent(image, RectangleShape, 1.5f, false, this@AMSPageDetailView) }
                Text(body, Modifier.padding(16.dp, 0.dp))
                if (items.isNotEmpty()) Row(Modifier.padding(16.dp, 12.dp)) { PageDetailItemsContent(items, this@AMSPageDetailView) }
            }
        }
    }
}
