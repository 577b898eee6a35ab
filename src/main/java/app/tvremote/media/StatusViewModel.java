/*
 * Adds a loading flag and a connected flag to the inherited busy, error and visible flags, with
 * getters for busy, loading and error.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;

public final class StatusViewModel extends BaseStatusViewModel {
    /**
     * Created with no value, unlike the inherited flags.
     */
    public final MutableLiveData loadingFlag;
    /** Whether the M3U download reached its host; ListenerHandler 15 sets it. */
    public final MutableLiveData connected = new MutableLiveData(Boolean.FALSE);

    public StatusViewModel() {
        this.loadingFlag = new MutableLiveData();
    }

    public MutableLiveData getBusyFlag() {
        return busyFlag;
    }

    public MutableLiveData getLoadingFlag() {
        return loadingFlag;
    }

    public MutableLiveData getErrorFlag() {
        return errorFlag;
    }
}
