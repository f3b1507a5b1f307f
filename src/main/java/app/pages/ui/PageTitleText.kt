/*
 * Shows a title in a full-size Column, padded on each side by the detail view's title paddings.
 * The text is held in remembered state seeded from the first text passed in. processText gets a
 * lambda that can overwrite it.
 */
package app.pages.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import app.util.processText
import com.appmysite.baselibrary.custompages.AMSPageDetailView

@Composable
fun PageTitleText(
    detailView: AMSPageDetailView,
    text: String,
    alignment: Alignment.Horizontal,
    textAlign: TextAlign
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                detailView.titleStartPadding,
                detailView.titleTopPadding,
                detailView.titleEndPadding,
                detailView.titleBottomPadding
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Remembered without a key, so a later text parameter does not reset it; only
        // processText's callback changes it.
        val textState = remember { mutableStateOf(text) }
        // Called on every recomposition with a new lambda; any string it passes replaces the shown
        // title and triggers another composition.
        processText(text) { textState.value = it }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment),
            text = textState.value,
            textAlign = textAlign,
            style = detailView.titleTextStyle,
        )
    }
}
