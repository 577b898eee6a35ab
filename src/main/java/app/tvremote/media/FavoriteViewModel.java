/*
 * Holds observable favorite state, a favorite count, an icon colour, and star selection and icon
 * for a screen.
 */
package app.tvremote.media;

import tv.remote.control.lg.R;

public final class FavoriteViewModel extends androidx.lifecycle.ViewModel {

   /**
    * Flag and count start without a value, so observers are not called until a value is set.
    */
   public final androidx.lifecycle.MutableLiveData favoriteFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData favoriteCount = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData iconColor = new androidx.lifecycle.MutableLiveData(R.color.colorWhite);

   public final androidx.lifecycle.MutableLiveData starSelected = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   /**
    * The star starts unselected, shown with the empty-star drawable, on a white icon colour.
    */
   public final androidx.lifecycle.MutableLiveData starIcon = new androidx.lifecycle.MutableLiveData(R.mipmap.ic_star_empty);
}
