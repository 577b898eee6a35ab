/*
 * Reacts to each destination change of the main NavController in three steps. It sets the toolbar
 * title and the view model's loading flag, sets the ads container's visibility for the new screen,
 * and asks AdManager to maybe show an interstitial on four top-level destinations. It reads the
 * connected cast device from CastSession's static field and the native-ads flag from the remote
 * config singleton. Finally it posts MainActivityRunnable action 2 on the main looper, so the
 * options menu is rebuilt 300 ms after each change.
 */
package app.remote.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;

import app.ads.AdManager;
import app.ads.RemoteConfigHolder;
import app.binding.MainActivityBinding;
import app.cast.CastSession;
import solmenia.app.tvremote.ui.activities.MainActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;
import tv.remote.control.lg.R;

import java.util.ArrayList;

// Updates the toolbar title, the ads area and interstitials when the main navigation changes.
public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    /**
     * The activity whose binding, view model, window and toolbar every callback uses. Its binding
     * must be set before the first destination change.
     */
    public final MainActivity activity;

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        ArrayList mediaItems = MainActivity.mediaItems;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "navDestination");
        // Visibility for the ads container: 0 is View.VISIBLE and 8 is View.GONE. It stays visible
        // unless a branch below hides it.
        int visibility = 0;
        // Loading is cleared for every destination and set back to true only for the cast control
        // screen.
        this.activity.getViewModel().loading.setValue(Boolean.FALSE);
        if (destination.getId() == R.id.cast_control_fragment) {
            String title = "";
            if (bundle != null) {
                // Bundle.getString falls back to the cast_media string only when the bundle has no
                // "title" value. When a bundle is present, the device name is not used.
                title = bundle.getString("title", this.activity.getString(R.string.cast_media));

                Intrinsics.checkNotNullExpressionValue(title, "bundle.getString(\n      \u2026                        )");
                this.activity.setToolbarTitle(title);
            }
            else {
                ConnectableDevice device = CastSession.device;
                // Without a bundle, the title falls back to the connected device's friendly name.
                // With no device or no name, the previous title stays.
                if((device == null ? 0 : 1) != 0) {
                    Intrinsics.checkNotNull(device);
                    if(device.getFriendlyName() != null) {
                        ConnectableDevice connectedDevice = CastSession.device;
                        Intrinsics.checkNotNull(connectedDevice);
                        title = connectedDevice.getFriendlyName();

                        Intrinsics.checkNotNullExpressionValue(title, "RemoteCastHelper.connectedDevice!!.friendlyName");
                        this.activity.setToolbarTitle(title);
                    }
                }
            }

            this.activity.getViewModel().loading.setValue(Boolean.TRUE);
        }
        else {
            // On every other screen, the toolbar shows the connected device's name when there is
            // one, and otherwise keeps its current title.
            ConnectableDevice device = CastSession.device;
            if((device == null ? 0 : 1) != 0) {
                Intrinsics.checkNotNull(device);
                if(device.getFriendlyName() != null) {
                    ConnectableDevice connectedDevice = CastSession.device;
                    Intrinsics.checkNotNull(connectedDevice);
                    String friendlyName = connectedDevice.getFriendlyName();

                    Intrinsics.checkNotNullExpressionValue(friendlyName, "RemoteCastHelper.connectedDevice!!.friendlyName");
                    this.activity.setToolbarTitle(friendlyName);
                }
            }
        }

        int id = destination.getId();
        View adsView;
        // Apps and casts share one branch and the remote screen has another. Every other
        // destination keeps the container visible.
        if (id != R.id.navigation_apps && id != R.id.navigation_casts) {
            if (id == R.id.navigation_remote) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Reads the default display's pixel height. For example, a 1080x1920 screen gives
                // 1920, which hides the ads, while a height of 2400 keeps them visible.
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                MainActivityBinding binding = this.activity.binding;
                if (binding == null) {
                    // A missing binding throws UninitializedPropertyAccessException instead of
                    // skipping the visibility update.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The remote screen leaves no room for ads on shorter displays
                if (displayMetrics.heightPixels <= 1920) {
                    visibility = 8;
                }
                adsView = binding.adsContainer;
            }
            else {
                MainActivityBinding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                adsView = binding.adsContainer;
            }
        }
        else {
            MainActivityBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RemoteConfigHolder remoteConfig = RemoteConfigHolder.companion.getInstance();
            Intrinsics.checkNotNull(remoteConfig);
            // When native ads are enabled in the remote config, the shared ads container is hidden
            // on the apps and casts screens.
            if (remoteConfig.showNativeAds) {
                visibility = 8;
            }
            adsView = binding.adsContainer;
        }
        adsView.setVisibility(visibility);

        // Only these four destinations can trigger an interstitial, and AdManager decides whether
        // one is actually shown. A null AdManager instance skips this step.
        switch (destination.getId()) {
            case R.id.navigation_apps:
            case R.id.navigation_casts:
            case R.id.navigation_remote:
            case R.id.navigation_settings: {
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    adManager.maybeShowInterstitial(this.activity, null);
                }
                break;
            }
            default:
                break;
        }

        // A new Handler on the main looper runs the menu refresh 300 ms later, so it happens
        // outside this callback.
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityRunnable(this.activity, 2), 300L);
    }
}
