/*
 * Drives the visibility of a progress bar, a title view and a RecyclerView from three Boolean
 * LiveData values of the listState view model: visibleFlag, busyFlag and errorFlag. Changes mark
 * bits 1, 2 and 4 of mDirtyFlags through onFieldChange, and invalidateAll marks 16.
 * executeBindings snapshots and clears the bits, adds local bits 32 to 256 to note the visibleFlag
 * result and reads errorFlag only while visible. Each view is updated only when its mask matches,
 * and the title and list switch together because one mask covers both.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.BaseStatusViewModel;
import tv.remote.control.lg.R;

public final class LoadingListBinding extends ListBaseBinding {

    public final ProgressBar progressBar;

    public long mDirtyFlags;

    public LoadingListBinding(View view) {
        // mapBindings fills four slots: 0 root ConstraintLayout, 1 RecyclerView, 2 title view, 3
        // progress bar.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private LoadingListBinding(View view, Object[] objArr) {
        super(view, (TextView) objArr[2], (RecyclerView) objArr[1], null);

        // All bits are set during construction; invalidateAll below replaces them with 16.
        mDirtyFlags = -1L;

        ((ConstraintLayout) objArr[0]).setTag(null);

        progressBar = (ProgressBar) objArr[3];
        progressBar.setTag(null);

        titleView.setTag(null);
        recyclerView.setTag(null);

        // Lets DataBindingUtil.getBinding return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;

        // The snapshot and clear happen under the lock, so bits set by a change during this pass
        // schedule another pass.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BaseStatusViewModel recyclerViewModel = this.listState;
        boolean titleVisible = false;
        boolean visible;
        boolean notVisible;
        boolean progressVisible;
        // 31 is 16|8|4|2|1: a full invalidate or any of the three LiveData changes enters here.
        if ((31 & flags) != 0) {
            // 29 is 16|8|4|1, so an errorFlag change (bit 4) also rereads visibleFlag, as both
            // decide the title and the list.
            long visibleDirty = flags & 29;

            if (visibleDirty != 0) {
                MutableLiveData visibleFlag = null;

                if (recyclerViewModel != null) {
                    visibleFlag = recyclerViewModel.visibleFlag;
                }
                // Moves observer slot 0 to the current visibleFlag; a null view model passes null
                // and drops the previous observer.
                updateLiveDataRegistration(0, visibleFlag);

                visible = ViewDataBinding.safeUnbox(visibleFlag != null ? (Boolean) visibleFlag.getValue() : null);
                // Bit 64 means visible and 32 not visible; 128 and 256 below repeat that through
                // notVisible, and only 64 or 128 lets errorFlag be read.
                if (visibleDirty != 0) {
                    if (visible) {
                        flags |= 64L;
                    }
                    else {
                        flags |= 32L;
                    }
                }

                notVisible = !visible;

                if ((flags & 29) != 0) {
                    if (notVisible) {
                        flags |= 256;
                    }
                    else {
                        flags |= 128;
                    }
                }
            } else {
                visible = false;
                notVisible = false;
            }

            // 26 is 16|8|2: only a busyFlag change or a full invalidate refreshes the progress
            // bar.
            if ((flags & 26) != 0) {
                MutableLiveData busyFlag = null;

                if (recyclerViewModel != null) {
                    busyFlag = recyclerViewModel.busyFlag;
                }
                updateLiveDataRegistration(1, busyFlag);

                // A null busyFlag or null value unboxes to false, so the bar is shown; a true
                // value hides it.
                progressVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(busyFlag != null ? (Boolean) busyFlag.getValue() : null));
            } else {
                progressVisible = false;
            }
        } else {
            visible = false;
            notVisible = false;
            progressVisible = false;
        }

        boolean error;
        boolean noError;
        // Both 64 and 128 mean visible is true, so errorFlag is observed only while visible;
        // otherwise slot 2 keeps its earlier registration.
        if ((flags & 192) != 0) {
            MutableLiveData errorFlag = null;

            if (recyclerViewModel != null) {
                errorFlag = recyclerViewModel.errorFlag;
            }
            updateLiveDataRegistration(2, errorFlag);

            error = ViewDataBinding.safeUnbox(errorFlag != null ? (Boolean) errorFlag.getValue() : null);
            if ((flags & 64) != 0) {
                noError = !error;
            } else {
                noError = false;
            }
        } else {
            error = false;
            noError = false;
        }

        // the title shows only while visible without an error; the list shows otherwise
        long visibilityDirty = 29 & flags;
        boolean listVisible;
        if (visibilityDirty != 0) {
            if (visible) {
                titleVisible = noError;
            }
            // Trace: visible false gives list shown and title hidden; visible true with error
            // false gives title shown and list hidden; visible true with error true gives title
            // hidden and list shown.
            listVisible = notVisible ? true : error;
        } else {
            listVisible = false;
        }

        if ((flags & 26) != 0) {
            BindingAdapters.setVisible(this.progressBar, progressVisible);
        }

        if (visibilityDirty != 0) {
            BindingAdapters.setVisible(this.titleView, titleVisible);
            BindingAdapters.setVisible(this.recyclerView, listVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is visibleFlag; a LiveData change arrives as fieldId 0 and sets bit 1, while
        // other ids return false.
        if (localFieldId == 0) {
            MutableLiveData liveData = (MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        // Slot 1 is busyFlag; onChangeVisibleState marks bit 2, which only mask 26 and the outer
        // 31 contain.
        if (localFieldId == 1) {
            MutableLiveData liveData = (MutableLiveData) object;
            return onChangeVisibleState(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        // Slot 2 is errorFlag; onChangeActiveState marks bit 4, which mask 29 catches.
        MutableLiveData liveData = (MutableLiveData) object;
        return onChangeActiveState(fieldId);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 lies in masks 31, 29 and 26, so the first pass refreshes all three views.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public final boolean onChangeActiveState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onChangeVisibleState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

}
