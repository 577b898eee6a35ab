/*
 * Robolectric tests that open the Google Drive and Google Photos screens from the Casts hub and
 * check what each shows after its Google sign-in request comes back without an account. Each test
 * starts MainActivity through TestHost, reaches a screen with openFromHub, and takes the sign-in
 * Intent from the activity's shadow. It answers that Intent with a result, calls TestHost.shown
 * again, and then reads the screen's data binding. Each test starts from a new activity because
 * the host is stopped after every test.
 */
package solmenia.app.tvremote.ui.fragments.googledrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.SignInAltBinding;
import app.binding.SignInBinding;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.activities.UpgradeScreensTest;
import solmenia.app.tvremote.ui.fragments.googlephotos.GooglePhotosFragment;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google Drive and Google Photos ask for sign-in on open; with nobody signed in they offer the sign-in button. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInStateTest {

    @After
    public void stop() {
        // Runs after each test so the activity started by TestHost.start is not carried into the
        // next test.
        TestHost.stop();
    }

    @Test
    public void driveAndPhotosShowSignInWhileNobodyIsSignedIn() {
        MainActivity main = TestHost.start();
        // The cast fails with a ClassCastException if the Drive tile opened some other screen.
        GoogleDriveFragment drive = (GoogleDriveFragment) openFromHub(main, R.id.btn_google_drive);

        // Opening Drive starts Google sign-in; the account picker comes back without an account.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity consumes the Intent, so this sign-in request can be answered only
        // once below.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // RESULT_OK with an empty Intent carries no account, so the fragment takes its failed
        // sign-in path.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        TestHost.shown(main);
        // getLatestDialog returns null when no dialog was shown, which is why the assertion checks
        // for null first.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing());
        // The error dialog is dismissed before the screen behind it is checked.
        error.dismiss();
        // The binding is read from the Drive fragment kept earlier, so this checks that same
        // instance's view.
        SignInBinding screen = DataBindingUtil.getBinding(drive.requireView());
        UpgradeScreensTest.onScreen(screen.signInButton);
        assertEquals(View.GONE, screen.connectedLayout.getVisibility());

        // Google Photos, from the hub again: sign-in asked, the user backs out, the button stays.
        main.getOnBackPressedDispatcher().onBackPressed();
        // After back, the shown fragment is the hub again, which is why its view has the Photos
        // tile.
        TestHost.shown(main).requireView().findViewById(R.id.btn_google_photos).performClick();
        GooglePhotosFragment photos = (GooglePhotosFragment) TestHost.shown(main);
        // Drive's request was already consumed, so the next started activity is the one Photos
        // started.
        signIn = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // RESULT_CANCELED with a null Intent is the backed-out answer; no error dialog is checked
        // in this case.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        TestHost.shown(main);
        SignInAltBinding photosScreen = DataBindingUtil.getBinding(photos.requireView());
        assertEquals(View.VISIBLE, photosScreen.signInButton.getVisibility());
    }

    /** Photos' account picker answers without an account (the stand-in's status 12501): SignInFailureListener's error, with OK. */
    @Test
    public void photosSignInFailureShowsItsErrorDialog() {
        MainActivity main = TestHost.start();
        GooglePhotosFragment photos = (GooglePhotosFragment) openFromHub(main, R.id.btn_google_photos);
        // The started Intent is answered without checking its action, again as RESULT_OK with no
        // account.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        TestHost.shown(main);
        // The cast assumes the error is an AlertDialog; shadowOf on it exposes the title.
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.error), shadowOf(error).getTitle().toString());
        assertEquals(main.getString(R.string.ok), error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.VISIBLE, ((SignInAltBinding) DataBindingUtil.getBinding(photos.requireView())).signInButton.getVisibility());
    }

    /** The Casts hub's tile, tapped: the screen it opens. */
    private static Fragment openFromHub(MainActivity main, int tile) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        // The tile click replaces the shown fragment, and the next shown call returns the new one.
        TestHost.shown(main).requireView().findViewById(tile).performClick();
        return TestHost.shown(main);
    }
}
