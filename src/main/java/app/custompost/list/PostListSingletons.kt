package app.custompost.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The product list view's own content that CheckNetworkAction sets: [resetContent] clears it. */
object PostListSingletons {
    val resetContent: @Composable () -> Unit = {}
}

/** The product list view's error notice, shown while [error] (its last load failed) until a load succeeds. */
fun NetworkErrorLambda(error: Boolean): @Composable () -> Unit = {
    if (error) Text("Loading failed", Modifier.testTag("network_error"))
}
