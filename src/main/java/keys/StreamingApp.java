package keys;

/**
 * The streaming-app keys of the Roku remote (btn_netflix, btn_youtube, btn_appletv).
 */
public enum StreamingApp {
    NETFLIX,
    YOUTUBE,
    APPLETV
}
