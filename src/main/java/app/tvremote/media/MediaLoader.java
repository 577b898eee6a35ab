/*
 * Loads media into results by launching a RefreshMediaTask in the view model's scope, so the work
 * is cancelled when the model is cleared; the recursive flag is only stored here.
 */
package app.tvremote.media;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collection;

import androidx.lifecycle.ViewModelKt;

public final class MediaLoader extends BaseStatusViewModel {
    public final MutableLiveData results;
    public final boolean recursive;

    public MediaLoader(final boolean recursive) {
        super();
        this.recursive = recursive;
        this.results = new MutableLiveData();
    }

    public final void loadMedia(Context context) {
        LiveData results = this.results;
        // Loads only when nothing has been loaded yet
        if (results.getValue() == null || ((Collection) results.getValue()).isEmpty()) {
            new RefreshMediaTask(context, this).launchIn(ViewModelKt.getViewModelScope(this));
        }
    }
}
