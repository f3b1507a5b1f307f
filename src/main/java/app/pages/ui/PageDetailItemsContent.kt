/*
 * Renders one Row per filter item with its HTML-stripped title, a click handler that opens the
 * page, and a thin vertical separator after every item but the last. The rows are emitted straight
 * into the caller's layout, so the caller's container decides how they are arranged. Each title is
 * kept in remembered state, and processText is given a PageSubtitleSetter that can replace it.
 */
package app.pages.ui

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.FilterItem
import app.util.processText
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import java.util.ArrayList

@Composable
fun PageDetailItemsContent(items: ArrayList<FilterItem>, detailView: AMSPageDetailView) {
    // Same list object as items, not a copy; only its size is read.
    val labels = items

    items.forEachIndexed { index, filterItem ->

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Seeded once with the decoded title; later title changes reach it only through the
            // setter below. A null title stays null and is shown as "".
            val textState = remember {
                mutableStateOf(filterItem.title?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() })
            }
            // Html.fromHtml turns markup into styled text, and toString keeps only the plain
            // characters, so "<b>A</b>" becomes "A".
            val text = when (val title = filterItem.title) {
                null -> ""
                else -> Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString()
            }
            // Keyed on textState, so the same setter instance is reused for as long as this row's
            // state lives.
            val setter = remember(textState) { PageSubtitleSetter(textState) }
            processText(text, setter)

            Text(
                text = textState.value ?: "",
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(0.dp, 2.dp, 6.dp, 0.dp)
                    .clickable {
                        // Sends the raw, undecoded title, with null id or title replaced by "".
                        detailView.pageDetailListener?.onPageClick(
                            filterItem.id ?: "",
                            filterItem.title ?: "",
                            true
                        )
                    },
                color = detailView.itemTextColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = detailView.itemTextStyle
            )

            // Separator between items, skipped after the last one
            when (labels.size != index + 1) {
                // With 3 items, indices 0 and 1 see size 3 != 1 and 3 != 2 and get a divider;
                // index 2 sees 3 == 3 and gets none.
                true -> {

                    Divider(
                        modifier = Modifier
                            .height(15.dp)
                            .padding(6.dp, 0.dp, 12.dp, 0.dp)
                            .width(1.dp),
                        thickness = 1.dp,
                        color = detailView.itemTextColor
                    )
                }
                false -> {}
            }

        }


    }

}
