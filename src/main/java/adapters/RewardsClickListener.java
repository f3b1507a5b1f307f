/*
 * Dispatches a tap by type code. Code 0 sends a blog's id and name to a two-argument callback,
 * code 1 removes redeemed rewards from the cart, and any other code opens a product on the
 * dashboard with an empty screen type. The rewards branch clears the shared
 * NetworkUtils.appliedRewards, hides the rewards cancel icon, amount and heading, and writes a
 * zero amount into the hidden label. It then sets redeemed points to "0" in the view-model and
 * refreshes the cart last.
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
import app.checkout.DashboardFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import network.NetworkUtils;

public final class RewardsClickListener implements View.OnClickListener {

    public final Object target, payload;
    /**
     * Selects the branch. Target and payload must match it, for example a CartFragment and
     * SettingsData for 1, or the casts throw ClassCastException.
     */
    public final int type;

    public RewardsClickListener(int type, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                final Function2 onBlogSelected=(Function2) target;
                final Value blog=(Value) payload;
                Intrinsics.checkNotNullParameter(onBlogSelected, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(blog, "$blog");
                String blogId = String.valueOf(blog.getId());
                String blogName = blog.getName();
                // A null name is passed as "", so the callback receives two non-null strings.
                if (blogName == null) {
                    blogName = "";
                }

                onBlogSelected.invoke(blogId, blogName);
                break;

            case 1:

                final CartFragment cartFragment =(CartFragment) target;
                final SettingsData settingData = (SettingsData) payload;

                // forces class initialization
                int cartInit = CartFragment.classInit;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // appliedRewards is static on NetworkUtils, so clearing it affects every reader of
                // that field, not only this fragment.
                NetworkUtils.appliedRewards = "";
                View rewardsCancel = cartFragment.getBinding().ivRewardsCancel;
                Intrinsics.checkNotNullExpressionValue(rewardsCancel, "binding.ivRewardsCancel");
                rewardsCancel.setVisibility(View.GONE);
                View rewardsAmount = cartFragment.getBinding().tvRewardsAmount;
                Intrinsics.checkNotNullExpressionValue(rewardsAmount, "binding.tvRewardsAmount");
                rewardsAmount.setVisibility(View.GONE);
                View rewardsHeading = cartFragment.getBinding().tvRewardsHeading;
                Intrinsics.checkNotNullExpressionValue(rewardsHeading, "binding.tvRewardsHeading");
                rewardsHeading.setVisibility(View.GONE);
                DefaultData defaultData = cartFragment.defaultData;
                // Without defaultData this call throws UninitializedPropertyAccessException after
                // the views are already hidden and appliedRewards cleared, leaving the amount text
                // and points unchanged.
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }

                String currencySymbol = defaultData.getCurrency_symbol();
                if (currencySymbol == null) {
                    currencySymbol = "";
                }

                String price = NetworkUtils.formatPrice("0.0", settingData, Html.fromHtml(currencySymbol, Html.FROM_HTML_MODE_COMPACT).toString());
                CartBinding binding = cartFragment.getBinding();
                // The amount label gets "-" before the formatted zero, giving "-P" for a formatted
                // price P; the text is set while the view stays hidden.
                price = (new StringBuilder()).append('-').append(price).toString();
                Spanned amountText = Html.fromHtml(price, Html.FROM_HTML_MODE_COMPACT);
                binding.tvRewardsAmount.setText(amountText);
                // Points are reset to the string "0", and the cart is refreshed only after every
                // reset above.
                cartFragment.getViewModel().redeemedPoints.setValue("0");
                cartFragment.refreshCart();
                break;

            default:
                final DashboardFragment dashboardFragment = (DashboardFragment) target;
                final Value product = (Value) payload;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // forces class initialization
                int fragmentInit = DashboardFragment.classInit;
                String screenType = "";
                dashboardFragment.openProduct(product, screenType);
                break;

        }
    }
}
