package control;

import com.google.anymote.RemoteProto;

import app.host.MainActivityHost;
import remote.connection.AndroidTVPairing;

/**
 * Android TV keys of the remote (SwipeCommand): each is queued as a short press for
 * AndroidTVPairing's CommandWorker, which sends it over the paired connection.
 */
public final class RemoteKeyDispatcher {
    private RemoteKeyDispatcher() {
    }

    public static void dispatch(MainActivityHost host, RemoteProto.RemoteKeyCode keyCode) {
        AndroidTVPairing.getInstance().sendKey(keyCode, 2);
    }
}
