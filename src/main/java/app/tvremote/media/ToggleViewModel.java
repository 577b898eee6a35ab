/*
 * Holds two LiveData flags, enabled starting true and disabled starting false; this code does not
 * keep them opposite.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ToggleViewModel extends ViewModel {
    public final MutableLiveData enabled;
    public final MutableLiveData disabled;

    public ToggleViewModel() {
        super();
        MutableLiveData liveData = new MutableLiveData(Boolean.TRUE);
        this.enabled = liveData;

        this.disabled = new MutableLiveData(Boolean.FALSE);
    }
}
