/*
 * Holds three independent LiveData states, all created without a value, so observers receive
 * nothing until each is set.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TripleStateViewModel2 extends ViewModel {
    public final MutableLiveData firstState;
    public final MutableLiveData secondState;
    public final MutableLiveData thirdState;

    public TripleStateViewModel2() {
        this.firstState = new MutableLiveData();
        this.secondState = new MutableLiveData();
        this.thirdState = new MutableLiveData();
    }
}
