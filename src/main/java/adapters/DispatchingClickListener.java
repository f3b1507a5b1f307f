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

import bindings.CouponFragmentBinding;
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
import app.viewmodel.CheckoutViewModel2;

/**
 * Click listener shared by several screens; {@code listenerType} selects which action runs
 * and how {@code owner} and {@code argument} are interpreted.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int listenerType;
    public final Object owner;
    public final Object argument;

    /**
     * Arguments are stored untyped; each case casts them, so the owner and argument passed here
     * must match the types its listenerType case expects, or the click throws ClassCastException.
     */
    public DispatchingClickListener(int i, Object obj, Object obj2) {
        this.listenerType = i;
        this.owner = obj;
        this.argument = obj2;
    }

    /**
     * Case 0 passes a blog to a callback, 1 applies a typed coupon, 2 opens blog detail, and any
     * other type decrements a product quantity.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts true and is cleared only when the input field is empty, so it means "the field
        // has text" in cases 1 and the default.
        boolean z = true;
        switch (this.listenerType) {
            case 0:
                Function1 blogSelectedCallback = (Function1) this.owner;
                Value value = (Value) this.argument;
                Intrinsics.checkNotNullParameter(blogSelectedCallback, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$blog");
                blogSelectedCallback.invoke(value);
                return;
            case 1:
                final CouponFragment couponFragment = (CouponFragment) this.owner;
                AMSButtonView aMSButtonView = (AMSButtonView) this.argument;
                Intrinsics.checkNotNullParameter(couponFragment, "this$0");
                Intrinsics.checkNotNullParameter(aMSButtonView, "$this_apply");
                // The flag and the button disabling stop repeat taps from sending several coupon
                // checks; this method itself never sets either back.
                if (couponFragment.applyEnabled) {
                    aMSButtonView.setEnabled(false);
                    couponFragment.applyEnabled = false;
                    View progressBar = ((CouponFragmentBinding) couponFragment.getBinding()).progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(0);
                    // An empty coupon field skips the request and goes to the add-coupon prompt
                    // with the spinner already showing.
                    if (String.valueOf(((CouponFragmentBinding) couponFragment.getBinding()).couponCode.getText()).length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        ArrayList<CouponModelElement> appliedCoupons = couponFragment.getCouponAdapter().coupons;
                        ArrayList arrayList = new ArrayList();
                        // Duplicates are found by exact, case-sensitive equality of each applied
                        // code with the trimmed field text, the code the request sends.
                        for (Object obj : appliedCoupons) {
                            if (Intrinsics.areEqual(((CouponModelElement) obj).getCode(), StringsKt.trim(String.valueOf(((CouponFragmentBinding) couponFragment.getBinding()).couponCode.getText())).toString())) {
                                arrayList.add(obj);
                            }
                        }
                        if (arrayList.isEmpty()) {
                            ApplyCouponViewModel applyCouponViewModel = (ApplyCouponViewModel) couponFragment.getViewModel();
                            StringBuilder sb = new StringBuilder();
                            DefaultData defaultData = AppConfigHolder.defaultData;
                            ApiVersionInfo api_version_info;
                            ApiAmsWcGetCoupon api_ams_wc_get_coupon;
                            String str = null;
                            // Any missing link in the configuration chain leaves str null, and the
                            // following check then throws instead of building a URL.
                            if (defaultData != null && (api_version_info = defaultData.getApi_version_info()) != null
                                    && (api_ams_wc_get_coupon = api_version_info.getApi_ams_wc_get_coupon()) != null) {
                                str = api_ams_wc_get_coupon.getApiUrl();
                            }
                            Intrinsics.checkNotNull(str);
                            // The request URL is the configured endpoint, a slash, then the
                            // processed code; for example base ".../coupon" and code SAVE10 give
                            // ".../coupon/SAVE10".
                            String sb2 = sb.append(str).append('/').append(StringsKt.trim(String.valueOf(((CouponFragmentBinding) couponFragment.getBinding()).couponCode.getText())).toString()).toString();
                            Intrinsics.checkNotNullParameter(sb2, "url");
                            BuildersKt.launch(ViewModelKt.getViewModelScope(applyCouponViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckCouponCoroutine(applyCouponViewModel, sb2));
                            return;
                        }
                        DialogUtils.showMessage("Coupon Already Applied", new AlreadyAppliedAction(couponFragment));
                        return;
                    }
                    String string2 = couponFragment.getString(R.string.add_coupon);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.add_coupon)");
                    DialogUtils.showMessage(string2, new AddCouponPromptAction(couponFragment));
                    return;
                }
                return;
            case 2:
                BaseBindingFragment checkoutStepFragment = (DashboardFragment) this.owner;
                DashboardDataItem dashboardDataItem = (DashboardDataItem) this.argument;
                Intrinsics.checkNotNullParameter(checkoutStepFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardDataItem, "$dashboardData");
                BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
                Bundle bundle = new Bundle();
                String label = dashboardDataItem.getLabel();
                // A null label becomes an empty title; Html.fromHtml strips markup so the fragment
                // receives plain text.
                bundle.putString("postTitle", Html.fromHtml(label == null ? "" : label, 0).toString());
                blogDetailFragment.setArguments(bundle);
                checkoutStepFragment.openFragment(blogDetailFragment);
                return;
            default:
                final ProductDetailFragment checkoutFragment2 = (ProductDetailFragment) this.owner;
                Value value2 = (Value) this.argument;
                Intrinsics.checkNotNullParameter(checkoutFragment2, "this$0");
                Intrinsics.checkNotNullParameter(value2, "$details");
                // Decrement path. The keyboard is hidden and the cursor moved to the end of the
                // current quantity text.
                checkoutFragment2.hideKeyboard();
                ProductDetailFragmentBinding productDetailFragmentBinding = (ProductDetailFragmentBinding) checkoutFragment2.getBinding();
                productDetailFragmentBinding.quantityInput.setSelection(((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).quantityInput.getText().toString().length());
                if (((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).quantityInput.getText().toString().length() <= 0) {
                    z = false;
                }
                if (z) {
                    // The field must hold a plain integer here; Integer.parseInt throws on any
                    // other non-empty text.
                    int parseInt = Integer.parseInt(((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).quantityInput.getText().toString());
                    // A quantity already at 0 is not decremented and the cart is not updated; only
                    // the hide-counter block below runs.
                    if (parseInt > 0) {
                        parseInt--;
                        ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).quantityInput.setText(String.valueOf(parseInt));
                        checkoutFragment2.quantity = parseInt;
                        // ApiData is created on first use before any of its calls.
                        if (ApiData.instance == null) {
                            ApiData.instance = new ApiData();
                        }
                        Intrinsics.checkNotNull(ApiData.instance);
                        Context requireContext = checkoutFragment2.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        Iterable cartProducts = ApiData.getCartProducts(requireContext);
                        ArrayList arrayList2 = new ArrayList();
                        // Variable products are matched by variation id, simple products by product id
                        if (!Intrinsics.areEqual(value2.getType(), "simple")) {
                            for (Object obj2 : cartProducts) {
                                if (Intrinsics.areEqual(((CartProductItem) obj2).getVariationId(), String.valueOf(((CheckoutViewModel2) checkoutFragment2.getViewModel()).getProduct().getId()))) {
                                    arrayList2.add(obj2);
                                }
                            }
                        } else {
                            for (Object obj3 : cartProducts) {
                                if (((CartProductItem) obj3).getId() == ((CheckoutViewModel2) checkoutFragment2.getViewModel()).getProduct().getId()) {
                                    arrayList2.add(obj3);
                                }
                            }
                        }
                        // A matching cart line wins over the local count, which is already one less;
                        // field 3 with a cart line of 3 shows 2 and passes 2, and so does field 3 with
                        // no cart line.
                        checkoutFragment2.updateCart(value2, arrayList2.isEmpty() ^ true ? Integer.parseInt(((CartProductItem) CollectionsKt.first(arrayList2)).getQuantity()) - 1 : checkoutFragment2.quantity);
                    }
                    // Also runs when the quantity was already 0, so the counter is hidden and
                    // add-to-cart shown unless the product is in the cart.
                    if (parseInt == 0) {
                        CartStateItem provideCartStateItem = CartModule.provideCartStateItem(ConfigProvider.getConfigProvider());
                        if (!checkoutFragment2.inCart) {
                            ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).cartView.setState(provideCartStateItem);
                            View btnAddCart = ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).btnAddCart;
                            Intrinsics.checkNotNullExpressionValue(btnAddCart, "binding.btnAddCart");
                            btnAddCart.setVisibility(0);
                        }
                        View rlCartCount = ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).rlCartCount;
                        Intrinsics.checkNotNullExpressionValue(rlCartCount, "binding.rlCartCount");
                        rlCartCount.setVisibility(8);
                    }
                    return;
                }
                // Empty field: the quantity resets to 0, the counter is hidden, and the value
                // passed on is the quantity ApiData reports for this product in the cart.
                checkoutFragment2.quantity = 0;
                ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).quantityInput.setText("0");
                checkoutFragment2.hideKeyboard();
                CartStateItem provideCartStateItem2 = CartModule.provideCartStateItem(ConfigProvider.getConfigProvider());
                if (!checkoutFragment2.inCart) {
                    ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).cartView.setState(provideCartStateItem2);
                    View btnAddCart2 = ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).btnAddCart;
                    Intrinsics.checkNotNullExpressionValue(btnAddCart2, "binding.btnAddCart");
                    btnAddCart2.setVisibility(0);
                }
                View rlCartCount2 = ((ProductDetailFragmentBinding) checkoutFragment2.getBinding()).rlCartCount;
                Intrinsics.checkNotNullExpressionValue(rlCartCount2, "binding.rlCartCount");
                rlCartCount2.setVisibility(8);
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                Intrinsics.checkNotNull(ApiData.instance);
                Context requireContext2 = checkoutFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                checkoutFragment2.updateCart(value2, ApiData.getQuantityOfProductInCart(((CheckoutViewModel2) checkoutFragment2.getViewModel()).getProduct().getId(), requireContext2));
                return;
        }
    }
}
