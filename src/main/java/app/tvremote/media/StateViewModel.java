/*
 * Holds two observable flags and a star icon that starts as the empty-star drawable.
 */
package app.tvremote.media;

import tv.remote.control.lg.R;

public final class StateViewModel extends androidx.lifecycle.ViewModel {

   /**
    * Both flags start without a value, so observers are not called until each is set.
    */
   public final androidx.lifecycle.MutableLiveData firstFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData secondFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData starIcon = new androidx.lifecycle.MutableLiveData(R.mipmap.ic_star_empty);
}
