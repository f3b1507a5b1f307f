/*
 * Routes clicks for several screens through one View.OnClickListener, choosing a branch by type
 * and casting target to that branch's class, so the pair must match or a ClassCastException
 * follows. Type 0 logs out, 1 dismisses a dialog, 2 starts splash-screen loading, 3 moves from
 * product detail to the next checkout step, 4 toggles the my-apps view between grid and list, and
 * 5 forwards a wish button press. Any other value forwards the click to a web view title bar
 * listener. Branches 0, 2 and 3 check connectivity first and take an offline path when there is
 * none.
 */
package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import config.ServerConfig;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beltador.android.R;
import app.beltador.android.network.ApiData;
import app.beltador.android.ui.activities.AuthActivity;
import app.beltador.android.ui.activities.HomeActivity;

import app.checkout.ProductDetailFragment;
import checkout.CheckoutNextFragment;
import checkout.SplashDataObserver;
import checkout.SplashFragment;
import app.checkout.ToastMessageShower;

import com.appmysite.baselibrary.myapp.AMSMyAppsView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import config.AppConfigHolder;

import constants.AppConstants;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import localization.DialogUtils;

import myapps.MyAppsClickHandler;
import myapps.MyAppsGridAdapter;
import myapps.MyAppsItemHandler;
import myapps.MyAppsListener;

import prefs.PrefsHelper;

import titlebar.ListEventListener;
import titlebar.WebViewTitleBarListener;

import network.NetworkUtils;

import viewmodel.FetchDefaultDataBlock;
import app.viewmodel.SplashViewModel;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch; values above 5 and negatives fall to the default branch.
     */
    public final int type;
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Logout requires a connection; when offline, nothing is cleared and the stored
                // session stays in place.
                if (NetworkUtils.isNetworkAvailable(homeActivity)) {
                    if (AppConfigHolder.logoutTaskEnabled) {
                        // The logout task runs in a new IO-dispatcher scope that is neither
                        // awaited nor cancelled here, so the local data below is cleared and the
                        // next screen opened without waiting for it.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutTask(homeActivity, null));
                    }
                    // Clear the stored session and user data before returning to the sign-in screen
                    PrefsHelper.remove(homeActivity, "isLoggedIn");
                    PrefsHelper.remove(homeActivity, "login_data");
                    PrefsHelper.remove(homeActivity, "user_profile_data");
                    PrefsHelper.remove(homeActivity, "cart_products");
                    PrefsHelper.remove(homeActivity, "recently_viewed_products");
                    PrefsHelper.remove(homeActivity, "local");
                    PrefsHelper.remove(homeActivity, "language");
                    PrefsHelper.remove(homeActivity, "selected_language_code");
                    PrefsHelper.remove(homeActivity, "selected_language_name");
                    PrefsHelper.remove(homeActivity, "dashboard_data");
                    // Switches the activity to "en", since the stored language choices were just
                    // removed.
                    homeActivity.changeLanguage("en");
                    Intent intent = new Intent(homeActivity, AuthActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_app_launch", false);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    return;
                }
                String offlineMessage = homeActivity.getString(R.string.network_offline);
                Intrinsics.checkNotNullExpressionValue(offlineMessage, "getString(R.string.network_offline)");
                // The offline text is handed to DialogUtils.translate together with an
                // OfflineRetryAction bound to this activity.
                DialogUtils.translate(offlineMessage, new OfflineRetryAction(homeActivity));
                return;
            case 1:
                AlertDialog alertDialog = (AlertDialog) target;
                alertDialog.dismiss();
                return;
            case 2:
                SplashFragment splashFragment = (SplashFragment) target;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                String appKey = AppConstants.APP_KEY;
                String appSecret = AppConstants.APP_SECRET;
                Context splashContext = splashFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(splashContext, "requireContext()");
                String appName = splashFragment.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
                // Key, secret and app name are set on NetworkUtils before this branch makes any
                // request.
                NetworkUtils.configure(splashContext, appKey, appSecret, appName);
                View progressBar = splashFragment.getBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                // The progress bar is shown on both the online and the offline path.
                progressBar.setVisibility(View.VISIBLE);
                Context connectionContext = splashFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(connectionContext, "requireContext()");
                if (NetworkUtils.isNetworkAvailable(connectionContext)) {
                    SplashViewModel splashViewModel = splashFragment.getViewModel();
                    // Plain concatenation: "/api/default" is appended to the base URL as is, with
                    // no slash handling.
                    String url = ServerConfig.wordpressV2BaseUrl.concat("/api/default");
                    Intrinsics.checkNotNullParameter(url, "url");
                    // The fetch runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchDefaultDataBlock(splashViewModel, url, null));
                    // The observer is registered right after the launch and is bound to the
                    // fragment's view lifecycle owner rather than to the fragment itself.
                    splashFragment.getViewModel().defaultDataResult.observe(splashFragment.getViewLifecycleOwner(), new SplashDataObserver(splashFragment));
                    return;
                }
                // Offline: fall back to the locally stored default data
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                Intrinsics.checkNotNull(ApiData.instance);
                Context offlineContext = splashFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(offlineContext, "requireContext()");
                // Default data is read with the fragment's context and passed straight to
                // applyDefaultData, with no request made.
                splashFragment.applyDefaultData(ApiData.getDefaultData(offlineContext));
                return;
            case 3:
                ProductDetailFragment checkoutFragment = (ProductDetailFragment) target;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                Context checkoutContext = checkoutFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(checkoutContext, "requireContext()");
                // When offline, the next checkout screen is not opened; the notice goes to
                // translate with a ToastMessageShower bound to this fragment.
                if (NetworkUtils.isNetworkAvailable(checkoutContext)) {
                    checkoutFragment.openFragment(new CheckoutNextFragment());
                    return;
                }
                String offlineNotice = checkoutFragment.getString(R.string.network_offline);
                Intrinsics.checkNotNullExpressionValue(offlineNotice, "getString(R.string.network_offline)");
                DialogUtils.translate(offlineNotice, new ToastMessageShower(checkoutFragment));
                return;
            case 4:
                AMSMyAppsView myAppsView = (AMSMyAppsView) target;
                Intrinsics.checkNotNullParameter(myAppsView, "this$0");
                // View mode 0 shows the grid, 1 shows the list
                int viewMode = myAppsView.viewMode;
                // Only modes 0 and 1 are handled; any other value leaves the view unchanged.
                if (viewMode != 0) {
                    if (viewMode == 1) {
                        // Switching to grid builds a new adapter, click handler and item handler
                        // on every toggle instead of reusing earlier ones.
                        myAppsView.viewMode = 0;
                        Context appContext = myAppsView.appContext;
                        // appContext must be set before the first switch to grid, or checkNotNull
                        // throws NullPointerException.
                        Intrinsics.checkNotNull(appContext);
                        MyAppsClickHandler clickHandler = new MyAppsClickHandler(myAppsView);
                        myAppsView.setMainGridAdapter(new MyAppsGridAdapter(appContext, clickHandler));
                        myAppsView.getMainGridAdapter().setItemHandler(new MyAppsItemHandler(myAppsView));
                        RecyclerView recyclerView = myAppsView.recyclerMyApps;
                        if (recyclerView != null) {
                            // Three columns per row in grid mode.
                            recyclerView.setLayoutManager(new GridLayoutManager(appContext, 3));
                            RecyclerView adapterRecyclerView = myAppsView.recyclerMyApps;
                            if (adapterRecyclerView != null) {
                                adapterRecyclerView.setAdapter(myAppsView.getMainGridAdapter());
                                ImageView gridView = myAppsView.gridView;
                                if (gridView != null) {
                                    // Grid mode shows the list drawable, and list mode shows the
                                    // grid drawable.
                                    gridView.setImageResource(R.drawable.menu_app_list);
                                    MyAppsListener gridListener = myAppsView.myAppsListener;
                                    // The listener is optional and is told only after the layout,
                                    // adapter and icon are in place.
                                    if (gridListener != null) {
                                        gridListener.onGridSelected();
                                        return;
                                    }
                                    return;
                                }
                                // A gridView or recyclerMyApps that was never set throws
                                // UninitializedPropertyAccessException.
                                Intrinsics.throwUninitializedPropertyAccessException("gridView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerMyApps");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerMyApps");
                        throw null;
                    }
                } else {
                    // Switching to list updates the mode and icon, leaves the layout change to
                    // showList, and then notifies the listener.
                    myAppsView.viewMode = 1;
                    ImageView listToggle = myAppsView.gridView;
                    if (listToggle != null) {
                        listToggle.setImageResource(R.drawable.menu_app_grid);
                        myAppsView.showList();
                        MyAppsListener listListener = myAppsView.myAppsListener;
                        if (listListener != null) {
                            listListener.onListSelected();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("gridView");
                    throw null;
                }
                return;
            case 5:
                AMSTitleBar titleBar = (AMSTitleBar) target;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                try {
                    ListEventListener listEventListener = titleBar.titleBarListener;
                    if (listEventListener != null) {
                        // Same pattern as the other title bar buttons: listener exceptions are
                        // printed and swallowed, and a null listener ignores the tap.
                        listEventListener.onButtonClick(AMSTitleBar.ButtonType.WISH);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Any type other than 0 to 5 comes here, and the clicked view itself is passed to the
            // listener.
            default:
                AMSWebViewTitleBar webViewTitleBar = (AMSWebViewTitleBar) target;
                Intrinsics.checkNotNullParameter(webViewTitleBar, "this$0");
                try {
                    WebViewTitleBarListener webViewListener = webViewTitleBar.titleBarListener;
                    if (webViewListener != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        webViewListener.onViewClick(view);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
