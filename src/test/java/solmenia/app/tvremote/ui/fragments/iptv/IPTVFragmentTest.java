package solmenia.app.tvremote.ui.fragments.iptv;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.service.DLNAService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.ProgressListBinding;
import app.cast.CastSession;
import io.realm.Realm;
import io.realm.Sort;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.models.IPTVPlaylist;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.TestHost;
import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the IPTV playlists from the Casts hub, a playlist added, a channel of it cast to the TV. */
@RunWith(RobolectricTestRunner.class)
public class IPTVFragmentTest {
    private HttpServer server;

    static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            for (IPTVPlaylist p : realm.where(IPTVPlaylist.class).sort("created", Sort.ASCENDING).findAll()) {
                names.add(p.getName());
            }
        }
        return names;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        CastSession.disconnect();
        TestHost.stop();
    }

    @Test
    public void samplesListedOnceAddedPlaylistStoredAndChannelCast() throws Exception {
        // A second start of the application must not seed the samples again.
        RemoteApplication.instance.onCreate();
        MainActivity main = TestHost.start();
        // The phone is online.
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        DLNAService tv = TestHost.connectTv(main);

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_casts);
        TestHost.shown(main).requireView().findViewById(R.id.btn_iptv).performClick();
        IPTVFragment iptv = (IPTVFragment) TestHost.shown(main);
        List<String> listed = new ArrayList<>();
        for (Object p : iptv.iptvAdapter.items) listed.add(((IPTVPlaylist) p).getName());
        assertEquals(Arrays.asList("Sample1", "Sample2", "Sample3"), listed);

        // A playlist of two channels served on loopback, added through the menu's add dialog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        String stream = base + "/news/index.m3u8";
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 group-title=\"Sport\",Sport One\n" + base + "/sport/index.m3u8\n"
                + "#EXTINF:-1 group-title=\"News\",News Two\n" + stream + "\n").getBytes(StandardCharsets.UTF_8);
        server.createContext("/list.m3u", exchange -> {
            exchange.sendResponseHeaders(200, m3u.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(m3u);
            }
        });
        server.start();
        shadowOf(main).clickMenuItem(R.id.menu_add);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edittext_name)).setText("Mine");
        ((EditText) dialog.findViewById(R.id.edittext_url)).setText(base + "/list.m3u");
        dialog.findViewById(R.id.action_save).performClick();
        assertEquals(Arrays.asList("Sample1", "Sample2", "Sample3", "Mine"), storedNames());

        // The new playlist's channels open; the second one is cast.
        IPTVChannelsFragment channels = (IPTVChannelsFragment) TestHost.shown(main);
        for (int i = 0; i < 100 && channels.channelsAdapter.getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, channels.channelsAdapter.getItemCount());
        RecyclerView list = ((ProgressListBinding) DataBindingUtil.getBinding(channels.requireView())).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("playMedia:" + stream));
    }
}
