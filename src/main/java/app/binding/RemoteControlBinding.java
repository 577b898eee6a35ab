/*
 * Binds seventeen pieces of remote-control screen state to the views of one inflated layout. Each
 * setter stores its value, ORs one bit into dirtyFlags under a lock, reports a property id and
 * requests a rebind. executeBindings later takes and clears those bits, then pushes only the
 * affected values into views through BindingAdapters and TextViewBindingAdapter. The constructor
 * fills a 71-slot view array, passes most views to ViewBindingBase, and finishes by calling
 * invalidateAll. Bit 0x20000 means refresh everything and is part of every mask tested during
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;


import tv.remote.control.lg.BR;

/**
 * Views are resolved once in the constructor. The fields below hold the three layouts this class
 * keeps itself rather than handing them to the base class.
 */
public final class RemoteControlBinding extends ViewBindingBase {

    /**
     * Maps a layout view id to its fixed slot in the array built by mapBindings. Only slots 24 to
     * 70 appear here; slots 0 to 23 have no entry in this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One bit per setter: touchpadOn 1, volumeLevel 2, powerOn 4, deviceName 8, hintText 16,
     * titleText 32, appLabel 64, statusText 128, controlsEnabled 256, channelText 512, navVisible
     * 1024, subtitleText 2048, mediaEnabled 4096, swipeEnabled 8192, inputText 16384, muteEnabled
     * 32768, mouseEnabled 65536. 131072 forces a full refresh. The starting value -1 has every bit
     * set until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L; public final RelativeLayout rootLayout;
    public final ConstraintLayout layoutPrimary;
    public final ConstraintLayout layoutSecondary;

    static {
        // A slot number must match the index the constructor reads. For example, btn_home lands in
        // slot 26, which the constructor casts to ImageButton, so a different view type there
        // throws ClassCastException.
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_top, 24);
        sViewsWithIds.put(tv.remote.control.lg.R.id.segmented_type, 25);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_home, 26);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_power, 27);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_controls, 28);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_nav, 29);
        sViewsWithIds.put(tv.remote.control.lg.R.id.view_swipe, 30);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_mouse_browser, 31);
        sViewsWithIds.put(tv.remote.control.lg.R.id.view_mouse_browser, 32);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_buttons_swipe, 33);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_exit_touchpad, 34);
        sViewsWithIds.put(tv.remote.control.lg.R.id.view_swipe_mouse, 35);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_buttons_swipe_mouse, 36);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_back_mouse, 37);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_exit_mouse, 38);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_1, 39);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_2, 40);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_3, 41);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_4, 42);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_5, 43);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_6, 44);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_7, 45);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_8, 46);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_9, 47);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_0, 48);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_up, 49);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_down, 50);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_left, 51);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_right, 52);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_enter, 53);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_bottom, 54);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_media_left, 55);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_play, 56);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_pause, 57);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_stop, 58);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_media_right, 59);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_fwd, 60);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_rewind, 61);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_record, 62);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_vol_up, 63);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_vol_down, 64);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_mute, 65);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_ch_up, 66);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_ch_down, 67);
        sViewsWithIds.put(tv.remote.control.lg.R.id.layout_apps, 68);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_netflix, 69);
        sViewsWithIds.put(tv.remote.control.lg.R.id.btn_youtube, 70);
    }

    /**
     * The value is stored before the lock, and only the flag update is synchronized, so concurrent
     * setters cannot drop each other's bits. There is no equality check, so setting an unchanged
     * value still marks bit 256 and triggers a rebind of the controls-disabled state on nine
     * views.
     */
    @Override
    public final void setControlsEnabled(Boolean value) {
        mControlsEnabled = value;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(2); requestRebind();
    }

    /**
     * Bit 32768 is part of the mute mask 0x28004. Changing it re-evaluates all four mute-state
     * buttons, together with the current powerOn value.
     */
    @Override
    public final void setMuteEnabled(Boolean value) {
        mMuteEnabled = value;
        synchronized (this) {
            dirtyFlags |= 32768L;
        }
        notifyPropertyChanged(3); requestRebind();
    }

    /**
     * Bit 4 drives two outputs: powerLayout's state, and the four mute-state buttons through the
     * combined power and mute mask.
     */
    @Override
    public final void setPowerOn(Boolean value) {
        mPowerOn = value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4); requestRebind();
    }

    /**
     * Bit 8192 only affects channelButton's visibility, not its text.
     */
    @Override
    public final void setSwipeEnabled(Boolean value) {
        mSwipeEnabled = value;
        synchronized (this) {
            dirtyFlags |= 8192L;
        }
        notifyPropertyChanged(5); requestRebind();
    }

    /**
     * Bit 65536 falls inside mask 0x30000, the only mask that updates mouseSegmentedGroup.
     */
    @Override
    public final void setMouseEnabled(Boolean value) {
        mMouseEnabled = value;
        synchronized (this) {
            dirtyFlags |= 65536L;
        }
        notifyPropertyChanged(6); requestRebind();
    }

    /**
     * Bit 4096 drives mediaLayout's state through mask 0x21000.
     */
    @Override
    public final void setMediaEnabled(Boolean value) {
        mMediaEnabled = value;
        synchronized (this) {
            dirtyFlags |= 4096L;
        }
        notifyPropertyChanged(8); requestRebind();
    }

    /**
     * Bit 1 selects touchpadLayout. A null value unboxes to false, so the layout is bound as off.
     */
    @Override
    public final void setTouchpadOn(Boolean value) {
        mTouchpadOn = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9); requestRebind();
    }

    /**
     * Bit 1024 drives rootLayout's state with the inverse of this value.
     */
    @Override
    public final void setNavVisible(Boolean value) {
        mNavVisible = value;
        synchronized (this) {
            dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(13); requestRebind();
    }

    /**
     * A null level unboxes to 0 during binding, so volumeButton receives 0 rather than failing.
     */
    @Override
    public final void setVolumeLevel(Integer value) {
        mVolumeLevel = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(14); requestRebind();
    }

    /**
     * Each text setter marks its own bit, so only its one TextView is reset on the next pass. A
     * null string is passed straight to TextViewBindingAdapter.setText.
     */
    @Override
    public final void setTitleText(String value) {
        mTitleText = value;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(15); requestRebind();
    }

    @Override
    public final void setSubtitleText(String value) {
        mSubtitleText = value;
        synchronized (this) {
            dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(16); requestRebind();
    }

    /**
     * Bit 128 updates statusButton's text only.
     */
    @Override
    public final void setStatusText(String value) {
        mStatusText = value;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(17); requestRebind();
    }

    /**
     * Bit 512 updates channelButton's text. Its visibility is handled separately, under the swipe
     * bit.
     */
    @Override
    public final void setChannelText(String value) {
        mChannelText = value;
        synchronized (this) {
            dirtyFlags |= 512L;
        }
        notifyPropertyChanged(18); requestRebind();
    }

    @Override
    public final void setInputText(String value) {
        mInputText = value;
        synchronized (this) {
            dirtyFlags |= 16384L;
        }
        notifyPropertyChanged(19); requestRebind();
    }

    @Override
    public final void setDeviceName(String value) {
        mDeviceName = value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(20); requestRebind();
    }

    @Override
    public final void setAppLabel(String value) {
        mAppLabel = value;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(21); requestRebind();
    }

    /**
     * Bit 16 updates hintButton's text. hintButton's enabled state follows controlsEnabled
     * instead.
     */
    @Override
    public final void setHintText(String value) {
        mHintText = value;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(22); requestRebind();
    }

    /**
     * mapBindings walks the view tree into an array of 71 slots, indexes 0 to 70, using
     * sViewsWithIds for the views that carry ids.
     */
    public RemoteControlBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 71, null, sViewsWithIds));
    }

    /**
     * The casts are positional and must follow the base constructor's parameter order exactly. A
     * slot whose view has another type fails here with ClassCastException, before any binding is
     * made.
     */
    private RemoteControlBinding(View view, Object[] bindResults) {
        super(null, view, (Button) bindResults[48], (Button) bindResults[39], (Button) bindResults[40],
                (Button) bindResults[41], (Button) bindResults[42], (Button) bindResults[43],
                (Button) bindResults[44], (Button) bindResults[45], (Button) bindResults[46],
                (Button) bindResults[47], (ImageButton) bindResults[23], (Button) bindResults[14],
                (Button) bindResults[37], (Button) bindResults[7], (Button) bindResults[4],
                (Button) bindResults[22], (Button) bindResults[67], (Button) bindResults[66],
                (Button) bindResults[50], (Button) bindResults[53], (Button) bindResults[16],
                (Button) bindResults[38], (Button) bindResults[34], (ImageButton) bindResults[60],
                (Button) bindResults[2], (ImageButton) bindResults[26], (Button) bindResults[51],
                (Button) bindResults[10], (Button) bindResults[65], (ImageButton) bindResults[69],
                (ImageButton) bindResults[57], (ImageButton) bindResults[56], (ImageButton) bindResults[27],
                (ImageButton) bindResults[62], (Button) bindResults[1], (ImageButton) bindResults[61],
                (Button) bindResults[52], (Button) bindResults[11], (ImageButton) bindResults[58],
                (Button) bindResults[13], (Button) bindResults[21], (Button) bindResults[15],
                (Button) bindResults[49], (Button) bindResults[64], (Button) bindResults[63],
                (Button) bindResults[3], (ImageButton) bindResults[70], (ConstraintLayout) bindResults[12],
                (ConstraintLayout) bindResults[20], (ConstraintLayout) bindResults[19],
                (ConstraintLayout) bindResults[28], (LinearLayout) bindResults[9],
                (RelativeLayout) bindResults[31], (RelativeLayout) bindResults[29],
                (RelativeLayout) bindResults[8], (RelativeLayout) bindResults[5],
                (SegmentedButtonGroup) bindResults[6], (SegmentedButtonGroup) bindResults[25],
                (View) bindResults[32], (View) bindResults[30], (View) bindResults[35]);
        // Type checks for the views that are not handed to the base class.
        LinearLayout layoutApps = (LinearLayout) bindResults[68];
        RelativeLayout layoutBottom = (RelativeLayout) bindResults[54];
        LinearLayout layoutButtonsSwipe = (LinearLayout) bindResults[33];
        LinearLayout layoutButtonsSwipeMouse = (LinearLayout) bindResults[36];
        RelativeLayout layoutMediaLeft = (RelativeLayout) bindResults[55];
        RelativeLayout layoutMediaRight = (RelativeLayout) bindResults[59];
        LinearLayout layoutTop = (LinearLayout) bindResults[24];
        // Each bound view's tag is cleared after mapping, so later code reading these tags sees
        // null.
        this.volumeButton.setTag(null);
        this.titleButton.setTag(null);
        this.subtitleButton.setTag(null);
        this.muteStateButton4.setTag(null);
        this.statusButton.setTag(null);
        this.controlButton.setTag(null);
        this.muteStateButton2.setTag(null);
        this.channelButton.setTag(null);
        this.muteStateButton1.setTag(null);
        this.inputButton.setTag(null);
        this.deviceButton.setTag(null);
        this.appButton.setTag(null);
        this.hintButton.setTag(null);
        this.muteStateButton3.setTag(null);
        this.controlsLayout1.setTag(null);
        this.controlsLayout2.setTag(null);
        this.controlsLayout3.setTag(null);
        this.powerLayout.setTag(null);
        this.mediaLayout.setTag(null);
        this.touchpadLayout.setTag(null);
        // Slot 0 is the root of the mapped tree. It is kept here because navVisible is bound onto
        // it.
        this.rootLayout = (RelativeLayout) bindResults[0];
        this.rootLayout.setTag(null);
        this.layoutPrimary = (ConstraintLayout) bindResults[17];
        this.layoutPrimary.setTag(null);
        this.layoutSecondary = (ConstraintLayout) bindResults[18];
        this.layoutSecondary.setTag(null);
        this.mouseSegmentedGroup.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // found again from the view.
        view.setTag(tv.remote.control.lg.R.id.dataBinding, this);
        // Replaces the all-ones starting flags with the single refresh-all bit and schedules the
        // first full bind.
        this.invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing them. Pending per-field bits are discarded, which is
     * fine because 0x20000 alone satisfies every mask in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 131072L;
        }
        this.requestRebind();
    }

    /**
     * Any set bit counts, including the -1 value held before the constructor finishes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches on the variable id to the matching setter. A value of the wrong type throws
     * ClassCastException from the cast. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.controlsEnabled) {
            setControlsEnabled((Boolean) variable);
        } else if (variableId == BR.muteEnabled) {
            setMuteEnabled((Boolean) variable);
        } else if (variableId == BR.powerOn) {
            setPowerOn((Boolean) variable);
        } else if (variableId == BR.swipeEnabled) {
            setSwipeEnabled((Boolean) variable);
        } else if (variableId == BR.mouseEnabled) {
            setMouseEnabled((Boolean) variable);
        } else if (variableId == BR.mediaEnabled) {
            setMediaEnabled((Boolean) variable);
        } else if (variableId == BR.touchpadOn) {
            setTouchpadOn((Boolean) variable);
        } else if (variableId == BR.navVisible) {
            setNavVisible((Boolean) variable);
        } else if (variableId == BR.volumeLevel) {
            setVolumeLevel((Integer) variable);
        } else if (variableId == BR.titleText) {
            setTitleText((String) variable);
        } else if (variableId == BR.subtitleText) {
            setSubtitleText((String) variable);
        } else if (variableId == BR.statusText) {
            setStatusText((String) variable);
        } else if (variableId == BR.channelText) {
            setChannelText((String) variable);
        } else if (variableId == BR.inputText) {
            setInputText((String) variable);
        } else if (variableId == BR.deviceName) {
            setDeviceName((String) variable);
        } else if (variableId == BR.appLabel) {
            setAppLabel((String) variable);
        } else if (variableId == BR.hintText) {
            setHintText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * No observable fields are tracked, so view updates come only from the setters and
     * invalidateAll.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes. Each block runs only when its bit, or the refresh-all bit, is set
     * in the snapshot.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are read and zeroed atomically. A setter that runs during binding re-marks its
        // bit, which is picked up by the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean touchpadOn = this.mTouchpadOn;
        Integer volumeLevel = this.mVolumeLevel;
        Boolean powerOn = this.mPowerOn;
        String deviceName = this.mDeviceName;
        String hintText = this.mHintText;
        String titleText = this.mTitleText;
        String appLabel = this.mAppLabel;
        String statusText = this.mStatusText;
        Boolean controlsEnabled = this.mControlsEnabled;
        String channelText = this.mChannelText;
        Boolean navVisible = this.mNavVisible;
        String subtitleText = this.mSubtitleText;
        Boolean mediaEnabled = this.mMediaEnabled;
        Boolean swipeEnabled = this.mSwipeEnabled;
        String inputText = this.mInputText;
        Boolean muteEnabled = this.mMuteEnabled;
        Boolean mouseEnabled = this.mMouseEnabled;
        // Constant true, used as the mute-state result whenever mute is disabled.
        boolean forceShown = true;
        boolean touchpadOff;
        // A null touchpadOn unboxes to false, which gives touchpadOff = true.
        if ((dirty & 0x20001L) != 0L) {
            touchpadOff = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(touchpadOn));
        } else {
            touchpadOff = false;
        }
        int volume = (dirty & 0x20002L) != 0L ? ViewDataBinding.safeUnbox(volumeLevel) : 0;
        boolean powerOff;
        boolean powerOffValue;
        // powerOff can be changed again later in this method, so powerOffValue keeps the value
        // computed here for powerLayout.
        if ((dirty & 0x20004L) != 0L) {
            powerOff = !ViewDataBinding.safeUnbox(powerOn);
            powerOffValue = ViewDataBinding.safeUnbox(powerOff);
        } else {
            powerOffValue = false;
            powerOff = false;
        }
        boolean controlsDisabled;
        // The controls-disabled state is the inverse of controlsEnabled. A null value counts as
        // disabled.
        if ((dirty & 0x20100L) != 0L) {
            controlsDisabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(controlsEnabled));
        } else {
            controlsDisabled = false;
        }
        boolean navHidden = (dirty & 0x20400L) != 0L
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(navVisible))) : false;
        boolean mediaDisabled = (dirty & 0x21000L) != 0L
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(mediaEnabled))) : false;
        boolean swipeShown = (dirty & 0x22000L) != 0L ? ViewDataBinding.safeUnbox(swipeEnabled) : false;
        // Mask 0x28004 covers refresh-all, mute and power. Bits 0x80000 and 0x40000 are set only
        // in this local copy, to record which mute branch applies.
        long muteDirty = dirty & 0x28004L;
        boolean muteDisabled;
        if (muteDirty != 0L) {
            muteDisabled = !ViewDataBinding.safeUnbox(muteEnabled);
            if (muteDirty != 0L) {
                if (muteDisabled) {
                    dirty |= 0x80000L;
                } else {
                    dirty |= 0x40000L;
                }
            }
        } else {
            muteDisabled = false;
        }
        long mouseDirty = dirty & 0x30000L;
        boolean mouseDisabled = mouseDirty != 0L
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(mouseEnabled))) : false;
        // This recompute is needed because powerOff stays false when only the mute bit changed.
        // Example: dirty 0x8000, muteEnabled true, powerOn false gives muteDisabled false, adds
        // 0x40000, and then powerOff becomes true.
        if ((dirty & 0x40000L) != 0L) {
            powerOff = !ViewDataBinding.safeUnbox(powerOn);
        }
        long powerMuteDirty = dirty & 0x28004L;
        boolean powerOrMuteOff;
        if (powerMuteDirty != 0L) {
            // With mute disabled, the result is always true. Otherwise it follows power. Example:
            // muteEnabled true and powerOn true gives false; muteEnabled false gives true whatever
            // the power state.
            powerOrMuteOff = !muteDisabled ? powerOff : forceShown;
        } else {
            powerOrMuteOff = false;
        }
        if ((dirty & 0x20002L) != 0L) {
            // The unboxed level goes to a custom adapter, and a null level arrives as 0.
            BindingAdapters.bindLevel(this.volumeButton, volume);
        }
        if ((dirty & 0x20020L) != 0L) {
            TextViewBindingAdapter.setText(this.titleButton, titleText);
        }
        // One flag drives all nine views, including both constraint layouts held by this class.
        if ((dirty & 0x20100L) != 0L) {
            BindingAdapters.bindState(this.titleButton, controlsDisabled);
            BindingAdapters.bindState(this.controlButton, controlsDisabled);
            BindingAdapters.bindState(this.deviceButton, controlsDisabled);
            BindingAdapters.bindState(this.hintButton, controlsDisabled);
            BindingAdapters.bindState(this.controlsLayout1, controlsDisabled);
            BindingAdapters.bindState(this.controlsLayout2, controlsDisabled);
            BindingAdapters.bindState(this.controlsLayout3, controlsDisabled);
            BindingAdapters.bindState(this.layoutPrimary, controlsDisabled);
            BindingAdapters.bindState(this.layoutSecondary, controlsDisabled);
        }
        if ((dirty & 0x20800L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleButton, subtitleText);
        }
        // All four mute-state buttons always receive the same combined value.
        if (powerMuteDirty != 0L) {
            BindingAdapters.bindState(this.muteStateButton4, powerOrMuteOff);
            BindingAdapters.bindState(this.muteStateButton2, powerOrMuteOff);
            BindingAdapters.bindState(this.muteStateButton1, powerOrMuteOff);
            BindingAdapters.bindState(this.muteStateButton3, powerOrMuteOff);
        }
        if ((dirty & 0x20080L) != 0L) {
            TextViewBindingAdapter.setText(this.statusButton, statusText);
        }
        if ((dirty & 0x20200L) != 0L) {
            TextViewBindingAdapter.setText(this.channelButton, channelText);
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. INVISIBLE keeps channelButton's space in
        // the layout while it is hidden.
        if ((dirty & 0x22000L) != 0L) {
            View channelView = this.channelButton;
            channelView.setVisibility(swipeShown ? 0 : 4);
        }
        if ((dirty & 0x24000L) != 0L) {
            TextViewBindingAdapter.setText(this.inputButton, inputText);
        }
        if ((dirty & 0x20008L) != 0L) {
            TextViewBindingAdapter.setText(this.deviceButton, deviceName);
        }
        if ((dirty & 0x20040L) != 0L) {
            TextViewBindingAdapter.setText(this.appButton, appLabel);
        }
        if ((dirty & 0x20010L) != 0L) {
            TextViewBindingAdapter.setText(this.hintButton, hintText);
        }
        // Uses powerOffValue, not powerOff, so the mute-branch recompute cannot leak into this
        // binding.
        if ((dirty & 0x20004L) != 0L) {
            BindingAdapters.bindState(this.powerLayout, powerOffValue);
        }
        if ((dirty & 0x21000L) != 0L) {
            BindingAdapters.bindState(this.mediaLayout, mediaDisabled);
        }
        // touchpadLayout gets the inverse of touchpadOn, so a null or false value binds it as off.
        if ((dirty & 0x20001L) != 0L) {
            BindingAdapters.bindState(this.touchpadLayout, touchpadOff);
        }
        // rootLayout receives the inverse of navVisible, so it is bound as hidden when navVisible
        // is null or false.
        if ((dirty & 0x20400L) != 0L) {
            BindingAdapters.bindState(this.rootLayout, navHidden);
        }
        // Mask 0x30000 covers refresh-all and the mouse bit. The group gets the inverse of
        // mouseEnabled.
        if (mouseDirty != 0L) {
            BindingAdapters.bindState(this.mouseSegmentedGroup, mouseDisabled);
        }
    }
}
