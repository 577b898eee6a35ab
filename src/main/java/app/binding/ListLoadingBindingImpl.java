/*
 * Shows a list screen's state through three views: a progress bar, a title and a RecyclerView.
 * They are driven by the view model's three Boolean LiveData fields: visibleFlag, busyFlag and
 * errorFlag. Changes set bits 1, 2 and 4 of mDirtyFlags through onFieldChange, and invalidateAll
 * sets 16. executeBindings takes and clears the bits, adds local bits 32 to 256 to record the
 * visibleFlag result and reads errorFlag only while visible. The title and the list are recomputed
 * together whenever visibleFlag or errorFlag changes.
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

public final class ListLoadingBindingImpl extends ListLoadingBinding {

    public final ProgressBar progressBar;

    public long mDirtyFlags;

    public ListLoadingBindingImpl(View view) {
        // Four slots are filled: 0 root layout, 1 RecyclerView, 2 title, 3 progress bar.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private ListLoadingBindingImpl(View view, Object[] objArr) {
        super(view, (TextView) objArr[2], (RecyclerView) objArr[1], null);

        mDirtyFlags = -1L;

        ((ConstraintLayout) objArr[0]).setTag(null);

        progressBar = (ProgressBar) objArr[3];
        progressBar.setTag(null);
        titleText.setTag(null);
        recyclerView.setTag(null);

        // Lets DataBindingUtil.getBinding return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;

        // The flags are snapshotted and cleared under the lock so that bits set during this pass
        // schedule the next one.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BaseStatusViewModel statusViewModel = this.viewModel;
        boolean titleVisible = false;
        boolean visible;
        boolean notVisible;
        boolean progressVisible;
        // 31 is 16|8|4|2|1, so a full invalidate (16) or any LiveData change enters here.
        if ((31 & flags) != 0) {
            // 29 is 16|8|4|1, so an errorFlag change (bit 4) also rereads visibleFlag, because
            // both decide the title and the list.
            long visibleDirty = flags & 29;

            if (visibleDirty != 0) {
                MutableLiveData visibleFlag = null;

                if (statusViewModel != null) {
                    visibleFlag = statusViewModel.visibleFlag;
                }
                // Moves observer slot 0 to the current visibleFlag; a null view model passes null
                // and drops the previous observer.
                updateLiveDataRegistration(0, visibleFlag);

                visible = ViewDataBinding.safeUnbox(visibleFlag != null ? (Boolean) visibleFlag.getValue() : null);
                // 64 or 32 records visible as true or false; 128 or 256 below record the same
                // through notVisible, and only 64 or 128 lets errorFlag be read.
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

            // 26 is 16|8|2: only a busyFlag change or a full invalidate touches the progress bar,
            // so errorFlag changes leave it alone.
            if ((flags & 26) != 0) {
                MutableLiveData busyFlag = null;

                if (statusViewModel != null) {
                    busyFlag = statusViewModel.busyFlag;
                }
                updateLiveDataRegistration(1, busyFlag);

                // The bar shows when busyFlag is false or unset: a null value unboxes to false and
                // the negation gives true.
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
        // 192 is 128|64, and both are set only when visible is true, so errorFlag is observed only
        // while visible; otherwise slot 2 keeps its previous registration.
        if ((flags & 192) != 0) {
            MutableLiveData errorFlag = null;

            if (statusViewModel != null) {
                errorFlag = statusViewModel.errorFlag;
            }
            updateLiveDataRegistration(2, errorFlag);

            error = ViewDataBinding.safeUnbox(errorFlag != null ? (Boolean) errorFlag.getValue() : null);
            if ((flags & 64) != 0) {
                // noError only counts when bit 64 is set, which is the visible case.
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
            // Example: visible true and error false give title shown and list hidden; visible true
            // and error true give title hidden and list shown; visible false gives list shown
            // without reading error.
            listVisible = notVisible ? true : error;
        } else {
            // This false is never applied, because the views below update only under the same
            // mask.
            listVisible = false;
        }

        if ((flags & 26) != 0) {
            BindingAdapters.setVisible(this.progressBar, progressVisible);
        }

        if (visibilityDirty != 0) {
            BindingAdapters.setVisible(this.titleText, titleVisible);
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
        if (localFieldId == 0) {
            // Slot 0 is visibleFlag; only fieldId 0, which LiveData changes use, sets bit 1.
            MutableLiveData liveData = (MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        // Slot 1 is busyFlag: onChangeVisibleState sets bit 2, which reaches only the progress bar
        // through mask 26.
        if (localFieldId == 1) {
            MutableLiveData liveData = (MutableLiveData) object;
            return onChangeVisibleState(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        // Slot 2 is errorFlag: onChangeActiveState sets bit 4, which rereads visibleFlag through
        // mask 29.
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
            // 16 is in masks 31, 29 and 26, so the first pass sets every view.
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
