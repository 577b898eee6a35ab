/*
 * Sets the visibility of the Google Drive sign-in button, progress bar, list and text view from
 * three LiveData booleans of GoogleDriveViewModel: loading, signedFlag and permissionFlag,
 * registered in slots 0, 1 and 2. Each change reaches onFieldChange and sets bit 0x1, 0x2 or 0x4
 * in pendingFlags, and invalidateAll sets 0x10. executeBindings takes and clears the bits,
 * recomputes the values whose masks match, and hands them to BindingAdapters.setVisible. The five
 * views found by id are never touched here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.tvremote.media.GoogleDriveViewModel;
import tv.remote.control.lg.R;

public final class SignInBindingImpl extends SignInBinding {

  // 0x1 isLoading, 0x2 signedInFlag, 0x4 permissionFlag changed; 0x10 rebind everything
  public long pendingFlags = -1L;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 5 to 9 are resolved by view id, so the constructor leaves their tags alone.
    sViewsWithIds.put(R.id.progress_layout, 5);
    sViewsWithIds.put(R.id.permission_button, 6);
    sViewsWithIds.put(R.id.connected_layout, 7);
    sViewsWithIds.put(R.id.toggle_button, 8);
    sViewsWithIds.put(R.id.error_layout, 9);
  }

  public SignInBindingImpl(View root) {
    // 10 slots: root layout 0, list 1, sign-in button 2, text view 3, progress bar 4, then the
    // views found by id, matching the casts below.
    this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private SignInBindingImpl(View root, Object[] bindings) {
    super((Object) null, root, (SignInButton) bindings[2], (RecyclerView) bindings[1],
        (TextView) bindings[3], (ProgressBar) bindings[4], (View) bindings[5], (Button) bindings[6],
        (View) bindings[7], (MaterialButtonToggleGroup) bindings[8], (View) bindings[9]);
    signInButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    progressBar.setTag(null);
    recyclerView.setTag(null);
    textView.setTag(null);
    // Registers this binding on the root view so the library can look it up from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;
    // Takes and clears the flags under the lock, so a change arriving mid-pass stays queued for
    // the next one.
    synchronized (this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    GoogleDriveViewModel viewModel = this.viewModel;
    Boolean viewModelPermissionFlagValue = null;
    androidx.lifecycle.MutableLiveData viewModelPermissionFlag = null;
    boolean viewModelIsLoading;
    boolean notLoading;
    boolean progressVisible;
    boolean permissionGranted;
    boolean textVisible;

    if ((0x1fL & pendingFlags) != 0L) {
      // 0x1d is loading 0x1 | permissionFlag 0x4 | 0x8 | rebind-all 0x10, because the list depends
      // on both values.
      long loadingFlags = pendingFlags & 0x1dL;
      if (loadingFlags != 0L) {
        androidx.lifecycle.MutableLiveData viewModelIsLoadingData;
        if (viewModel != null) {
          viewModelIsLoadingData = viewModel.loading;
        } else {
          viewModelIsLoadingData = null;
        }
        updateLiveDataRegistration(0, viewModelIsLoadingData);
        // safeUnbox maps a null view model, LiveData or value to false, so the sign-in button then
        // gets false and the list gets true.
        viewModelIsLoading = ViewDataBinding.safeUnbox(
            viewModelIsLoadingData != null ? (Boolean) viewModelIsLoadingData.getValue() : null);
        notLoading = !viewModelIsLoading;
        // 0x20 (still loading) and 0x40 are set only in the local copy, and 0x20 marks that the
        // list must read permissionFlag.
        if (loadingFlags != 0L) {
          if (notLoading) {
            pendingFlags |= 0x40L;
          } else {
            pendingFlags |= 0x20L;
          }
        }
      } else {
        viewModelIsLoading = false;
        notLoading = false;
      }

      if ((pendingFlags & 0x1aL) != 0L) {
        androidx.lifecycle.MutableLiveData viewModelSignedInFlag;
        if (viewModel != null) {
          viewModelSignedInFlag = viewModel.signedFlag;
        } else {
          viewModelSignedInFlag = null;
        }
        updateLiveDataRegistration(1, viewModelSignedInFlag);
        // The progress bar receives the negation of signedFlag, so a null value reads as false and
        // gives true.
        progressVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
            viewModelSignedInFlag != null ? (Boolean) viewModelSignedInFlag.getValue() : null));
      } else {
        progressVisible = false;
      }

      if ((pendingFlags & 0x1cL) != 0L) {
        if (viewModel != null) {
          viewModelPermissionFlag = viewModel.permissionFlag;
        } else {
          viewModelPermissionFlag = null;
        }
        updateLiveDataRegistration(2, viewModelPermissionFlag);
        if (viewModelPermissionFlag != null) {
          viewModelPermissionFlagValue = (Boolean) viewModelPermissionFlag.getValue();
        }
        permissionGranted = ViewDataBinding.safeUnbox(viewModelPermissionFlagValue);
        textVisible = ViewDataBinding.safeUnbox(!permissionGranted);
      } else {
        viewModelPermissionFlagValue = null;
        permissionGranted = false;
        textVisible = false;
      }
    } else {
      viewModelIsLoading = false;
      notLoading = false;
      progressVisible = false;
      viewModelPermissionFlagValue = null;
      permissionGranted = false;
      textVisible = false;
    }

    // Covers a loading-only change: the permission branch was skipped, so permissionFlag is
    // registered and read here to decide the list.
    if ((0x20L & pendingFlags) != 0L) {
      if (viewModel != null) {
        viewModelPermissionFlag = viewModel.permissionFlag;
      }
      updateLiveDataRegistration(2, viewModelPermissionFlag);
      permissionGranted = ViewDataBinding.safeUnbox(viewModelPermissionFlag != null
          ? (Boolean) viewModelPermissionFlag.getValue() : viewModelPermissionFlagValue);
    }

    long loadingFlags = 0x1dL & pendingFlags;
    // Example: loading true with permissionFlag false gives false, and loading false gives true
    // whatever the permission. Without any 0x1d bits, the list is left alone.
    boolean listVisible = loadingFlags != 0L ? notLoading ? true : permissionGranted : false;

    // 0x19 is loading, 0x8 and rebind-all, all inside 0x1d, so viewModelIsLoading is current
    // whenever this runs.
    if ((0x19L & pendingFlags) != 0L) {
      BindingAdapters.setVisible(this.signInButton, viewModelIsLoading);
    }

    if ((pendingFlags & 0x1aL) != 0L) {
      BindingAdapters.setVisible(progressBar, progressVisible);
    }

    if (loadingFlags != 0L) {
      BindingAdapters.setVisible(recyclerView, listVisible);
    }
    if ((pendingFlags & 0x1cL) != 0L) {
      BindingAdapters.setVisible(textView, textVisible);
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
    // Slot 0 (loading) sets 0x1 here, and slots 1 (signedFlag) and 2 (permissionFlag) set 0x2 and
    // 0x4 through the helpers. Any other slot or a nonzero field id reports no change.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        androidx.lifecycle.MutableLiveData permissionFlag = (androidx.lifecycle.MutableLiveData) object;
        return onViewModelPermissionFlagChanged(fieldId);
      }
      androidx.lifecycle.MutableLiveData signedInFlag = (androidx.lifecycle.MutableLiveData) object;
      return onViewModelSignedInFlagChanged(fieldId);
    }
    androidx.lifecycle.MutableLiveData isLoading = (androidx.lifecycle.MutableLiveData) object;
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
      // Overwrites the flags with 0x10 alone, which every mask in executeBindings includes.
      pendingFlags = 16L;
    }
    requestRebind();
  }

  /**
   * Called for slot 2, and returns true only for field id 0, the id LiveData observers send.
   */
  public final boolean onViewModelPermissionFlagChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onViewModelSignedInFlagChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 2L;
        return true;
      }
    }
    return false;
  }
}
