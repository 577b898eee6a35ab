/*
 * Concrete remote-control binding that maps 32 views, then uses two Boolean flags to decide what
 * setGone receives. The primary flag drives the top panel and touchpad as a pair, and the
 * secondary flag drives the root layout. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings reads and clears the bits under the lock and touches only
 * views tied to bits that were set. No LiveData is observed, so the setters and setVariable are
 * the only inputs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;


import tv.remote.control.lg.BR;
import tv.remote.control.lg.R;

public final class RemoteControlBinding3 extends BaseRemoteBinding {
    // View ids that have no binding expression, mapped to their slot in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Root view from slot 0; it receives the value derived from secondaryFlag.
     */
    public final RelativeLayout rootLayout;
    /**
     * Bit 1 marks primaryFlag, bit 2 secondaryFlag and bit 4 a full invalidate; starts with all
     * bits set until invalidateAll runs.
     */
    public long dirtyFlags = -1;

    static {
        // Each id maps to the index cast in the constructor; slots 0 to 2 are the root,
        // touchpadLayout and topPanel.
        viewIndexMap.put(R.id.layout_top, 3);
        viewIndexMap.put(R.id.btn_power, 4);
        viewIndexMap.put(R.id.btn_back, 5);
        viewIndexMap.put(R.id.btn_home, 6);
        viewIndexMap.put(R.id.segmented_type, 7);
        viewIndexMap.put(R.id.layout_controls, 8);
        viewIndexMap.put(R.id.view_swipe, 9);
        viewIndexMap.put(R.id.btn_up, 10);
        viewIndexMap.put(R.id.btn_down, 11);
        viewIndexMap.put(R.id.btn_left, 12);
        viewIndexMap.put(R.id.btn_right, 13);
        viewIndexMap.put(R.id.btn_select, 14);
        viewIndexMap.put(R.id.layout_bottom, 15);
        viewIndexMap.put(R.id.layout_volume_controls, 16);
        viewIndexMap.put(R.id.btn_vol_up, 17);
        viewIndexMap.put(R.id.btn_vol_down, 18);
        viewIndexMap.put(R.id.btn_instant_replay, 19);
        viewIndexMap.put(R.id.btn_voice, 20);
        viewIndexMap.put(R.id.btn_info, 21);
        viewIndexMap.put(R.id.btn_rewind, 22);
        viewIndexMap.put(R.id.btn_play, 23);
        viewIndexMap.put(R.id.btn_fwd, 24);
        viewIndexMap.put(R.id.btn_keyboard, 25);
        viewIndexMap.put(R.id.btn_input, 26);
        viewIndexMap.put(R.id.btn_mute, 27);
        viewIndexMap.put(R.id.layout_apps, 28);
        viewIndexMap.put(R.id.btn_netflix, 29);
        viewIndexMap.put(R.id.btn_youtube, 30);
        viewIndexMap.put(R.id.btn_appletv, 31);
    }

    public RemoteControlBinding3(View view) {
        // There are 32 slots: 0 to 2 are found by binding tag and 3 to 31 by id.
        this(view, ViewDataBinding.mapBindings(null, view, 32, null, viewIndexMap));
    }

    private RemoteControlBinding3(View view, Object[] objects) {
        // Each slot must match both the viewIndexMap entry and the base constructor's parameter
        // order: slot 31 (btn_appletv) becomes appletvButton and slot 5 (btn_back) becomes
        // backButton. A type mismatch throws ClassCastException here, but a swap between two views
        // of the same type goes unnoticed.
        super(null, view, (ImageButton) objects[31], (ImageButton) objects[5], (Button) objects[11],
                (ImageButton) objects[24], (ImageButton) objects[6], (ImageButton) objects[21],
                (ImageButton) objects[26], (ImageButton) objects[19], (ImageButton) objects[25],
                (Button) objects[12], (ImageButton) objects[27], (ImageButton) objects[29],
                (ImageButton) objects[23], (ImageButton) objects[4], (ImageButton) objects[22],
                (Button) objects[13], (Button) objects[14], (Button) objects[10],
                (ImageButton) objects[20], (Button) objects[18], (Button) objects[17],
                (ImageButton) objects[30], (ConstraintLayout) objects[2],
                (ConstraintLayout) objects[8], (RelativeLayout) objects[1],
                (SegmentedButtonGroup) objects[7], (View) objects[9]);

        // The three tagged views lose their binding tag once captured.
        this.topPanel.setTag(null);
        this.touchpadLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks, so the next pass applies both flags.
            this.dirtyFlags = 4;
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


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Recognised ids go through the setters, so dirty bits and notifications still happen. The
        // cast throws ClassCastException for a non-Boolean, null passes through, and unknown ids
        // return false.
        if (variableId == BR.showControls) {
            setPrimaryFlag((Boolean) variable);
        } else if (variableId == BR.secondaryFlag) {
            setSecondaryFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void setPrimaryFlag(Boolean flag) {
        this.primaryFlag = flag;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    public final void setSecondaryFlag(Boolean connected) {
        this.secondaryFlag = connected;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        long j;
        boolean firstVisible = false;
        boolean firstHidden = false;
        synchronized (this) {
            // Copied and cleared under the lock, so a setter called during the pass sets a new bit
            // and schedules another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean primary = this.primaryFlag;
        Boolean secondary = this.secondaryFlag;
        // 5 means a primaryFlag change or an invalidate; 6 means a secondaryFlag change or an
        // invalidate.
        if ((j & 5) != 0) {
            // A null primaryFlag unboxes to false. topPanel and touchpadLayout always receive
            // opposite values.
            firstVisible = ViewDataBinding.safeUnbox(primary);
            firstHidden = ViewDataBinding.safeUnbox(!firstVisible);
        }
        boolean secondHidden = false;
        if ((j & 6) != 0) {
            // A null or false secondaryFlag yields true for rootLayout; true yields false.
            secondHidden = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(secondary));
        }
        if ((j & 5) != 0) {
            BindingAdapters.setGone(this.topPanel, firstVisible);
            BindingAdapters.setGone(this.touchpadLayout, firstHidden);
        }
        // Example: setSecondaryFlag(null) sets only bit 2, so rootLayout receives true and neither
        // panel is touched.
        if ((j & 6) != 0) {
            BindingAdapters.setGone(this.rootLayout, secondHidden);
        }
    }
}
