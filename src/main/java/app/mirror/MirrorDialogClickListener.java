/*
 * Dispatches taps on the screen-mirror fragment's views by a fixed action code. The actions are
 * starting mirroring, opening a tutorial for the chosen mode, launching a QR-code scan, and
 * confirming or cancelling the PIN entry. Starting depends on MainActivity's pendingConnection.
 * When connected, it calls startMirror on the host; otherwise it disables the second button and
 * goes through an AdManager interstitial whose callback is an ActionRunner with code 2. The
 * tutorial branch reads the mode that MirrorModeChangeListener stores in CastSession.retryCount.
 * The PIN branches share the fragment's pinDialog with ChannelDialogClickListener and set an
 * AppState direction before logging an analytics event.
 */
package app.mirror;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activities.MainActivity;
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment;

import java.util.Arrays;
import java.util.List;

import app.binding.SegmentedModeBinding;

import app.cast.CastSession;

import app.remote.handlers.ActionRunner;

import s0.StringUtils;

import app.host.MainActivityHost;


import app.repository.AppRepository;

import app.connection.ConnectionState;

import enums.EnumOrdinals;

import com.journeyapps.barcodescanner.ScanOptions;

import app.types.Direction;

import app.ads.AdManager;

import app.commands.AppState;

public final class MirrorDialogClickListener implements View.OnClickListener {
    /**
     * Action codes: 0 starts mirroring, 1 opens a tutorial, 2 starts a QR scan, 3 confirms the
     * PIN, and any other value cancels the PIN.
     */
    public final int action;
    public final ScreenMirrorFragment fragment;

    public MirrorDialogClickListener(ScreenMirrorFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                ScreenMirrorFragment fragment = this.fragment;
                int i = ScreenMirrorFragment.DEFAULT_STATE;

                // Starts false, so each of these counts as not connected: a missing activity, a
                // finishing one, a host that is not MainActivity, or any exception.
                boolean isConnected = false;
                try {
                    if (fragment.getActivity() != null && !fragment.requireActivity().isFinishing()) {
                        FragmentActivity activity = fragment.getActivity();
                        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                        ConnectionState connection;
                        if (mainActivity != null) {
                            connection = mainActivity.pendingConnection;
                        } else {
                            connection = null;
                        }
                        // pendingConnection may be null. Only a non-null state whose connected
                        // flag is set allows mirroring.
                        if (connection != null && connection.connected) {
                            isConnected = true;
                        }
                    }
                } catch (Exception e) {
                    // The exception is printed and swallowed, and the branch then goes on with
                    // isConnected still false.
                    e.printStackTrace();
                }

                if (isConnected) {
                    MainActivityHost host = fragment.listener;
                    // The listener is cast to MainActivity, so the host must be that activity
                    // class.
                    if (host != null) {
                        ((MainActivity) host).startMirror();
                    }
                } else {
                    SegmentedModeBinding binding = fragment.binding;
                    // The button is disabled before the ad. When AdManager.instance is null,
                    // nothing else runs and the button stays disabled within this method.
                    binding.secondButton.setEnabled(false);
                    AdManager internalInstance = AdManager.instance;
                    if (internalInstance != null) {
                        FragmentActivity requireActivity = fragment.requireActivity();
                        // ActionRunner(fragment, 2) is handed to showInterstitial as its callback.
                        internalInstance.showInterstitial(requireActivity, true, new ActionRunner(fragment, 2));
                    }
                }
                return;
            }
            case 1: {
                ScreenMirrorFragment fragment = this.fragment;
                int i = ScreenMirrorFragment.DEFAULT_STATE;

                FragmentActivity activity = fragment.getActivity();
                // Returns early when the fragment is detached or its activity is finishing, so
                // nothing is logged or opened.
                if (activity == null || fragment.requireActivity().isFinishing()) return;

                String url;
                // Ordinal 1 picks the web-mirror tutorial and 2 the miracast one. Any other
                // ordinal returns without logging or opening anything.
                int modeOrdinal = EnumOrdinals.ordinal(CastSession.retryCount);
                if (modeOrdinal != 1) {
                    if (modeOrdinal != 2) {
                        return;
                    }
                    String str = StringUtils.truncate(40, 24, "zz_tap_tutorial_miracast", 0, "this as java.lang.String…ing(startIndex, endIndex)");

                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                    Bundle bundle = new Bundle();
                    firebaseAnalytics.logEvent(str, bundle);
                    url = "https://www.youtube.com/watch?v=3HOuRqnoNPU";
                } else {
                    String webEvent = StringUtils.truncate(40, 26, "zz_tap_tutorial_web_mirror", 0, "this as java.lang.String…ing(startIndex, endIndex)");

                    RemoteApplication remoteApplication = RemoteApplication.instance;
                    FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;

                    Bundle webBundle = new Bundle();
                    firebaseAnalytics.logEvent(webEvent, webBundle);
                    url = "http://www.youtube.com/watch?v=03cCryE2JLE";
                }
                // Both tutorial branches end here, handing the address picked above to the
                // fragment's URL opener.
                fragment.openUrlInChrome(url);
                return;
            }
            case 2: {
                ScreenMirrorFragment fragment = this.fragment;
                int i = ScreenMirrorFragment.DEFAULT_STATE;
                
                Bundle bundle = new Bundle();
                // The 19-character name is below 40, so substring keeps all of it.
                String str = "zz_tap_scan_qr_code".substring(0, Math.min(40, 19));
                
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(str, bundle);
                
                ScanOptions scanOptions = new ScanOptions();
                List formats = Arrays.asList(new String[]{"QR_CODE"});
                
                // Restricts scanning to QR codes
                scanOptions.setDesiredBarcodeFormats((List<String>) formats);
                
                scanOptions.setPrompt("Scan a qrcode");
                // Uses camera 0, turns off the beep on a hit, and keeps the scanned barcode image
                // in the result.
                scanOptions.setCameraId(0);
                scanOptions.setBeepEnabled(false);
                scanOptions.setBarcodeImageEnabled(true);
                
                // The scan result goes to whatever callback the fragment registered with
                // screenCaptureLauncher.
                fragment.screenCaptureLauncher.launch(scanOptions);
                return;
            }
            // Confirms the PIN: closes the dialog and sets direction SELECT. It then schedules
            // InstallRecheckRunnable with code 1 after 50 ms, where ChannelDialogClickListener
            // uses code 0 after 10 s.
            case 3: {
                ScreenMirrorFragment fragment = this.fragment;
                int i = ScreenMirrorFragment.DEFAULT_STATE;
                
                Dialog pinDialog2 = fragment.pinDialog;
                if (pinDialog2 != null) {
                    pinDialog2.dismiss();
                }
                AppRepository repository = AppState.repository;
                AppState.setDirection(Direction.SELECT);
                
                new Handler(Looper.getMainLooper()).postDelayed(new InstallRecheckRunnable(fragment, 1), 50L);
                
                String str = StringUtils.truncate(40, 26, "zz_tap_ok_pin_roku_channel", 0, "this as java.lang.String…ing(startIndex, endIndex)");
                
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent(str, bundle);
                return;
            }
            // Uses cancel() rather than dismiss(), so any cancel listener set on the PIN dialog
            // also fires as it closes.
            default: {
                ScreenMirrorFragment fragment = this.fragment;
                int i = ScreenMirrorFragment.DEFAULT_STATE;
                
                Dialog pinDialog = fragment.pinDialog;
                if (pinDialog != null) {
                    pinDialog.cancel();
                }
                AppRepository repository = AppState.repository;
                AppState.setDirection(Direction.HOME);
                
                Bundle bundle = new Bundle();
                String str = "zz_tap_cancel_pin_roku_channel".substring(0, Math.min(40, 30));
                
                RemoteApplication remoteApplication = RemoteApplication.instance;
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(str, bundle);
                return;
            }
        }
    }
}
