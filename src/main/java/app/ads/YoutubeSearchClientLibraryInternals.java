package app.ads;

import d4.AnalyticsHolder;

/**
 * R8 static initializer that was merged into YoutubeSearchClient (it builds a d4.AnalyticsHolder and
 * drops it); kept here verbatim, out of the build (build-exclude.txt).
 */
final class YoutubeSearchClientLibraryInternals {
    static {
        new AnalyticsHolder(15, 0);
    }
}
