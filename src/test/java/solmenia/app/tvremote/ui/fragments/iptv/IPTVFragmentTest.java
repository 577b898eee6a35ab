/*
 * Robolectric tests of the IPTV playlist screens reached from the Casts hub. They list the seeded
 * samples, add a playlist through the menu's add dialog, delete one with a swipe, refuse an
 * invalid URL, handle a failed download and cast a channel. Playlists are read both from the
 * adapter (listed) and from the default Realm sorted by creation time (storedNames), so the screen
 * and the store can be compared. Playlist files come from a JDK HttpServer on loopback that serve
 * creates; tearDown stops it along with the cast session and the host.
 */
package solmenia.app.tvremote.ui.fragments.iptv;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.ProgressListBinding;
import app.binding.SectionHeaderBinding;
import app.cast.CastSession;
import io.realm.Realm;
import iptv.PlaylistSwipeCallback;
import io.realm.Sort;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.models.IPTVPlaylist;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.TestHost;
import standin.DlnaTv;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IPTV playlists from the Casts hub, a playlist added or deleted, a channel of it cast to the TV. */
@RunWith(RobolectricTestRunner.class)
public class IPTVFragmentTest {
    /**
     * Set by serve and null until a test calls serve, which is why tearDown checks it; it holds
     * only the server started last.
     */
    private HttpServer server;

    /**
     * Returns stored playlist names ordered by their created field, oldest first, so a newly added
     * playlist comes last.
     */
    static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // Names are copied out as plain strings inside the block, because Realm objects can't be
        // read once the instance is closed.
        try (Realm realm = Realm.getDefaultInstance()) {
            for (IPTVPlaylist p : realm.where(IPTVPlaylist.class).sort("created", Sort.ASCENDING).findAll()) {
                names.add(p.getName());
            }
        }
        return names;
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges to finish.
        if (server != null) server.stop(0);
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void samplesListedOnceAddedPlaylistStoredAndChannelCast() throws Exception {
        // A second start of the application must not seed the samples again.
        RemoteApplication.instance.onCreate();
        MainActivity main = TestHost.start();
        // The TV is connected before IPTV opens so that a tapped channel has somewhere to play.
        DlnaTv tv = TestHost.connectTv(main);
        IPTVFragment iptv = openIptv(main);
        // Exactly three samples after the extra onCreate, each once.
        assertEquals(Arrays.asList("Sample1", "Sample2", "Sample3"), listed(iptv));

        // A playlist of two channels served on loopback, added through the menu's add dialog.
        String base = serve();
        // The second channel's URL is kept because the TV must receive this URL when row 1 is
        // tapped.
        String stream = base + "/news/index.m3u8";
        // Extended M3U: each #EXTINF line has duration -1, a group-title attribute and, after the
        // comma, the channel name; the line after it is the channel's URL.
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 group-title=\"Sport\",Sport One\n" + base + "/sport/index.m3u8\n"
                + "#EXTINF:-1 group-title=\"News\",News Two\n" + stream + "\n").getBytes(StandardCharsets.UTF_8);
        // The handler sends the exact byte length before the body, so the client reads one
        // complete playlist.
        server.createContext("/list.m3u", exchange -> {
            exchange.sendResponseHeaders(200, m3u.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(m3u);
            }
        });
        add(main, "Mine", base + "/list.m3u").performClick();
        assertEquals(Arrays.asList("Sample1", "Sample2", "Sample3", "Mine"), storedNames());

        // The new playlist's channels open; the second one is cast.
        IPTVChannelsFragment channels = (IPTVChannelsFragment) TestHost.shown(main);
        // Polls up to 100 times, 50 ms apart (about 5 s), because the channels arrive
        // asynchronously; each idle runs the main-looper work they post.
        for (int i = 0; i < 100 && channels.channelsAdapter.getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, channels.channelsAdapter.getItemCount());
        // Measuring and laying out in a fixed 1080x1920 box makes the RecyclerView bind rows;
        // without it findViewHolderForAdapterPosition returns null.
        RecyclerView list = ((ProgressListBinding) DataBindingUtil.getBinding(channels.requireView())).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is News Two, whose URL is stream.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHost.await(() -> tv.played().contains(stream));
    }

    @Test
    public void swipeDeletesInvalidUrlRefusedAndFailedDownloadShowsError() throws Exception {
        MainActivity main = TestHost.start();
        IPTVFragment iptv = openIptv(main);

        // A swipe deletes the first playlist from the list and from the store.
        RecyclerView rows = ((SectionHeaderBinding) DataBindingUtil.getBinding(iptv.requireView())).listView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The swipe callback is called directly with LEFT instead of through a touch gesture.
        new PlaylistSwipeCallback(main, iptv).onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // Both the store and the adapter lose the first playlist, so the deletion reaches both.
        assertEquals(Arrays.asList("Sample2", "Sample3"), storedNames());
        assertEquals(2, iptv.iptvAdapter.getItemCount());

        // An invalid URL leaves save disabled; pressed anyway, it stores nothing and says why.
        View save = add(main, "Bad", "not a url");
        // The URL has spaces and no scheme, so save starts disabled.
        assertFalse(save.isEnabled());
        // performClick still runs the click handler on a disabled view, which is what reaches the
        // toast path.
        save.performClick();
        assertEquals(main.getString(R.string.m3u_url_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Sample2", "Sample3"), storedNames());

        // A playlist whose download fails (404) ends loading in the error state.
        add(main, "Gone", serve() + "/gone.m3u").performClick();
        IPTVChannelsFragment channels = (IPTVChannelsFragment) TestHost.shown(main);
        TestHost.await(() -> Boolean.TRUE.equals(channels.getViewModel().getErrorFlag().getValue()));
        // assertEquals against Boolean.FALSE fails on null, so the busy flag must have been given
        // a value.
        assertEquals(Boolean.FALSE, channels.getViewModel().getBusyFlag().getValue());

        // After a restart the IPTV tile lists what the store kept.
        TestHost.stop();
        // Stopping the host and running onCreate again acts as a restart; the failed playlist
        // stays stored.
        RemoteApplication.instance.onCreate();
        assertEquals(Arrays.asList("Sample2", "Sample3", "Gone"), listed(openIptv(TestHost.start())));
    }

    private static List<String> listed(IPTVFragment iptv) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items in display order, casting each one to IPTVPlaylist.
        for (Object p : iptv.iptvAdapter.items) names.add(((IPTVPlaylist) p).getName());
        return names;
    }

    /** The phone online, then the Casts hub's IPTV tile. */
    private static IPTVFragment openIptv(MainActivity main) {
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        // The shadow ConnectivityManager's active network is given NET_CAPABILITY_INTERNET before
        // the tile is tapped.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_iptv).performClick();
        return (IPTVFragment) TestHost.shown(main);
    }

    /** Starts the loopback server; its base URL. */
    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the default; it binds only
        // to loopback.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        // The port is read back after binding, because the one asked for was 0.
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The menu's add dialog filled in; its save button. */
    private static View add(MainActivity main, String name, String url) {
        shadowOf(main).clickMenuItem(R.id.menu_add);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edittext_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edittext_url)).setText(url);
        // Only fills the fields; the caller decides whether to click the save view returned here.
        return dialog.findViewById(R.id.action_save);
    }
}
