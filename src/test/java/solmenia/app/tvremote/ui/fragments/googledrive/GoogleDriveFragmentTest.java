/*
 * Runs the Drive screen against a GoogleApis server built in the constructor with a folder and a
 * video at the root and an image inside the folder; the google.api.url property directs the app to
 * it. signedIn opens Drive from the Casts hub, answers the sign-in activity with an account,
 * server auth code and the requested scopes, then waits for the root listing. The tests tap rows,
 * go back up, cast through a DLNA TV from TestHost.connectTv, count requests the server recorded,
 * and sign out from the toolbar menu. tearDown signs out, disconnects, stops the host and server,
 * and clears the property.
 */
package solmenia.app.tvremote.ui.fragments.googledrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.ads.PrefsStore;
import app.binding.SignInBinding;
import app.cast.CastSession;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.models.GoogleDriveItem;
import solmenia.app.tvremote.ui.activities.MainActivity;
import standin.DlnaTv;
import standin.GoogleApis;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google Drive from the Casts hub: sign in, browse folders and back up, a file downloaded once and cast; sign out. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveFragmentTest {
    private final GoogleApis google;

    /**
     * JUnit builds a new instance per test method, so every test gets its own server with the same
     * three files, and the property is set before the test starts the app.
     */
    public GoogleDriveFragmentTest() throws Exception {
        google = new GoogleApis();
        // Arguments are id, parent id, name, MIME type and content; p1's parent f1 places
        // beach.jpg inside the folder, which itself has no content.
        google.addFile("f1", "root", "Trips", "application/vnd.google-apps.folder", null);
        google.addFile("v1", "root", "clip.mp4", "video/mp4", "video bytes".getBytes("UTF-8"));
        google.addFile("p1", "f1", "beach.jpg", "image/jpeg", "jpeg bytes".getBytes("UTF-8"));
        System.setProperty("google.api.url", google.url());
    }

    @After
    public void tearDown() {
        // The sign-in stand-in remembers its account across the class's tests.
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        CastSession.disconnect();
        TestHost.stop();
        google.stop();
        // Cleared so the property does not outlive the server that was just stopped.
        System.clearProperty("google.api.url");
    }

    private static boolean shows(GoogleDriveFragment drive, String... names) {
        // The count is compared first, then each name in adapter order, so order matters here.
        if (drive.googleDriveAdapter.getItemCount() != names.length) return false;
        for (int i = 0; i < names.length; i++) {
            if (!names[i].equals(((GoogleDriveItem) drive.googleDriveAdapter.getCurrentList().get(i)).getName())) return false;
        }
        return true;
    }

    private static void tap(GoogleDriveFragment drive, int position) {
        RecyclerView list = ((SignInBinding) DataBindingUtil.getBinding(drive.requireView())).recyclerView;
        // measure(0, 0) passes UNSPECIFIED for both axes; the layout at 1080 by 1920 then creates
        // the view holders findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Drive opened from the Casts hub, the account picker answered: the root listed. */
    private static GoogleDriveFragment signedIn(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_google_drive).performClick();
        GoogleDriveFragment drive = (GoogleDriveFragment) TestHost.shown(main);
        // Reads the sign-in intent the fragment started and feeds back a result as if an account
        // were picked.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("email", "viewer@example.com")
                .putExtra("serverAuthCode", "code9").putExtra("scopes", signIn.getStringArrayExtra("scopes")));
        TestHost.await(() -> shows(drive, "Trips", "clip.mp4"));
        return drive;
    }

    @Test
    public void signedInDriveBrowsesFoldersAndCastsAFileDownloadedOnce() throws Exception {
        MainActivity main = TestHost.start();
        DlnaTv tv = TestHost.connectTv(main);
        GoogleDriveFragment drive = signedIn(main);

        // Into a folder, and back up to the root.
        tap(drive, 0);
        TestHost.await(() -> shows(drive, "beach.jpg"));
        // Back inside a folder goes up one level and keeps the Drive fragment shown instead of
        // leaving it.
        main.getOnBackPressedDispatcher().onBackPressed();
        TestHost.await(() -> shows(drive, "Trips", "clip.mp4"));
        assertTrue(TestHost.shown(main) instanceof GoogleDriveFragment);

        // The video is downloaded to the cache and cast; a second tap casts the cached copy.
        tap(drive, 1);
        // The cached copy is named by the Drive file id plus the video's extension.
        File cached = new File(main.getCacheDir(), "v1.mp4");
        // Waits until some played URI ends with the cache path, showing the cast used the
        // downloaded file.
        TestHost.await(() -> tv.played().stream().anyMatch(uri -> uri.endsWith(cached.getPath())));
        assertArrayEquals("video bytes".getBytes("UTF-8"), Files.readAllBytes(cached.toPath()));
        // Download requests for v1 counted after the first cast; the second cast must add none.
        long downloads = google.requests.stream().filter(r -> r.startsWith("/drive/v3/files/v1")).count();
        main.getOnBackPressedDispatcher().onBackPressed();
        // Back leaves the player, and the Drive fragment is looked up again before the second tap.
        tap((GoogleDriveFragment) TestHost.shown(main), 1);
        TestHost.await(() -> tv.played().size() == 2);
        assertEquals(downloads, google.requests.stream().filter(r -> r.startsWith("/drive/v3/files/v1")).count());
    }

    /** The toolbar's sign-out item (menu_google), confirmed: the google_* prefs are cleared and sign-in is offered again. */
    @Test
    public void signOutFromTheMenuClearsTheGooglePrefs() throws Exception {
        MainActivity main = TestHost.start();
        GoogleDriveFragment drive = signedIn(main);
        // The server auth code from the sign-in result is stored under google_server_auth_code.
        assertEquals("code9", PrefsStore.instance.getPref(String.class, "google_server_auth_code"));

        // performIdentifierAction returns true only when the menu has the item and handles it.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_logout, 0));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog is titled with the signed-in account's email.
        assertEquals("viewer@example.com", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.shown(main);
        // After confirming, the auth code becomes an empty string and the token expiry 0.
        assertEquals("", PrefsStore.instance.getPref(String.class, "google_server_auth_code"));
        assertEquals(0L, (long) PrefsStore.instance.getPref(long.class, "google_token_expired"));
        assertEquals(View.VISIBLE, ((SignInBinding) DataBindingUtil.getBinding(drive.requireView())).signInButton.getVisibility());
        // Once signed out, the logout item is gone from the toolbar menu.
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_logout));
    }
}
