/*
 * Holds the toolbar colour as a LiveData resource ID, starting at R.color.colorPrimary.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tv.remote.control.lg.R;

public final class ThemeViewModel2 extends ViewModel {
    public final MutableLiveData toolbarColor;

    public ThemeViewModel2() {
        this.toolbarColor = new MutableLiveData(Integer.valueOf(R.color.colorPrimary));
    }
}
