/*
 * Holds four observable duration values for a screen.
 */
package app.tvremote.media;

public final class DurationViewModel extends androidx.lifecycle.ViewModel {

   /**
    * The three duration fields start without a value, so observers are not called until one is
    * set.
    */
   public final androidx.lifecycle.MutableLiveData firstDuration = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData secondDuration = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData thirdDuration = new androidx.lifecycle.MutableLiveData();

   /**
    * Unlike the others, this field starts with the value -1L.
    */
   public final androidx.lifecycle.MutableLiveData elapsedTime = new androidx.lifecycle.MutableLiveData(-1L);
}
