package n3;

/**
 * The Android TV pairing progress shown to the user (AndroidTVPairing.remoteSession): a loading dialog shown
 * while the typed PIN is checked and closed when pairing or connecting ends.
 */
public final class LoadingDialog {

    public final dialogs.LoadingDialog progress;

    public LoadingDialog(dialogs.LoadingDialog progress) {
        this.progress = progress;
    }

    public void onPinSubmitted() {
        if (!progress.isShowing()) progress.show();
    }

    public void onPairingFinished() {
        if (progress.isShowing()) progress.dismiss();
    }
}
