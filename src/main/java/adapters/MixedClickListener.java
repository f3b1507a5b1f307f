/*
 * Dispatches a tap by type code. Code 0 passes a blog Value to a one-argument callback, code 1
 * removes applied coupons in the cart, and any other code passes a post to the post list adapter's
 * onPostSelected. The coupon branch resets the view-model's coupon list and discount, writes a
 * zero discount into the coupon amount label, and then refreshes the cart.
 */
package adapters;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.beltador.android.network.models.asyncDashboard.Value;
import app.beltador.android.network.models.defaultData.DefaultData;
import app.beltador.android.network.models.settings.SettingsData;

import databinding.CartBinding;
import app.checkout.CartFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import network.NetworkUtils;
import app.custompost.list.PostListAdapter;
import app.custompost.list.PostListValue;

public final class MixedClickListener implements View.OnClickListener {

    public final int type;
    /**
     * For code 1, target must be a CartFragment and payload the SettingsData used to format the
     * price. The default label is placed before case 1 but only catches other codes.
     */
    public final Object target,payload;

    public MixedClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0:
                final Function1 onBlogSelected = (Function1) target;
                final Value blog = (Value) payload;
                Intrinsics.checkNotNullParameter(onBlogSelected, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(blog, "$blog");
                onBlogSelected.invoke(blog);
                break;

            default:
                final PostListAdapter postListAdapter = (PostListAdapter) target;
                final PostListValue item = (PostListValue) payload;
                Intrinsics.checkNotNullParameter(postListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                postListAdapter.onPostSelected.invoke(item);
                break;

            case 1:
                final CartFragment cartFragment = (CartFragment) target;
                final SettingsData settingData = (SettingsData) payload;

                // forces class initialization
                int cartInit = CartFragment.classInit;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Coupon state is cleared first, and refreshCart runs last, once the list, the
                // discount of 0 and the label have all been reset.
                cartFragment.getViewModel().appliedCoupons.clear();
                cartFragment.getViewModel().couponDiscount.setValue(0.0F);
                DefaultData defaultData = cartFragment.defaultData;
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }

                String currencySymbol = defaultData.getCurrency_symbol();
                if (currencySymbol == null) {
                    currencySymbol = "";
                }

                // The currency symbol is stripped of markup, and a missing one becomes "".
                String price = NetworkUtils.formatPrice("0.0", settingData, Html.fromHtml(currencySymbol, Html.FROM_HTML_MODE_COMPACT).toString());
                CartBinding binding = cartFragment.getBinding();
                // The label shows a minus sign before the zero price: if formatPrice returns P,
                // the text is "-P".
                price = (new StringBuilder()).append('-').append(price).toString();
                Spanned discountText = Html.fromHtml(price, Html.FROM_HTML_MODE_COMPACT);
                binding.tvCouponAmount.setText(discountText);
                cartFragment.refreshCart();
                break;

        }
    }
}
