/*
 * Holds a list of items and starts a background album refresh only while that list has no items.
 */
package app.tvremote.media;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.Collection;

public final class ListLoaderViewModel extends BaseStatusViewModel {

   public final androidx.lifecycle.MutableLiveData listItems = new androidx.lifecycle.MutableLiveData();

   /**
    * Starts RefreshAlbumsTask in viewModelScope only when listItems is unset, null or empty, so a
    * loaded list is not fetched again; a non-collection value would throw ClassCastException.
    */
   public final void loadItems(Context context) {
      androidx.lifecycle.LiveData liveData = this.listItems;
      boolean hasItems;
      if (liveData.getValue() != null && !((Collection)liveData.getValue()).isEmpty()) {
         hasItems = true;
      } else {
         hasItems = false;
      }

      if (!hasItems) {
         new RefreshAlbumsTask(this, context).launchIn(ViewModelKt.getViewModelScope(this));
      }

   }
}
