/*
 * A ViewModel that pages through Google Custom Search image results and exposes them as LiveData,
 * together with loading and failure flags. A new query resets the list and disposes pending
 * requests. A load-more call instead continues from the current list size. Each call logs an
 * analytics event, builds a Retrofit service, and subscribes an Rx request on the I/O scheduler.
 * Results are observed on the main executor, and the subscription is kept in a
 * CompositeDisposable.
 */
package app.tvremote.media;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import s0.StringUtils;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.helpers.NDKNativeKeyHelper;
import solmenia.app.tvremote.models.GGImageList;
import solmenia.app.tvremote.network.GoogleApiService;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ImageSearchViewModel extends ViewModel {
    /**
     * Holds the accumulated result list and starts unset (null). Callers treat null like an empty
     * list.
     */
    public final MutableLiveData results = new MutableLiveData();
    public final MutableLiveData loading;
    public final MutableLiveData failed;
    public String lastQuery;
    /**
     * Collects every search subscription so that clear() on a new query disposes pages still in
     * flight.
     */
    private final io.reactivex.disposables.CompositeDisposable requests = new io.reactivex.disposables.CompositeDisposable();

    {
        Boolean bool = Boolean.FALSE;
        this.loading = new MutableLiveData(bool);
        this.failed = new MutableLiveData(bool);
        // Because results start null, a first search for this same string still runs: size is 0,
        // so the early return does not apply.
        this.lastQuery = "Hello";
    }

    public final void search(String query, boolean loadMore) {
        int size;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        MutableLiveData results = this.results;
        if (!loadMore) {
            if (results.getValue() != null) {
                Object value = results.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                size = ((List) value).size();
            } else {
                size = 0;
            }
            // Repeating the current query while results are present does nothing. A different
            // query, or an empty list, clears state and starts over.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.lastQuery, query) && size > 0) {
                return;
            }
            this.lastQuery = query;
            this.requests.clear();
            results.setValue(kotlin.collections.CollectionsKt.emptyList());
            this.loading.setValue(Boolean.TRUE);
            this.failed.setValue(Boolean.FALSE);
        }
        // The analytics event name is derived from the fixed label through StringUtils.truncate.
        String substring = StringUtils.truncate(40, 22, "zz_search_image_online", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        // If the analytics property was never set, this throws before any request is made.
        if (firebaseAnalytics == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(substring, bundle);
        // A new Retrofit client is built on every call. Its base URL can be overridden with the
        // google.api.url system property.
        Object create = new Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("google.api.url", "https://www.googleapis.com/"))
            .build()
            .create(GoogleApiService.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(GoogleApiService::class.java)");
        GoogleApiService googleApiService = (GoogleApiService) create;
        int startIndex;
        if (results.getValue() != null) {
            Object current = results.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(current);
            // The start index is 1-based and continues after the current list, so 18 loaded
            // results give startIndex 19.
            startIndex = ((List) current).size() + 1;
        } else {
            startIndex = 1;
        }
        // Never request beyond the first 100 results.
        int count = 9;
        // Example: with 94 results, startIndex is 95, and 94 + 9 = 103 reaches the cap, so count
        // becomes 100 - 94 = 6. The method returns without a request only when startIndex is
        // beyond 101.
        if ((startIndex - 1) + 9 >= 100) {
            count = 100 - (startIndex - 1);
            if (count < 0) {
                return;
            }
        }
        int pageSize = count;
        NDKNativeKeyHelper keyHelper = NDKNativeKeyHelper.Companion.getInstance();
        // checkNotNull throws if the native key helper singleton is not available.
        kotlin.jvm.internal.Intrinsics.checkNotNull(keyHelper);
        String decodeNativePassword = keyHelper.decodeNativePassword();
        NDKNativeKeyHelper cxHelper = NDKNativeKeyHelper.Companion.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNull(cxHelper);
        String googleCustomSearchCX = cxHelper.getGoogleCustomSearchCX();
        // The search uses lastQuery, which is unchanged by load-more calls, so extra pages follow
        // the last new query.
        io.reactivex.Single<GGImageList> request = googleApiService.searchImages(decodeNativePassword, googleCustomSearchCX, this.lastQuery, pageSize, startIndex, "image").observeOn(io.reactivex.schedulers.Schedulers.from(androidx.core.content.ContextCompat.getMainExecutor(RemoteApplication.instance))).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ImageListCallback imageListCallback = new ImageListCallback(loadMore, this);
        ForwardingListener forwardingListener = new ForwardingListener(6, imageListCallback);
        ImageListCallback errorCallback = new ImageListCallback(this, loadMore);
        // Success and error go through separate ImageListCallback instances, each wrapped in
        // ForwardingListener. Adding the disposable to requests ties it to the clear() done on a
        // new query.
        this.requests.add(request.subscribe(forwardingListener, new ForwardingListener(7, errorCallback)));
    }


    /**
     * Typed accessors over the raw LiveData fields above.
     */
    public final MutableLiveData<List<Object>> getResults() {
        return results;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<Boolean> getFailed() {
        return failed;
    }
}
