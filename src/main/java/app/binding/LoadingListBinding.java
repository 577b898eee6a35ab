package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.j_2;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingAdapters;
import app.tvremote.media.BaseStatusViewModel;
import tv.remote.control.lg.R;

/**
 * Dirty bits: 1 visibleFlag, 2 busyFlag, 4 errorFlag; 8 is in every mask and 16 marks the first
 * full pass. I0 ORs 32 to 256 only into its local copy, to record whether the state is visible.
 */
public final class LoadingListBinding extends ListBaseBinding {

    public final ProgressBar progressBar;

    public long mDirtyFlags;

    public LoadingListBinding(View view) {
        this(view, j_2.P0(view, 4, null, null));
    }

    private LoadingListBinding(View view, Object[] objArr) {
        // Slots: 0 root, 1 list, 2 title, 3 progress bar. No id map is passed to P0.
        super(view, (TextView) objArr[2], (RecyclerView) objArr[1], null);

        mDirtyFlags = -1L;

        ((ConstraintLayout) objArr[0]).setTag(null);

        progressBar = (ProgressBar) objArr[3];
        progressBar.setTag(null);

        titleView.setTag(null);
        recyclerView.setTag(null);

        view.setTag(R.id.dataBinding, this);
        N0();
    }

    @Override
    public final void I0() {
        long flags;

        synchronized (this) {
            flags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the
            // next pass.
            mDirtyFlags = 0;
        }

        BaseStatusViewModel recyclerViewModel = this.listState;
        boolean titleVisible = false;
        boolean visible;
        boolean notVisible;
        boolean progressVisible;
        if ((31 & flags) != 0) {
            // 29 = 16 + 8 + 4 + 1. It includes the errorFlag bit because title and list visibility
            // depend on the error as well as on visibleFlag.
            long visibleDirty = flags & 29;

            if (visibleDirty != 0) {
                g0_2 visibleFlag = null;

                if (recyclerViewModel != null) {
                    visibleFlag = recyclerViewModel.visibleFlag;
                }
                W0(0, visibleFlag);

                visible = j_2.U0(visibleFlag != null ? (Boolean) visibleFlag.d() : null);
                if (visibleDirty != 0) {
                    if (visible) {
                        // 64 and 128 are both set only when visible. Mask 192 therefore reads
                        // errorFlag only then, and noError also needs 64.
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

            // Mask 26 = 16 + 8 + 2. The progress bar depends on busyFlag alone.
            if ((flags & 26) != 0) {
                g0_2 busyFlag = null;

                if (recyclerViewModel != null) {
                    busyFlag = recyclerViewModel.busyFlag;
                }
                W0(1, busyFlag);

                progressVisible = j_2.U0(!j_2.U0(busyFlag != null ? (Boolean) busyFlag.d() : null));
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
        if ((flags & 192) != 0) {
            g0_2 errorFlag = null;

            if (recyclerViewModel != null) {
                errorFlag = recyclerViewModel.errorFlag;
            }
            W0(2, errorFlag);

            error = j_2.U0(errorFlag != null ? (Boolean) errorFlag.d() : null);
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
            // Visible with an error gives a hidden title and a shown list. Not visible gives a
            // shown list whatever the error.
            if (visible) {
                titleVisible = noError;
            }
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
    public final boolean Q0(int localFieldId, int fieldId, Object object) {
        // Slot 0 sets bit 1. Slot 1 (busyFlag) sets bit 2 and slot 2 (errorFlag) sets bit 4; the
        // method names do not follow this order.
        if (localFieldId == 0) {
            g0_2 liveData = (g0_2) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (localFieldId == 1) {
            g0_2 liveData = (g0_2) object;
            return onChangeVisibleState(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        g0_2 liveData = (g0_2) object;
        return onChangeActiveState(fieldId);
    }

    @Override
    public final boolean L0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void N0() {
        synchronized (this) {
            // 16 is in masks 26 and 29, so the first pass sets the progress bar, title and list.
            mDirtyFlags = 16L;
        }
        S0();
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
