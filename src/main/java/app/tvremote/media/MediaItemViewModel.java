/*
 * Exposes one media item's path, and whether the item is a video, as LiveData filled by bind.
 */
package app.tvremote.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import solmenia.app.tvremote.models.MediaItem;

import solmenia.app.tvremote.models.MediaType;

public final class MediaItemViewModel extends ViewModel {
    public final MutableLiveData path = new MutableLiveData();
    public final MutableLiveData isVideo = new MutableLiveData(Boolean.FALSE);

    /**
     * bind must run on the main thread because it uses setValue, and a null item throws at
     * getPath.
     */
    public final void bind(MediaItem item) {
        path.setValue(item.getPath());
        isVideo.setValue(item.getItemType() == MediaType.VIDEO);
    }
}
