/*
 * Holds observable favorite and star-icon state for a screen, with the colour and icon starting as
 * resource ids.
 */
package app.tvremote.media;

import tv.remote.control.lg.R;

public final class ColorIconViewModel extends androidx.lifecycle.ViewModel {

   /**
    * Built with no initial value, so observers get nothing until a value is set.
    */
   public final androidx.lifecycle.MutableLiveData favoriteFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData iconColor = new androidx.lifecycle.MutableLiveData(R.color.colorWhite);

   /**
    * iconIndex starts at 0 and the star starts unselected with the empty-star drawable.
    */
   public final androidx.lifecycle.MutableLiveData iconIndex = new androidx.lifecycle.MutableLiveData(0);

   public final androidx.lifecycle.MutableLiveData starSelected = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   public final androidx.lifecycle.MutableLiveData starIcon = new androidx.lifecycle.MutableLiveData(R.mipmap.ic_star_empty);
}
