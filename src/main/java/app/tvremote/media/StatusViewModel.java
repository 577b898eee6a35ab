package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;

public final class StatusViewModel extends BaseStatusViewModel {
    public final MutableLiveData loadingFlag;

    public StatusViewModel() {
        // Unlike the base flags, loadingFlag starts with no value.
        this.loadingFlag = new MutableLiveData();
    }
}
