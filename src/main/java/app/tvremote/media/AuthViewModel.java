/*
 * Tracks whether a TV is signed in, connecting or casting, and hooks itself into the shared static
 * CastSession state. Construction installs a disconnect listener and a launch callback there, and
 * onCleared removes them only while they are still this instance's. disconnect tears the session
 * down through CastSession's static fields and marks the model signed out. The static
 * exchangeAuthCode reuses a stored, unexpired Google access token; otherwise it sends the
 * authorization code for a token and passes the result or error to TokenCallbacks on the main
 * thread.
 */
package app.tvremote.media;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

import app.cast.CastSession;

import kotlin.jvm.internal.Intrinsics;

import com.connectsdk.service.sessions.LaunchSession;


import events.SwitchHandler;

import solmenia.app.tvremote.helpers.NDKNativeKeyHelper;
import solmenia.app.tvremote.models.GGToken;
import solmenia.app.tvremote.network.GoogleApiService;

import app.mirror.SwitchLambda;

import app.ads.PrefsStore;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import m6.MediaServerController;

import tokens.TokenCallbacks;

import androidx.core.content.ContextCompat;
import solmenia.app.tvremote.application.RemoteApplication;

public final class AuthViewModel extends ViewModel {
    public final MutableLiveData signedIn;
    public final MutableLiveData connecting;
    public final MutableLiveData casting;
    public boolean autoConnect;
    public int retryCount;
    public boolean pairing;
    public boolean retrieving;
    private final SwitchHandler installedDisconnectListener;
    private final SwitchLambda installedLaunchCallback;

    public AuthViewModel() {
        super();

        MutableLiveData signedIn = new MutableLiveData(Boolean.FALSE);
        this.signedIn = signedIn;

        this.connecting = new MutableLiveData(Boolean.FALSE);
        this.casting = new MutableLiveData(Boolean.FALSE);
        this.autoConnect = true;
        this.retryCount = 1;
        this.installedDisconnectListener = new SwitchHandler(this, 15);
        this.installedLaunchCallback = new SwitchLambda(this, 4);
        // These fields are static, so the most recently constructed instance wins; the private
        // copies let onCleared tell whether they are still its own.
        CastSession.disconnectListener = installedDisconnectListener;
        CastSession.launchCallback = installedLaunchCallback;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only listeners installed by this instance are removed; a newer instance keeps its own.
        if (CastSession.disconnectListener == installedDisconnectListener) {
            CastSession.disconnectListener = null;
        }
        if (CastSession.launchCallback == installedLaunchCallback) {
            CastSession.launchCallback = null;
        }
    }

    public final void disconnect() {
        // The launch callback runs before the media server and launch session are torn down; when
        // it is null, this step is skipped.
        Function0<?> connectCallback = CastSession.launchCallback;
        if (connectCallback != null) {
            connectCallback.invoke();
        }

        // The server is stopped and its static reference cleared, so a later disconnect does not
        // stop it again.
        MediaServerController mediaServerController1 = CastSession.mediaServer;
        if (mediaServerController1 != null) {
            mediaServerController1.stop();
            CastSession.mediaServer = null;
        }

        LaunchSession launchSession1 = CastSession.launchSession;
        if (launchSession1 != null) {
            launchSession1.close(null);
        }
        // These are cleared even when no session existed, so no code reading CastSession later
        // sees a stale session or media control.
        CastSession.launchSession = null;
        CastSession.mediaControl = null;
        CastSession.disconnect();
        // setValue requires the main thread, so disconnect must be called from it.
        signedIn.setValue(Boolean.FALSE);
    }

    public static void exchangeAuthCode(String code) {
        PrefsStore prefs = PrefsStore.instance;
        Intrinsics.checkNotNull(prefs);
        // checkNotNull throws if getPref returns null, so both preferences must be present for
        // this method to proceed.
        Object token = prefs.getPref(String.class, "google_access_token");
        Intrinsics.checkNotNull(token);
        // A stored token that has not expired yet is reused
        if (!Intrinsics.areEqual((String) token, "")) {
            // Expiry is compared against elapsedRealtime, the time since boot, so the stored
            // expiry must use the same clock: stored 5000000 with now 4000000 returns early.
            long now = SystemClock.elapsedRealtime();
            PrefsStore prefs1 = PrefsStore.instance;
            Intrinsics.checkNotNull(prefs1);
            Object expired = prefs1.getPref(long.class, "google_token_expired");
            Intrinsics.checkNotNull(expired);
            if (now < ((Number) expired).longValue()) {
                return;
            }
        }
        // A new Retrofit client is built on every call; the RxJava2 adapter and Gson converter let
        // token() return a Single of GGToken.
        Object service = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.googleapis.com/").build().create(GoogleApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(GoogleApiService::class.java)");
        GoogleApiService apiService = (GoogleApiService) service;
        var companion = NDKNativeKeyHelper.Companion;
        NDKNativeKeyHelper helper = companion.getInstance();
        Intrinsics.checkNotNull(helper);
        // The client ID and secret both come from the native key helper, which must already have
        // an instance or checkNotNull throws.
        String clientId = helper.getClientID();
        NDKNativeKeyHelper helper1 = companion.getInstance();
        Intrinsics.checkNotNull(helper1);
        String clientSecret = helper1.getClientSecret();
        // The request runs on the IO scheduler, and its result is observed on the application's
        // main executor, so the callbacks may touch UI state.
        Single<GGToken> request = apiService.token("authorization_code", clientId, clientSecret, "", code).observeOn(Schedulers.from(ContextCompat.getMainExecutor(RemoteApplication.instance))).subscribeOn(Schedulers.io());
        // The subscription is neither returned nor disposed; success goes to
        // TokenCallbacks.onToken and errors go to TokenCallbacks.onTokenError, each wrapped in a
        // ForwardingListener acting as an RxJava Consumer.
        request.subscribe(new ForwardingListener(8, TokenCallbacks.onToken), new ForwardingListener(9, TokenCallbacks.onTokenError));
    }
}
