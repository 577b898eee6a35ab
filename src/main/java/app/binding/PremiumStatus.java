package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import tv.remote.control.lg.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.tvremote.media.PlayerViewModel;

/**
 * Base of fragment_cast_control, the controls of the media being cast: thumbnail, play/pause,
 * seek bar with position and duration, volume bar, and the two keys CastControlFragment wires as
 * volumeButton (id button_forward) and stopButton (id button_replay). Not the premium flag: the
 * name is only this binding's.
 */
public abstract class PremiumStatus extends ViewDataBinding {

    public final ImageButton volumeButton;
    public final ImageButton playIcon;
    public final ImageButton stopButton;
    public final ImageView titleView;
    public final SeekBar seekBar;
    public final SeekBar volumeBar;
    public final TextView durationView;
    public final TextView positionView;
    public PlayerViewModel viewModel;

    public PremiumStatus(Object bindingComponent, View root, ImageButton volumeButton, ImageButton playIcon,
                         ImageButton stopButton, ImageView titleView, SeekBar seekBar, SeekBar volumeBar,
                         TextView durationView, TextView positionView) {
        // Five observed local field ids: duration, playState, thumbnail, position, volume.
        super(bindingComponent, root, 5);
        this.volumeButton = volumeButton;
        this.playIcon = playIcon;
        this.stopButton = stopButton;
        this.titleView = titleView;
        this.seekBar = seekBar;
        this.volumeBar = volumeBar;
        this.durationView = durationView;
        this.positionView = positionView;
    }

    /** Inflates fragment_cast_control (DataBinderMapperImpl makes the binding for it). */
    public static PremiumStatus inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_cast_control, parent, attachToParent);
    }
}
