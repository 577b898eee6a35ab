/*
 * Handles a failed sign-in task by marking the owning view model as not signed in and showing an
 * error dialog on the given activity.
 */
package app.tvremote.media;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;

import app.ads.UiHelpers;

import tv.remote.control.lg.R;

public final class SignInFailureListener implements OnFailureListener {

   public final Activity activity;
   public final GoogleSignInViewModel owner;

   public SignInFailureListener(GoogleSignInViewModel owner, FragmentActivity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onFailure(Exception exception) {
      // signedIn is set to false before the dialog is shown, so observers update even if the
      // dialog cannot appear.
      GoogleSignInViewModel owner = this.owner;
      Activity activity = this.activity;
      owner.signedIn.setValue(false);
      String title = activity.getString(R.string.error);
      // A null exception gives a dialog with no message body instead of a NullPointerException.
      String message = exception != null ? exception.getLocalizedMessage() : null;

      String confirmation = activity.getString(R.string.ok);
      // The OK string is passed as the confirm label with no second button; the value 32 is passed
      // on unchanged.
      UiHelpers.showMessageDialog(activity, title, message, confirmation, null, 32);
   }
}
