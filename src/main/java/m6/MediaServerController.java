package m6;

/**
 * A phone-side HTTP server the TV reads media from (CastSession.mediaServer).
 */
public interface MediaServerController {
    void start();

    void stop();
}
