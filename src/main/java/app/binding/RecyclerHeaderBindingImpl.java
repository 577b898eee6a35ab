/*
 * Drives the visibility of a title, a RecyclerView and a ProgressBar from three Boolean LiveData
 * on a BaseStatusViewModel: visibleFlag, busyFlag and errorFlag. Changes to them set bits 0x1, 0x2
 * and 0x4. executeBindings derives extra bits from 0x20 to 0x100 out of the visibleFlag value, and
 * uses them to decide whether errorFlag is read at all. The ProgressBar follows busyFlag alone,
 * while the title and RecyclerView are recomputed together whenever visibleFlag or errorFlag
 * changes.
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

public final class RecyclerHeaderBindingImpl extends RecyclerHeaderBinding {

    public final ProgressBar mboundView3;
    // one bit per observed LiveData, 0x10 requests a full rebind
    public long mDirtyFlags = -1L;

    public RecyclerHeaderBindingImpl(View root) {
        // Four slots, all filled from binding tags, because no id map is passed.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private RecyclerHeaderBindingImpl(View root, Object[] bindings) {
        // The base constructor takes the root, title, RecyclerView and binding component in that
        // order, so the title is slot 2 and the RecyclerView is slot 1.
        super(root, (TextView) bindings[2], (RecyclerView) bindings[1], null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // viewModel.visibleFlag
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeBusyFlag(fieldId);
            case 2:
                return onChangeErrorFlag(fieldId);
        }
        return false;
    }

    /**
     * Bit 0x4 lies in the 0x1d mask, so an errorFlag change reruns the whole title and
     * RecyclerView computation.
     */
    public final boolean onChangeErrorFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBusyFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean titleVisible = false;
        boolean visible;
        boolean notVisible;
        boolean progressVisible;
        // The field is declared as SongListViewModel in the base class and read here as a
        // BaseStatusViewModel; assigning it marks nothing dirty.
        BaseStatusViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x1d covers visibleFlag, errorFlag and a full rebind, so an errorFlag change alone
            // also rereads visibleFlag, which the title and RecyclerView results depend on.
            long visibleDirty = dirtyFlags & 0x1dL;
            if (visibleDirty != 0L) {
                MutableLiveData isVisibleState = null;
                if (viewModel != null) {
                    // read viewModel.visibleFlag
                    isVisibleState = viewModel.visibleFlag;
                }
                updateLiveDataRegistration(0, isVisibleState);
                // read viewModel.visibleFlag.getValue()
                visible = ViewDataBinding.safeUnbox(isVisibleState != null ? (Boolean) isVisibleState.getValue() : null);
                // Example: visibleFlag true sets 0x40 and 0x80, and false sets 0x20 and 0x100; the
                // error block below runs only on 0x40 or 0x80, so errorFlag is read and registered
                // only while visibleFlag is true.
                if (visibleDirty != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                notVisible = !visible;
                if ((dirtyFlags & 0x1dL) != 0L) {
                    dirtyFlags |= notVisible ? 0x100L : 0x80L;
                }
            } else {
                visible = false;
                notVisible = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                MutableLiveData isEnabledState = null;
                if (viewModel != null) {
                    // read viewModel.busyFlag
                    isEnabledState = viewModel.busyFlag;
                }
                // safeUnbox makes a null busyFlag false, so the ProgressBar is shown while
                // busyFlag is false or null and hidden while it is true.
                updateLiveDataRegistration(1, isEnabledState);
                // read !(viewModel.busyFlag.getValue())
                progressVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isEnabledState != null ? (Boolean) isEnabledState.getValue() : null));
            } else {
                progressVisible = false;
            }
        } else {
            visible = false;
            notVisible = false;
            progressVisible = false;
        }

        boolean error;
        boolean titleShown;
        // When visibleFlag is false this block is skipped, and error stays false.
        if ((dirtyFlags & 0xc0L) != 0L) {
            MutableLiveData isErrorState = null;
            if (viewModel != null) {
                // read viewModel.errorFlag
                isErrorState = viewModel.errorFlag;
            }
            updateLiveDataRegistration(2, isErrorState);
            // read viewModel.errorFlag.getValue()
            error = ViewDataBinding.safeUnbox(isErrorState != null ? (Boolean) isErrorState.getValue() : null);
            if ((dirtyFlags & 0x40L) != 0L) {
                titleShown = !error;
            } else {
                titleShown = false;
            }
        } else {
            error = false;
            titleShown = false;
        }
        // Outcomes: visible with no error shows the title and hides the RecyclerView; visible with
        // an error hides the title and shows the RecyclerView; not visible hides the title and
        // shows the RecyclerView.
        long visibilityDirty = dirtyFlags & 0x1dL;
        boolean recyclerVisible;
        if (visibilityDirty != 0L) {
            if (visible) {
                titleVisible = titleShown;
            }
            recyclerVisible = notVisible ? true : error;
        } else {
            recyclerVisible = false;
        }
        // A busyFlag change alone (0x2) misses the 0x1d mask, so the title and RecyclerView are
        // left as they are and only the ProgressBar is updated.
        if ((dirtyFlags & 0x1aL) != 0L) {
            BindingAdapters.setVisible(this.mboundView3, progressVisible);
        }
        if (visibilityDirty != 0L) {
            BindingAdapters.setVisible(this.title, titleVisible);
            BindingAdapters.setVisible(this.recyclerView, recyclerVisible);
        }
    }
}
