/*
 * Drives the visibility of the Google Photos sign-in button, progress bar, list and text view from
 * three LiveData booleans of GoogleSignInViewModel: signedIn, authorized and loading. Each
 * LiveData is registered in its own slot, and onFieldChange turns a change in slot 0, 1 or 2 into
 * bit 0x1, 0x2 or 0x4 of pendingFlags. executeBindings takes and clears those bits, recomputes
 * only the values whose masks match, and hands the results to BindingAdapters.setVisible. The list
 * depends on two sources, so its pass may read loading even when only signedIn changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.SignInButton;

import app.tvremote.media.GoogleSignInViewModel;
import tv.remote.control.lg.R;

public final class SignInAltBindingImpl extends SignInAltBinding {

  // 0x1 signedIn, 0x2 authorized, 0x4 loading changed; 0x10 rebind everything
  public long pendingFlags = -1L;

  public final ProgressBar progressBar;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the pending panel is found by id; slots 0 to 4 come from binding tags in the layout.
    sViewsWithIds.put(R.id.pending_state_layout, 5);
  }

  public SignInAltBindingImpl(View root) {
    // 6 slots: root 0, list 1, sign-in button 2, text view 3, progress bar 4, pending panel 5.
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private SignInAltBindingImpl(View root, Object[] bindings) {
    super((Object) null, root, (SignInButton) bindings[2],
        (RecyclerView) bindings[1],
        (TextView) bindings[3], (View) bindings[5]);
    signInButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    progressBar = (ProgressBar) bindings[4];
    progressBar.setTag(null);
    recyclerView.setTag(null);
    textView.setTag(null);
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
    GoogleSignInViewModel viewModel = this.viewModel;
    Boolean viewModelLoadingValue = null;
    androidx.lifecycle.MutableLiveData viewModelLoading = null;
    boolean viewModelSignedIn;
    boolean notSignedIn;
    boolean progressVisible;
    boolean loading;
    boolean textVisible;

    if ((0x1fL & pendingFlags) != 0L) {
      // 0x1d is signedIn 0x1 | loading 0x4 | 0x8 | rebind-all 0x10. The list's visibility uses
      // both signedIn and loading, so a loading change also re-reads signedIn.
      long signedInFlags = pendingFlags & 0x1dL;
      if (signedInFlags != 0L) {
        androidx.lifecycle.MutableLiveData viewModelSignedInData;
        if (viewModel != null) {
          viewModelSignedInData = viewModel.signedIn;
        } else {
          viewModelSignedInData = null;
        }
        updateLiveDataRegistration(0, viewModelSignedInData);
        viewModelSignedIn = ViewDataBinding.safeUnbox(
            viewModelSignedInData != null ? (Boolean) viewModelSignedInData.getValue() : null);
        notSignedIn = !viewModelSignedIn;
        // These bits go only into the local copy, never the field. 0x20 marks that, when signed
        // in, the list still needs the loading value.
        if (signedInFlags != 0L) {
          if (notSignedIn) {
            pendingFlags |= 0x40L;
          } else {
            pendingFlags |= 0x20L;
          }
        }
      } else {
        viewModelSignedIn = false;
        notSignedIn = false;
      }

      if ((pendingFlags & 0x1aL) != 0L) {
        androidx.lifecycle.MutableLiveData viewModelAuthorized;
        if (viewModel != null) {
          viewModelAuthorized = viewModel.authorized;
        } else {
          viewModelAuthorized = null;
        }
        updateLiveDataRegistration(1, viewModelAuthorized);
        // A null view model, LiveData or value reads as false, so the progress bar then gets true.
        progressVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
            viewModelAuthorized != null ? (Boolean) viewModelAuthorized.getValue() : null));
      } else {
        progressVisible = false;
      }

      if ((pendingFlags & 0x1cL) != 0L) {
        if (viewModel != null) {
          viewModelLoading = viewModel.loading;
        } else {
          viewModelLoading = null;
        }
        updateLiveDataRegistration(2, viewModelLoading);
        if (viewModelLoading != null) {
          viewModelLoadingValue = (Boolean) viewModelLoading.getValue();
        }
        loading = ViewDataBinding.safeUnbox(viewModelLoadingValue);
        textVisible = ViewDataBinding.safeUnbox(!loading);
      } else {
        viewModelLoadingValue = null;
        loading = false;
        textVisible = false;
      }
    } else {
      viewModelSignedIn = false;
      notSignedIn = false;
      progressVisible = false;
      viewModelLoadingValue = null;
      loading = false;
      textVisible = false;
    }

    // When signed in and only signedIn changed, the loading branch above was skipped, so loading
    // is fetched and registered here. viewModelLoadingValue carries that branch's value if it did
    // run.
    if ((0x20L & pendingFlags) != 0L) {
      if (viewModel != null) {
        viewModelLoading = viewModel.loading;
      }
      updateLiveDataRegistration(2, viewModelLoading);
      loading = ViewDataBinding.safeUnbox(
          viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : viewModelLoadingValue);
    }

    long signedInFlags = 0x1dL & pendingFlags;
    // Example: signedIn null reads as false, so notSignedIn is true and the list gets true.
    // signedIn true with loading false gives false. Without any 0x1d bits, the value is unused.
    boolean listVisible = signedInFlags != 0L ? notSignedIn ? true : loading : false;

    // 0x19 covers signedIn, 0x8 and rebind-all and is a subset of 0x1d, so viewModelSignedIn was
    // computed whenever this runs.
    if ((0x19L & pendingFlags) != 0L) {
      BindingAdapters.setVisible(this.signInButton, viewModelSignedIn);
    }

    if ((pendingFlags & 0x1aL) != 0L) {
      BindingAdapters.setVisible(this.progressBar, progressVisible);
    }

    if (signedInFlags != 0L) {
      BindingAdapters.setVisible(this.recyclerView, listVisible);
    }
    if ((pendingFlags & 0x1cL) != 0L) {
      BindingAdapters.setVisible(this.textView, textVisible);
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
    // Slot 0 (signedIn) sets 0x1, slot 1 (authorized) sets 0x2 and slot 2 (loading) sets 0x4. Only
    // field id 0, which LiveData observers report, counts, and returning true makes the library
    // schedule a rebind.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        androidx.lifecycle.MutableLiveData loading = (androidx.lifecycle.MutableLiveData) object;
        return onViewModelLoadingChanged(fieldId);
      }
      androidx.lifecycle.MutableLiveData authorized = (androidx.lifecycle.MutableLiveData) object;
      return onViewModelAuthorizedChanged(fieldId);
    }
    androidx.lifecycle.MutableLiveData signedIn = (androidx.lifecycle.MutableLiveData) object;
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
      // 0x10 is in every mask, so the next pass recomputes and sets all four views.
      pendingFlags = 16L;
    }
    requestRebind();
  }

  public final boolean onViewModelLoadingChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onViewModelAuthorizedChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 2L;
        return true;
      }
    }
    return false;
  }
}
