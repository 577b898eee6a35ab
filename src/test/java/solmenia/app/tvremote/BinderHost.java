package solmenia.app.tvremote;

import android.content.ComponentName;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import solmenia.app.tvremote.services.AppService;
import solmenia.app.tvremote.ui.activities.LaunchAdsActivity;
import solmenia.app.tvremote.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * {@link TestHost#start()} for tests that do not mirror: MainActivity's AppService binding gets an
 * AppService binder with no events, and no AppService runs, so its fixed server port is not bound
 * (a bind right after another run's connections on that port fails while they are in TIME_WAIT).
 */
public final class BinderHost {
    private BinderHost() {
    }

    public static MainActivity start() {
        Robolectric.setupContentProvider(InitializationProvider.class, "tv.remote.control.lg.androidx-startup");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AppService.class),
                new AppService.AppServiceBinder(SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND)));
        LaunchAdsActivity launcher = Robolectric.buildActivity(LaunchAdsActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }
}
