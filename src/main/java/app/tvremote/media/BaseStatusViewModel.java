/*
 * Base for status screens: three LiveData flags for subclasses, with visibleFlag starting true and
 * busyFlag and errorFlag starting false.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseStatusViewModel extends ViewModel {
    public final MutableLiveData visibleFlag = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData busyFlag;
    public final MutableLiveData errorFlag;

    public BaseStatusViewModel() {
        Boolean bool = Boolean.FALSE;
        this.busyFlag = new MutableLiveData(bool);
        this.errorFlag = new MutableLiveData(bool);
    }
}
