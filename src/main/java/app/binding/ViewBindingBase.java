/*
 * Holds the views of the combined remote layout as public final fields and declares the layout's
 * variables, leaving all binding logic to a concrete subclass. The subclass maps the inflated
 * layout and passes each view here in parameter order; callers then reach buttons and containers
 * directly through these fields. Variables come in through the abstract setters, and their
 * implementations decide when views are refreshed. The base itself registers no observable local
 * fields with ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

/**
 * Base of remote_combine_layout, the remote shared by the LG, Samsung, Sony, Android TV and Vizio
 * screens (five of the seven remotes fragment_remote includes). The constructor takes the 61 views
 * in the order RemoteControlBinding passes them; touchpadView (view_swipe) and dpadView
 * (layout_controls) are sized by RemoteLayoutListener2, so both sit in a ConstraintLayout.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, from the matching constructor argument, and is
     * never checked, so a null argument leaves a null field.
     */
    public final Button btn0;
    public final Button btn1;
    public final Button btn2;
    public final Button btn3;
    public final Button btn4;
    public final Button btn5;
    public final Button btn6;
    public final Button btn7;
    public final Button btn8;
    public final Button btn9;
    /**
     * Button and ImageButton fields are interleaved in parameter order rather than grouped by
     * type; adding a view means inserting it at the same position in the field list, the parameter
     * list and the assignments.
     */
    public final ImageButton volumeButton;
    public final Button titleButton;
    public final Button btnBackMouse;
    public final Button subtitleButton;
    public final Button muteStateButton4;
    public final Button statusButton;
    public final Button btnChDown;
    public final Button btnChUp;
    public final Button btnDown;
    public final Button btnEnter;
    public final Button controlButton;
    public final Button btnExitMouse;
    public final Button btnExitTouchpad;
    public final ImageButton btnFwd;
    public final Button muteStateButton2;
    public final ImageButton btnHome;
    public final Button btnLeft;
    public final Button channelButton;
    public final Button btnMute;
    public final ImageButton btnNetflix;
    public final ImageButton btnPause;
    public final ImageButton btnPlay;
    public final ImageButton btnPower;
    public final ImageButton btnRecord;
    public final Button muteStateButton1;
    public final ImageButton btnRewind;
    public final Button btnRight;
    public final Button inputButton;
    public final ImageButton btnStop;
    public final Button deviceButton;
    public final Button appButton;
    public final Button hintButton;
    public final Button btnUp;
    public final Button btnVolDown;
    public final Button btnVolUp;
    public final Button muteStateButton3;
    public final ImageButton btnYoutube;
    /**
     * The containers follow the buttons. Their declared types must match what the subclass passes,
     * since the fields are typed exactly as the parameters.
     */
    public final ConstraintLayout controlsLayout1;
    public final ConstraintLayout controlsLayout2;
    public final ConstraintLayout controlsLayout3;
    public final ConstraintLayout dpadView;
    public final LinearLayout powerLayout;
    public final RelativeLayout layoutMouseBrowser;
    public final RelativeLayout layoutNav;
    public final RelativeLayout mediaLayout;
    public final RelativeLayout touchpadLayout;
    /**
     * Both groups come from the segmentedbutton library rather than the platform widgets.
     */
    public final SegmentedButtonGroup mouseSegmentedGroup;
    public final SegmentedButtonGroup segmentedType;
    /**
     * These three are typed only as View, so any widget-specific call on them needs a cast.
     */
    public final View viewMouseBrowser;
    public final View touchpadView;
    public final View viewSwipeMouse;

    // Variables: each setter stores its value here, marks its dirty bit and requests a rebind.
    public Boolean mTouchpadOn;
    /**
     * The variables are boxed types, so null means "not set yet"; a subclass that unboxes them
     * must allow for null.
     */
    public Integer mVolumeLevel;
    public Boolean mPowerOn;
    public String mDeviceName;
    public String mHintText;
    public String mTitleText;
    public String mAppLabel;
    public String mStatusText;
    public Boolean mControlsEnabled;
    public String mChannelText;
    public Boolean mNavVisible;
    public String mSubtitleText;
    public Boolean mMediaEnabled;
    public Boolean mSwipeEnabled;
    public String mInputText;
    public Boolean mMuteEnabled;
    public Boolean mMouseEnabled;

    /**
     * Every argument is positional and many share the Button type, so swapping two of them still
     * compiles but binds the wrong view to a field. The argument order must follow the field order
     * above.
     */
    public ViewBindingBase(Object bindingComponent, View root,
            Button btn0, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5,
            Button btn6, Button btn7, Button btn8, Button btn9, ImageButton volumeButton,
            Button titleButton, Button btnBackMouse, Button subtitleButton,
            Button muteStateButton4, Button statusButton, Button btnChDown, Button btnChUp,
            Button btnDown, Button btnEnter, Button controlButton, Button btnExitMouse,
            Button btnExitTouchpad, ImageButton btnFwd, Button muteStateButton2,
            ImageButton btnHome, Button btnLeft, Button channelButton, Button btnMute,
            ImageButton btnNetflix, ImageButton btnPause, ImageButton btnPlay,
            ImageButton btnPower, ImageButton btnRecord, Button muteStateButton1,
            ImageButton btnRewind, Button btnRight, Button inputButton, ImageButton btnStop,
            Button deviceButton, Button appButton, Button hintButton, Button btnUp,
            Button btnVolDown, Button btnVolUp, Button muteStateButton3, ImageButton btnYoutube,
            ConstraintLayout controlsLayout1, ConstraintLayout controlsLayout2,
            ConstraintLayout controlsLayout3, ConstraintLayout dpadView, LinearLayout powerLayout,
            RelativeLayout layoutMouseBrowser, RelativeLayout layoutNav,
            RelativeLayout mediaLayout, RelativeLayout touchpadLayout,
            SegmentedButtonGroup mouseSegmentedGroup, SegmentedButtonGroup segmentedType,
            View viewMouseBrowser, View touchpadView, View viewSwipeMouse) {
        // The third argument, 0, is the number of local observable fields ViewDataBinding tracks,
        // so no LiveData or Observable slots are set aside at this level.
        super(bindingComponent, root, 0);
        // Plain one-to-one assignments in declaration order; no view is tagged, cast or validated
        // here.
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.volumeButton = volumeButton;
        this.titleButton = titleButton;
        this.btnBackMouse = btnBackMouse;
        this.subtitleButton = subtitleButton;
        this.muteStateButton4 = muteStateButton4;
        this.statusButton = statusButton;
        this.btnChDown = btnChDown;
        this.btnChUp = btnChUp;
        this.btnDown = btnDown;
        this.btnEnter = btnEnter;
        this.controlButton = controlButton;
        this.btnExitMouse = btnExitMouse;
        this.btnExitTouchpad = btnExitTouchpad;
        this.btnFwd = btnFwd;
        this.muteStateButton2 = muteStateButton2;
        this.btnHome = btnHome;
        this.btnLeft = btnLeft;
        this.channelButton = channelButton;
        this.btnMute = btnMute;
        this.btnNetflix = btnNetflix;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnPower = btnPower;
        this.btnRecord = btnRecord;
        this.muteStateButton1 = muteStateButton1;
        this.btnRewind = btnRewind;
        this.btnRight = btnRight;
        this.inputButton = inputButton;
        this.btnStop = btnStop;
        this.deviceButton = deviceButton;
        this.appButton = appButton;
        this.hintButton = hintButton;
        this.btnUp = btnUp;
        this.btnVolDown = btnVolDown;
        this.btnVolUp = btnVolUp;
        this.muteStateButton3 = muteStateButton3;
        this.btnYoutube = btnYoutube;
        this.controlsLayout1 = controlsLayout1;
        this.controlsLayout2 = controlsLayout2;
        this.controlsLayout3 = controlsLayout3;
        this.dpadView = dpadView;
        this.powerLayout = powerLayout;
        this.layoutMouseBrowser = layoutMouseBrowser;
        this.layoutNav = layoutNav;
        this.mediaLayout = mediaLayout;
        this.touchpadLayout = touchpadLayout;
        this.mouseSegmentedGroup = mouseSegmentedGroup;
        this.segmentedType = segmentedType;
        this.viewMouseBrowser = viewMouseBrowser;
        this.touchpadView = touchpadView;
        this.viewSwipeMouse = viewSwipeMouse;
    }

    /**
     * Each variable field has one abstract setter, so code holding a ViewBindingBase can set
     * variables without knowing which concrete layout was inflated.
     */
    public abstract void setTouchpadOn(Boolean value);

    /**
     * Takes a boxed Integer, so null is a legal value that the implementation must handle.
     */
    public abstract void setVolumeLevel(Integer value);

    public abstract void setPowerOn(Boolean value);

    public abstract void setDeviceName(String value);

    public abstract void setHintText(String value);

    public abstract void setTitleText(String value);

    public abstract void setAppLabel(String value);

    public abstract void setStatusText(String value);

    public abstract void setControlsEnabled(Boolean value);

    public abstract void setChannelText(String value);

    public abstract void setNavVisible(Boolean value);

    public abstract void setSubtitleText(String value);

    public abstract void setMediaEnabled(Boolean value);

    public abstract void setSwipeEnabled(Boolean value);

    public abstract void setInputText(String value);

    public abstract void setMuteEnabled(Boolean value);

    public abstract void setMouseEnabled(Boolean value);
}
