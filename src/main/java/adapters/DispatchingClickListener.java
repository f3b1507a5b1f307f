/*
 * Runs one of four click actions chosen by an integer fixed at construction. Type 0 hands a blog
 * to a callback, 1 checks and submits a coupon code, and 2 opens a blog detail screen titled from
 * a dashboard item. Any other value lowers the product detail quantity and syncs it with the cart.
 * The owner and argument are cast to what the chosen branch expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.beltador.android.R;
import app.beltador.android.network.ApiData;
import app.beltador.android.network.models.asyncDashboard.DashboardDataItem;
import app.beltador.android.network.models.asyncDashboard.Value;
import app.beltador.android.network.models.cart.CartProductItem;
import app.beltador.android.network.models.cart.CouponModelElement;
import app.beltador.android.network.models.defaultData.ApiAmsWcGetCoupon;
import app.beltador.android.network.models.defaultData.ApiVersionInfo;
import app.beltador.android.network.models.defaultData.DefaultData;

import com.appmysite.baselibrary.button.AMSButtonView;

import java.util.ArrayList;

import base.BaseBindingFragment;

import bindings.ProductDetailFragmentBinding;

import config.AppConfigHolder;

import app.checkout.AddCouponPromptAction;
import app.checkout.AlreadyAppliedAction;
import app.checkout.BlogDetailFragment;
import app.checkout.ProductDetailFragment;
import app.checkout.DashboardFragment;
import app.checkout.CouponFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import theme.CartModule;
import theme.ConfigProvider;

import states.CartStateItem;

import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import localization.DialogUtils;

import app.viewmodel.ApplyCouponViewModel;
import app.viewmodel.CheckCouponCoroutine;

/**
 * Click listener shared by several screens; {@code listenerType} selects which action runs
 * and how {@code owner} and {@code argument} are interpreted.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 are matched explicitly, and every other value falls to the product
     * quantity branch.
     */
    public final int listenerType;
    /**
     * Cast per branch to a callback, a CouponFragment, a DashboardFragment or a
     * ProductDetailFragment.
     */
    public final Object owner;
    /**
     * Cast per branch to a blog Value, the apply button, a dashboard item or the product Value.
     */
    public final Object argument;

    public DispatchingClickListener(int listenerType, Object owner, Object argument) {
        this.listenerType = listenerType;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts true and is cleared by the coupon and quantity branches when their input field is
        // empty.
        boolean hasText = true;
        switch (this.listenerType) {
            // The callback receives the blog Value unchanged; nothing else happens on this branch.
            case 0:
                Function1 blogSelectedCallback = (Function1) this.owner;
                Value blog = (Value) this.argument;
                Intrinsics.checkNotNullParameter(blogSelectedCallback, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(blog, "$blog");
                blogSelectedCallback.invoke(blog);
                return;
            case 1:
                final CouponFragment couponFragment = (CouponFragment) this.owner;
                AMSButtonView applyButton = (AMSButtonView) this.argument;
                Intrinsics.checkNotNullParameter(couponFragment, "this$0");
                Intrinsics.checkNotNullParameter(applyButton, "$this_apply");
                // The flag and button are switched off before any check, so repeated taps are
                // ignored while the flag stays false; the progress bar is shown even when the
                // field turns out empty.
                if (couponFragment.applyEnabled) {
                    applyButton.setEnabled(false);
                    couponFragment.applyEnabled = false;
                    View progressBar = couponFragment.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(View.VISIBLE);
                    // Measures the untrimmed text, so a field of only spaces counts as filled and
                    // the lookup and URL below use an empty trimmed code.
                    if (String.valueOf(couponFragment.getBinding().couponCode.getText()).length() <= 0) {
                        hasText = false;
                    }
                    if (hasText) {
                        ArrayList<CouponModelElement> appliedCoupons = couponFragment.getCouponAdapter().coupons;
                        ArrayList matchingCoupons = new ArrayList();
                        // Duplicates are found by exact, case-sensitive equality of each applied
                        // code with the trimmed field text, the code the request sends.
                        for (Object coupon : appliedCoupons) {
                            if (Intrinsics.areEqual(((CouponModelElement) coupon).getCode(), StringsKt.trim(String.valueOf(couponFragment.getBinding().couponCode.getText())).toString())) {
                                matchingCoupons.add(coupon);
                            }
                        }
                        // Only a code not already in the adapter's list is sent; a match shows the
                        // already-applied dialog instead.
                        if (matchingCoupons.isEmpty()) {
                            ApplyCouponViewModel applyCouponViewModel = couponFragment.getViewModel();
                            StringBuilder urlBuilder = new StringBuilder();
                            DefaultData defaultData = AppConfigHolder.defaultData;
                            ApiVersionInfo versionInfo;
                            ApiAmsWcGetCoupon couponApi;
                            String couponUrl = null;
                            // Any missing link in the configuration chain leaves couponUrl null, and the
                            // following check then throws instead of building a URL.
                            if (defaultData != null && (versionInfo = defaultData.getApi_version_info()) != null
                                    && (couponApi = versionInfo.getApi_ams_wc_get_coupon()) != null) {
                                couponUrl = couponApi.getApiUrl();
                            }
                            Intrinsics.checkNotNull(couponUrl);
                            // The URL is the configured coupon endpoint, a slash and the trimmed
                            // code; with endpoint U and field " SAVE10 " it becomes U/SAVE10.
                            String url = urlBuilder.append(couponUrl).append('/').append(StringsKt.trim(String.valueOf(couponFragment.getBinding().couponCode.getText())).toString()).toString();
                            Intrinsics.checkNotNullParameter(url, "url");
                            // The check runs asynchronously in the view model's scope, so onClick
                            // returns before any result arrives.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(applyCouponViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckCouponCoroutine(applyCouponViewModel, url));
                            return;
                        }
                        // A match leaves the request unsent; the dialog's action is bound to the
                        // fragment.
                        DialogUtils.showMessage("Coupon Already Applied", new AlreadyAppliedAction(couponFragment));
                        return;
                    }
                    // An empty field shows the add-coupon prompt, with an action bound to the
                    // fragment.
                    String addCouponMessage = couponFragment.getString(R.string.add_coupon);
                    Intrinsics.checkNotNullExpressionValue(addCouponMessage, "getString(R.string.add_coupon)");
                    DialogUtils.showMessage(addCouponMessage, new AddCouponPromptAction(couponFragment));
                    return;
                }
                return;
            // The dashboard label may carry HTML; it is converted to plain text, with null treated
            // as empty, and passed under the postTitle key to a new BlogDetailFragment.
            case 2:
                BaseBindingFragment dashboardFragment = (DashboardFragment) this.owner;
                DashboardDataItem dashboardDataItem = (DashboardDataItem) this.argument;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
                BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
                Bundle bundle = new Bundle();
                String label = dashboardDataItem.getLabel();
                bundle.putString("postTitle", Html.fromHtml(label == null ? "" : label, Html.FROM_HTML_MODE_LEGACY).toString());
                blogDetailFragment.setArguments(bundle);
                dashboardFragment.openFragment(blogDetailFragment);
                return;
            default:
                final ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.owner;
                Value details = (Value) this.argument;
                Intrinsics.checkNotNullParameter(productDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(details, "$details");
                productDetailFragment.hideKeyboard();
                ProductDetailFragmentBinding productDetailFragmentBinding = productDetailFragment.getBinding();
                // Moves the cursor to the end of the current quantity text.
                productDetailFragmentBinding.quantityInput.setSelection(productDetailFragment.getBinding().quantityInput.getText().toString().length());
                // An empty field skips the decrement and jumps to the reset at the end of this
                // branch.
                if (productDetailFragment.getBinding().quantityInput.getText().toString().length() <= 0) {
                    hasText = false;
                }
                if (hasText) {
                    // Text that is not an integer makes parseInt throw; a value of 0 or less skips
                    // the decrement and the cart update.
                    int quantity = Integer.parseInt(productDetailFragment.getBinding().quantityInput.getText().toString());
                    // With a field of 3, the field and fragment.quantity both become 2 before the
                    // cart is read.
                    if (quantity > 0) {
                        quantity--;
                        productDetailFragment.getBinding().quantityInput.setText(String.valueOf(quantity));
                        productDetailFragment.quantity = quantity;
                        if (ApiData.instance == null) {
                            ApiData.instance = new ApiData();
                        }
                        Intrinsics.checkNotNull(ApiData.instance);
                        Context context = productDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // Reads the stored cart lines to find the one for this product.
                        Iterable cartProducts = ApiData.getCartProducts(context);
                        ArrayList matchingItems = new ArrayList();
                        // Variable products are matched by variation id, simple products by product id
                        if (!Intrinsics.areEqual(details.getType(), "simple")) {
                            for (Object cartItem : cartProducts) {
                                if (Intrinsics.areEqual(((CartProductItem) cartItem).getVariationId(), String.valueOf(productDetailFragment.getViewModel().getProduct().getId()))) {
                                    matchingItems.add(cartItem);
                                }
                            }
                        } else {
                            for (Object cartItem : cartProducts) {
                                if (((CartProductItem) cartItem).getId() == productDetailFragment.getViewModel().getProduct().getId()) {
                                    matchingItems.add(cartItem);
                                }
                            }
                        }
                        // A matching cart line wins over the local count, which is already one less;
                        // field 3 with a cart line of 3 shows 2 and passes 2, and so does field 3 with
                        // no cart line.
                        productDetailFragment.updateCart(details, matchingItems.isEmpty() ^ true ? Integer.parseInt(((CartProductItem) CollectionsKt.first(matchingItems)).getQuantity()) - 1 : productDetailFragment.quantity);
                    }
                    // Reached both after a decrement from 1 and when the field already held 0. In
                    // either case the count row is hidden, and unless the product is marked in
                    // cart, the add-to-cart button and cart view state are restored.
                    if (quantity == 0) {
                        CartStateItem cartState = CartModule.provideCartStateItem(ConfigProvider.getConfigProvider());
                        if (!productDetailFragment.inCart) {
                            productDetailFragment.getBinding().cartView.setState(cartState);
                            View btnAddCart = productDetailFragment.getBinding().btnAddCart;
                            Intrinsics.checkNotNullExpressionValue(btnAddCart, "binding.btnAddCart");
                            btnAddCart.setVisibility(View.VISIBLE);
                        }
                        View rlCartCount = productDetailFragment.getBinding().rlCartCount;
                        Intrinsics.checkNotNullExpressionValue(rlCartCount, "binding.rlCartCount");
                        rlCartCount.setVisibility(View.GONE);
                    }
                    return;
                }
                // Empty input resets the field and fragment count to 0 and restores the
                // add-to-cart controls as above. It then syncs the cart with the quantity ApiData
                // reports for this product id, not with 0.
                productDetailFragment.quantity = 0;
                productDetailFragment.getBinding().quantityInput.setText("0");
                productDetailFragment.hideKeyboard();
                CartStateItem cartState = CartModule.provideCartStateItem(ConfigProvider.getConfigProvider());
                if (!productDetailFragment.inCart) {
                    productDetailFragment.getBinding().cartView.setState(cartState);
                    View btnAddCart = productDetailFragment.getBinding().btnAddCart;
                    Intrinsics.checkNotNullExpressionValue(btnAddCart, "binding.btnAddCart");
                    btnAddCart.setVisibility(View.VISIBLE);
                }
                View rlCartCount = productDetailFragment.getBinding().rlCartCount;
                Intrinsics.checkNotNullExpressionValue(rlCartCount, "binding.rlCartCount");
                rlCartCount.setVisibility(View.GONE);
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                Intrinsics.checkNotNull(ApiData.instance);
                Context context = productDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                productDetailFragment.updateCart(details, ApiData.getQuantityOfProductInCart(productDetailFragment.getViewModel().getProduct().getId(), context));
                return;
        }
    }
}
