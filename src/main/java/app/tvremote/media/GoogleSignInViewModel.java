/*
 * Signs the user in with Google, gets a Photos access token and loads pages of media items into
 * LiveData. startSignIn sends a known account to launchSignIn; otherwise it opens the account
 * picker, whose result returns through handleSecondActivityResult. launchSignIn requests the
 * Photos read scope when it is missing, with that result arriving in handleActivityResult, and
 * otherwise calls handleSignedInAccount. That method exchanges the server auth code for a token or
 * reuses a stored one, then loadMediaList fetches pages. The code, token and expiry persist in
 * PrefsStore, and pageToken carries the list position between calls.
 */
package app.tvremote.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.helpers.NDKNativeKeyHelper;
import solmenia.app.tvremote.models.GGPhotoItem;
import solmenia.app.tvremote.models.GGPhotoList;
import solmenia.app.tvremote.models.MediaItem;
import solmenia.app.tvremote.models.MediaType;
import solmenia.app.tvremote.models.GGToken;
import solmenia.app.tvremote.network.GoogleApiService;

import app.ads.PrefsStore;
import app.auth.BearerAuthInterceptor;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GoogleSignInViewModel extends ViewModel {
    /**
     * Set true by handleSignedInAccount. While it is true, startSignIn stores the activity and
     * launcher and then returns early.
     */
    public final MutableLiveData signedIn;
    public final MutableLiveData accountEmail;
    /**
     * True once a non-empty server auth code is at hand.
     */
    public final MutableLiveData authorized;
    /**
     * Cleared when authorisation succeeds in handleSignedInAccount.
     */
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData pendingState;
    /**
     * Page token for the next listMedia request; null asks for the first page, and
     * handleSignedInAccount resets it to null before a first load.
     */
    public String pageToken;
    /**
     * Created in startSignIn; while it is null, signOut only logs the event.
     */
    public GoogleSignInClient signInClient;

    /** The screen and scope launcher of the running sign-in, for the two activity results. */
    private FragmentActivity signInActivity;
    private ActivityResultLauncher signInPermissionLauncher;

    public GoogleSignInViewModel() {
        Boolean bool = Boolean.FALSE;
        this.signedIn = new MutableLiveData(bool);
        this.accountEmail = new MutableLiveData();
        this.authorized = new MutableLiveData(bool);
        this.loading = new MutableLiveData(bool);
        this.pendingState = new MutableLiveData();
    }

    /**
     * When the account lacks the Photos read scope, this builds options asking for that scope and
     * a server auth code. It preselects the account's email when present and launches the sign-in
     * intent through launcher, whose result reaches handleActivityResult.
     */
    public final void launchSignIn(Activity activity, GoogleSignInAccount googleSignInAccount, ActivityResultLauncher launcher) {
        if (!GoogleSignIn.hasPermissions(googleSignInAccount, new Scope[]{new Scope("https://www.googleapis.com/auth/photoslibrary.readonly")})) {
            GoogleSignInOptions.Builder builderRequestServerAuthCode = new GoogleSignInOptions.Builder().requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/photoslibrary.readonly")).requestServerAuthCode(NDKNativeKeyHelper.Companion.getInstance().getClientID(), false);
            Intrinsics.checkNotNullExpressionValue(builderRequestServerAuthCode, "Builder()\n              …e!!.getClientID(), false)");
            if (googleSignInAccount.getEmail() != null && !TextUtils.isEmpty(googleSignInAccount.getEmail())) {
                String email = googleSignInAccount.getEmail();
                Intrinsics.checkNotNull(email);
                builderRequestServerAuthCode.setAccountName(email);
            }
            launcher.launch(GoogleSignIn.getClient(activity, builderRequestServerAuthCode.build()).getSignInIntent());
            return;
        }
        // The scope is already granted, so no prompt is shown.
        handleSignedInAccount(activity, googleSignInAccount);
    }

    /**
     * Lists one page of media starting at pageToken, authorising each request with the stored
     * access token through BearerAuthInterceptor. z is true for a later page (loadItems) and false
     * for the first.
     */
    public final void loadMediaList(boolean z) {
        PrefsStore prefsStore = PrefsStore.instance;
        Intrinsics.checkNotNull(prefsStore);
        // checkNotNull throws when the token preference is absent, so a token must be stored
        // before this runs.
        Object pref = prefsStore.getPref(String.class, "google_access_token");
        Intrinsics.checkNotNull(pref);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new BearerAuthInterceptor((String) pref));
        // The google.api.url system property replaces the base URL. The token calls read the same
        // property, so setting it sends both to one host.
        GoogleApiService googleApiService = (GoogleApiService) new Retrofit.Builder().client(httpClientBuilder.build()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl(System.getProperty("google.api.url", "https://photoslibrary.googleapis.com/")).build().create(GoogleApiService.class);
        Intrinsics.checkNotNullExpressionValue(googleApiService, "retrofit.create(GoogleApiService::class.java)");
        // The request runs on the io scheduler and its result arrives on the main executor, where
        // the callbacks may safely call setValue.
        googleApiService.listMedia(this.pageToken).observeOn(Schedulers.from(ContextCompat.getMainExecutor(RemoteApplication.instance))).subscribeOn(Schedulers.io()).subscribe(new ForwardingListener(2, new PhotoListCallback(z, this)), new ForwardingListener(3, new PhotoListCallback(this, z)));
    }

    /**
     * Marks the account signed in and settles the server auth code. It then exchanges the code for
     * an access token or loads the first page with the stored token; an empty code, or an expired
     * token without a fresh code, leads to signOut.
     */
    public final void handleSignedInAccount(Context context, GoogleSignInAccount googleSignInAccount) {
        String serverAuthCode;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(googleSignInAccount, "googleAccount");
        this.signedIn.setValue(Boolean.TRUE);
        this.accountEmail.setValue(googleSignInAccount.getEmail());
        String serverAuthCode2 = googleSignInAccount.getServerAuthCode();
        // An account without a fresh code falls back to the code kept from an earlier sign-in;
        // checkNotNull throws if none was ever stored.
        if (serverAuthCode2 == null) {
            PrefsStore prefsStore = PrefsStore.instance;
            Intrinsics.checkNotNull(prefsStore);
            Object pref = prefsStore.getPref(String.class, "google_server_auth_code");
            Intrinsics.checkNotNull(pref);
            serverAuthCode = (String) pref;
        } else {
            serverAuthCode = serverAuthCode2;
        }
        PrefsStore prefsStore2 = PrefsStore.instance;
        Intrinsics.checkNotNull(prefsStore2);
        // The chosen code is saved back, so a later sign-in without a fresh code can reuse it.
        prefsStore2.putPref(serverAuthCode, "google_server_auth_code");
        // Only a non-empty code counts as authorised; an empty one skips to signOut at the end.
        if (!Intrinsics.areEqual(serverAuthCode, "")) {
            this.authorized.setValue(Boolean.TRUE);
            this.loading.setValue(Boolean.FALSE);
            PrefsStore prefsStore3 = PrefsStore.instance;
            Intrinsics.checkNotNull(prefsStore3);
            Object pref2 = prefsStore3.getPref(String.class, "google_access_token");
            Intrinsics.checkNotNull(pref2);
            // With no stored access token, the code is exchanged at the token endpoint.
            // GoogleTokenCallback 0 takes the answer and PhotoListCallback with false takes
            // errors.
            if (Intrinsics.areEqual((String) pref2, "")) {
                GoogleApiService googleApiService = (GoogleApiService) new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl(System.getProperty("google.api.url", "https://www.googleapis.com/")).build().create(GoogleApiService.class);
                Intrinsics.checkNotNullExpressionValue(googleApiService, "retrofit.create(GoogleApiService::class.java)");
                GoogleApiService googleApiService2 = googleApiService;
                googleApiService2.token("authorization_code", NDKNativeKeyHelper.Companion.getInstance().getClientID(), NDKNativeKeyHelper.Companion.getInstance().getClientSecret(), "", serverAuthCode).observeOn(Schedulers.from(ContextCompat.getMainExecutor(RemoteApplication.instance))).subscribeOn(Schedulers.io()).subscribe(new ForwardingListener(0, new GoogleTokenCallback(0, this)), new ForwardingListener(1, new PhotoListCallback(this, false)));
            } else {
                // elapsedRealtime counts milliseconds since boot and is compared with
                // google_token_expired on that clock. For example, a stored 5000000 with the
                // current value at 4000000 reuses the token.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                PrefsStore prefsStore4 = PrefsStore.instance;
                Intrinsics.checkNotNull(prefsStore4);
                Object pref3 = prefsStore4.getPref(long.class, "google_token_expired");
                Intrinsics.checkNotNull(pref3);
                // At or past the expiry instant a fresh code is exchanged instead of reusing the
                // token; without a fresh code the user is signed out to sign in again.
                if (elapsedRealtime >= ((Number) pref3).longValue()) {
                    if (serverAuthCode2 == null) {
                        signOut(context);
                        return;
                    }
                    GoogleApiService googleApiService3 = (GoogleApiService) new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl(System.getProperty("google.api.url", "https://www.googleapis.com/")).build().create(GoogleApiService.class);
                    Intrinsics.checkNotNullExpressionValue(googleApiService3, "retrofit.create(GoogleApiService::class.java)");
                    GoogleApiService googleApiService4 = googleApiService3;
                    googleApiService4.token("authorization_code", NDKNativeKeyHelper.Companion.getInstance().getClientID(), NDKNativeKeyHelper.Companion.getInstance().getClientSecret(), "", serverAuthCode).observeOn(Schedulers.from(ContextCompat.getMainExecutor(RemoteApplication.instance))).subscribeOn(Schedulers.io()).subscribe(new ForwardingListener(0, new GoogleTokenCallback(0, this)), new ForwardingListener(1, new PhotoListCallback(this, false)));
                    return;
                }
                // The token is still valid, so the list restarts at the first page.
                this.pageToken = null;
                loadMediaList(false);
                return;
            }
            return;
        }
        signOut(context);
    }

    /**
     * Logs the sign-out event, then signs out through signInClient. GoogleTokenCallback 1 handles
     * success and ErrorDialogFailureListener reports failures on context; this method sets no
     * LiveData itself.
     */
    public final void signOut(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The event name is exactly 20 characters, so the substring keeps it whole.
        String strZzGgPhotosLogOut = "zz_gg_photos_log_out".substring(0, Math.min(40, 20));
        Intrinsics.checkNotNullExpressionValue(strZzGgPhotosLogOut, "this as java.lang.String…ing(startIndex, endIndex)");
        Bundle bundle = new Bundle();
        RemoteApplication remoteApplication = RemoteApplication.instance;
        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
        // Throws when analytics was never initialised, before any sign-out is attempted.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(strZzGgPhotosLogOut, bundle);
        GoogleSignInClient googleSignInClient = this.signInClient;
        // Without a client, as before startSignIn has run, only the event is logged.
        if (googleSignInClient != null) {
            Task<Void> taskSignOut = googleSignInClient.signOut();
            if (taskSignOut != null) {
                Task<Void> taskAddOnSuccessListener = taskSignOut.addOnSuccessListener(new ForwardingListener(2, new GoogleTokenCallback(1, this)));
                if (taskAddOnSuccessListener != null) {
                    taskAddOnSuccessListener.addOnFailureListener(new ErrorDialogFailureListener(context, 1));
                }
            }
        }
    }

    /**
     * The activity and permissionLauncher are stored before the early return, so the result
     * handlers can find them even when no new sign-in starts.
     */
    public final void startSignIn(FragmentActivity activity, ActivityResultLauncher resultLauncher, ActivityResultLauncher permissionLauncher) {
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intrinsics.checkNotNullParameter(permissionLauncher, "permissionLauncher");
        this.signInActivity = activity;
        this.signInPermissionLauncher = permissionLauncher;
        Object objD = this.signedIn.getValue();
        Intrinsics.checkNotNull(objD);
        if (((Boolean) objD).booleanValue()) {
            return;
        }
        // The first request asks for the email, a server auth code for the client ID, and both the
        // Drive and Photos read scopes.
        GoogleSignInOptions googleSignInOptionsBuild = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestServerAuthCode(NDKNativeKeyHelper.Companion.getInstance().getClientID(), false).requestScopes(new Scope("https://www.googleapis.com/auth/drive.readonly"), new Scope("https://www.googleapis.com/auth/photoslibrary.readonly")).build();
        Intrinsics.checkNotNullExpressionValue(googleSignInOptionsBuild, "Builder(GoogleSignInOpti…   )\n            .build()");
        this.signInClient = GoogleSignIn.getClient(activity, googleSignInOptionsBuild);
        // A cached account skips the picker and goes straight to the scope check. Otherwise the
        // picker opens through resultLauncher and is answered in handleSecondActivityResult.
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (lastSignedInAccount != null) {
            launchSignIn(activity, lastSignedInAccount, permissionLauncher);
        } else {
            GoogleSignInClient googleSignInClient = this.signInClient;
            Intrinsics.checkNotNull(googleSignInClient);
            resultLauncher.launch(googleSignInClient.getSignInIntent());
        }
    }

    public final MutableLiveData<Boolean> getSignedIn() {
        return signedIn;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<Boolean> getAuthorized() {
        return authorized;
    }

    /** The Photos media items shown so far, pages appended in order. */
    public final MutableLiveData<java.util.List<Object>> getPendingState() {
        return pendingState;
    }

    /** Result of the photoslibrary.readonly request (permissionLauncher): signed in with that scope. */
    public final void handleActivityResult(Intent data) {
        // Uses the activity stored by startSignIn, so startSignIn must run before this result
        // arrives; failures go to SignInFailureListener.
        FragmentActivity activity = this.signInActivity;
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener(account -> handleSignedInAccount(activity, account))
            .addOnFailureListener(new SignInFailureListener(this, activity));
    }

    /** Result of the account picker (resultLauncher): the account goes on to the scope check. */
    public final void handleSecondActivityResult(Intent data) {
        // Passes the stored permission launcher on, so a missing scope leads to the second prompt.
        FragmentActivity activity = this.signInActivity;
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener(account -> launchSignIn(activity, account, this.signInPermissionLauncher))
            .addOnFailureListener(new SignInFailureListener(this, activity));
    }

    /** Loads the page after the ones shown (the scroll listener passes nextPageToken). */
    public final void loadItems(String nextPageToken) {
        // A null token means there is no later page; pageToken keeps its old value and nothing is
        // requested.
        if (nextPageToken != null) {
            this.pageToken = nextPageToken;
            loadMediaList(true);
        }
    }

    /**
     * The current page token: set by loadItems and reset to null before a first load.
     */
    public final String getNextPageToken() {
        return pageToken;
    }

    /** The signed-in account's email (the sign-out dialog shows it). */
    public final MutableLiveData<String> getEmail() {
        return accountEmail;
    }

    /** The Photos media items shown so far (same list as pendingState). */
    public final MutableLiveData<java.util.List<Object>> getPhotoItems() {
        return pendingState;
    }
}
