package solmenia.app.tvremote;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DLNAService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import solmenia.app.tvremote.services.AppService;
import solmenia.app.tvremote.ui.activities.LaunchAdsActivity;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment;
import standin.DlnaTv;
import standin.WebSocketTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric as Android would: the manifest's startup provider (process
 * lifecycle, which connects billing), the launcher LaunchAdsActivity, then the MainActivity it opens,
 * whose AppService binding gets the binder of a running AppService. Call {@link #stop()} after.
 */
public final class TestHost {
    private static ServiceController<AppService> service;
    private static DlnaTv dlnaTv;

    private TestHost() {
    }

    public static MainActivity start() {
        // The app as installed is signed (PackageSignatureInitializer sends the certificate's hash with YouTube's requests).
        SigningInfo signed = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signed).setSignatures(new Signature[]{new Signature("0102")});
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signed;
        Robolectric.setupContentProvider(InitializationProvider.class, "tv.remote.control.lg.androidx-startup");
        service = Robolectric.buildService(AppService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AppService.class),
                service.get().onBind(new Intent()));
        LaunchAdsActivity launcher = Robolectric.buildActivity(LaunchAdsActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    /**
     * Lets the start's delayed tasks run (a second in: the upgrade offer for a free user, then the in-app review) and closes
     * the offer as a user would, so neither lands in the middle of a test.
     */
    public static void settle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent offer; (offer = shadowOf(main).getNextStartedActivity()) != null; ) shadowOf(main).receiveResult(offer, Activity.RESULT_CANCELED, null);
    }

    /** The fragment the bottom bar's navigation shows, after the main looper has run. */
    public static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Shows the Apps tab anew, from the Remote tab, as after a TV connects from the picker the Apps tab opened. */
    public static AppsFragment appsTab(MainActivity main) {
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        bar.setSelectedItemId(R.id.navigation_remote);
        shown(main);
        bar.setSelectedItemId(R.id.navigation_apps);
        return (AppsFragment) shown(main);
    }

    /** Hands each start of AppService the program asked for (startForegroundService) to the running one, as Android does. */
    public static void deliverServiceStarts() {
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.withIntent(start).startCommand(0, 0);
        }
    }

    /** The running AppService (its stream server: service().server). */
    public static AppService service() {
        return service.get();
    }

    /** Stops AppService, which frees its server port, and the DLNA TV of dlnaTv. */
    public static void stop() {
        if (service != null) {
            service.destroy();
            service = null;
        }
        if (dlnaTv != null) {
            dlnaTv.stop();
            dlnaTv = null;
        }
    }

    /** Connects a stand-in DLNA TV ("Living room") as the device picker would, and returns it. */
    public static DlnaTv connectTv(MainActivity main) {
        ConnectableDevice device = new ConnectableDevice(null, "Living room", "TV", "1");
        device.addService(dlnaService());
        main.connectWithRetry(0, device);
        return dlnaTv;
    }

    /** A DLNAService of a stand-in DLNA renderer (standin.DlnaTv on a free port, stopped by stop()), as discovery finds it at its description. */
    public static DLNAService dlnaService() {
        try {
            dlnaTv = new DlnaTv();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        DLNAService service = new DLNAService();
        service.location = dlnaTv.location();
        return service;
    }

    /** Starts a stand-in websocket TV on its free port and points the app at it by the port setting named. */
    public static <T extends WebSocketTv> T listening(T tv, String portProperty) throws InterruptedException {
        tv.start();
        assertTrue(tv.ready.await(5, TimeUnit.SECONDS));
        System.setProperty(portProperty, String.valueOf(tv.getPort()));
        return tv;
    }

    /** Runs the main looper (its clock too) until done holds, for at most 10 s, and asserts that it does. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps a toolbar item of the Remote tab (keyboard or voice); the upgrade offer a free user may get instead of
     * an ad is closed, after which what was asked runs (MainAdListener 0 or 2).
     */
    public static void tapRemoteToolbarItem(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_remote);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(item).isVisible());
        while (shadowOf(main).getNextStartedActivity() != null) { }
        shadowOf(main).clickMenuItem(item);
        Intent offer = shadowOf(main).peekNextStartedActivity();
        if (offer != null && offer.getComponent() != null) {
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the keyboard ("INPUT_Fragment") by the Remote tab's toolbar item; returns its text field. */
    public static EditText keyboard(MainActivity main) {
        tapRemoteToolbarItem(main, R.id.action_keyboard);
        DialogFragment input = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("INPUT_Fragment");
        return (EditText) ((ViewGroup) input.requireDialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    /** A finger's swipe to the left across a touchpad (down, three moves, up, 40 ms), a fling to its SwipeCallback. */
    public static void swipeLeft(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int i = 1; i <= 3; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
