/*
 * Forwards text typed into a field to the TV connected through CastSession. On each change the new
 * text is compared with the previous text kept in an InputBuffer: if it grew, the last character
 * is sent; otherwise a backspace is sent; the buffer is then updated. sendText and the backspace
 * path choose a transport in the same order: command device, ADB shell device, key code device,
 * mirror client, then web socket. When none applies, nothing is sent. The other two callbacks only
 * check their argument for null.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.garralia.pairing.LgAppRegistry;
import app.pin.TvConnector;

import app.commands.AppState;

import app.firetv.AdbShell;
import app.firetv.FireTvAppRegistry;

import app.cast.CastSession;

import com.connectsdk.device.ConnectableDevice;

import network.garralia.tasks.GarraliaClient;


import rc.DeviceTypeChecks;

import s4.AdbKeyCode;
import app.types.Direction;

import kotlin.jvm.internal.Intrinsics;


import app.repository.AppRepository;

import sender.KeyCodeSender;

import buffer.InputBuffer;

public final class TextInputWatcher implements TextWatcher {
    public final int mode;
    /**
     * onTextChanged casts this to InputBuffer, so a watcher that sees text changes must be given
     * one or the cast throws.
     */
    public final Object target;

    public TextInputWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private static String shellQuote(String value) {
        // Wraps the value in single quotes and turns each embedded quote into a close-quote,
        // escaped quote and reopen, so it's becomes 'it'\''s'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Sends typed text (substring: the characters typed; obj2: the whole text of the field, which Sony
     * takes) to the connected TV by its family; also what speech recognition heard (MainActivity).
     */
    public static void sendText(String substring, String obj2) {
        // Device kinds are tested in a fixed order, so a device passing several checks takes the
        // first match; a null device fails every kind check and falls through to the mirror and
        // web socket flags.
        ConnectableDevice connectableDevice = CastSession.device;
        boolean isCommandDevice = connectableDevice == null ? false : DeviceTypeChecks.isCommandDevice(connectableDevice);
        if (isCommandDevice) {
            AppState.sendText(substring);
        } else {
            ConnectableDevice fireTvCandidate = CastSession.device;
            if (fireTvCandidate == null ? true : !DeviceTypeChecks.isFireTvDevice(fireTvCandidate)) {
                ConnectableDevice connectableDevice2 = CastSession.device;
                boolean isKeyCodeDevice = connectableDevice2 == null ? false : DeviceTypeChecks.isKeyCodeDevice(connectableDevice2);
                if (isKeyCodeDevice) {
                    KeyCodeSender.sendText(substring);
                } else if (CastSession.usingMirror) {
                    GarraliaClient garraliaClient = LgAppRegistry.client;
                    LgAppRegistry.sendText(substring);
                } else if (CastSession.usingWebSocket) {
                    // A Sony TV takes the whole text of its form (setTextForm).
                    TvConnector.INSTANCE.sendText(obj2);
                }
            } else {
                AdbShell adbShell = FireTvAppRegistry.shellWriter;
                // For "a b" this sends input text 'a b' through the device's ADB shell.
                FireTvAppRegistry.sendAdbCommand("input text ".concat(shellQuote(substring)));
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            // Mode 0 (material-dialogs' ObservableEditText): library internals moved to
            // TextInputWatcherLibraryInternals.java, left out of the build, see README
            default:
                // Throws for a null editable and otherwise does nothing.
                Intrinsics.checkNotNullParameter(editable, "editable");
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            default:
                // Only the null check runs before the change.
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                String obj2 = charSequence.toString();
                int length = obj2.length();
                InputBuffer inputBuffer = (InputBuffer) this.target;
                // Only growth in length counts as typing; equal or shorter text, such as one
                // character replaced by another, is handled as a delete.
                if (length > inputBuffer.lastText.length()) {
                    // Only the final character is sent even when several were inserted at once:
                    // pasting "xyz" after "a" sends only "z", and a character typed mid-text sends
                    // whatever character is last.
                    String substring = obj2.substring(obj2.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    sendText(substring, obj2);
                } else {
                    ConnectableDevice connectableDevice3 = CastSession.device;
                    boolean isCommandDevice2 = connectableDevice3 == null ? false : DeviceTypeChecks.isCommandDevice(connectableDevice3);
                    if (isCommandDevice2) {
                        AppRepository appRepository = AppState.repository;
                        // Command devices receive a backspace direction instead of text.
                        AppState.sendDirection(Direction.BACKSPACE);
                    } else {
                        ConnectableDevice fireTvCandidate2 = CastSession.device;
                        if (fireTvCandidate2 == null ? true : !DeviceTypeChecks.isFireTvDevice(fireTvCandidate2)) {
                            ConnectableDevice connectableDevice4 = CastSession.device;
                            boolean isKeyCodeDevice2 = connectableDevice4 == null ? false : DeviceTypeChecks.isKeyCodeDevice(connectableDevice4);
                            if (isKeyCodeDevice2) {
                                KeyCodeSender.sendBackspace();
                            } else if (CastSession.usingMirror) {
                                GarraliaClient garraliaClient2 = LgAppRegistry.client;
                                // The mirror client receives the backspace key code rather than
                                // text.
                                LgAppRegistry.sendKeyCode(AdbKeyCode.BACKSPACE.code);
                            } else if (CastSession.usingWebSocket) {
                                // Over the web socket the whole remaining text is sent again
                                // instead of a delete key.
                                TvConnector.INSTANCE.sendText(obj2);
                            }
                        } else {
                            // Key event 67 is Android's KEYCODE_DEL, the backspace key.
                            FireTvAppRegistry.sendAdbCommand("input keyevent 67");
                        }
                    }
                }
                // Stored after sending in both branches, so the next change is compared with this
                // text; lastText must be non-null before the first change, since its length is
                // read.
                inputBuffer.lastText = obj2;
                return;
        }
    }
}
