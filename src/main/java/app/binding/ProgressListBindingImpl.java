/*
 * Binds the channel list screen to a status view model. The busy LiveData toggles the summary text
 * and the progress bar, and the error LiveData toggles the title and the list in opposite
 * directions. onFieldChange sets a dirty bit per LiveData and invalidateAll sets the full-rebind
 * bit. executeBindings clears the flags and updates only the views those bits reach.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.remote.control.lg.R;
import app.tvremote.media.BaseStatusViewModel;

public final class ProgressListBindingImpl extends ProgressListBinding {
    public final TextView summaryView;
    /**
     * Bits are 1 busyFlag, 2 errorFlag and 8 full rebind; 4 appears in both view-model masks.
     */
    public long dirtyFlags;

    public ProgressListBindingImpl(View view) {
        // Five slots: 0 root, 1 list, 2 title, 3 progress bar and 4 summary.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private ProgressListBindingImpl(View view, Object[] first) {
        super(null, view, (TextView) first[2], (ProgressBar) first[3], (RecyclerView) first[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) first[0]).setTag(null);
        this.summaryView = (TextView) first[4];
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean secondaryError;
        // Initialized because it is assigned only in the error branch yet read later under mask
        // 14. Whenever that mask matches, the branch has already set it.
        boolean secondaryNotError = false;
        boolean primaryNotError;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseStatusViewModel vm = this.viewModel;
        // 15 covers every bit; 13 is 8 | 4 | 1 and 14 is 8 | 4 | 2.
        if ((flags & 15) != 0) {
            if ((flags & 13) != 0) {
                androidx.lifecycle.MutableLiveData primary = null;
                if (vm != null) {
                    primary = vm.busyFlag;
                }
                // Re-registering under local id 0 moves the observer to the current view model's
                // busyFlag, or drops it when there is none.
                updateLiveDataRegistration(0, primary);
                // Negates the busy value: a null or false busyFlag gives true, and true gives
                // false.
                primaryNotError = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(primary != null ? (Boolean) primary.getValue() : null));
            } else {
                primaryNotError = false;
            }
            if ((flags & 14) != 0) {
                androidx.lifecycle.MutableLiveData secondary = null;
                if (vm != null) {
                    secondary = vm.errorFlag;
                }
                updateLiveDataRegistration(1, secondary);
                // For example, errorFlag true gives secondaryError true and secondaryNotError
                // false, while a null errorFlag unboxes to false and gives the reverse.
                secondaryError = ViewDataBinding.safeUnbox(secondary != null ? (Boolean) secondary.getValue() : null);
                secondaryNotError = ViewDataBinding.safeUnbox(!secondaryError);
            } else {
                secondaryError = false;
            }
        } else {
            primaryNotError = false;
            secondaryError = false;
        }
        if ((flags & 13) != 0) {
            // The summary and the progress bar receive the same value, so their visibility always
            // changes together.
            BindingAdapters.setVisible(this.summaryView, primaryNotError);
            BindingAdapters.setVisible(this.progressBar, primaryNotError);
        }
        if ((flags & 14) != 0) {
            // Title and list are complementary: an error hides the list and shows the title (setVisible hides on true).
            BindingAdapters.setVisible(this.titleView, secondaryNotError);
            BindingAdapters.setVisible(this.recyclerView, secondaryError);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int localFieldId) {
        switch (index) {
            case 0: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                // LiveData reports id 0; other ids return false and schedule nothing.
                if (localFieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) obj;
                return onSecondaryChanged(localFieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Marks bit 2, the errorFlag bit registered under local id 1.
     */
    public final boolean onSecondaryChanged(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is in both masks 13 and 14, so the next pass refreshes all four views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
}
