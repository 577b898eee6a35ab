package app.ads;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.app.z0_2;
import androidx.core.view.f_2;
import androidx.core.view.g1_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.w1_2;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import accessibility.ViewCommand;
import accessibility.ViewCommandArguments;
import billing.BillingResponse;
import billing.ProductInfo;
import bus.EventHub;
import callbacks.ConnectCallback;
import callbacks.ConnectListener;
import capture.CapturePermissionDenied;
import capture.CapturePermissionGranted;
import kotlin.jvm.internal.Intrinsics;
import compat.PermissionCompat;
import app.remote.handlers.BaseDialogActivity;
import input.InputDialogFragment;
import inputmethod.InputContent;
import app.handlers.ProviderLambda;
import listeners.ResponseListener;
import app.tvremote.media.AuthViewModel;
import app.tvremote.media.GoogleDriveViewModel;
import messages.ConfigFetchedEvent;
import nav.NavLookup;
import navigation.ActivityDestination;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.NavigationController;
import navigation.NavigationOptions;
import navui.NavigationMatcher;
import os.CancelListener;
import permission.PermissionFragment;
import review.ReviewStats;
import scanner.ScanResult;
import text.Substrings;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.billing.BillingClientLifecycle;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.audio.AudioViewPagerFragment;
import solmenia.app.tvremote.ui.fragments.gallery.PhotosFragment;
import solmenia.app.tvremote.ui.fragments.gallery.VideosFragment;
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import tv.remote.control.lg.R;

/**
 * One class serves many callback interfaces. Each instance pairs a target with a kind, and the
 * callback that fires casts target to the type its kind expects. A mismatched pair fails with
 * ClassCastException on the first call.
 */
public final class ListenerDispatcher implements OnCompleteListener, OnFailureListener, CancelListener, NavigationBarView.OnItemSelectedListener, SynchronizationGuard.CriticalSection,
        ViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer, androidx.activity.result.b_2, ResponseListener, TabLayoutMediator.TabConfigurationStrategy {

    // Selects which of the merged callback bodies runs for the captured target.
    public final int kind;
    /**
     * Its runtime type depends on kind and on which callback is used. No branch checks the type
     * before casting.
     */
    public final Object target;

    public ListenerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 refreshes remote config values, kind 1 records a completed in-app review, and every
     * other kind treats the task as a Google sign-in result.
     */
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter((RemoteConfigHolder) target, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                ((RemoteConfigHolder) target).fetchRemoteConfig();
                EventHub.instance().post(new ConfigFetchedEvent());
            }
            case 1 -> {
                ConnectCallback callback = (ConnectCallback) target;
                Intrinsics.checkNotNullParameter(task, "it");
                // Counted before logging, so the count rises even if the analytics lookup below
                // throws.
                ReviewStats.completedCount++;
                // Event names are capped at 40 characters, the Firebase Analytics limit. This
                // 25-character name passes whole.
                String key = Substrings.clip(40, 25, "zz_review_inapp_completed", 0,
                        "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication instance = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                // If throwUninitialized returns instead of throwing, throw null still ends the
                // call with a NullPointerException, so logEvent never sees null.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(key, params);
                // The callback is optional; null only skips it.
                if (callback != null) {
                    callback.invoke();
                }
            }
            default -> {
                Intrinsics.checkNotNullParameter((AuthViewModel) target, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                try {
                    // getResult rethrows a failed task's ApiException, which is caught below, so
                    // nothing is stored or exchanged when sign-in fails.
                    GoogleSignInAccount account = (GoogleSignInAccount) task.getResult(ApiException.class);
                    String authCode = account.getServerAuthCode();
                    // A missing server auth code becomes an empty string, which is still stored
                    // and exchanged.
                    if (authCode == null) {
                        authCode = "";
                    }
                    // Saving is skipped when no store exists, but the code is exchanged either
                    // way.
                    PrefsStore store = PrefsStore.instance;
                    if (store != null) {
                        store.save(authCode, "google_server_auth_code");
                    }
                    AuthViewModel.exchangeAuthCode(authCode);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Kind 0 logs a failed in-app review; every other kind clears the Google Drive loading flag.
     */
    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0 -> {
                ConnectCallback callback = (ConnectCallback) target;
                Intrinsics.checkNotNullParameter(e, "it");
                // min(40, 22) keeps all 22 characters of the name; 40 is the event-name cap.
                String key = "zz_review_inapp_failed".substring(0, Math.min(40, 22));
                Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication instance = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(key, params);
                // The callback runs on failure as well as on success, so callers continue the same
                // way in both cases.
                if (callback != null) {
                    callback.invoke();
                }
            }
            default -> {
                Intrinsics.checkNotNullParameter((GoogleDriveViewModel) target, "this$0");
                Intrinsics.checkNotNullParameter(e, "it");
                ((GoogleDriveViewModel) target).loading.setValue(Boolean.FALSE);
            }
        }
    }

    /**
     * Kind 18 handles a MainActivity result, 19 a cast permission result, 20 a runtime permission
     * result, and any other kind a QR scan result.
     */
    @Override
    public void a(Object obj) {
        switch (kind) {
            case 18 -> {
                ArrayList itemList = MainActivity.itemList;
                Intrinsics.checkNotNullParameter((MainActivity) target, "this$0");
                ((MainActivity) target).getViewModel().resultState = android.support.v4.media.session.a_2.v(ResultState.DEFAULT);
                // Only pending actions 4 and 5 act on this result; any other value just resets the
                // state.
                if (((MainActivity) target).getViewModel().pendingAction == 4) {
                    new InputDialogFragment().show(((MainActivity) target).getSupportFragmentManager(), "INPUT_Fragment");
                } else if (((MainActivity) target).getViewModel().pendingAction == 5) {
                    ((MainActivity) target).startSpeechRecognition();
                }
            }
            case 19 -> {
                int pendingCode = BaseDialogActivity.NO_PENDING_CODE;
                Intrinsics.checkNotNullParameter((BaseDialogActivity) target, "this$0");
                // Only -1, the value of Activity.RESULT_OK, continues. Any other value clears the
                // pending flag and shows the permission-required dialog.
                if (((androidx.activity.result.a_2) obj).a != -1) {
                    CapturePermissionDenied.INSTANCE.handle(((BaseDialogActivity) target));
                    ((BaseDialogActivity) target).castPermissionPending = false;
                    ((BaseDialogActivity) target).showDialog(R.string.permission_activity_cast_permission_required_title, R.string.permission_activity_cast_permission_required);
                    return;
                }
                Intent intent = ((androidx.activity.result.a_2) obj).b;
                // An accepted result without its data intent cannot be handed on, so it fails fast
                // with IllegalArgumentException.
                if (intent == null) {
                    throw new IllegalArgumentException("onActivityResult: data = null".toString());
                }
                new CapturePermissionGranted(intent).handle(((BaseDialogActivity) target));
            }
            case 20 -> {
                int classInit = PermissionFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter((PermissionFragment) target, "this$0");
                Intrinsics.checkNotNullExpressionValue(obj, "result");
                // The result must be a non-null Boolean, since unboxing throws otherwise.
                boolean granted = (boolean) obj;
                Intrinsics.checkNotNullParameter(((PermissionFragment) target).tag, "tag");
                if (!granted) {
                    f0_2 activity = ((PermissionFragment) target).requireActivity();
                    String str2 = ((PermissionFragment) target).permissionRequest;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionRequest");
                        throw null;
                    }
                    // When no rationale should be shown, a dialog asks the user to authorize the
                    // permission. Confirm runs the ProviderLambda, and cancel adds nothing to the
                    // dialog's own dismissal.
                    if (!PermissionCompat.shouldShowRationale(activity, str2)) {
                        Context requireContext = ((PermissionFragment) target).requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        String string = ((PermissionFragment) target).getString(R.string.permission_needed);
                        String string2 = ((PermissionFragment) target).getString(R.string.message_permission_authorize);
                        String string3 = ((PermissionFragment) target).getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
                        ProviderLambda onConfirm = new ProviderLambda((PermissionFragment) target, 12);
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext);
                        builder.setTitle(string);
                        builder.setMessage(string2);
                        builder.setCancelable(true);
                        builder.setPositiveButton(string3, new DialogCallbackClickListener(onConfirm, 0));
                        builder.setNegativeButton(requireContext.getString(R.string.cancel), new DismissClickListener(0));
                        builder.create().show();
                    }
                }
                // The handler always gets the result, granted or not. It is called right away,
                // without waiting for the dialog.
                ConnectListener connectListener = ((PermissionFragment) target).handlerRequestPermission;
                if (connectListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handlerRequestPermission");
                    throw null;
                }
                connectListener.invoke(Boolean.valueOf(granted));
            }
            default -> {
                int defaultState = ScreenMirrorFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter((ScreenMirrorFragment) target, "this$0");
                Intrinsics.checkNotNullParameter((ScanResult) obj, "result");
                String barcodeId = ((ScanResult) obj).contents;
                // A scan with no contents sends nothing and logs nothing.
                if (barcodeId != null) {
                    ((ScreenMirrorFragment) target).sendRedirect(barcodeId);
                    // min(40, 18) keeps the whole 18-character name.
                    String strId = "zz_scanned_qr_code".substring(0, Math.min(40, 18));
                    Intrinsics.checkNotNullExpressionValue(strId, "this as java.lang.String…ing(startIndex, endIndex)");
                    Bundle params = new Bundle();
                    RemoteApplication instance = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(strId, params);
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        // Ignores kind, so every instance used as a CancelListener needs a w1_2 target.
        Intrinsics.checkNotNullParameter((w1_2) target, "this$0");
        w1_2 operation = (w1_2) target;
        operation.a();
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 22 labels position 0 all, 1 album and anything else artist. The photo and video
        // kinds label 0 all and everything else album.
        switch (kind) {
            case 22 -> {
                int classInit = AudioViewPagerFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter((AudioViewPagerFragment) target, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                tab.setText(((AudioViewPagerFragment) target).requireContext().getResources().getText(position != 0 ? position != 1 ? R.string.artist : R.string.album : R.string.all));
            }
            case 23 -> {
                int classInit = PhotosFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter((PhotosFragment) target, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Skipped when the fragment is detached, since requireContext would then throw
                // IllegalStateException.
                if (((PhotosFragment) target).getContext() != null) {
                    tab.setText(((PhotosFragment) target).requireContext().getResources().getText(position != 0 ? R.string.album : R.string.all));
                }
            }
            default -> {
                int classInit = VideosFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter((VideosFragment) target, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                if (((VideosFragment) target).getContext() != null) {
                    tab.setText(((VideosFragment) target).requireContext().getResources().getText(position != 0 ? R.string.album : R.string.all));
                }
            }
        }
    }

    /**
     * perform, run, handle, then(Object) and apply ignore kind. Each only forwards target and its
     * argument to a static method of the target's class.
     */
    @Override
    public boolean perform(View view, ViewCommandArguments arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) target, view);
    }

    @Override
    public void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) target, canvas);
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target, provider);
    }

    @Override
    public Task then(Object task) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) target, (ConfigContainer) task);
    }

    @Override
    public Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) obj);
    }

    /**
     * Kinds 12 and 13 select the target type; every other kind expects target to be a Task.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 12 -> {
                return SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
            }
            case 13 -> {
                return Utils.c((CountDownLatch) target, task);
            }
            default -> {
                return FirebaseRemoteConfig.h((Task) target, task);
            }
        }
    }

    /**
     * Kinds 5 to 7 select the target type; every other kind expects a WorkInitializer.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 5 -> {
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            }
            case 6 -> {
                return ((EventStore) target).cleanUp();
            }
            case 7 -> {
                return Uploader.i((Uploader) target);
            }
            default -> {
                return WorkInitializer.a((WorkInitializer) target);
            }
        }
    }

    /**
     * target must be the View receiving the content. URI permission is requested only on API 25
     * and newer, and only when bit 1 of the flags, INPUT_CONTENT_GRANT_READ_URI_PERMISSION, is
     * set.
     */
    public boolean commitContent(z0_2 contentInfo, int i, Bundle bundle) {
        View caller = (View) target;
        if ((Build.VERSION.SDK_INT >= 25) && ((i & 1) != 0)
        ) {
            try {
                ((InputContent) contentInfo.b).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, the content is rejected and nothing is
                // inserted.
                return false;
            }
            // The caller's bundle is copied, not changed; a null bundle becomes a new empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", ((InputContentInfo) ((InputContent) contentInfo.b).inputContentInfo()));
        }
        ClipData clip = new ClipData(
                ((InputContent) contentInfo.b).getDescription(),
                new ClipData.Item(((InputContent) contentInfo.b).contentUri()));
        z0_2 builder = new z0_2(clip, 2);
        Uri uri = ((InputContent) contentInfo.b).linkUri();
        ((f_2)((z0_2) builder).b).b(uri);
        ((f_2)((z0_2) builder).b).setExtras(bundle);
        return g1_2.o(caller, ((f_2)((z0_2) builder).b).build()) == null;
    }

    /**
     * target must be a BillingClientLifecycle.
     */
    public void onProductsLoaded(BillingResponse billingResult, ArrayList list) {
        BillingClientLifecycle lifecycle = (BillingClientLifecycle) target;
        var companion = BillingClientLifecycle.companion;
        Intrinsics.checkNotNullParameter(lifecycle, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only response code 0 updates the product map. Any other code only checks the debug
        // message and leaves productsLoaded unchanged.
        if (billingResult.responseCode == 0) {
            // list must not be null here. An empty list logs a failure event and leaves
            // productsLoaded unset.
            if (!list.isEmpty()) {
                // Writes hold the map's own lock, so readers that also synchronize on productsById
                // see none or all of this batch.
                synchronized (lifecycle.productsById) {
                    for (ProductInfo productDetails : (ArrayList<ProductInfo>) list) {
                        Map products = lifecycle.productsById;
                        String productId = productDetails.productId;
                        Intrinsics.checkNotNullExpressionValue(productId, "productDetails.productId");
                        // A later entry with a duplicate productId replaces the earlier one.
                        products.put(productId, productDetails);
                    }
                    // Set inside the lock, after every product is in the map.
                    lifecycle.productsLoaded.i(Boolean.TRUE);
                }
            } else {
                // min(40, 20) keeps the whole 20-character name.
                String key = Substrings.clip(40, 20, "zz_load_price_failed", 0,
                        "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication instance = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(key, params);
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(billingResult.debugMessage, "billingResult.debugMessage");
        }
    }

    /**
     * target must be the NavigationController.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        NavigationController navController = (NavigationController) target;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        Intrinsics.checkNotNullParameter(menuItem, "item");

        Destination currentDestination = navController.currentDestination();
        // Throws when there is no current destination or it has no parent graph.
        Intrinsics.checkNotNull(currentDestination);
        DestinationGraph parent = currentDestination.parent;
        Intrinsics.checkNotNull(parent);
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        // Activity destinations use R.anim view animations; all others use R.animator property
        // animations.
        if ((parent.findNode(menuItem.getItemId(), true) instanceof ActivityDestination)) {
            enterAnim = R.anim.nav_default_enter_anim;
            exitAnim = R.anim.nav_default_exit_anim;
            popEnterAnim = R.anim.nav_default_pop_enter_anim;
            popExitAnim = R.anim.nav_default_pop_exit_anim;
        } else {
            enterAnim = R.animator.nav_default_enter_anim;
            exitAnim = R.animator.nav_default_exit_anim;
            popEnterAnim = R.animator.nav_default_pop_enter_anim;
            popExitAnim = R.animator.nav_default_pop_exit_anim;
        }
        boolean saveState = false;
        int popUpTo = -1;
        // Items whose order lacks the Menu.CATEGORY_SECONDARY bit pop back to the graph's start
        // destination and save state. Secondary items leave the back stack as it is.
        if ((menuItem.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            int startDestId = DestinationGraph.CLASS_INIT;
            popUpTo = NavLookup.startDestination(navController.graph()).id;
            saveState = true;
        }

        boolean newlySelected = false;
        try {
            NavigationOptions options = new NavigationOptions(
                    true,
                    true,
                    popUpTo,
                    false,
                    saveState,
                    enterAnim,
                    exitAnim,
                    popEnterAnim,
                    popExitAnim
            );
            navController.navigate(menuItem.getItemId(), null, options);
            currentDestination = navController.currentDestination();
            // True only when navigation succeeded and the new current destination matches the
            // item, so the bar shows the item as selected only then.
            if (currentDestination != null && NavigationMatcher.matches(currentDestination, menuItem.getItemId())) {
                newlySelected = true;
            }
        } catch (IllegalArgumentException e) {
            int i = Destination.CLASS_INIT;
            int id = menuItem.getItemId();

            // An unreachable destination is only logged. The method returns false, leaving the
            // selection unchanged.
            Log.i("NavigationUI",
                    android.support.v4.media.session.a_2.q("Ignoring onNavDestinationSelected for MenuItem ",
                            NavLookup.displayName(navController.context, id),
                            " as it cannot be found from the current destination ")
                            .append(navController.currentDestination())
                            .toString(),
                    e);
        }
        return newlySelected;
    }

}
