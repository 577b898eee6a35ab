/*
 * Concrete binding for the notice dialog that keeps the OK button and title in step with two
 * Boolean LiveData on a ToggleViewModel. The constructor maps six views and invalidateAll
 * schedules a first pass. executeBindings registers observers on the current enabled and disabled
 * LiveData, so later changes come back through onFieldChange, set a dirty bit and trigger another
 * pass. Each pass applies only the parts whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.tvremote.media.ToggleViewModel;


import tv.remote.control.lg.R;

public final class NoticeDialogBinding extends BaseNoticeBinding {
    // View ids that have no binding expression, mapped to their slot in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final TextView noticeTitle;
    /**
     * Bit 1 marks an enabled change, bit 2 a disabled change and bit 8 a full invalidate; masks 13
     * and 14 in executeBindings each include 4 and 8.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.btn_close, 3);
        viewIndexMap.put(R.id.textview_notice, 4);
        viewIndexMap.put(R.id.recycler_view, 5);
    }

    public NoticeDialogBinding(View view) {
        // Six slots: 0 (root), 1 (title) and 2 (OK button) are found by binding tag, and slots 3
        // to 5 by id through viewIndexMap.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIndexMap));
    }

    private NoticeDialogBinding(View view, Object[] objects) {
        super(null, view,
                (ImageButton) objects[3],
                (Button) objects[2],
                (RecyclerView) objects[5],
                (TextView) objects[4]);

        // Each tagged view has its binding tag cleared once it has been captured.
        this.okButton.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objects[0];
        linearLayout.setTag(null);
        this.noticeTitle = (TextView) objects[1];
        this.noticeTitle.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask, so the next pass rereads both LiveData; replacing viewModel
            // alone sets no bit, so call this afterwards.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private boolean onChangeViewModelEnabled(MutableLiveData liveData, int i) {
        // LiveData changes arrive with field id 0; any other id returns false, and no rebind is
        // requested.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }


    public final boolean onChangeViewModelDisabled(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for enabled and 1
        // for disabled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((MutableLiveData) observable, fieldId);
            case 1:
                return onChangeViewModelDisabled(fieldId);
            default:
                return false;
        }
    }


    @Override
    public final void executeBindings() {
        long j;
        boolean valueFromData = false;
        boolean valueFromData2 = false;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that lands during the pass
            // sets a fresh bit and schedules another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToggleViewModel toggleViewModel = this.viewModel;
        // 15 covers every bit; 13 means an enabled change or an invalidate, and 14 a disabled
        // change or an invalidate.
        if ((j & 15) != 0) {
            MutableLiveData disabledData;
            if ((j & 13) != 0) {
                MutableLiveData enabledData;
                if (toggleViewModel != null) {
                    enabledData = toggleViewModel.enabled;
                } else {
                    enabledData = null;
                }
                // Registering slot 0 with the current LiveData drops any observer on an earlier
                // one; a null viewModel registers null.
                updateLiveDataRegistration(0, enabledData);

                // A null model or value unboxes to false, so the title receives true after
                // negation; enabled holding true gives false.
                valueFromData = ViewDataBinding.safeUnbox((enabledData != null ? (Boolean) enabledData.getValue() : null));
                valueFromData = ViewDataBinding.safeUnbox(!valueFromData);
            }
            if ((j & 14) != 0) {
                if (toggleViewModel != null) {
                    disabledData = toggleViewModel.disabled;
                } else {
                    disabledData = null;
                }
                updateLiveDataRegistration(1, disabledData);

                valueFromData2 = ViewDataBinding.safeUnbox((disabledData != null ? (Boolean) disabledData.getValue() : null));
                valueFromData2 = ViewDataBinding.safeUnbox(!valueFromData2);
            }
        }
        if ((j & 14) != 0) {
            // Example: disabled changing sets only bit 2, so j & 14 is nonzero and the OK button
            // is updated, while j & 13 is 0 and the title is left alone.
            BindingAdapters.setGone(this.okButton, valueFromData2);
        }
        if ((j & 13) != 0) {
            BindingAdapters.setGone(this.noticeTitle, valueFromData);
        }
    }
}
