package keys;

/**
 * The streaming-app keys of the Roku remote (btn_netflix, btn_youtube, btn_appletv), each launching its
 * Roku channel (channelId) over ECP.
 */
public enum StreamingApp {
    NETFLIX("12"),
    YOUTUBE("837"),
    APPLETV("551012");

    public final String channelId;

    StreamingApp(String channelId) {
        this.channelId = channelId;
    }
}
