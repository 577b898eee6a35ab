package app.tvremote.media;

import android.content.Context;

import scopes.ScopeHelpers;

import java.util.Collection;
import java.util.Objects;

public final class MediaLoaderViewModel extends BaseStatusViewModel {

   public final androidx.lifecycle.MutableLiveData mediaItems = new androidx.lifecycle.MutableLiveData();

   /**
    * Starts ArtistsLoadingWork only when d() is null or an empty collection. Once items are
    * loaded, repeated calls do nothing.
    */
   public final void loadItems(Context context) {
      androidx.lifecycle.LiveData liveData = this.mediaItems;
      boolean shouldLoad = true;
      if (liveData.getValue() != null) {
         Collection items = (Collection)liveData.getValue();
         Objects.requireNonNull(items);
         if (!items.isEmpty()) {
            shouldLoad = false;
         }
      }

      if (shouldLoad) {
         com.bumptech.glide.c_2.R(ScopeHelpers.viewModelScope(this), null, 0, new ArtistsLoadingWork(this, context, null), 3);
      }

   }
}
