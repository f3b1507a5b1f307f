/*
 * Dispatches clicks for several unrelated screens through one View.OnClickListener. The type given
 * at construction selects a branch, and target is cast to the class that branch works on, so each
 * type must be paired with a target of the matching class or the cast throws ClassCastException.
 * Type 0 opens a navigation fragment in the home activity, 1 validates and submits a password
 * change, 2 dismisses a dialog, and 3 forwards an offline button press to a title bar listener.
 * Any other value opens a fixed web page from a web view title bar.
 */
package listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.beltador.android.R;
import app.beltador.android.network.models.defaultData.ApiAmsWcPostUserProfileChangePassword;
import app.beltador.android.network.models.defaultData.ApiVersionInfo;
import app.beltador.android.network.models.defaultData.DefaultData;
import app.beltador.android.network.models.login.LoginData;
import app.beltador.android.ui.activities.HomeActivity;

import checkout.ChangePasswordFragment;
import checkout.NavigationTargetFragment;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import databinding.FragmentChangePasswordBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import titlebar.ListEventListener;

import app.viewmodel.ProfileViewModel;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object the selected branch casts and acts on, held for the listener's whole lifetime.
     */
    public final Object target;
    /**
     * Branch selector: 0 to 3 pick fixed actions, and any other value, negatives included, falls
     * to the default branch.
     */
    public final int type;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        LoginData loginData;
        int type = this.type;
        String apiUrl = null;
        Object target = this.target;
        switch (type) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.loadFragment(new NavigationTargetFragment(), true);
                return;
            case 1:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) target;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                // Clears the errors on all three fields first, so a message left from an earlier
                // tap disappears once that field is corrected.
                changePasswordFragment.getBinding().oldPasswordLayout.setError("");
                // Stays true only while every field passes validation
                boolean isValid = true;
                changePasswordFragment.getBinding().newPasswordLayout.setError("");
                changePasswordFragment.getBinding().confirmPasswordLayout.setError("");
                // Checks run in a fixed order and the else-if chain stops at the first failure, so
                // at most one error shows per tap: empty old, empty new, empty confirm, mismatch,
                // then length.
                if (String.valueOf(changePasswordFragment.getBinding().oldPasswordInput.getText()).length() == 0) {
                    FragmentChangePasswordBinding binding = changePasswordFragment.getBinding();
                    String error = changePasswordFragment.getString(R.string.enteroldPass);
                    binding.oldPasswordLayout.setError(error);
                    isValid = false;
                } else if (String.valueOf(changePasswordFragment.getBinding().newPasswordInput.getText()).length() == 0) {
                    FragmentChangePasswordBinding binding = changePasswordFragment.getBinding();
                    String error = changePasswordFragment.getString(R.string.enter_your_password);
                    binding.newPasswordLayout.setError(error);
                    isValid = false;
                } else if (String.valueOf(changePasswordFragment.getBinding().confirmPasswordInput.getText()).length() == 0) {
                    FragmentChangePasswordBinding binding = changePasswordFragment.getBinding();
                    String error = changePasswordFragment.getString(R.string.re_enter_password);
                    binding.confirmPasswordLayout.setError(error);
                    isValid = false;
                } else if (!Intrinsics.areEqual(String.valueOf(changePasswordFragment.getBinding().newPasswordInput.getText()), String.valueOf(changePasswordFragment.getBinding().confirmPasswordInput.getText()))) {
                    FragmentChangePasswordBinding binding = changePasswordFragment.getBinding();
                    String error = changePasswordFragment.getString(R.string.did_not_match);
                    binding.confirmPasswordLayout.setError(error);
                    isValid = false;
                } else if (String.valueOf(changePasswordFragment.getBinding().newPasswordInput.getText()).length() < 8) {
                    FragmentChangePasswordBinding binding = changePasswordFragment.getBinding();
                    String error = changePasswordFragment.requireContext().getString(R.string.invalid_password_length, 8);
                    binding.newPasswordLayout.setError(error);
                    isValid = false;
                }
                // Submits only when validation passed and the fragment holds login data; with
                // loginData null the tap ends with no request and no progress bar.
                if (isValid && (loginData = changePasswordFragment.loginData) != null) {
                    View progressBar = changePasswordFragment.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    // The spinner is shown before the request is made, and nothing in this method
                    // hides it again.
                    progressBar.setVisibility(View.VISIBLE);
                    ProfileViewModel profileViewModel = changePasswordFragment.getViewModel();
                    DefaultData defaultData = changePasswordFragment.defaultData;
                    // defaultData must be set by now; if it is unset, the Kotlin runtime throws
                    // UninitializedPropertyAccessException and nothing is sent.
                    if (defaultData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                        throw null;
                    }
                    // The endpoint is read through two nullable levels; if either level or the URL
                    // itself is null, apiUrl stays null and checkNotNull below throws
                    // NullPointerException.
                    ApiVersionInfo versionInfo = defaultData.getApi_version_info();
                    if (versionInfo != null) {
                        ApiAmsWcPostUserProfileChangePassword changePasswordApi = versionInfo.getApi_ams_wc_post_user_profile_change_password();
                        if (changePasswordApi != null) {
                            apiUrl = changePasswordApi.getApiUrl();
                        }
                    }
                    Intrinsics.checkNotNull(apiUrl);
                    // Header value is the token type, one space, then the access token, e.g.
                    // "Bearer" and "abc" give "Bearer abc".
                    String authorization = loginData.getToken_type() + " " + loginData.getAccess_token();
                    // Raw map of the three typed values under the keys the request uses;
                    // confirm_password is sent even though validation already made it equal to
                    // new_password.
                    HashMap passwordFields = new HashMap();
                    passwordFields.put("old_password", String.valueOf(changePasswordFragment.getBinding().oldPasswordInput.getText()));
                    passwordFields.put("new_password", String.valueOf(changePasswordFragment.getBinding().newPasswordInput.getText()));
                    passwordFields.put("confirm_password", String.valueOf(changePasswordFragment.getBinding().confirmPasswordInput.getText()));
                    profileViewModel.changePassword(apiUrl, authorization, passwordFields);
                    return;
                }
                return;
            case 2:
                // Closes the dialog this listener was attached to and changes no other state.
                AlertDialog alertDialog = (AlertDialog) target;
                alertDialog.dismiss();
                return;
            case 3:
                AMSTitleBar titleBar = (AMSTitleBar) target;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                // Exceptions thrown by the listener are printed and swallowed so the click cannot
                // crash the app, and a null listener makes the tap a no-op.
                try {
                    ListEventListener listEventListener = titleBar.titleBarListener;
                    if (listEventListener != null) {
                        listEventListener.onButtonClick(AMSTitleBar.ButtonType.OFFLINE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Any type other than 0 to 3 lands here, so target must be a web view title bar; the
            // page opens through an ACTION_VIEW intent started from that view's context.
            default:
                View titleBarView = (AMSWebViewTitleBar) target;
                Intrinsics.checkNotNullParameter(titleBarView, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.appbuilder.example/?utm_source=app&utm_medium=watermark"));
                ContextCompat.startActivity(titleBarView.getContext(), intent, null);
                return;
        }
    }
}
