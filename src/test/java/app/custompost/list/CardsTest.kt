/*
 * Exercises the Compose product list, product detail and wishlist heart by reading and clicking
 * semantics nodes rather than views. The companion's nodes, texts and tap collect the unmerged
 * semantics tree of every ComposeView under a view, and ContentTest imports texts and tap too.
 * Tests open screens through the inherited home() and row(), poll with the inherited waitFor, then
 * check texts, the cart, toggle states and flagged items.
 */
package app.custompost.list

import app.beltador.android.network.ApiData
import app.beltador.android.AppScreen
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.beltador.android.ui.activities.MainActivity
import app.checkout.ProductDetailFragment
import app.checkout.ProductListComposeFragment
import fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list and card code of app.custompost.list, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CardsTest : AppScreen() {

    companion object {
        /** The semantics nodes of every ComposeView under [view]. */
        fun nodes(view: View): List<SemanticsNode> = when {
            // A ComposeView has its root child only once it has composed, so an empty one yields
            // nothing. The unmerged tree keeps each Text on its own node rather than merging it
            // into its clickable parent.
            view is ComposeView && view.childCount > 0 ->
                all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            // Other ViewGroups are searched child by child, which reaches ComposeViews inside
            // RecyclerView rows. The ComposeView case must come first because a ComposeView is
            // itself a ViewGroup.
            view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Walks in pre-order, so a node comes before all its descendants; this is why last in tap
         * lands on the innermost match.
         */
        private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

        /**
         * A node's Text is a list, and all its strings are included; nodes without Text contribute
         * nothing.
         */
        fun texts(view: View) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

        /** Taps the innermost clickable node that holds [text]. */
        fun tap(view: View, text: String) {
            // Among clickable nodes whose subtree holds the text, last takes the deepest. last
            // throws if nothing matches, and the click action is invoked directly.
            nodes(view).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
    }

    @Test
    fun theListDrawsProductCardsAndACardOpensItsProduct() {
        val (activity, home) = home()
        row(home, "Featured products").performClick()
        waitFor(activity) { "Trail Runner" in texts((shown(activity) as ProductListComposeFragment).requireView()) }
        val list = (shown(activity) as ProductListComposeFragment).requireView()
        // The message is the whole text list, so a failure shows what the list drew.
        assertTrue(texts(list).toString(), texts(list).contains("$89.00"))
        // With the shop's rating setting on, a card shows its product's average rating and count (Trail Runner: 5 and 4).
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("4.5", "(2)")))
        tap(list, "Trail Runner")
        waitFor(activity) { (shown(activity) as? ProductDetailFragment)?.view != null }
        assertEquals("Trail Runner", (shown(activity) as ProductDetailFragment).getBinding().tvProductName.text.toString())
    }

    @Test
    fun theDetailShowsRelatedProductsAndARowOpensItsProduct() {
        val (activity, home) = home()
        row(home, "Canvas Tote").performClick()
        waitFor(activity) { (shown(activity) as ProductDetailFragment).getBinding().rvRelatedProducts.adapter?.itemCount == 2 }
        val related = (shown(activity) as ProductDetailFragment).getBinding().rvRelatedProducts
        // Layout runs inside the wait so each poll lays out rows the adapter added since the last
        // one.
        waitFor(activity) { related.measure(0, 0); related.layout(0, 0, 1000, 2000); "Trail Runner" in texts(related) }
        assertTrue(texts(related).toString(), texts(related).contains("$89.00"))
        // Add to cart is tapped in Trail Runner's row only, and the cart then holds its id, 101.
        tap((0 until related.childCount).map { related.getChildAt(it) }.first { "Trail Runner" in texts(it) }, "Add to cart")
        assertEquals(listOf(101), ApiData.getCartProducts(activity).map { it.id })
        // A row rebound to another product, as the list rebinds a recycled row, shows that product's tick, not the one it had.
        val adapter = related.adapter as RelatedProductAdapter
        // A separate holder is attached to the window, because a ComposeView only composes while
        // attached. The test then binds it to positions by hand.
        val row = RelatedProductAdapter.ProductViewHolder(ComposeView(activity))
        (activity.window.decorView as ViewGroup).addView(row.composeView)
        adapter.onBindViewHolder(row, 0)
        val tick = { nodes(row.composeView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        // Bound to position 0, the tick starts Off, and the click below turns it On.
        waitFor(activity) { tick().config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        tick().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(activity) { tick().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        // The list's own row at position 1 supplies the texts that the rebound row must show.
        val other = texts(related.findViewHolderForAdapterPosition(1)!!.itemView)
        adapter.onBindViewHolder(row, 1)
        waitFor(activity) { texts(row.composeView) == other }
        assertEquals(ToggleableState.Off, tick().config[SemanticsProperties.ToggleableState])
        (activity.window.decorView as ViewGroup).removeView(row.composeView)
        (0 until related.childCount).map { related.getChildAt(it) }.first { "Trail Runner" in texts(it) }.performClick()
        waitFor(activity) { (shown(activity) as ProductDetailFragment).getBinding().tvProductName.text == "Trail Runner" }
    }

    @Test
    fun aCardsHeartAddsTheProductToTheWishlistAndTurnsRed() {
        // Writing login data and isLoggedIn before start makes the app treat the user as signed
        // in. The profile wait below lets that sign-in take effect before the list opens.
        androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().getSharedPreferences("CMS_SHARED_PREFERENCES", android.content.Context.MODE_PRIVATE).edit()
            .putString("login_data", """{"token_type":"Bearer","access_token":"token-ana"}""").putBoolean("isLoggedIn", true).commit()
        val (activity, home) = home()
        waitFor(activity) { ApiData.getUserProfileData(activity) != null }
        row(home, "Featured products").performClick()
        waitFor(activity) { "Trail Runner" in texts((shown(activity) as ProductListComposeFragment).requireView()) }
        val list = shown(activity) as ProductListComposeFragment
        // The wishlisted City Sneaker's card starts red.
        assertEquals(true, list.binding.amsProductListComposeView.dataSource!!.itemSnapshotList.items.first { it.title == "City Sneaker" }.isFlagged())
        // This is the same match as tap: the innermost clickable node containing Trail Runner,
        // which is its card.
        val card = nodes(list.requireView()).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Trail Runner" } } }
        // Within the card, the first node with both a content description and a click action is
        // the heart.
        all(card).first { it.config.getOrNull(SemanticsProperties.ContentDescription) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val item = list.binding.amsProductListComposeView.dataSource!!.itemSnapshotList.items.first { it.title == "Trail Runner" }
        // The same list item is read on every poll, so the wait ends when that item turns flagged.
        waitFor(activity) { item.isFlagged() }
    }
}
