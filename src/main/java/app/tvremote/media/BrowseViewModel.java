/*
 * Holds unset LiveData slots for folders, files and the current selection; screens fill and
 * observe them.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class BrowseViewModel extends ViewModel {
    public final MutableLiveData folders = new MutableLiveData();
    public final MutableLiveData files = new MutableLiveData();
    public final MutableLiveData selection = new MutableLiveData();
}
