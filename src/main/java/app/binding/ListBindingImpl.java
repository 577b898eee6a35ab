/*
 * Keeps a progress bar, a list and a text view in step with the loading and failed LiveData of a
 * YouTubeSearchViewModel. Changes to either LiveData arrive in onFieldChange and set a bit in
 * pendingFlags. executeBindings then takes and clears the bits, re-reads only the LiveData whose
 * bits are set, and passes the derived booleans to BindingAdapters.setVisible.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.YouTubeSearchViewModel;
import tv.remote.control.lg.R;

public final class ListBindingImpl extends ListBinding {

  // 0x1 loading, 0x2 failed changed; 0x8 rebind everything
  public long pendingFlags = -1L;

  public final ProgressBar progressBar;

  public ListBindingImpl(View root) {
    // Fills four slots from the layout's binding tags: 0 root, 1 list, 2 text, 3 progress bar,
    // matching the casts below.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
  }

  private ListBindingImpl(View root, Object[] bindings) {
    super(root, (TextView) bindings[2], (RecyclerView) bindings[1], null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    progressBar = (ProgressBar) bindings[3];
    progressBar.setTag(null);
    recyclerView.setTag(null);
    textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;
    // Takes and clears the flags under the lock, so a bit an observer sets during this pass stays
    // queued for the next one.
    synchronized (this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    YouTubeSearchViewModel viewModel = this.viewModel;

    boolean viewModelFailed = false;
    boolean progressVisible;
    boolean notFailed;

    if ((0xfL & pendingFlags) != 0L) {
      Boolean viewModelFailedValue = null;
      // 0xd is loading 0x1 | 0x4 | rebind-all 0x8. For a loading change alone, 0x1 & 0xd is
      // nonzero and 0x1 & 0xe is zero, so only the progress bar is refreshed.
      if ((pendingFlags & 0xdL) != 0L) {
        androidx.lifecycle.MutableLiveData viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.loading;
        } else {
          viewModelLoading = null;
        }
        // Slot 0 subscribes to this LiveData and replaces any earlier registration, and its
        // changes come back to onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, viewModelLoading);
        // A null view model, LiveData or value unboxes to false, so the progress bar then receives
        // true.
        progressVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
            viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null));
      } else {
        progressVisible = false;
      }

      if ((pendingFlags & 0xeL) != 0L) {
        androidx.lifecycle.MutableLiveData viewModelFailedData;
        if (viewModel != null) {
          viewModelFailedData = viewModel.failed;
        } else {
          viewModelFailedData = null;
        }
        updateLiveDataRegistration(1, viewModelFailedData);
        // A missing LiveData also reads as false, which gives the list false and the text view
        // true.
        viewModelFailed = ViewDataBinding.safeUnbox(
            viewModelFailedData != null ? (Boolean) viewModelFailedData.getValue() : viewModelFailedValue);
        notFailed = ViewDataBinding.safeUnbox(!viewModelFailed);
      } else {
        notFailed = false;
      }
    } else {
      progressVisible = false;
      notFailed = false;
    }

    if ((0xdL & pendingFlags) != 0L) {
      BindingAdapters.setVisible(progressBar, progressVisible);
    }

    if ((pendingFlags & 0xeL) != 0L) {
      BindingAdapters.setVisible(this.recyclerView, viewModelFailed);
      BindingAdapters.setVisible(this.textView, notFailed);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Callers write the variable fields directly; none sets one by id.
      return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Slot 0 is loading (bit 0x1) and slot 1 is failed (bit 0x2). Only field id 0, the id LiveData
    // observers send, counts, and returning true makes the library schedule a rebind.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      androidx.lifecycle.MutableLiveData failed = (androidx.lifecycle.MutableLiveData) object;
      return onViewModelFailedChanged(fieldId);
    }
    androidx.lifecycle.MutableLiveData loading = (androidx.lifecycle.MutableLiveData) object;
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags with the rebind-all bit alone, which every mask in executeBindings
      // includes.
      pendingFlags = 8L;
    }
    requestRebind();
  }

  public final boolean onViewModelFailedChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 2L;
        return true;
      }
    }
    return false;
  }
}
