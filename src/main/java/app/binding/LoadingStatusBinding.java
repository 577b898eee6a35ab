package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.j_2;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;
import app.tvremote.media.ImageSearchViewModel;
import tv.remote.control.lg.R;

/**
 * Bits of mDirtyFlags are 1 loading, 2 failed and 8, which N0 sets. Bit 4 appears only inside
 * masks: 13 = 8 + 4 + 1, 14 = 8 + 4 + 2, and 15 is all four.
 */
public final class LoadingStatusBinding extends SectionListBinding {
    public long mDirtyFlags;
    public final ProgressBar mboundView3;

    public LoadingStatusBinding(View view) {
        this(view, j_2.P0(view, 4, null, null));
    }

    private LoadingStatusBinding(View view, Object[] objArr) {
        // Slot 2 is passed as the title and slot 1 as the list.
        super(view, (TextView) objArr[2], (RecyclerView) objArr[1], null);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[3];
        this.mboundView3 = progressBar;
        progressBar.setTag(null);
        this.listView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        N0();
    }

    @Override
    public final void I0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageSearchViewModel imageSearchViewModel = this.viewModel;
        boolean failed = false;
        boolean notLoading;
        boolean notFailed;
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                g0_2 loading = imageSearchViewModel != null ? imageSearchViewModel.loading : null;
                W0(0, loading);
                // notLoading is the negation of loading, so the progress bar is shown only while
                // loading holds.
                notLoading = j_2.U0(!j_2.U0(loading != null ? (Boolean) loading.d() : null));
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 14) != 0) {
                g0_2 failedData = imageSearchViewModel != null ? imageSearchViewModel.failed : null;
                W0(1, failedData);
                // failed and notFailed come from one read, so the list and the title are always in
                // opposite states. The list is gone on failure and the title is gone otherwise.
                failed = j_2.U0(failedData != null ? (Boolean) failedData.d() : null);
                notFailed = j_2.U0(!failed);
            } else {
                notFailed = false;
            }
        } else {
            notLoading = false;
            notFailed = false;
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.setGone(this.mboundView3, notLoading);
        }
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setGone(this.listView, failed);
            BindingAdapters.setGone(this.titleView, notFailed);
        }
    }

    @Override
    public final boolean L0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void N0() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        S0();
    }

    @Override
    public final boolean Q0(int localFieldId, int fieldId, Object obj) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            g0_2 liveData = (g0_2) obj;
            return onListHolderFailedChanged(fieldId);
        }
        g0_2 liveData = (g0_2) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Sets bit 2, which makes I0 reread failed and update the visibility of both the list and the
     * title.
     */
    public final boolean onListHolderFailedChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }
}
