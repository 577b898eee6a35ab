// Stand-in for Connect SDK (not served by any registry): only the members the app calls.
// Speaks DLNA as Connect SDK does: UPnP SOAP over HTTP to the renderer whose description is at location
// (read once, for the AVTransport and RenderingControl controlURLs, resolved against URLBase, else the
// location). Media, playback and volume calls POST their action (SOAPACTION header) on one background
// thread, in the order called, and answer the listener from the reply on the main looper; a SOAP fault
// (or no answer) reaches onError. displayImage / playMedia set the URI with DIDL-Lite metadata (title,
// mime type, item class), then Play. Play-state subscribers are kept told by polling GetTransportInfo
// once a second (no GENA events) until disconnect; volume subscribers hear the volume this service sets.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Every public media, playback and volume call wraps its UPnP work in an Exchange and hands it to
 * request, which queues it on the single renderer thread, so a launch's SetAVTransportURI and Play
 * run back to back before any later call's action. transport and rendering only pick the service
 * type for soap, which builds the envelope with InstanceID 0 and the escaped name/value pairs,
 * POSTs it with 5 s timeouts and returns the reply's out-arguments keyed by local name. controlUrl
 * reads the description at the first action and fills the controlUrls cache; once that cache holds
 * any entry it is never read again, and disconnect leaves it in place, so a service type missing
 * then gives an error on every later call. Any exception other than ServiceCommandError reaches
 * the listener as a ServiceCommandError with code 0 and the exception's text. The play-state poll
 * drops its errors and tells subscribers only when the mapped state differs from the last one
 * polled.
 */
public class DLNAService extends DeviceService implements MediaControl, MediaPlayer, VolumeControl {
    public static final String ID = "DLNA";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    private final ScheduledExecutorService renderer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "DLNA");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> controlUrls = new HashMap<>();
    private final List<PlayStateListener> playStateSubscribers = new CopyOnWriteArrayList<>();
    private final List<VolumeListener> volumeSubscribers = new CopyOnWriteArrayList<>();
    private ScheduledFuture<?> polling;
    private PlayStateStatus polled;

    private interface Exchange<T> {
        T run() throws Exception;
    }

    @Override
    public String getServiceName() {
        return ID;
    }

    @Override
    public void disconnect() {
        super.disconnect();
        if (polling != null) polling.cancel(false);
        polling = null;
        playStateSubscribers.clear();
        volumeSubscribers.clear();
    }

    // MediaPlayer
    @Override
    public void displayImage(MediaInfo mediaInfo, MediaPlayer.LaunchListener listener) {
        launch(mediaInfo, "object.item.imageItem", listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, MediaPlayer.LaunchListener listener) {
        String type = String.valueOf(mediaInfo.getMimeType());
        launch(mediaInfo, type.startsWith("audio") ? "object.item.audioItem" : "object.item.videoItem", listener);
    }

    private void launch(MediaInfo media, String itemClass, MediaPlayer.LaunchListener listener) {
        request(listener, () -> {
            transport("SetAVTransportURI", "CurrentURI", media.getUrl(), "CurrentURIMetaData", didl(media, itemClass));
            transport("Play", "Speed", "1");
            return new MediaPlayer.MediaLaunchObject(session("media"), this);
        });
    }

    private static String didl(MediaInfo media, String itemClass) {
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><item id=\"1000\" parentID=\"0\" restricted=\"0\"><dc:title>"
                + escape(media.getTitle()) + "</dc:title><res protocolInfo=\"http-get:*:" + escape(media.getMimeType()) + ":*\">"
                + escape(media.getUrl()) + "</res><upnp:class>" + itemClass + "</upnp:class></item></DIDL-Lite>";
    }

    // MediaControl
    @Override
    public void play(ResponseListener<Object> listener) {
        request(listener, () -> transport("Play", "Speed", "1"));
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        request(listener, () -> transport("Pause"));
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        request(listener, () -> transport("Stop"));
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        long s = position / 1000;
        String target = String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        request(listener, () -> transport("Seek", "Unit", "REL_TIME", "Target", target));
    }

    @Override
    public void getDuration(MediaControl.DurationListener listener) {
        request(listener, () -> millis(transport("GetPositionInfo").get("TrackDuration")));
    }

    @Override
    public void getPosition(MediaControl.PositionListener listener) {
        request(listener, () -> millis(transport("GetPositionInfo").get("RelTime")));
    }

    @Override
    public void getPlayState(MediaControl.PlayStateListener listener) {
        request(listener, this::playState);
    }

    @Override
    public ServiceSubscription<MediaControl.PlayStateListener> subscribePlayState(MediaControl.PlayStateListener listener) {
        playStateSubscribers.add(listener);
        getPlayState(listener);
        if (polling == null) polling = renderer.scheduleWithFixedDelay(this::poll, 1, 1, TimeUnit.SECONDS);
        return () -> playStateSubscribers.remove(listener);
    }

    private void poll() {
        try {
            PlayStateStatus state = playState();
            if (state != polled) {
                polled = state;
                for (PlayStateListener listener : playStateSubscribers) Util.postSuccess(listener, state);
            }
        } catch (Exception | ServiceCommandError e) {
            // Asked again at the next poll.
        }
    }

    private PlayStateStatus playState() throws Exception {
        switch (String.valueOf(transport("GetTransportInfo").get("CurrentTransportState"))) {
            case "PLAYING": return PlayStateStatus.Playing;
            case "PAUSED_PLAYBACK": return PlayStateStatus.Paused;
            case "TRANSITIONING": return PlayStateStatus.Buffering;
            case "STOPPED": return PlayStateStatus.Finished;
            case "NO_MEDIA_PRESENT": return PlayStateStatus.Idle;
            default: return PlayStateStatus.Unknown;
        }
    }

    // VolumeControl
    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        request(listener, () -> putVolume(Math.min(100, currentVolume() + 1)));
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        request(listener, () -> putVolume(Math.max(0, currentVolume() - 1)));
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        request(listener, () -> putVolume(Math.round(volume * 100)));
    }

    private Object putVolume(int level) throws Exception {
        rendering("SetVolume", "Channel", "Master", "DesiredVolume", String.valueOf(level));
        for (VolumeListener listener : volumeSubscribers) Util.postSuccess(listener, level / 100f);
        return null;
    }

    private int currentVolume() throws Exception {
        return Integer.parseInt(rendering("GetVolume", "Channel", "Master").get("CurrentVolume").trim());
    }

    @Override
    public void getVolume(VolumeControl.VolumeListener listener) {
        request(listener, () -> currentVolume() / 100f);
    }

    @Override
    public ServiceSubscription<VolumeControl.VolumeListener> subscribeVolume(VolumeControl.VolumeListener listener) {
        volumeSubscribers.add(listener);
        getVolume(listener);
        return () -> volumeSubscribers.remove(listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        request(listener, () -> rendering("SetMute", "Channel", "Master", "DesiredMute", isMute ? "1" : "0"));
    }

    @Override
    public void getMute(VolumeControl.MuteListener listener) {
        request(listener, () -> rendering("GetMute", "Channel", "Master").get("CurrentMute").trim().matches("1|true"));
    }

    // UPnP SOAP
    /** Runs exchange on the renderer's thread; its result, or its error, reaches listener on the main looper. */
    private <T> void request(ResponseListener<T> listener, Exchange<? extends T> exchange) {
        renderer.execute(() -> {
            try {
                Util.postSuccess(listener, exchange.run());
            } catch (ServiceCommandError e) {
                Util.postError(listener, e);
            } catch (Exception e) {
                Util.postError(listener, new ServiceCommandError(0, String.valueOf(e), null));
            }
        });
    }

    private Map<String, String> transport(String action, String... args) throws Exception {
        return soap(AV_TRANSPORT, action, args);
    }

    private Map<String, String> rendering(String action, String... args) throws Exception {
        return soap(RENDERING_CONTROL, action, args);
    }

    /** POSTs action of instance 0 (args: its further arguments' names and values) to the service's controlURL; its out-arguments. */
    private Map<String, String> soap(String serviceType, String action, String... args) throws Exception {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"" + serviceType + "\">");
        body.append("<InstanceID>0</InstanceID>");
        for (int i = 0; i < args.length; i += 2) {
            body.append('<').append(args[i]).append('>').append(escape(args[i + 1])).append("</").append(args[i]).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        HttpURLConnection connection = (HttpURLConnection) new URL(controlUrl(serviceType)).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            try (InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream()) {
                Document reply = parse(in);
                if (code / 100 != 2) {
                    Element error = reply.getDocumentElement();
                    throw new ServiceCommandError(code, "UPnPError " + text(error, "errorCode") + " " + text(error, "errorDescription"), reply);
                }
                Map<String, String> out = new HashMap<>();
                Node response = reply.getElementsByTagNameNS("*", action + "Response").item(0);
                for (Node arg = response.getFirstChild(); arg != null; arg = arg.getNextSibling()) {
                    if (arg instanceof Element) out.put(arg.getLocalName(), arg.getTextContent());
                }
                return out;
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The service's controlURL, from the description at location (read at the first action). */
    private String controlUrl(String serviceType) throws Exception {
        if (controlUrls.isEmpty()) {
            Element description;
            try (InputStream in = new URL(location).openStream()) {
                description = parse(in).getDocumentElement();
            }
            String base = text(description, "URLBase");
            URI baseUri = URI.create(base.isEmpty() ? location : base);
            NodeList services = description.getElementsByTagNameNS("*", "service");
            for (int i = 0; i < services.getLength(); i++) {
                Element service = (Element) services.item(i);
                controlUrls.put(text(service, "serviceType"), baseUri.resolve(text(service, "controlURL")).toString());
            }
        }
        String url = controlUrls.get(serviceType);
        if (url == null) throw new ServiceCommandError(0, "no " + serviceType + " in " + location, null);
        return url;
    }

    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(in);
    }

    private static String text(Element element, String tag) {
        NodeList found = element.getElementsByTagNameNS("*", tag);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
    }

    /** H:MM:SS(.fff) as UPnP writes times, in ms. */
    private static long millis(String time) {
        String[] parts = time.trim().split(":");
        return Math.round((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
