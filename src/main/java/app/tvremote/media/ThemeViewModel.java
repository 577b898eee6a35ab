package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tv.remote.control.lg.R;

/**
 * Starts visible, with the cast item tint color.
 */
public final class ThemeViewModel extends ViewModel {
    public boolean visible;
    public final MutableLiveData tintColor;

    public ThemeViewModel() {
        super();
        this.visible = true;
        this.tintColor = new MutableLiveData(R.color.tint_cast_item);
    }

    /**
     * Publishes the tint again, so views bound to it redraw (after a TV connects).
     */
    public void reloadData() {
        tintColor.setValue(tintColor.getValue());
    }
}
