/*
 * Holds an observable favorite flag and a star icon that starts as the empty-star drawable.
 */
package app.tvremote.media;

import tv.remote.control.lg.R;

public final class IconViewModel extends androidx.lifecycle.ViewModel {

   /**
    * Unset at first, so observers are not called until a value is set.
    */
   public final androidx.lifecycle.MutableLiveData favoriteFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData starIcon = new androidx.lifecycle.MutableLiveData(R.mipmap.ic_star_empty);
}
