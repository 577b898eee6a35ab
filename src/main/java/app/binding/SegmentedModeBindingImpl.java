/*
 * Maps the fourteen views of fragment_screen_mirror into slots and hands them to
 * SegmentedModeBinding. Slot 0 is the root, and slots 1 to 13 are found by id through
 * sViewsWithIds. With nothing to bind, the dirty flag only records whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

import tv.remote.control.lg.R;

public final class SegmentedModeBindingImpl extends SegmentedModeBinding {

    /**
     * Keys are view ids and values are slot indexes; mapBindings stores each view with a listed id
     * in its slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_segmented, 1);
        sViewsWithIds.put(R.id.segmented_type, 2);
        sViewsWithIds.put(R.id.radio_direct, 3);
        sViewsWithIds.put(R.id.radio_web, 4);
        sViewsWithIds.put(R.id.radio_miracast, 5);
        sViewsWithIds.put(R.id.textview_alert, 6);
        sViewsWithIds.put(R.id.textview_steps, 7);
        sViewsWithIds.put(R.id.layout_tutorial, 8);
        sViewsWithIds.put(R.id.btn_tutorial, 9);
        sViewsWithIds.put(R.id.layout_input, 10);
        sViewsWithIds.put(R.id.btn_scan, 11);
        sViewsWithIds.put(R.id.edittext_input, 12);
        sViewsWithIds.put(R.id.btn_start, 13);
    }

    public long mDirtyFlags;

    public SegmentedModeBindingImpl(View view) {
        // 14 slots cover index 0 for the root plus the thirteen ids listed above.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private SegmentedModeBindingImpl(View factory, Object[] objArr) {
        // Slot 11 (btn_scan) fills firstButton, 13 (btn_start) secondButton and 9 (btn_tutorial)
        // thirdButton. Slot 1 (layout_segmented) fills layoutSegmented and 8 (layout_tutorial)
        // webContainer.
        super(null, factory, (Button) objArr[11], (Button) objArr[13], (Button) objArr[9], (EditText) objArr[12], (LinearLayout) objArr[10], (RelativeLayout) objArr[1], (RelativeLayout) objArr[8], (RadioButton) objArr[3], (RadioButton) objArr[4], (RadioButton) objArr[5], (SegmentedGroup) objArr[2], (TextView) objArr[6], (TextView) objArr[7]);

        // Every bit is set during construction; invalidateAll below replaces it with 1.
        mDirtyFlags = -1L;

        ((RelativeLayout) objArr[0]).setTag(null);

        // Lets DataBindingUtil.getBinding return this binding for the root view.
        factory.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0L;
        }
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so no field change can need a rebind.
        return false;
    }

}
