/*
 * Covers the exit dialog that back opens on the start tab, and the in-app review started a second
 * after launch. The review check compares static counters before and after, so counts from earlier
 * tests do not matter.
 */
package solmenia.app.tvremote.ui.activities;

import android.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

import app.cast.CastSession;
import review.ReviewStats;
import solmenia.app.tvremote.TestHost;
import tv.remote.control.lg.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back on the start tab asks in the exit dialog; a fresh start asks Play for the in-app review. */
@RunWith(RobolectricTestRunner.class)
public class ExitAndRateTest {
    @After
    public void stop() {
        // The cast session is static, so it is ended here along with the service and the DLNA TV.
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void backOnTheAppsTabAsksAndExitEndsTheSessionAndTheApp() {
        MainActivity main = TestHost.start();
        TestHost.connectTv(main);
        main.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel must close the dialog, keep the activity open and keep the TV connected.
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        assertNotNull(CastSession.device);

        main.getOnBackPressedDispatcher().onBackPressed();
        // The newest dialog is fetched again, because this back press may have built a new one.
        exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // Exit ends the cast session, so the device is null, and it also finishes the activity.
        exit.findViewById(R.id.btn_exit).performClick();
        assertNull(CastSession.device);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFreshStartAsksForTheInAppReview() {
        TestHost.start();
        // The counters are read after start but before the delayed tasks run. The +1 checks
        // therefore count only this start's review.
        int reviews = ReviewStats.completedCount;
        int logged = Collections.frequency(FirebaseAnalytics.events, "zz_review_inapp_completed");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(reviews + 1, ReviewStats.completedCount);
        assertEquals(logged + 1, Collections.frequency(FirebaseAnalytics.events, "zz_review_inapp_completed"));
    }
}
