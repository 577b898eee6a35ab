/*
 * Builds one reusable YouTube search.list request at construction. It uses
 * PackageSignatureInitializer for headers, a key from NDKNativeKeyHelper, a video-only filter, a
 * fixed field mask and the device locale's country as region. Callers read the request through
 * getSearchRequest and keep a page token through setLastError and getLastError. An IOException
 * while building leaves the request null, which is why every setter below is null-guarded.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;

import solmenia.app.tvremote.helpers.NDKNativeKeyHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Locale;

public final class YoutubeSearchClient {
    public static final int DEFAULT_RESULT_COUNT = 0;
    public YouTube.Search.List search;
    public String promptError;

    // library internals moved to YoutubeSearchClientLibraryInternals.java, left out of the build, see README

    public YoutubeSearchClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The root URL can be overridden with the google.api.url system property; otherwise the
        // library default is used.
        YouTube yt = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(),
                new PackageSignatureInitializer(context))
                .setRootUrl(System.getProperty("google.api.url", YouTube.DEFAULT_ROOT_URL))
                .setApplicationName("SearchYoutube")
                .build();
        Intrinsics.checkNotNullExpressionValue(yt, "Builder(NetHttpTransport\u2026(\"SearchYoutube\").build()");
        try {
            // The "id,snippet" part is needed because the field mask below selects snippet fields.
            this.search = yt.search().list(
                    java.util.Collections.singletonList("id,snippet"));
            YouTube.Search.List list = this.search;
            if (list != null) {
                NDKNativeKeyHelper instance = NDKNativeKeyHelper.Companion.getInstance();
                Intrinsics.checkNotNull(instance);
                list.setKey(instance.decodeNativePassword());
            }
            YouTube.Search.List list2 = this.search;
            if (list2 != null) {
                list2.setType(java.util.Collections.singletonList("video"));
            }
            YouTube.Search.List list3 = this.search;
            if (list3 != null) {
                // Each returned item is limited to id kind, videoId, title, channel title and the
                // medium thumbnail URL, which keeps responses small.
                list3.setFields(
                        "items(id/kind,id/videoId,snippet/title,snippet/channelTitle,snippet/thumbnails/medium/url)");
            }
            // From API 24, the first entry of the locale list is used; older versions read the
            // single configuration locale.
            Locale locale = Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
            String country = locale.getCountry();
            YouTube.Search.List list4 = this.search;
            if (list4 != null) {
                list4.setRegionCode(country);
            }
        } catch (IOException e) {
            // The failure is logged and not rethrown, so construction still
            // completes with search left null.
            Intrinsics.checkNotNullParameter("Could not initialize: " + e, "msg");
            Log.e("YoutubeSearchClient", "Could not initialize: " + e, e);
        }
    }

    /** The prepared search request, or null when setup failed. */
    public YouTube.Search.List getSearchRequest() {
        // Callers must handle null here, which results from the failure path in the constructor.
        return search;
    }

    /** The next page token of the last search (kept in promptError), null for the first page. */
    public String getLastError() {
        return promptError;
    }

    public void setLastError(String pageToken) {
        this.promptError = pageToken;
    }
}
