package solmenia.app.tvremote;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import solmenia.app.tvremote.services.AppService;

import solmenia.app.tvremote.ui.activities.LaunchAdsActivity;
import solmenia.app.tvremote.ui.activities.MainActivity;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The program's start as StartTest shows it: the launcher, then the MainActivity it opens. */
public final class AppStart {
    private AppStart() {
    }

    /** AppService as the system runs it for MainActivity's bind (BaseServiceActivity.onStart). */
    public static ServiceController<AppService> service;

    public static ActivityController<MainActivity> start() {
        allowMissingStartTab();
        Application app = RuntimeEnvironment.getApplication();
        // Android runs the manifest's androidx.startup provider at process start; Robolectric makes
        // providers only when asked, so it is run here (ProcessLifecycleOwner, which billing observes).
        Robolectric.setupContentProvider(InitializationProvider.class);
        service = Robolectric.buildService(AppService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppService.class),
                service.get().onBind(new Intent(app, AppService.class)));
        ActivityController<LaunchAdsActivity> launcher = Robolectric.buildActivity(LaunchAdsActivity.class).setup();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible();
    }

    /** Ends AppService (its server frees the port for the next test). */
    public static void stop() {
        if (service != null) service.destroy();
        service = null;
    }

    /** The screen the navigation host shows. */
    public static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * While the Apps tab (the start destination) is still on build-exclude.txt, an empty screen
     * stands in its place so that MainActivity can open; once the class is built this does nothing.
     */
    private static void allowMissingStartTab() {
        FragmentFactory factory = new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String className) {
                if (className.endsWith(".AppsFragment")) {
                    try {
                        Class.forName(className, false, loader);
                    } catch (ClassNotFoundException notBuiltYet) {
                        return new Fragment();
                    }
                }
                return super.instantiate(loader, className);
            }
        };
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().setFragmentFactory(factory);
                }
            }
        });
    }

    private abstract static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(@NonNull Activity a, Bundle b) { }
        public void onActivityStarted(@NonNull Activity a) { }
        public void onActivityResumed(@NonNull Activity a) { }
        public void onActivityPaused(@NonNull Activity a) { }
        public void onActivityStopped(@NonNull Activity a) { }
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) { }
        public void onActivityDestroyed(@NonNull Activity a) { }
    }
}
