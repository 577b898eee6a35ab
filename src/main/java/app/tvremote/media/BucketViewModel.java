/*
 * Holds the item list for one bucket and starts a background refresh task only while that list has
 * no items.
 */
package app.tvremote.media;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.Collection;

public final class BucketViewModel extends BaseStatusViewModel {

   public final String bucketId;

   public final androidx.lifecycle.MutableLiveData items;

   public final boolean includeAll;

   public BucketViewModel(String bucketId, boolean includeAll) {
      super();
      this.bucketId = bucketId;
      this.includeAll = includeAll;
      this.items = new androidx.lifecycle.MutableLiveData();
   }

   /**
    * Starts RefreshBucketsTask in viewModelScope only when items is unset, null or an empty
    * collection, so once a non-empty list is posted, later calls do nothing; the task ends when
    * the view model is cleared.
    */
   public final void loadItems(Context context) {
      androidx.lifecycle.LiveData liveData = this.items;
      boolean shouldLoad = true;
      // The value is cast to Collection, so a non-collection value would throw ClassCastException
      // here.
      if (liveData.getValue() != null && !((Collection)liveData.getValue()).isEmpty()) {
         shouldLoad = false;
      }

      if (shouldLoad) {
         new RefreshBucketsTask(context, this).launchIn(ViewModelKt.getViewModelScope(this));
      }

   }
}
