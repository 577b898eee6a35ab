package remote.connection;

import android.util.Log;

import com.google.anymote.common.ErrorListener;
import com.google.anymote.device.MessageReceiver;

/** Logs what the Android TV sends back and the I/O errors of the Anymote adapter. */
public final class AnymoteLogListener implements MessageReceiver, ErrorListener {

    @Override
    public void onData(String type, String data) {
        Log.d("AnymoteSender", "onData: " + type + " / " + data);
    }

    @Override
    public void onIoError(String message, Throwable throwable) {
        Log.d("AnymoteSender", "IoError: " + message, throwable);
    }
}
