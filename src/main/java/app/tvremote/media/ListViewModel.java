/*
 * Holds a list screen's items and current selection as LiveData; both stay unset until a screen
 * posts values.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ListViewModel extends ViewModel {
    public final MutableLiveData items;
    public final MutableLiveData selection;

    public ListViewModel() {
        super();

        this.items = new MutableLiveData();
        this.selection = new MutableLiveData();
    }
}
