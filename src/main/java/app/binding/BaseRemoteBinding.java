/*
 * Abstract binding for the remote control screen that holds final references to each button, both
 * panels, the touchpad, the segmented selector and the swipe view, plus two nullable Boolean
 * flags. Subclasses pass the views in through the constructor in a fixed order. They implement the
 * flag setters, which in RemoteControlBinding3 store the value, set a dirty bit and request a
 * rebind that reads it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

public abstract class BaseRemoteBinding extends ViewDataBinding {
    /**
     * Boolean rather than boolean, so null is allowed; RemoteControlBinding3 unboxes null as
     * false.
     */
    public Boolean secondaryFlag;
    public Boolean primaryFlag;
    public final ImageButton appletvButton;
    public final ImageButton backButton;
    public final Button downButton;
    public final ImageButton forwardButton;
    public final ImageButton homeButton;
    public final ImageButton infoButton;
    public final ImageButton inputButton;
    public final ImageButton instantReplayButton;
    public final ImageButton keyboardButton;

    public final Button leftButton;
    public final ImageButton muteButton;
    public final ImageButton netflixButton;
    public final ImageButton playButton;
    public final ImageButton powerButton;

    public final ImageButton rewindButton;
    public final Button rightButton;
    public final Button selectButton;
    public final Button upButton;
    public final ImageButton voiceButton;

    public final Button volumeDownButton;
    public final Button volumeUpButton;
    public final ImageButton youtubeButton;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout controlsPanel;
    public final RelativeLayout touchpadLayout;
    public final SegmentedButtonGroup segmentedGroup;
    public final View swipeView;

    /**
     * Each argument is assigned to the field of the same name. A subclass must pass views in
     * exactly this parameter order, because many neighbours share a type (ImageButton or Button)
     * and a swap would compile but wire the wrong view.
     */
    public BaseRemoteBinding(Object bindingComponent, View view,
                             ImageButton appletvButton, ImageButton backButton,
                             Button downButton, ImageButton forwardButton, ImageButton homeButton,
                             ImageButton infoButton, ImageButton inputButton, ImageButton instantReplayButton,
                             ImageButton keyboardButton, Button leftButton, ImageButton muteButton,
                             ImageButton netflixButton, ImageButton playButton, ImageButton powerButton,
                             ImageButton rewindButton, Button rightButton, Button selectButton,
                             Button upButton, ImageButton voiceButton, Button volumeDownButton,
                             Button volumeUpButton, ImageButton youtubeButton, ConstraintLayout topPanel,
                             ConstraintLayout controlsPanel, RelativeLayout touchpadLayout,
                             SegmentedButtonGroup segmentedGroup, View swipeView) {
        // A local field count of 0 means no LiveData or observable is tracked, so the flags change
        // only through their setters or setVariable.
        super(bindingComponent, view, 0);

        this.appletvButton = appletvButton;
        this.backButton = backButton;
        this.downButton = downButton;
        this.forwardButton = forwardButton;
        this.homeButton = homeButton;
        this.infoButton = infoButton;
        this.inputButton = inputButton;
        this.instantReplayButton = instantReplayButton;
        this.keyboardButton = keyboardButton;
        this.leftButton = leftButton;
        this.muteButton = muteButton;
        this.netflixButton = netflixButton;
        this.playButton = playButton;
        this.powerButton = powerButton;
        this.rewindButton = rewindButton;
        this.rightButton = rightButton;
        this.selectButton = selectButton;
        this.upButton = upButton;
        this.voiceButton = voiceButton;
        this.volumeDownButton = volumeDownButton;
        this.volumeUpButton = volumeUpButton;
        this.youtubeButton = youtubeButton;
        this.topPanel = topPanel;
        this.controlsPanel = controlsPanel;
        this.touchpadLayout = touchpadLayout;
        this.segmentedGroup = segmentedGroup;
        this.swipeView = swipeView;
    }

    /**
     * Writing primaryFlag directly marks nothing dirty, so the views follow a new value only when
     * it goes through this setter.
     */
    public abstract void setPrimaryFlag(Boolean flag);

    /**
     * Same contract as setPrimaryFlag, applied to secondaryFlag.
     */
    public abstract void setSecondaryFlag(Boolean connected);
}
