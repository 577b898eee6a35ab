/*
 * Shows an error dialog whose message is the failing exception's localized text, for use as a
 * failure callback on Play services tasks.
 */
package app.tvremote.media;

import android.content.Context;

import app.ads.UiHelpers;

import com.google.android.gms.tasks.OnFailureListener;

import tv.remote.control.lg.R;

public final class ErrorDialogFailureListener implements OnFailureListener {

   // Selects which of the shared listener variants this instance acts as
   public final int type;

   public ErrorDialogFailureListener(Context context, int id) {
      this.type = id;
      this.context = context;
   }

   public final Context context;

   @Override
   public final void onFailure(Exception exception) {
      switch(this.type) {
         default: {
            Context context = this.context;
            String title = context.getString(R.string.error);
            String message = exception.getLocalizedMessage();
            UiHelpers.showMessageDialog(context, title, message, null, null, 40);
            break;
         }
         case 0: {
            Context context = this.context;
            String title = context.getString(R.string.error);
            String message = exception.getLocalizedMessage();
            UiHelpers.showMessageDialog(context, title, message, null, null, 40);
         }
      }
   }
}
