package app.tvremote.media;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsHolder;
import app.util.StringUtils;
import solmenia.app.tvremote.application.RemoteApplication;

import java.util.List;

import app.ads.YoutubeSearchClient;

public final class YouTubeSearchViewModel extends ViewModel {


    public YouTubeSearchViewModel(Context context) {
        u9.d_2.q(context, "context");
        repository = new YoutubeSearchClient(context);
    }
    public final YoutubeSearchClient repository;
    public final g0_2 results = new g0_2();
    public final g0_2 loading;
    public final g0_2 failed;
    /**
     * A first search for "Hello" still runs, because skipping also needs a non-empty result list.
     */
    public String lastQuery = "Hello";

    {
        Boolean bool = Boolean.FALSE;
        this.loading = new g0_2(bool);
        this.failed = new g0_2(bool);
    }

    /**
     * Uses the same reset and skip rules as image search. The fetch itself is handed to
     * SearchWork.
     */
    public final void search(String query, boolean loadMore) {
        int size;
        u9.d_2.q(query, "query");
        if (!loadMore) {
            g0_2 results = this.results;

            if (results.d() != null) {
                Object value = results.d();
                u9.d_2.n(value);
                size = ((List) value).size();
            } else {
                size = 0;
            }
            // The same query is skipped only while results are present. An empty list always
            // fetches again.
            if (u9.d_2.f(this.lastQuery, query) && size > 0) {
                return;
            }
            this.lastQuery = query;
            results.k(q9.s_2.a);
            this.loading.k(Boolean.TRUE);
            this.failed.k(Boolean.FALSE);
        }
        String substring = StringUtils.substring(40, 23, "zz_search_youtube_video", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.getAnalyticsManager().firebaseAnalytics;
        // Without analytics set up this path always throws, so no search starts.
        if (firebaseAnalytics == null) {
            u9.d_2.l0("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(substring, bundle);
        // Unlike image search, SearchWork gets the query argument itself, not lastQuery.
        com.bumptech.glide.c_2.R(ia.d0_2.i0(this), null, 0, new SearchWork(loadMore, this, query, null), 3);
    }

}
