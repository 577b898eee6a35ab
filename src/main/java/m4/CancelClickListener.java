package m4;

import android.content.DialogInterface;

import remote.connection.AndroidTVPairing;

/** Cancel on the Android TV PIN dialog (mode 2): closes it and ends the pairing attempt. */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final AndroidTVPairing pairing;
    public final int mode;

    public CancelClickListener(AndroidTVPairing pairing, int mode) {
        this.pairing = pairing;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        pairing.disconnect();
        if (pairing.remoteSession != null) pairing.remoteSession.onPairingFinished();
    }
}
