/*
 * Holds five observable toggles for a screen.
 */
package app.tvremote.media;

public final class ToggleViewModel2 extends androidx.lifecycle.ViewModel {

   /**
    * The first four start without a value, so observers are not called until they are set.
    */
   public final androidx.lifecycle.MutableLiveData firstToggle = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData secondToggle = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData thirdToggle = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData fourthToggle = new androidx.lifecycle.MutableLiveData();

   /**
    * Only this toggle has an initial value, true.
    */
   public final androidx.lifecycle.MutableLiveData fifthToggle = new androidx.lifecycle.MutableLiveData(Boolean.TRUE);
}
