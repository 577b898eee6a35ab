package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tv.remote.control.lg.R;

/**
 * Starts with the primary color resource id.
 */
public final class ColorViewModel extends ViewModel {
    public final MutableLiveData primaryColor;

    public ColorViewModel() {
        super();
        MutableLiveData liveData = new MutableLiveData(R.color.colorPrimary);
        this.primaryColor = liveData;
    }

    /**
     * Publishes the colour again, so views bound to it redraw (after a TV connects).
     */
    public void reloadData() {
        primaryColor.setValue(primaryColor.getValue());
    }
}
