/*
 * Binds a list screen's loading and failure state. It reads loading and failed from an
 * ImageSearchViewModel and passes flags to BindingAdapters.setGone for a progress bar, the list
 * and the title text. Bit 1 tracks loading, bit 2 failed and bit 8 a full invalidate. For example,
 * loading true and failed false give the progress bar false, the list false and the title true. On
 * failure the list gets true and the title false.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.ImageSearchViewModel;
import tv.remote.control.lg.R;

public final class LoadingStatusBinding extends SectionListBinding {
    public long mDirtyFlags;
    public final ProgressBar mboundView3;

    public LoadingStatusBinding(View view) {
        // mapBindings fills four slots: root layout 0, RecyclerView 1, TextView 2 and ProgressBar
        // 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private LoadingStatusBinding(View view, Object[] objArr) {
        // The parent constructor takes the text view first, so slot 2 becomes titleView and slot 1
        // listView.
        super(view, (TextView) objArr[2], (RecyclerView) objArr[1], null);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[3];
        this.mboundView3 = progressBar;
        progressBar.setTag(null);
        this.listView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the flags to 8; masks 13 and 14 both contain 8, so the first pass binds all three
        // views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageSearchViewModel imageSearchViewModel = this.viewModel;
        boolean failed = false;
        boolean notLoading;
        boolean notFailed;
        // 15 = 8 + 4 + 2 + 1: at least one of the two values must be read.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                MutableLiveData loading = imageSearchViewModel != null ? imageSearchViewModel.loading : null;
                // loading is local field 0 and sets bit 1 when it changes.
                updateLiveDataRegistration(0, loading);
                // A null view model or value counts as not loading, so notLoading is true and the
                // progress bar gets true.
                notLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null));
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 14) != 0) {
                MutableLiveData failedData = imageSearchViewModel != null ? imageSearchViewModel.failed : null;
                // failed is local field 1 and is routed to onListHolderFailedChanged.
                updateLiveDataRegistration(1, failedData);
                // A null failed reads as false, so the list gets false and the title true, as in
                // the normal case.
                failed = ViewDataBinding.safeUnbox(failedData != null ? (Boolean) failedData.getValue() : null);
                notFailed = ViewDataBinding.safeUnbox(!failed);
            } else {
                notFailed = false;
            }
        } else {
            notLoading = false;
            notFailed = false;
        }
        if ((dirtyFlags & 13) != 0) {
            // 13 = 8 + 4 + 1: only a loading change or a full invalidate touches the progress bar.
            BindingAdapters.setGone(this.mboundView3, notLoading);
        }
        // 14 = 8 + 4 + 2: the list and the title are always updated together from the same failed
        // value.
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setGone(this.listView, failed);
            BindingAdapters.setGone(this.titleView, notFailed);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Local ids 0 and 1 are the only fields observed; any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData liveData = (MutableLiveData) obj;
            return onListHolderFailedChanged(fieldId);
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onListHolderFailedChanged(int fieldId) {
        // Only fieldId 0 marks failed as changed and sets bit 2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }
}
