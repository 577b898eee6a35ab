/*
 * Abstract binding for a remote-control screen that holds final references to the up, down, left,
 * right and select buttons, the back, home, menu and media buttons, a segmented type selector, two
 * containers and a swipe view, plus two Boolean variables. The two abstract setters are the way to
 * change those variables so that a rebind follows. RemoteControlBindingImpl implements the setters
 * and maps the variables to visibility.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

public abstract class RemoteControlBinding2 extends ViewDataBinding {

    /**
     * Writing showControls or showHeader directly skips the dirty bits that the setters set, so
     * the views do not change until some other rebind covers them; a null value is read as false.
     */
    public Boolean showControls;

    public Boolean showHeader;

    public final android.widget.ImageButton buttonBack;

    public final android.widget.Button buttonDown;

    public final android.widget.ImageButton buttonForward;

    public final android.widget.ImageButton buttonHome;

    public final android.widget.Button buttonLeft;

    public final android.widget.ImageButton buttonMenu;

    public final android.widget.ImageButton buttonPlayPause;

    public final android.widget.ImageButton buttonRewind;

    public final android.widget.Button buttonRight;

    public final android.widget.Button buttonSelect;

    public final android.widget.Button buttonUp;

    public final androidx.constraintlayout.widget.ConstraintLayout dpadContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutControls;

    public final android.widget.RelativeLayout touchpadContainer;

    public final com.addisonelliott.segmentedbutton.SegmentedButtonGroup segmentedType;

    public final View viewSwipe;

    public RemoteControlBinding2(Object bindingComponent, View root_,
                                 ImageButton buttonBack, Button buttonDown, ImageButton buttonForward,
                                 ImageButton buttonHome, Button buttonLeft, ImageButton buttonMenu,
                                 ImageButton buttonPlayPause, ImageButton buttonRewind,
                                 Button buttonRight, Button buttonSelect, Button buttonUp,
                                 ConstraintLayout dpadContainer, ConstraintLayout layoutControls,
                                 RelativeLayout touchpadContainer,
                                 SegmentedButtonGroup segmentedType, View viewSwipe) {
        // Zero observed-field slots: neither variable is observable, and the subclass's
        // onFieldChange always returns false.
        super(bindingComponent, root_, 0);
        // The fields are final and set once from the caller's arguments, whose order must match
        // the subclass's super call.
        this.buttonBack = buttonBack;
        this.buttonDown = buttonDown;
        this.buttonForward = buttonForward;
        this.buttonHome = buttonHome;
        this.buttonLeft = buttonLeft;
        this.buttonMenu = buttonMenu;
        this.buttonPlayPause = buttonPlayPause;
        this.buttonRewind = buttonRewind;
        this.buttonRight = buttonRight;
        this.buttonSelect = buttonSelect;
        this.buttonUp = buttonUp;
        this.dpadContainer = dpadContainer;
        this.layoutControls = layoutControls;
        this.touchpadContainer = touchpadContainer;
        this.segmentedType = segmentedType;
        this.viewSwipe = viewSwipe;
    }

    public abstract void setShowControls(Boolean showControls);

    public abstract void setShowHeader(Boolean showHeader);
}
