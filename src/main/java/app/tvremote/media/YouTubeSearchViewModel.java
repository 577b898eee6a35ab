/*
 * A ViewModel that runs YouTube video searches through a YoutubeSearchClient and exposes the
 * results, a loading flag and a failure flag as LiveData. A new query resets state, clears the
 * client's last error and cancels child jobs of the view-model scope. A load-more call skips that
 * reset. Every call logs an analytics event, then launches a SearchWork coroutine in
 * viewModelScope that carries the query and the load-more flag.
 */
package app.tvremote.media;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import s0.StringUtils;
import solmenia.app.tvremote.application.RemoteApplication;

import java.util.List;

import app.ads.YoutubeSearchClient;
import solmenia.app.tvremote.models.YTVideoItem;

public final class YouTubeSearchViewModel extends ViewModel {


    public YouTubeSearchViewModel(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Field initialisers and the instance block run before this assignment, so the LiveData
        // fields already exist when the repository is created.
        repository = new YoutubeSearchClient(context);
    }
    public final YoutubeSearchClient repository;
    public final MutableLiveData results = new MutableLiveData();
    public final MutableLiveData loading;
    public final MutableLiveData failed;
    /**
     * Results start null, so the first search for this value still runs.
     */
    public String lastQuery = "Hello";

    {
        Boolean bool = Boolean.FALSE;
        this.loading = new MutableLiveData(bool);
        this.failed = new MutableLiveData(bool);
    }

    public final void search(String query, boolean loadMore) {
        int size;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        if (!loadMore) {
            MutableLiveData results = this.results;

            if (results.getValue() != null) {
                Object value = results.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                size = ((List) value).size();
            } else {
                size = 0;
            }
            // Repeating the current query while results are present returns before any reset,
            // logging or launch.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.lastQuery, query) && size > 0) {
                return;
            }
            this.lastQuery = query;
            // Pages still coming for the previous query are dropped, as image search drops them.
            kotlinx.coroutines.JobKt.cancelChildren(androidx.lifecycle.ViewModelKt.getViewModelScope(this).getCoroutineContext(), (java.util.concurrent.CancellationException) null);
            // Clears the client's stored error so that a failure from the previous query does not
            // carry over.
            repository.setLastError(null);
            results.setValue(kotlin.collections.CollectionsKt.emptyList());
            this.loading.setValue(Boolean.TRUE);
            this.failed.setValue(Boolean.FALSE);
        }
        // Same event-name construction as image search, with a different label.
        String substring = StringUtils.truncate(40, 23, "zz_search_youtube_video", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(substring, bundle);
        // SearchWork receives the query argument itself, not lastQuery, and the loadMore flag
        // decides how it treats the current list.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchWork(loadMore, this, query));
    }


    public final MutableLiveData<List<YTVideoItem>> getResults() {
        return results;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<Boolean> getFailed() {
        return failed;
    }
}
