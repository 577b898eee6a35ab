/*
 * Binds a PlayerViewModel's LiveData to a playback control layout: a play/pause icon, a
 * ProgressBar, a title text, a position SeekBar and text, a duration text and a volume SeekBar.
 * Most view fields and the viewModel field belong to the PremiumStatus superclass, whose
 * constructor receives the views found by mapBindings. Each LiveData has a local field id from 0
 * to 4 and a dirty bit from 0x1 to 0x10. A change sets its bit, and executeBindings later rereads
 * and reregisters the dirty LiveData and touches only the views they feed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.connectsdk.service.capability.MediaControl;

import app.tvremote.media.PlayerViewModel;
import tv.remote.control.lg.R;

public final class PlaybackControlBinding extends PremiumStatus {

    /**
     * Maps views that carry only an id, and no binding tag, to fixed slots 8 to 10 of the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ProgressBar progressBar;
    // one bit per observed LiveData, 0x40 requests a full rebind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.button_forward, 8);
        sViewsWithIds.put(R.id.button_replay, 9);
        sViewsWithIds.put(R.id.layout_volume, 10);
    }

    public PlaybackControlBinding(View root) {
        // Eleven slots: 0 to 7 come from binding tags in the layout, and 8 to 10 come from the id
        // map above.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private PlaybackControlBinding(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[8], (ImageButton) bindings[2], (ImageButton) bindings[9],
                (ImageView) bindings[1], (SeekBar) bindings[4], (SeekBar) bindings[7], (TextView) bindings[6],
                (TextView) bindings[5]);
        this.playIcon.setTag(null);
        this.titleView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.seekBar.setTag(null);
        this.volumeBar.setTag(null);
        this.durationView.setTag(null);
        this.positionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x40 is in every mask of executeBindings, so the first pass reads all five LiveData and
        // fills every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    /**
     * Local ids match the updateLiveDataRegistration calls in executeBindings: 0 is duration, 1
     * playState, 2 thumbnail, 3 position and 4 volume. Returning true makes the base class
     * schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // viewModel.duration
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeStatus(fieldId);
            case 2:
                return onChangeTitle(fieldId);
            case 3:
                return onChangeProgress(fieldId);
            case 4:
                return onChangeVolume(fieldId);
        }
        return false;
    }

    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVolume(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock means a change that lands during this
            // pass sets new bits for the next one.
            mDirtyFlags = 0L;
        }
        long Duration;
        MediaControl.PlayStateStatus Status;
        long Progress;
        String title;
        int Volume;
        // viewModel is a plain field, so assigning it marks nothing dirty; its LiveData are first
        // read on the next pass that has a matching bit set, such as after invalidateAll.
        PlayerViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7fL) != 0L) {

            if ((dirtyFlags & 0x61L) != 0L) {
                MutableLiveData durationState = null;
                if (viewModel != null) {
                    // read viewModel.duration
                    durationState = viewModel.duration;
                }
                // Swaps the observer under id 0 to the current duration LiveData, so an old
                // viewModel stops triggering updates.
                updateLiveDataRegistration(0, durationState);
                Long durationValue = null;
                if (durationState != null) {
                    // read viewModel.duration.getValue()
                    durationValue = (Long) durationState.getValue();
                }
                // A missing viewModel and a null value both give 0.
                Duration = durationValue != null ? durationValue : 0L;
            } else {
                Duration = 0L;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                MutableLiveData statusState = null;
                if (viewModel != null) {
                    // read viewModel.playState
                    statusState = viewModel.playState;
                }
                updateLiveDataRegistration(1, statusState);
                // Status stays null when the LiveData or its value is missing, and the icon block
                // below treats null like any state that is neither Playing nor Buffering.
                Status = null;
                if (statusState != null) {
                    // read viewModel.playState.getValue()
                    Status = (MediaControl.PlayStateStatus) statusState.getValue();
                }
            } else {
                Status = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                MutableLiveData titleState = null;
                if (viewModel != null) {
                    // read viewModel.thumbnail
                    titleState = viewModel.thumbnail;
                }
                updateLiveDataRegistration(2, titleState);
                title = null;
                if (titleState != null) {
                    // read viewModel.thumbnail.getValue()
                    title = (String) titleState.getValue();
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                MutableLiveData progressState = null;
                if (viewModel != null) {
                    // read viewModel.position
                    progressState = viewModel.position;
                }
                updateLiveDataRegistration(3, progressState);
                Long progressValue = null;
                if (progressState != null) {
                    // read viewModel.position.getValue()
                    progressValue = (Long) progressState.getValue();
                }
                Progress = progressValue != null ? progressValue : 0L;
            } else {
                Progress = 0L;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                MutableLiveData volumeState = null;
                if (viewModel != null) {
                    // read viewModel.volume
                    volumeState = viewModel.volume;
                }
                // safeUnbox turns a missing LiveData or a null value into 0.
                updateLiveDataRegistration(4, volumeState);
                // read viewModel.volume.getValue()
                Volume = ViewDataBinding.safeUnbox(volumeState != null ? (Integer) volumeState.getValue() : null);
            } else {
                Volume = 0;
            }
        } else {
            Duration = 0L;
            Progress = 0L;
            Volume = 0;
            title = null;
            Status = null;
        }
        // Example: playState changes to Paused, so dirtyFlags is 0x2 and only this block runs,
        // giving the play icon and a GONE progress bar while the seek bars and texts keep their
        // values.
        if ((dirtyFlags & 0x62L) != 0L) {
            // Playing or Buffering shows the pause icon, and any other value shows the play icon.
            // The progress bar is visible only while Buffering.
            boolean buffering = Status == MediaControl.PlayStateStatus.Buffering;
            this.playIcon.setImageResource(Status == MediaControl.PlayStateStatus.Playing || buffering ? R.mipmap.ic_pause_circle : R.mipmap.ic_play_circle);
            this.progressBar.setVisibility(buffering ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            BindingAdapters.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            // SeekBar takes an int, so the long position is narrowed by a cast before use.
            this.seekBar.setProgress((int) Progress);
            BindingAdapters.setTime(this.positionView, Progress);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.seekBar.setMax((int) Duration);

            // Example: a duration of 0, or none yet, sets the maximum to 0 and disables the bar; a
            // duration of 240000 enables it with that maximum.
            this.seekBar.setEnabled(Duration > 0L);

            BindingAdapters.setTime(this.durationView, Duration);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // The volume value goes to the volume SeekBar's progress as given, and a null value
            // becomes 0.
            this.volumeBar.setProgress(Volume);
        }
    }
}
