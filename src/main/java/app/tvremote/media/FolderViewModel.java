/*
 * Holds a folder browser's state as LiveData: items and selected start unset, type starts as
 * "folder" and showHidden starts false, so observers see these defaults before anything loads.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class FolderViewModel extends ViewModel {
    public final MutableLiveData items;
    public final MutableLiveData selected;
    public final MutableLiveData type;
    public final MutableLiveData showHidden;

    public FolderViewModel() {
        super();

        this.items = new MutableLiveData();
        this.selected = new MutableLiveData();
        this.type = new MutableLiveData("folder");
        this.showHidden = new MutableLiveData(Boolean.FALSE);
    }
}
