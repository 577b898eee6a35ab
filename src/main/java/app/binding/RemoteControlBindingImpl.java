/*
 * Shows or hides parts of the remote-control layout from two Boolean variables, showControls and
 * showHeader, which are set through setVariable or the typed setters. Each setter stores the
 * value, sets its dirty bit, notifies property listeners and requests a rebind. executeBindings
 * then applies only the visibility pairs whose bits are set. No fields are observed, so within
 * this class only the setters and invalidateAll set dirty bits.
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

public final class RemoteControlBindingImpl extends RemoteControlBinding2 {

    /**
     * Views found by id rather than by binding tag, placed at slots 3 to 18; slots 3 and 12 are
     * not passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout mboundView0;
    // 0x1 showControls, 0x2 showHeader, 0x4 requests a full rebind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.segmented_type, 4);
        sViewsWithIds.put(R.id.layout_controls, 5);
        sViewsWithIds.put(R.id.view_swipe, 6);
        sViewsWithIds.put(R.id.btn_up, 7);
        sViewsWithIds.put(R.id.btn_down, 8);
        sViewsWithIds.put(R.id.btn_left, 9);
        sViewsWithIds.put(R.id.btn_right, 10);
        sViewsWithIds.put(R.id.btn_select, 11);
        sViewsWithIds.put(R.id.layout_bottom, 12);
        sViewsWithIds.put(R.id.btn_back, 13);
        sViewsWithIds.put(R.id.btn_home, 14);
        sViewsWithIds.put(R.id.btn_menu, 15);
        sViewsWithIds.put(R.id.btn_rewind, 16);
        sViewsWithIds.put(R.id.btn_playpause, 17);
        sViewsWithIds.put(R.id.btn_forward, 18);
    }

    public RemoteControlBindingImpl(View root) {
        // Nineteen slots: 0 to 2 are tagged views, and 3 to 18 come from the id map.
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, sViewsWithIds));
    }

    private RemoteControlBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[13], (Button) bindings[8], (ImageButton) bindings[18],
                (ImageButton) bindings[14], (Button) bindings[9], (ImageButton) bindings[15],
                (ImageButton) bindings[17], (ImageButton) bindings[16], (Button) bindings[10],
                (Button) bindings[11], (Button) bindings[7], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[5], (RelativeLayout) bindings[1],
                (SegmentedButtonGroup) bindings[4], (View) bindings[6]);
        // Only the tagged views at slots 0 to 2 have binding tags to clear.
        this.dpadContainer.setTag(null);
        this.touchpadContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so a full pass applies both variables, with null read as
            // false.
            mDirtyFlags = 0x4L;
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
        // A value of the wrong type fails here with ClassCastException, and an unknown id returns
        // false so the caller can see the variable was not taken.
        if (variableId == BR.showControls) {
            setShowControls((Boolean) variable);
        } else if (variableId == BR.showHeader) {
            setShowHeader((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showControls = this.showControls;
        Boolean showHeader = this.showHeader;
        boolean showHeaderJava0LangBooleanFalse = false;
        // 0x5 covers showControls and a full rebind, and 0x6 covers showHeader and a full rebind,
        // so setShowHeader alone leaves the two containers untouched.
        long showControlsDirty = dirtyFlags & 0x5L;
        boolean controlsVisible;
        boolean swipeVisible;
        // A null showControls binds as false, which hides the buttons and shows the swipe area.
        // dpadContainer and touchpadContainer are always set to opposite visibility.
        if (showControlsDirty != 0L) {
            // read safeUnbox(showControls)
            controlsVisible = ViewDataBinding.safeUnbox(showControls);
            // read !safeUnbox(showControls)
            swipeVisible = ViewDataBinding.safeUnbox(!controlsVisible);
        } else {
            controlsVisible = false;
            swipeVisible = false;
        }
        long showHeaderDirty = dirtyFlags & 0x6L;
        // Example: showHeader true makes mboundView0 not visible, while false or null makes it
        // visible.
        if (showHeaderDirty != 0L) {
            // read !safeUnbox(showHeader)
            showHeaderJava0LangBooleanFalse = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(showHeader));
        }
        if (showControlsDirty != 0L) {
            BindingAdapters.setVisible(this.dpadContainer, controlsVisible);
            BindingAdapters.setVisible(this.touchpadContainer, swipeVisible);
        }
        if (showHeaderDirty != 0L) {
            BindingAdapters.setVisible(this.mboundView0, showHeaderJava0LangBooleanFalse);
        }
    }

    @Override
    public final void setShowControls(Boolean ShowControls) {
        this.showControls = ShowControls;
        synchronized (this) {
            // 0x1 is only in the 0x5 mask, so the next pass reapplies the two containers but not
            // mboundView0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setShowHeader(Boolean ShowHeader) {
        this.showHeader = ShowHeader;
        synchronized (this) {
            // 0x2 is only in the 0x6 mask, so only mboundView0 is reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
}
