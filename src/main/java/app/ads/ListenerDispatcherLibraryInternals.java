/*
 * Lets one object stand in for several library callbacks around a single stored target: each
 * interface method casts target to the class that method needs and passes it, with the callback's
 * argument, to a method of that class. The kind chosen at construction matters only in then(Task)
 * and execute(), where it decides which class target is cast to; every other method ignores it. So
 * the caller must pair target with the interface the object is handed out as, and for those two
 * methods with a matching kind, or the cast throws ClassCastException. commitContent needs a View
 * as target.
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
import androidx.appcompat.app.z0_2;
import androidx.core.view.f_2;
import androidx.core.view.g1_2;
import androidx.fragment.app.w1_2;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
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
import checks.NullChecks;
import inputmethod.InputContent;
import os.CancelListener;

/**
 * Library internals moved verbatim from ListenerDispatcher (R8 merged these library lambdas into it): fragment
 * SpecialEffectsController, material, Crashlytics, Remote Config, Sessions, datatransport and androidx.core
 * InputConnectionCompat bodies. They reach classes the libraries keep private, so this file is left out of the
 * build (build-exclude.txt); no app code constructs these kinds. See README.
 */
final class ListenerDispatcherLibraryInternals implements CancelListener, ViewCommand, CanvasCompat.CanvasOperation,
        Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer {
    /**
     * Read only by the two switches; for example kind 12 in then(Task) treats target as a
     * SessionReportingCoordinator, and kind 6 in execute() treats it as an EventStore.
     */
    public final int kind;
    public final Object target;

    ListenerDispatcherLibraryInternals(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        // Throws under the name this$0 when target is null, before any call on it.
        NullChecks.checkParameterNotNull((w1_2) target, "this$0");
        w1_2 operation = (w1_2) target;
        operation.a();
    }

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

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 12 -> {
                return SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
            }
            case 13 -> {
                return Utils.c((CountDownLatch) target, task);
            }
            // Any kind other than 12 and 13, 0 included, lands here and needs target to be a Task.
            default -> {
                return FirebaseRemoteConfig.h((Task) target, task);
            }
        }
    }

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
            // Kinds 5, 6 and 7 pick the metrics store, the event store and the uploader; every
            // other kind needs a WorkInitializer target.
            default -> {
                return WorkInitializer.a((WorkInitializer) target);
            }
        }
    }

    public boolean commitContent(z0_2 contentInfo, int i, Bundle bundle) {
        View caller = (View) target;
        // Bit 1 of the flags asks for read permission on the content; it is only acted on from API
        // 25, the first level with InputContentInfo.
        if ((Build.VERSION.SDK_INT >= 25) && ((i & 1) != 0)
        ) {
            try {
                ((InputContent) contentInfo.b).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // Content whose permission request fails is refused rather than inserted without
                // access.
                return false;
            }
            // Copied so the caller's bundle is not changed when the content info is added; a null
            // bundle becomes a fresh one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", ((InputContentInfo) ((InputContent) contentInfo.b).inputContentInfo()));
        }
        // The clip carries the content's description and one item for its content URI; the link
        // URI and the extras go on separately below.
        ClipData clip = new ClipData(
                ((InputContent) contentInfo.b).getDescription(),
                new ClipData.Item(((InputContent) contentInfo.b).contentUri()));
        z0_2 builder = new z0_2(clip, 2);
        Uri uri = ((InputContent) contentInfo.b).linkUri();
        ((f_2)((z0_2) builder).b).b(uri);
        ((f_2)((z0_2) builder).b).setExtras(bundle);
        // The result is true only when the call with the caller view returns null.
        return g1_2.o(caller, ((f_2)((z0_2) builder).b).build()) == null;
    }

}
