/*
 * Holds two LiveData values, firstValue and secondValue, both created empty so observers receive
 * nothing until set.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PairViewModel2 extends ViewModel {
    public final MutableLiveData firstValue;
    public final MutableLiveData secondValue;

    public PairViewModel2() {
        this.firstValue = new MutableLiveData();
        this.secondValue = new MutableLiveData();
    }
}
