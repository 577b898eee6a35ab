/*
 * Holds an observable flag, icon colour, two labels, and star selection and icon for a screen.
 */
package app.tvremote.media;

import tv.remote.control.lg.R;

public final class StarViewModel extends androidx.lifecycle.ViewModel {

   public final androidx.lifecycle.MutableLiveData firstFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData iconColor = new androidx.lifecycle.MutableLiveData(R.color.colorWhite);

   /**
    * Built with an explicit null, so unlike firstFlag both labels already hold a value and
    * observers receive null at once.
    */
   public final androidx.lifecycle.MutableLiveData firstLabel = new androidx.lifecycle.MutableLiveData(null);

   public final androidx.lifecycle.MutableLiveData secondLabel = new androidx.lifecycle.MutableLiveData(null);

   public final androidx.lifecycle.MutableLiveData starSelected = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);

   /**
    * The star starts unselected, shown with the empty-star drawable.
    */
   public final androidx.lifecycle.MutableLiveData starIcon = new androidx.lifecycle.MutableLiveData(R.mipmap.ic_star_empty);
}
