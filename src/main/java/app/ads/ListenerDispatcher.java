/*
 * Lets one class serve as many unrelated callbacks: Play Services task completion and failure,
 * activity results, tab labels, billing product details and bottom-navigation selection. In each
 * interface method, kind picks which merged body runs, and target is cast to the object that body
 * needs. Kind numbers are separate per method: onComplete uses 0, 1 and other; onFailure uses 0
 * and other; onActivityResult uses 18, 19, 20 and other; onConfigureTab uses 22, 23 and other. The
 * product-details and navigation methods ignore kind. An instance therefore has to be built with a
 * kind and target that match the interface it is registered for, or the first callback fails on a
 * cast. Several bodies log Firebase Analytics events through
 * RemoteApplication.instance.firebaseAnalytics.
 */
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

import androidx.fragment.app.FragmentActivity;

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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import capture.CapturePermissionDenied;
import capture.CapturePermissionGranted;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import app.remote.handlers.BaseDialogActivity;
import input.InputDialogFragment;
import com.journeyapps.barcodescanner.ScanIntentResult;
import app.handlers.ProviderLambda;
import com.android.billingclient.api.ProductDetailsResponseListener;
import app.tvremote.media.AuthViewModel;
import app.tvremote.media.GoogleDriveViewModel;
import messages.ConfigFetchedEvent;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.sequences.SequencesKt;
import permission.PermissionFragment;
import review.ReviewStats;
import s0.StringUtils;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.billing.BillingClientLifecycle;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.audio.AudioViewPagerFragment;
import solmenia.app.tvremote.ui.fragments.gallery.PhotosFragment;
import solmenia.app.tvremote.ui.fragments.gallery.VideosFragment;
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import tv.remote.control.lg.R;

public final class ListenerDispatcher implements OnCompleteListener, OnFailureListener, NavigationBarView.OnItemSelectedListener,
        ActivityResultCallback, ProductDetailsResponseListener, TabLayoutMediator.TabConfigurationStrategy {

    // Selects which of the merged callback bodies runs for the captured target.
    public final int kind;
    /**
     * Captured object for the chosen body, such as a RemoteConfigHolder, a Function0, a fragment,
     * an activity, a BillingClientLifecycle or a NavController. The Function0 bodies check it for
     * null, so it may be null there.
     */
    public final Object target;

    /**
     * Nothing is checked here. A kind and target that do not match only fail when a callback
     * arrives.
     */
    public ListenerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            // Target is the RemoteConfigHolder. Tasks call onComplete after success and after
            // failure, so the holder re-reads its values either way. The event is posted after the
            // copy, so EventBus subscribers see the updated fields.
            case 0 -> {
                Intrinsics.checkNotNullParameter((RemoteConfigHolder) target, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                ((RemoteConfigHolder) target).fetchRemoteConfig();
                EventBus.getDefault().post(new ConfigFetchedEvent());
            }
            // Target is an optional callback. The completion count is raised, a review-completed
            // event is logged, and then the callback runs.
            case 1 -> {
                Function0 callback = (Function0) target;
                Intrinsics.checkNotNullParameter(task, "it");
                ReviewStats.completedCount++;
                String key = StringUtils.truncate(40, 25, "zz_review_inapp_completed", 0,
                        "this as java.lang.String…ing(startIndex, endIndex)");
                Bundle params = new Bundle();
                RemoteApplication instance = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                // If the application has not set firebaseAnalytics yet, this throws instead of
                // logging, and the callback below does not run.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent(key, params);
                if (callback != null) {
                    callback.invoke();
                }
            }
            // Target is an AuthViewModel, checked only for null. The exchange goes through a
            // static method.
            default -> {
                Intrinsics.checkNotNullParameter((AuthViewModel) target, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                try {
                    // getResult(ApiException.class) rethrows a sign-in failure as ApiException,
                    // which is caught below. The stack trace is printed and nothing is stored.
                    GoogleSignInAccount account = (GoogleSignInAccount) ((Task<?>) task).getResult(ApiException.class);
                    String authCode = account.getServerAuthCode();
                    // A missing server auth code becomes an empty string, and that empty value is
                    // still stored and exchanged.
                    if (authCode == null) {
                        authCode = "";
                    }
                    PrefsStore store = PrefsStore.instance;
                    if (store != null) {
                        // Runs only when a PrefsStore instance exists. The code is passed first
                        // and the preference name second. The exchange below runs whether or not
                        // it was stored.
                        store.putPref(authCode, "google_server_auth_code");
                    }
                    AuthViewModel.exchangeAuthCode(authCode);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            // Target is an optional callback. A review-failed event is logged, then the callback
            // runs, the same way the completion path does.
            case 0 -> {
                Function0 callback = (Function0) target;
                Intrinsics.checkNotNullParameter(e, "it");
                // Event names are capped at 40 characters, the Firebase Analytics limit.
                // "zz_review_inapp_failed" has 22, and min(40, 22) = 22, so the whole name is
                // kept.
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
                if (callback != null) {
                    callback.invoke();
                }
            }
            // Target is a GoogleDriveViewModel. A failed task sets loading to false, so observers
            // of loading see the work end.
            default -> {
                Intrinsics.checkNotNullParameter((GoogleDriveViewModel) target, "this$0");
                Intrinsics.checkNotNullParameter(e, "it");
                ((GoogleDriveViewModel) target).loading.setValue(Boolean.FALSE);
            }
        }
    }

    /**
     * The type of obj depends on kind: case 18 ignores it, case 19 gets an ActivityResult, case 20
     * a Boolean and the default a ScanIntentResult.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (kind) {
            // Target is MainActivity. The result is ignored: the result state is reset to DEFAULT
            // and the pending action resumes. Action 4 opens the input dialog, action 5 starts
            // speech recognition, and any other value does nothing.
            case 18 -> {
                ArrayList itemList = MainActivity.itemList;
                Intrinsics.checkNotNullParameter((MainActivity) target, "this$0");
                ((MainActivity) target).getViewModel().resultState = ResultState.DEFAULT;
                if (((MainActivity) target).getViewModel().pendingAction == 4) {
                    new InputDialogFragment().show(((MainActivity) target).getSupportFragmentManager(), "INPUT_Fragment");
                } else if (((MainActivity) target).getViewModel().pendingAction == 5) {
                    ((MainActivity) target).startSpeechRecognition();
                }
            }
            // Target is a BaseDialogActivity. Result code -1 is Activity.RESULT_OK. Any other code
            // runs the denied handler, clears castPermissionPending and shows the cast-permission
            // dialog.
            case 19 -> {
                int pendingCode = BaseDialogActivity.NO_PENDING_CODE;
                Intrinsics.checkNotNullParameter((BaseDialogActivity) target, "this$0");
                if (((ActivityResult) obj).getResultCode() != -1) {
                    CapturePermissionDenied.INSTANCE.handle(((BaseDialogActivity) target));
                    ((BaseDialogActivity) target).castPermissionPending = false;
                    ((BaseDialogActivity) target).showDialog(R.string.permission_activity_cast_permission_required_title, R.string.permission_activity_cast_permission_required);
                    return;
                }
                // An OK result has to carry a data Intent, because the granted handler is built
                // from it. A null Intent throws here.
                Intent intent = ((ActivityResult) obj).getData();
                if (intent == null) {
                    throw new IllegalArgumentException("onActivityResult: data = null".toString());
                }
                new CapturePermissionGranted(intent).handle(((BaseDialogActivity) target));
            }
            // Target is a PermissionFragment, and obj is the boxed grant result. The null check
            // runs before the unboxing, so a null result fails there and not in the cast.
            case 20 -> {
                Intrinsics.checkNotNullParameter((PermissionFragment) target, "this$0");
                Intrinsics.checkNotNullExpressionValue(obj, "result");
                boolean granted = (boolean) obj;
                Intrinsics.checkNotNullParameter(((PermissionFragment) target).tag, "tag");
                if (!granted) {
                    FragmentActivity activity = ((PermissionFragment) target).requireActivity();
                    String str2 = ((PermissionFragment) target).permissionRequest;
                    // permissionRequest has to be set before the result arrives, or this throws
                    // before any dialog or handler runs.
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionRequest");
                        throw null;
                    }
                    // After a denial, when the system would not show a rationale, the user gets a
                    // dialog. OK runs ProviderLambda kind 12 through DialogCallbackClickListener
                    // kind 0, and Cancel uses DismissClickListener kind 0, which adds nothing of
                    // its own.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, str2)) {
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
                // The handler gets every result, granted or denied. It runs right after the dialog
                // is shown, not after the user answers it, and it has to be set first or this
                // throws.
                Function1 connectListener = ((PermissionFragment) target).handlerRequestPermission;
                if (connectListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handlerRequestPermission");
                    throw null;
                }
                connectListener.invoke(Boolean.valueOf(granted));
            }
            // Target is a ScreenMirrorFragment. Null scan contents, as when no code was read, do
            // nothing. Otherwise the contents are sent as a redirect and an event is logged.
            default -> {
                int defaultState = ScreenMirrorFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter((ScreenMirrorFragment) target, "this$0");
                Intrinsics.checkNotNullParameter((ScanIntentResult) obj, "result");
                String barcodeId = ((ScanIntentResult) obj).getContents();
                if (barcodeId != null) {
                    ((ScreenMirrorFragment) target).sendRedirect(barcodeId);
                    // "zz_scanned_qr_code" has 18 characters, and min(40, 18) = 18, so the name is
                    // kept whole.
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

    /**
     * TabLayoutMediator calls this once for each page position to set the tab label.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 22 -> {
                Intrinsics.checkNotNullParameter((AudioViewPagerFragment) target, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Position 0 gives "all", position 1 gives "album", and any other position, such
                // as 2, gives "artist".
                tab.setText(((AudioViewPagerFragment) target).requireContext().getResources().getText(position != 0 ? position != 1 ? R.string.artist : R.string.album : R.string.all));
            }
            case 23 -> {
                Intrinsics.checkNotNullParameter((PhotosFragment) target, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // A fragment that is no longer attached has no context, and requireContext would
                // throw, so the tab is left without a label. Position 0 gives "all" and any other
                // position gives "album".
                if (((PhotosFragment) target).getContext() != null) {
                    tab.setText(((PhotosFragment) target).requireContext().getResources().getText(position != 0 ? R.string.album : R.string.all));
                }
            }
            default -> {
                Intrinsics.checkNotNullParameter((VideosFragment) target, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Same rule as the photos tabs: no label when detached, "all" for position 0 and
                // "album" otherwise.
                if (((VideosFragment) target).getContext() != null) {
                    tab.setText(((VideosFragment) target).requireContext().getResources().getText(position != 0 ? R.string.album : R.string.all));
                }
            }
        }
    }

    // onCancel, perform, run, handle, then, apply, execute, commitContent: library internals moved to
    // ListenerDispatcherLibraryInternals.java, left out of the build, see README

    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        // Kind is ignored. The target has to be a BillingClientLifecycle.
        BillingClientLifecycle lifecycle = (BillingClientLifecycle) target;
        Intrinsics.checkNotNullParameter(lifecycle, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only response code 0 updates the product map. Any other code only checks the debug
        // message and leaves productsLiveData unchanged.
        if (billingResult.getResponseCode() == 0) {
            // list must not be null here. An empty list logs a failure event and leaves
            // productsLiveData unset.
            if (!list.isEmpty()) {
                // Writes hold the map's own lock, so readers that also synchronize on products
                // see none or all of this batch.
                synchronized (lifecycle.products) {
                    for (ProductDetails productDetails : (List<ProductDetails>) list) {
                        Map products = lifecycle.products;
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "productDetails.productId");
                        // Keyed by product id, so a repeated id overwrites the earlier entry and
                        // the last one wins. Entries missing from this list stay in the map.
                        products.put(productId, productDetails);
                    }
                    // postValue hands the flag to the main thread, so this callback may run on any
                    // thread.
                    lifecycle.productsLiveData.postValue(Boolean.TRUE);
                }
            } else {
                // An OK response with no products logs a price-load failure event. The map and the
                // flag stay unchanged.
                String key = StringUtils.truncate(40, 20, "zz_load_price_failed", 0,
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
            Intrinsics.checkNotNullExpressionValue(billingResult.getDebugMessage(), "billingResult.debugMessage");
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Kind is ignored, and target has to be the NavController. The result tells the navigation
        // bar whether to show the item as selected.
        NavController navController = (NavController) target;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        Intrinsics.checkNotNullParameter(menuItem, "item");

        NavDestination currentDestination = navController.getCurrentDestination();
        // A current destination and its parent graph are required, and checkNotNull throws when
        // either is missing.
        Intrinsics.checkNotNull(currentDestination);
        NavGraph parent = currentDestination.getParent();
        Intrinsics.checkNotNull(parent);
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        // Activity destinations get the R.anim transition set, and every other destination gets
        // the R.animator set.
        if ((parent.findNode(menuItem.getItemId(), true) instanceof ActivityNavigator.Destination)) {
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
        // Items whose order lacks Menu.CATEGORY_SECONDARY pop back to the graph's start
        // destination and save its state. Secondary items keep popUpTo at -1, which pops nothing.
        if ((menuItem.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            popUpTo = NavGraph.Companion.findStartDestination(navController.getGraph()).getId();
            saveState = true;
        }

        boolean newlySelected = false;
        try {
            // Arguments in order: single-top launch, restore saved state, pop-up-to id, not
            // inclusive, save state on pop, then the four animations.
            NavOptions options = new NavOptions(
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
            currentDestination = navController.getCurrentDestination();
            // True only when the new current destination or one of its parents has the item's id.
            // A redirect to an unrelated destination therefore leaves the item unselected.
            if (currentDestination != null && SequencesKt.any(NavDestination.Companion.getHierarchy(currentDestination), d -> d.getId() == menuItem.getItemId())) {
                newlySelected = true;
            }
        } catch (IllegalArgumentException e) {
            // navigate throws IllegalArgumentException when the id cannot be reached from the
            // current destination. The failure is logged and false is returned, so the selection
            // stays where it was.
            int id = menuItem.getItemId();

            Log.i("NavigationUI",
                    new StringBuilder("Ignoring onNavDestinationSelected for MenuItem ")
                            .append(NavDestination.Companion.getDisplayName(navController.getContext(), id))
                            .append(" as it cannot be found from the current destination ")
                            .append(navController.getCurrentDestination())
                            .toString(),
                    e);
        }
        return newlySelected;
    }

}
