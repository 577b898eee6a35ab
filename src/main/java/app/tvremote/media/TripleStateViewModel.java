/*
 * Holds three observable flags that start without a value, so observers are not called until each
 * is set.
 */
package app.tvremote.media;

public final class TripleStateViewModel extends androidx.lifecycle.ViewModel {

   public final androidx.lifecycle.MutableLiveData firstFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData secondFlag = new androidx.lifecycle.MutableLiveData();

   public final androidx.lifecycle.MutableLiveData thirdFlag = new androidx.lifecycle.MutableLiveData();
}
