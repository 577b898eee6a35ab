/*
 * Holds a list of media items and starts a background loading task only while that list has no
 * items.
 */
package app.tvremote.media;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.Collection;
import java.util.Objects;

public final class MediaLoaderViewModel extends BaseStatusViewModel {

   public final androidx.lifecycle.MutableLiveData mediaItems = new androidx.lifecycle.MutableLiveData();

   /**
    * ArtistsLoadingWork starts in viewModelScope only when mediaItems is unset, null or an empty
    * collection; after a non-empty list is posted, further calls do nothing until the value is
    * emptied.
    */
   public final void loadItems(Context context) {
      androidx.lifecycle.LiveData liveData = this.mediaItems;
      boolean shouldLoad = true;
      if (liveData.getValue() != null) {
         // The cast throws ClassCastException if the stored value is not a collection.
         Collection items = (Collection)liveData.getValue();
         Objects.requireNonNull(items);
         if (!items.isEmpty()) {
            shouldLoad = false;
         }
      }

      if (shouldLoad) {
         new ArtistsLoadingWork(this, context).launchIn(ViewModelKt.getViewModelScope(this));
      }

   }
}
