/*
 * Holds the single active TV connection in static fields and drives casting to it and teardown of
 * it. play turns a MediaItem into a URL and hands a MediaInfo to the device's MediaPlayer
 * capability. An http path is used as is. For a local file, a photo may first get an
 * orientation-corrected copy in the cache, and the file is then served by a LocalMediaServer on
 * this device. disconnect runs one teardown, chosen from the device-type checks and the using*
 * flags, then clears the shared state and stops the server. The type checks read the static
 * device, so they return true only while a device is set.
 */
package app.cast;

import app.compat.AddressFormatter;
import app.pin.TvConnector;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import app.garralia.pairing.LgAppRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import events.DeviceConnectedEvent;
import events.DeviceDisconnectedEvent;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import solmenia.app.tvremote.application.RemoteApplication;
import e5.LocalMediaServer;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.Song;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import m6.MediaServerController;
import org.java_websocket.client.WebSocketClient;
import kotlin.text.StringsKt;
import qg.BitmapTransforms;
import rc.DeviceTypeChecks;
import s0.StringUtils;
import solmenia.app.tvremote.models.MediaType;
import app.ads.PrefsStore;
import tv.remote.control.lg.R;
import remote.connection.AndroidTVPairing;
import androidx.exifinterface.media.ExifInterface;
import app.firetv.AdbShell;
import app.firetv.ConnectionRunnable;
import app.firetv.FireTvAppRegistry;
import x4.KeyCodeSender;
import org.greenrobot.eventbus.EventBus;
import app.commands.AppState;
import z4.AmazonLauncher;

public abstract class CastSession {
    /**
     * The connected device; null means not connected. The play dispatch, the type checks and
     * disconnect all read it, and only disconnect clears it.
     */
    public static ConnectableDevice device;
    public static LaunchSession launchSession;
    public static Integer volume;
    /**
     * The server started for the last local cast; play stops it before building a new one, and
     * disconnect stops it and nulls it.
     */
    public static LocalMediaServer mediaServer;
    public static MediaItem currentItem;
    public static MediaControl mediaControl;
    public static Function1<Object, ?> connectListener;
    public static Function0<?> launchCallback;
    public static Function1<Object, ?> disconnectListener;
    public static Function0<?> playCallback;
    public static Function0<?> pendingCallback;
    /**
     * Transport flags that disconnect checks, after the device-type checks, to pick a teardown,
     * and then resets to false.
     */
    public static boolean usingMirror;
    public static boolean usingDlna;
    public static boolean usingWebSocket;
    /**
     * Starts at 1 and is never changed here.
     */
    public static int retryCount = 1;
    /**
     * Shared listener instances. disconnect removes deviceListener from the device, so the same
     * instance must be the one added to it.
     */
    public static final DeviceListener deviceListener = new DeviceListener();
    public static final DisplayListener displayListener = new DisplayListener();
    public static final PlayListener playListener = new PlayListener();
    public static final EventListener eventListener = new EventListener();

    // Connect progress that the connect code (MainActivity.connectWithRetry / connectAdbDevice) records and the
    // dialogs read (AdbDialogTask, PairingResultHandler, ActionRunner call this class ConnectionManager).
    public static boolean connectSucceeded;
    public static boolean pairSucceeded;
    public static boolean connecting;
    public static boolean reconnecting;

    public static boolean isConnecting() {
        return connecting;
    }

    public static boolean isReconnecting() {
        return reconnecting;
    }

    /**
     * Stops any previous server, records the item, then resolves a playable URL and dispatches on
     * the item type ordinal: 0 photo, 1 video, 2 audio. Any other ordinal returns without casting.
     * If device or its MediaPlayer capability is null, the call does nothing beyond the server and
     * analytics steps.
     */
    public static void play(MediaItem mediaItem) {
        String path = mediaItem.getPath();
        MediaServerController mediaServerController = mediaServer;
        if (mediaServerController != null) {
            mediaServerController.stop();
        }
        currentItem = mediaItem;
        String name = mediaItem.getName();
        // A null item name falls back to a fixed title for the MediaInfo.
        if (name == null) {
            name = "Lumora";
        }
        String str = null;
        // Remote paths are cast directly with no local server; only the analytics event depends on
        // the type here.
        if (StringsKt.startsWith(path, "http", false)) {
            int i = mediaItem.getItemType().ordinal();
            if (i != 0) {
                if (i == 1) {
                    str = "zz_cast_video_online";
                } else if (i == 2) {
                    str = "zz_cast_audio_online";
                }
            } else {
                str = "zz_cast_photo_online";
            }
            if (str != null) {
                // The event name goes through StringUtils.truncate, then is logged with an empty
                // Bundle.
                String truncate = StringUtils.truncate(40, 20, str, 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics.logEvent(truncate, bundle);
            }
        } else {
            // Only local photos are re-encoded; local video and audio are served from their
            // original path.
            if (mediaItem.isPhoto()) {
                ConnectableDevice connectableDevice = device;
                boolean z = false;
                if (connectableDevice != null) {
                    String connectedServiceNames = connectableDevice.getConnectedServiceNames();
                    // Null service names count as empty. If the lowercased names contain the
                    // keyword checked here, the photo skips the rotation step and is served
                    // unchanged.
                    if (StringsKt.contains(connectedServiceNames != null ? StringUtils.toLowerCase("getDefault()", connectedServiceNames, "this as java.lang.String).toLowerCase(locale)") : "", "chromecast", false)) {
                        z = true;
                    }
                }
                if (!z) {
                    // If decoding fails, the bitmap is null; the later createBitmap or compress
                    // call then throws, the catch below swallows it, and path keeps the original
                    // file.
                    Bitmap decodeFile = BitmapFactory.decodeFile(path);
                    try {
                        ExifInterface exifInterface = new ExifInterface(path);
                        String orientationAttribute = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
                        int orientation;
                        // A missing or non-numeric orientation tag falls back to 1, which leaves
                        // the bitmap as decoded.
                        if (orientationAttribute != null) {
                            try {
                                orientation = Integer.parseInt(orientationAttribute);
                            } catch (NumberFormatException e) {
                                orientation = 1;
                            }
                        } else {
                            orientation = 1;
                        }
                        // EXIF orientation: 2 and 4 are mirrored, 3, 6 and 8 are rotated
                        Bitmap rotatedBitmap;
                        if (orientation == 2) {
                            rotatedBitmap = BitmapTransforms.flip(decodeFile, true, false);
                        } else if (orientation == 4) {
                            rotatedBitmap = BitmapTransforms.flip(decodeFile, false, true);
                        } else if (orientation == 3 || orientation == 6 || orientation == 8) {
                            // Maps the tag to a clockwise angle, e.g. orientation 6 gives 90
                            // degrees and 8 gives 270.
                            float degrees = orientation == 3 ? 180.0f : orientation == 6 ? 90.0f : 270.0f;
                            Matrix matrix = new Matrix();
                            matrix.postRotate(degrees);
                            rotatedBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
                        } else {
                            rotatedBitmap = decodeFile;
                        }
                        String name2 = mediaItem.getName();
                        if (name2 == null) {
                            name2 = "temp.png";
                        }
                        // The copy is named after the item, so casting two items with the same
                        // name overwrites the earlier cache file.
                        File file = new File(RemoteApplication.instance.getCacheDir(), name2);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        } finally {
                            fileOutputStream.close();
                        }
                        // path now points at the cache copy, so the server below serves the
                        // corrected image rather than the original.
                        StringBuilder sb = new StringBuilder();
                        sb.append(RemoteApplication.instance.getApplicationContext().getCacheDir().toString());
                        sb.append(File.separator);
                        sb.append(name2);
                        path = sb.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The port comes from a resource, and that same value is used in the URL below.
            int integer = RemoteApplication.instance.getResources().getInteger(R.integer.local_port);
            LocalMediaServer localMediaServer = new LocalMediaServer(integer);
            mediaServer = localMediaServer;
            MediaType itemType = mediaItem.getItemType();
            // File path and type are set before start so the server knows what to serve.
            localMediaServer.filePath = path;
            localMediaServer.mediaType = itemType;
            mediaServerController = mediaServer;
            if (mediaServerController != null) {
                mediaServerController.start();
            }
            // The file is served to the TV by the local server on this device
            StringBuilder sb2 = new StringBuilder();
            sb2.append("http://");
            sb2.append(getLocalIp());
            sb2.append(':');
            sb2.append(integer);
            sb2.append(path);
            path = sb2.toString();
            int i3 = mediaItem.getItemType().ordinal();
            if (i3 == 0) {
                str = "zz_cast_photo_local";
            } else if (i3 == 1) {
                str = "zz_cast_video_local";
            } else if (i3 == 2) {
                str = "zz_cast_audio_local";
            }
            if (str != null) {
                String truncate2 = StringUtils.truncate(40, 19, str, 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle2 = new Bundle();
                FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics2.logEvent(truncate2, bundle2);
            }
        }
        // Dispatch uses the same ordinal mapping as the analytics events, and path is now the
        // remote URL or the local server URL.
        int i4 = mediaItem.getItemType().ordinal();
        if (i4 != 0) {
            if (i4 != 1) {
                if (i4 == 2) {
                    // Only a Song supplies an artist; other audio items, or a null artist, get a
                    // fixed description.
                    Song song = mediaItem instanceof Song ? (Song) mediaItem : null;
                    String artist = song != null ? song.getArtist() : null;
                    if (artist == null) {
                        artist = "Play Online";
                    }
                    MediaInfo build = new MediaInfo.Builder(path, "audio/mp3").setTitle(name).setDescription(artist).build();
                    ConnectableDevice connectableDevice2 = device;
                    if (connectableDevice2 == null) {
                        return;
                    }
                    MediaPlayer capability = connectableDevice2.getCapability(MediaPlayer.class);
                    if (capability == null) {
                        return;
                    }
                    capability.playMedia(build, true, playListener);
                    return;
                }
                return;
            }
            MediaInfo build2 = new MediaInfo.Builder(path, "video/mp4").setTitle(name).setIcon("https://developers.google.com/cast/images/audio_video_lp.png").setDescription("Cast video from Lumora app").build();
            ConnectableDevice connectableDevice3 = device;
            if (connectableDevice3 == null) {
                return;
            }
            MediaPlayer capability2 = connectableDevice3.getCapability(MediaPlayer.class);
            if (capability2 == null) {
                return;
            }
            capability2.playMedia(build2, true, playListener);
            return;
        }
        // Photos use displayImage with displayListener, not playMedia, and the image URL is also
        // the icon.
        MediaInfo build3 = new MediaInfo.Builder(path, "image/jpeg").setTitle(name).setIcon(path).build();
        ConnectableDevice connectableDevice4 = device;
        if (connectableDevice4 != null) {
            MediaPlayer capability3 = connectableDevice4.getCapability(MediaPlayer.class);
            if (capability3 != null) {
                capability3.displayImage(build3, displayListener);
            }
        }
    }

    /**
     * Exactly one teardown branch runs, checked in this order: AirPlay, NetCast, DIAL,
     * trackSamsung, then usingMirror, usingWebSocket and usingDlna. The branches must run before
     * device is cleared, because the type checks return false once it is null. Afterwards the
     * shared fields are reset whichever branch ran.
     */
    public static void disconnect() {
        java.util.List<Object> emptyList = Collections.emptyList();
        // Lists handed to AppState and KeyCodeSender are replaced with an immutable empty list.
        if (isAirPlayDevice()) {
            AppState.session = null;
            AppState.items = emptyList;
            AppState.needsReload = true;
        } else if (isNetCastDevice()) {
            AdbShell adbShell = FireTvAppRegistry.INSTANCE.getShellWriter();
            if (adbShell != null) {
                // The shell teardown runs on a new thread; the registry's writer is cleared right
                // away without waiting for it.
                new Thread(new ConnectionRunnable(adbShell, 0)).start();
            }
            FireTvAppRegistry.INSTANCE.setShellWriter(null);
        } else if (isDialDevice()) {
            KeyCodeSender.connected = false;
            KeyCodeSender.items = emptyList;
        } else if (trackSamsung()) {
            AmazonLauncher.connected = false;
            WebSocketClient webSocketClient = AmazonLauncher.webSocketClient;
            if (webSocketClient != null) {
                webSocketClient.close();
            }
            AmazonLauncher.pendingMessages = new ArrayList<>();
            EventBus.getDefault().post(new DeviceDisconnectedEvent());
        } else if (usingMirror) {
            LgAppRegistry.client = null;
            LgAppRegistry.listener = null;
        } else if (usingWebSocket) {
            TvConnector.INSTANCE.setClient(null);
            TvConnector.INSTANCE.setConnectedIp(null);
        } else if (usingDlna) {
            AndroidTVPairing.getInstance().disconnect();
        }
        ConnectableDevice connectableDevice = device;
        // Calls disconnect only when the device is non-null and reports itself connected.
        if (!(connectableDevice == null || !connectableDevice.isConnected() || connectableDevice == null)) {
            connectableDevice.disconnect();
        }
        ConnectableDevice connectableDevice2 = device;
        if (connectableDevice2 != null) {
            connectableDevice2.removeListener(deviceListener);
        }
        // connecting, reconnecting, currentItem, volume and the callbacks are not reset here.
        device = null;
        launchSession = null;
        mediaControl = null;
        usingMirror = false;
        usingDlna = false;
        usingWebSocket = false;
        LocalMediaServer localMediaServer = mediaServer;
        if (localMediaServer != null) {
            localMediaServer.stop();
            mediaServer = null;
        }
        PrefsStore prefsStore = PrefsStore.instance;
        // The control type pref is set to 0 before listeners are told the state changed.
        prefsStore.putPref(0, "type_control");
        EventBus.getDefault().post(new DeviceConnectedEvent());
    }

    /**
     * Returns true through one of three matches, tried in order: manufacturer string, friendly
     * name, or a DLNA service rule. Each match logs its own analytics event before returning. A
     * null device or no match returns false.
     */
    public static boolean trackSamsung() {
        ConnectableDevice connectableDevice = device;
        if (connectableDevice == null) {
            return false;
        }
        String manufacturer = DeviceTypeChecks.getManufacturer(connectableDevice);
        // A null manufacturer counts as empty, so it cannot match.
        if (StringsKt.contains(manufacturer != null ? StringUtils.toLowerCase("getDefault()", manufacturer, "this as java.lang.String).toLowerCase(locale)") : "", "samsung", false)) {
            String truncate = StringUtils.truncate(40, 23, "zz_samsung_manufacturer", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
            firebaseAnalytics.logEvent(truncate, bundle);
            return true;
        }
        String friendlyName = connectableDevice.getFriendlyName();
        String lowerCase = friendlyName != null ? StringUtils.toLowerCase("getDefault()", friendlyName, "this as java.lang.String).toLowerCase(locale)") : "";
        // z starts true, so only the failed DLNA test below sets it to false.
        boolean z = true;
        if (StringsKt.contains(lowerCase, "samsung", false)) {
            String truncate2 = StringUtils.truncate(40, 19, "zz_samsung_via_name", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
            firebaseAnalytics2.logEvent(truncate2, bundle2);
        } else {
            String connectedServiceNames = connectableDevice.getConnectedServiceNames();
            String lowerCase2 = connectedServiceNames != null ? StringUtils.toLowerCase("getDefault()", connectedServiceNames, "this as java.lang.String).toLowerCase(locale)") : "";
            // A DLNA-only device that matches none of the other known platforms is treated as Samsung
            if (StringsKt.contains(lowerCase2, "dlna", false) && !DeviceTypeChecks.isAirPlayDevice(connectableDevice) && !DeviceTypeChecks.isDialDevice(connectableDevice) && !DeviceTypeChecks.isNetCastDevice(connectableDevice) && !DeviceTypeChecks.isWebOsDevice(connectableDevice) && !DeviceTypeChecks.isAndroidTvDevice(connectableDevice)) {
                String truncate3 = StringUtils.truncate(40, 22, "zz_samsung_servicename", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                Bundle bundle3 = new Bundle();
                FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                firebaseAnalytics3.logEvent(truncate3, bundle3);
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * Returns the first non-loopback address, across all interfaces in enumeration order, that
     * AddressFormatter turns into a non-null string.
     */
    public static String getLocalIp() {
        try {
            Iterable<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : list) {
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement = inetAddresses.nextElement();
                    if (!nextElement.isLoopbackAddress()) {
                        String formatAddress = AddressFormatter.formatAddress(nextElement);
                        if (formatAddress != null) {
                            return formatAddress;
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        // An empty string means no usable address was found; callers receive it rather than null.
        return "";
    }

    /**
     * Checks only that a device is set, not that it reports a live connection.
     */
    public static boolean isConnected() {
        return device != null;
    }

    /**
     * Like isDialDevice and isAirPlayDevice below: false while no device is set, otherwise the
     * matching DeviceTypeChecks result for that device.
     */
    public static boolean isNetCastDevice() {
        ConnectableDevice connectableDevice = device;
        if (connectableDevice == null) {
            return false;
        }
        return DeviceTypeChecks.isNetCastDevice(connectableDevice);
    }

    public static boolean isDialDevice() {
        ConnectableDevice connectableDevice = device;
        if (connectableDevice == null) {
            return false;
        }
        return DeviceTypeChecks.isDialDevice(connectableDevice);
    }

    public static boolean isAirPlayDevice() {
        ConnectableDevice connectableDevice = device;
        if (connectableDevice == null) {
            return false;
        }
        return DeviceTypeChecks.isAirPlayDevice(connectableDevice);
    }
}
