/*
 * Runs Google sign-in for read-only Drive access, builds a Drive client, and tracks the folder
 * being browsed and the file being downloaded for casting. startSignIn either reuses the last
 * signed-in account or launches the account picker; that result goes to
 * handleSecondActivityResult, then signIn. signIn checks the drive.readonly scope and either asks
 * for it, with the result coming back in handleActivityResult, or goes straight to onSignedIn.
 * onSignedIn builds driveService and pushes the root folder; loadFiles and download both need
 * driveService set first. signOut clears the stored tokens and the folder stacks so the next
 * startSignIn begins again.
 */
package app.tvremote.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import app.ads.PrefsStore;
import app.host.MainActivityHost;
import kotlinx.coroutines.Dispatchers;
import solmenia.app.tvremote.models.GoogleDriveItem;
import kotlin.collections.CollectionsKt;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.helpers.NDKNativeKeyHelper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import app.remote.handlers.UiRunnable;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Objects;

import tv.remote.control.lg.R;

public final class GoogleDriveViewModel extends androidx.lifecycle.ViewModel {

   /**
    * Set to true when onSignedIn starts and back to false by signOut.
    */
   public final androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData<String> email = new androidx.lifecycle.MutableLiveData<>();

   public final androidx.lifecycle.MutableLiveData signedFlag = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData permissionFlag = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   /**
    * startSignIn sets this to true instead of signing in when a folder stack already exists.
    */
   public final androidx.lifecycle.MutableLiveData<Boolean> alreadyConnected = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData<Boolean> errorFlag = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);

   /**
    * Reset to 0.0 at the start of each download.
    */
   public final androidx.lifecycle.MutableLiveData<Double> progress = new androidx.lifecycle.MutableLiveData<>(0.0);

   /**
    * signOut sets this to an empty list, not null.
    */
   public final androidx.lifecycle.MutableLiveData<java.util.List<GoogleDriveItem>> signedIn = new androidx.lifecycle.MutableLiveData<>();
   /** Drive transfers running or waiting; signing out drops them all. */
   public final androidx.lifecycle.MutableLiveData<Boolean> uploading = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
   public final androidx.lifecycle.MutableLiveData<Boolean> downloading = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
   public final androidx.lifecycle.MutableLiveData<java.util.List<Object>> files = new androidx.lifecycle.MutableLiveData<>(new ArrayList<>());
   public final java.util.ArrayDeque<Object> uploadQueue = new java.util.ArrayDeque<>();
   public final java.util.ArrayDeque<Object> downloadQueue = new java.util.ArrayDeque<>();
   /**
    * Stack of folder ids kept in step with folderNames; onSignedIn pushes "root" and signOut
    * clears it. startSignIn treats a non-empty stack as already connected.
    */
   public final ArrayList<String> folderIds;
   /**
    * Folder titles matching folderIds; getFolderTitle reads the last one.
    */
   public final ArrayList folderNames;
   /**
    * Holds the job from the most recent loadFiles call; each call replaces it.
    */
   public Job filesJob;
   public Drive driveService;
   public Job folderJob;
   /**
    * Built only on startSignIn's fresh path; signOut signs out through it when it is set.
    */
   public GoogleSignInClient signInClient;
   /** True while the open folder's listing came back empty; a folder change resets it. */
   public final androidx.lifecycle.MutableLiveData<Boolean> isEmpty = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
   /** Set by download: the file is cast once it is in the cache (LogDriveCastEvent clears it). */
   public final androidx.lifecycle.MutableLiveData<Boolean> castPending = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
   /**
    * Job of the latest download; signOut cancels it and sets it to null.
    */
   public Job downloadJob;
   /** The screen and scope launcher of the running sign-in, for the two activity results. */
   private FragmentActivity signInActivity;
   private ActivityResultLauncher signInPermissionLauncher;

   /**
    * Asks for the drive.readonly scope when the account lacks it; otherwise the account goes
    * straight to onSignedIn.
    */
   public final void signIn(Activity activity, GoogleSignInAccount googleSignInAccount, ActivityResultLauncher permissionLauncher) {
      if (!GoogleSignIn.hasPermissions(googleSignInAccount, new Scope[]{new Scope("https://www.googleapis.com/auth/drive.readonly")})) {
         GoogleSignInOptions.Builder builder = (new GoogleSignInOptions.Builder()).requestEmail();
         Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.readonly");
         builder = builder.requestScopes(driveScope);
         NDKNativeKeyHelper keyHelper = NDKNativeKeyHelper.Companion.getInstance();
         Objects.requireNonNull(keyHelper);
         // Requests a server auth code for the native client id; false means the auth code is not
         // forced to carry a new refresh token.
         builder = builder.requestServerAuthCode(keyHelper.getClientID(), false);
         // Pre-selects the account in the consent screen when it has a non-empty email.
         if (googleSignInAccount.getEmail() != null && !TextUtils.isEmpty(googleSignInAccount.getEmail())) {
            String accountEmail = googleSignInAccount.getEmail();
            Objects.requireNonNull(accountEmail);
            builder.setAccountName(accountEmail);
         }

         // The result of this intent comes back through permissionLauncher to
         // handleActivityResult.
         permissionLauncher.launch(GoogleSignIn.getClient(activity, builder.build()).getSignInIntent());
      } else {
         this.onSignedIn(activity, googleSignInAccount);
      }
   }

   /**
    * Shows loading, records the email, keeps the server auth code, builds the Drive client and
    * opens the root folder. Each call pushes another root entry, so folderIds is empty only before
    * the first sign-in or after signOut.
    */
   public final void onSignedIn(Context context, GoogleSignInAccount googleSignInAccount) {
      this.loading.setValue(true);
      this.email.setValue(googleSignInAccount.getEmail());
      String serverAuthCode = googleSignInAccount.getServerAuthCode();
      // When the account carries no code, the last stored code is used; requireNonNull throws if
      // PrefsStore.instance or that preference is null.
      if (serverAuthCode == null) {
         PrefsStore prefs = PrefsStore.instance;
         Objects.requireNonNull(prefs);
         Object storedCode = prefs.getPref(String.class, "google_server_auth_code");
         Objects.requireNonNull(storedCode);
         serverAuthCode = (String) storedCode;
      }

      PrefsStore store = PrefsStore.instance;
      Objects.requireNonNull(store);
      // Whichever code was chosen is written back, so it survives into later sign-ins without a
      // fresh code.
      store.putPref(serverAuthCode, "google_server_auth_code");
      ArrayList<String> scopeList = new ArrayList<>();
      scopeList.add("https://www.googleapis.com/auth/drive.readonly");

      // If building the client throws, the error is only printed and driveService keeps its
      // previous value, null on a first sign-in, so loadFiles and download then do nothing.
      try {
         GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, scopeList);
         credential.setSelectedAccount(googleSignInAccount.getAccount());
         Drive.Builder driveBuilder = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential);
         // The API root comes from the google.api.url system property, falling back to the Drive
         // library's default root.
         driveBuilder.setRootUrl(System.getProperty("google.api.url", Drive.DEFAULT_ROOT_URL));
         driveBuilder = driveBuilder.setApplicationName(context.getResources().getString(R.string.app_name));
         this.driveService = driveBuilder.build();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Root goes on both stacks together, keeping folderIds and folderNames the same length.
      this.folderIds.add("root");
      this.folderNames.add(context.getString(R.string.menu_google_drive));
      Handler handler = new Handler(Looper.getMainLooper());
      // Posts a UiRunnable for this view model to the main looper after 200 ms; the constant 28 is
      // passed on unchanged.
      handler.postDelayed(new UiRunnable(this, 28), 200L);
   }

   /**
    * The name of the folder now open.
    * Falls back to the Google Drive menu title when folderNames yields no element.
    */
   public final String getFolderTitle() {
      // lastOrNull returns the top of the folder stack, or null when the stack is empty.
      String title = (String) CollectionsKt.lastOrNull(this.folderNames);
      if (title == null) {
         RemoteApplication application = RemoteApplication.instance;
         title = application.getString(R.string.menu_google_drive);
      }

      return title;
   }

   /**
    * Starts RefreshDriveFilesTask for the given folder in viewModelScope with the default
    * dispatcher, so it is cancelled when the view model is cleared.
    */
   public final void loadFiles(String folderId) {
      Drive service = this.driveService;
      if (service != null) {
         this.filesJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshDriveFilesTask(this, service, folderId));
      }

   }

   /**
    * Saves the activity and scope launcher first, because both activity-result handlers read them
    * later.
    */
   public final void startSignIn(FragmentActivity activity, ActivityResultLauncher signInLauncher, ActivityResultLauncher permissionLauncher) {
      this.signInActivity = activity;
      this.signInPermissionLauncher = permissionLauncher;
      // A non-empty folder stack means a session from onSignedIn is still open, so only
      // alreadyConnected is raised.
      if (this.folderIds.size() > 0) {
         this.alreadyConnected.setValue(true);
      } else {
         GoogleSignInOptions.Builder builder = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).requestEmail();
         NDKNativeKeyHelper keyHelper = NDKNativeKeyHelper.Companion.getInstance();
         Objects.requireNonNull(keyHelper);
         builder = builder.requestServerAuthCode(keyHelper.getClientID(), false);
         Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.readonly");
         Scope photosScope = new Scope("https://www.googleapis.com/auth/photoslibrary.readonly");
         // This client asks for both Drive and Photos read-only scopes, while signIn checks and
         // requests only the Drive scope.
         builder = builder.requestScopes(driveScope, photosScope);
         GoogleSignInOptions options = builder.build();
         this.signInClient = GoogleSignIn.getClient(activity, options);
         // An account already signed in skips the picker and goes straight to the scope check.
         GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(activity);
         if (lastAccount != null) {
            this.signIn(activity, lastAccount, permissionLauncher);
         } else {
            GoogleSignInClient client = this.signInClient;
            Objects.requireNonNull(client);
            // The picker result comes back through signInLauncher to handleSecondActivityResult.
            signInLauncher.launch(client.getSignInIntent());
         }
      }

   }

   /**
    * Both folder stacks start empty, which startSignIn reads as not connected.
    */
   public GoogleDriveViewModel() {
      this.folderIds = new ArrayList();
      this.folderNames = new ArrayList();
   }

   /** Result of the drive.readonly request (permissionLauncher): signed in with that scope. */
   public final void handleActivityResult(Intent data) {
      FragmentActivity activity = this.signInActivity;
      // The activity saved by startSignIn is captured before the task runs; on failure the error
      // dialog is shown there.
      GoogleSignIn.getSignedInAccountFromIntent(data)
         .addOnSuccessListener(account -> this.onSignedIn(activity, account))
         .addOnFailureListener(new ErrorDialogFailureListener(activity, 0));
   }

   /** Result of the account picker (signInLauncher): the account goes on to the scope check. */
   public final void handleSecondActivityResult(Intent data) {
      FragmentActivity activity = this.signInActivity;
      GoogleSignIn.getSignedInAccountFromIntent(data)
         .addOnSuccessListener(account -> this.signIn(activity, account, this.signInPermissionLauncher))
         .addOnFailureListener(new ErrorDialogFailureListener(activity, 0));
   }

   /**
    * Casts a Drive file from the cache, downloading it first when missing (DownloadDriveFileTask).
    * Does nothing until driveService is built.
    */
   public final void download(GoogleDriveItem item, MainActivityHost host) {
      // castPending and progress are set before the job starts, so observers see the reset before
      // any download progress.
      Drive service = this.driveService;
      if (service != null) {
         this.castPending.setValue(true);
         this.progress.setValue(0.0);
         DownloadDriveFileTask task = new DownloadDriveFileTask(item, this, host, service);
         // Runs on the IO dispatcher in viewModelScope; the job is kept so signOut can cancel it.
         this.downloadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
      }
   }

   /**
    * Signs out of Google (menu_logout): the google_* prefs are cleared and the folder stacks
    * emptied, so the next startSignIn asks for an account again.
    */
   public final void signOut(Context context) {
      // A Google sign-out failure only shows a dialog; the local state below is cleared either
      // way.
      GoogleSignInClient client = this.signInClient;
      if (client != null) {
         client.signOut().addOnFailureListener(new ErrorDialogFailureListener(context, 0));
      }
      PrefsStore prefs = PrefsStore.instance;
      if (prefs != null) {
         // Empty strings and a zero expiry replace the stored tokens; this step is skipped when
         // PrefsStore.instance is null.
         prefs.putPref("", "google_server_auth_code");
         prefs.putPref("", "google_access_token");
         prefs.putPref(0L, "google_token_expired");
      }
      Job job = this.downloadJob;
      if (job != null) {
         job.cancel((java.util.concurrent.CancellationException) null);
         this.downloadJob = null;
      }
      this.uploadQueue.clear();
      this.downloadQueue.clear();
      // Emptying both stacks makes the next startSignIn take the full sign-in path instead of only
      // raising alreadyConnected.
      this.folderIds.clear();
      this.folderNames.clear();
      this.driveService = null;
      this.signedIn.setValue(new ArrayList<>());
      this.email.setValue(null);
      this.loading.setValue(false);
      this.alreadyConnected.setValue(false);
   }
}
