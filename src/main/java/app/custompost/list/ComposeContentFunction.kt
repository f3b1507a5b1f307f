package app.custompost.list

import androidx.compose.runtime.Composer
import com.appmysite.baselibrary.custompost.AMSProductListComposeView
import p4.a_2

class ComposeContentFunction(
    private val host: AMSProductListComposeView,
    private val state: a_2<PostListValue>,
    private val flag: Boolean,
    private val isHiddenState: Boolean,
    private val extraFlag: Boolean,
    private val mode: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Re-runs ProductList with the arguments captured at construction. The "or 1" sets the lowest
     * bit of the changed mask, which Compose treats as forcing the call instead of skipping it.
     */
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        AMSProductListComposeView.ProductList(
            this.host,
            this.state,
            this.flag,
            this.isHiddenState,
            this.extraFlag,
            this.mode,
            composer,
            this.changed or 1
        )
    }
}
