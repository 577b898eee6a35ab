package solmenia.app.tvremote.ui.fragments.imageonline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ads.PrefsStore;
import app.binding.ListBinding;
import app.binding.SectionListBinding;
import app.binding.SignInAltBinding;
import app.cast.CastSession;
import solmenia.app.tvremote.TestHost;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.googlephotos.GooglePhotosFragment;
import solmenia.app.tvremote.ui.fragments.youtube.YouTubeFragment;
import standin.DlnaTv;
import standin.GoogleApis;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online searches of the Casts hub ask the Google stand-in, page on, and cast a result. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSearchTest {
    private final GoogleApis google;

    public OnlineSearchTest() throws Exception {
        google = new GoogleApis();
        google.add("dog a", "http://127.0.0.1/dog-a.jpg");
        google.add("dog b", "http://127.0.0.1/dog-b.mp4");
        google.add("dog c", "http://127.0.0.1/dog-c.jpg");
        System.setProperty("google.api.url", google.url());
    }

    @After
    public void tearDown() {
        CastSession.disconnect();
        TestHost.stop();
        google.stop();
        System.clearProperty("google.api.url");
    }

    private void addCats() {
        for (int i = 0; i < 40; i++) google.add("cat " + i, "http://127.0.0.1/cat" + i + ".jpg");
    }

    private static MainActivity openFromHub(int tile) {
        MainActivity main = TestHost.start();
        TestHost.settle(main);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(tile).performClick();
        return main;
    }

    @Test
    public void imageSearchPagesUpTo25ResultsAndATapCastsTheImage() throws Exception {
        addCats();
        MainActivity main = openFromHub(R.id.btn_image_online);
        DlnaTv tv = TestHost.connectTv(main);
        ImageOnlineFragment images = (ImageOnlineFragment) TestHost.shown(main);

        ((SearchView) images.getSearchItem().getActionView()).setQuery("cat", true);
        // Pages of 9 follow each other until at least 25 are shown: 1-9, 10-18, 19-27.
        TestHost.await(() -> google.requests.size() == 3 && images.getImageAdapter().getItemCount() == 27);
        assertTrue(google.requests.get(2), google.requests.get(2).contains("start=19"));

        RecyclerView grid = ((SectionListBinding) DataBindingUtil.getBinding(images.requireView())).listView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHost.await(() -> tv.shown().contains("http://127.0.0.1/cat1.jpg"));
    }

    /** The matching videos listed; a tapped one plays on the TV at its stream URL, or its extractor's failure is logged. */
    @Test
    public void youTubeSearchListsTheMatchingVideosAndATapPlaysOneOnTheTv() throws Exception {
        addCats();
        MainActivity main = openFromHub(R.id.btn_youtube);
        YouTubeFragment youTube = (YouTubeFragment) TestHost.shown(main);
        TestHost.await(() -> youTube.getViewModel().getLoading().getValue() == Boolean.FALSE);

        SearchView search = (SearchView) youTube.getSearchItem().getActionView();
        search.setQuery("cat", true);
        TestHost.await(() -> size(youTube) == 30);
        // A new query starts at its own first page, not at the last query's next page token.
        search.setQuery("dog", true);
        TestHost.await(() -> size(youTube) == 3);
        assertTrue(google.requests.get(google.requests.size() - 1).contains("q=dog"));

        // The extractor takes the player's progressive MP4 of the greatest height (720p, itag 22).
        DlnaTv tv = TestHost.connectTv(main);
        tapVideo(main, 1);
        TestHost.await(() -> tv.played().contains(google.url() + "videoplayback?id=http%3A%2F%2F127.0.0.1%2Fdog-b.mp4&itag=22"));
        assertTrue(FirebaseAnalytics.events.contains("zz_cast_video_youtube"));
        // The player unreachable: no stream URL, the extractor's failure is logged and nothing more is played.
        google.stop();
        main.getOnBackPressedDispatcher().onBackPressed();
        tapVideo(main, 0);
        TestHost.await(() -> FirebaseAnalytics.events.contains("zz_youtube_extractor_failed"));
        assertEquals(1, tv.played().size());
    }

    @Test
    public void photosSignInTradesItsCodeForATokenPagesTheLibraryATapQueuesItsImagesAndSignOutClearsIt() throws Exception {
        addCats();
        MainActivity main = openFromHub(R.id.btn_google_photos);
        GooglePhotosFragment photos = (GooglePhotosFragment) TestHost.shown(main);
        // The account picker hands back the account, its server auth code and the scopes asked for.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("email", "viewer@example.com")
                .putExtra("serverAuthCode", "code7").putExtra("scopes", signIn.getStringArrayExtra("scopes")));
        // The library: image a, video b, image c, then 40 cats; its first page of 25.
        TestHost.await(() -> photos.googlePhotosAdapter.getItemCount() == 25);
        assertEquals("token-code7", PrefsStore.instance.getPref(String.class, "google_access_token"));

        RecyclerView grid = ((SignInAltBinding) DataBindingUtil.getBinding(photos.requireView())).recyclerView;
        // At the default window's size (320x470), where its fixed-height tiles overflow, so the grid scrolls.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 470);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tapped image opens among the images shown only: [a, c, cat 0 to cat 21], at c.
        Intent slides = shadowOf(main).getNextStartedActivity();
        assertEquals(1, slides.getIntExtra("position", -1));
        assertEquals(24, MainActivity.mediaItems.size());
        assertEquals("http://127.0.0.1/dog-c.jpg=w2048-h1024", MainActivity.mediaItems.get(1).getPath());
        // Scrolled to its end, the grid asks for the next page, which is appended.
        grid.scrollBy(0, 100_000);
        TestHost.await(() -> photos.googlePhotosAdapter.getItemCount() == 43);

        // Sign out from the toolbar's menu, confirmed: the token is cleared and the item goes.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_logout, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.shown(main);
        assertEquals("", PrefsStore.instance.getPref(String.class, "google_access_token"));
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_logout));
    }

    /** The user taps a row of the YouTube screen's list. */
    private static void tapVideo(MainActivity main, int position) {
        RecyclerView list = ((ListBinding) DataBindingUtil.getBinding(TestHost.shown(main).requireView())).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int size(YouTubeFragment youTube) {
        List<?> found = youTube.getViewModel().getResults().getValue();
        return found == null ? -1 : found.size();
    }
}
