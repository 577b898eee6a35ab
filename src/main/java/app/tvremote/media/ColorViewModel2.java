package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tv.remote.control.lg.R;

public final class ColorViewModel2 extends ViewModel {
    public final MutableLiveData primaryColor;

    public ColorViewModel2() {
        // The value is a colour resource id, starting as colorPrimary.
        this.primaryColor = new MutableLiveData(Integer.valueOf(R.color.colorPrimary));
    }

    /**
     * Publishes the colour again, so views bound to it redraw (after a TV connects).
     */
    public void reloadData() {
        primaryColor.setValue(primaryColor.getValue());
    }
}
