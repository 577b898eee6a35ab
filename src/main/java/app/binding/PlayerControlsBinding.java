/*
 * Binds the player controls. It reads playing, elapsed and playIcon from a PlaylistViewModel. It
 * sets the play button icon and passes hidden = not playing to setGone for two text views, a
 * progress bar and the seek bar. It writes elapsed to the first text view and the seek bar. Bits
 * 1, 2 and 4 track the three LiveData values and bit 16 a full invalidate. The flags are
 * snapshotted and cleared under the object lock at the start of each bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.tvremote.media.PlaylistViewModel;
import tv.remote.control.lg.R;

public final class PlayerControlsBinding extends PlayerBinding {
    /**
     * Maps layout ids that carry no binding expression to array slots 6 through 11, so mapBindings
     * still finds those views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final ProgressBar mboundView5;

    static {
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.top_shadow, 7);
        sViewsWithIds.put(R.id.layout_buttons, 8);
        sViewsWithIds.put(R.id.button_next, 9);
        sViewsWithIds.put(R.id.button_previous, 10);
        sViewsWithIds.put(R.id.layout_ads, 11);
    }

    public PlayerControlsBinding(View view) {
        // Twelve slots: 0 to 5 are views with binding tags and 6 to 11 come from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private PlayerControlsBinding(View view, Object[] objArr) {
        // Parent arguments in order: play button slot 4, previous 10, next 9, ads layout 11, seek
        // bar 3, top shadow 7, view pager 6.
        super(null, view, (ImageButton) objArr[4], (ImageButton) objArr[10], (ImageButton) objArr[9], (LinearLayout) objArr[11], (SeekBar) objArr[3], (ImageView) objArr[7], (ViewPager2) objArr[6]);
        ConstraintLayout buttonsLayout = (ConstraintLayout) objArr[8];
        this.mDirtyFlags = -1;
        this.playButton.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        TextView textView = (TextView) objArr[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[2];
        this.mboundView2 = textView2;
        textView2.setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[5];
        this.mboundView5 = progressBar;
        progressBar.setTag(null);
        this.progressSeekBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Replaces -1 with 16; masks 25, 26 and 28 each contain 16, so the first pass sets
        // everything.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlaylistViewModel playlistViewModel = this.viewModel;
        int playIcon = 0;
        boolean hidden;
        long elapsed;
        // 31 = 16 + 8 + 4 + 2 + 1: some LiveData value has to be read.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                MutableLiveData playing = playlistViewModel != null ? playlistViewModel.playing : null;
                // playing is local field 0 and sets bit 1.
                updateLiveDataRegistration(0, playing);
                // hidden is the negation of playing with null treated as false, so without a view
                // model the time views and bars get true.
                hidden = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(playing != null ? (Boolean) playing.getValue() : null));
            } else {
                hidden = false;
            }
            if ((26 & dirtyFlags) != 0) {
                MutableLiveData elapsedData = playlistViewModel != null ? playlistViewModel.elapsed : null;
                // elapsed is local field 1 and sets bit 2 through onElapsedChanged.
                updateLiveDataRegistration(1, elapsedData);
                Long elapsedValue = elapsedData != null ? (Long) elapsedData.getValue() : null;
                if (elapsedValue != null) {
                    elapsed = elapsedValue;
                } else {
                    // A missing elapsed value is shown as 0.
                    elapsed = 0L;
                }
            } else {
                elapsed = 0L;
            }
            if ((dirtyFlags & 28) != 0) {
                MutableLiveData playIconData = playlistViewModel != null ? playlistViewModel.playIcon : null;
                // playIcon is local field 2 and sets bit 4 through onPlayIconChanged; a null value
                // unboxes to resource 0.
                updateLiveDataRegistration(2, playIconData);
                playIcon = ViewDataBinding.safeUnbox(playIconData != null ? (Integer) playIconData.getValue() : null);
            }
        } else {
            elapsed = 0L;
            hidden = false;
        }
        if ((dirtyFlags & 28) != 0) {
            BindingAdapters.setImageResource(this.playButton, playIcon);
        }
        // 25 = 16 + 8 + 1: visibility changes only after a playing change or a full invalidate.
        if ((dirtyFlags & 25) != 0) {
            BindingAdapters.setGone(this.mboundView1, hidden);
            BindingAdapters.setGone(this.mboundView2, hidden);
            BindingAdapters.setGone(this.mboundView5, hidden);
            BindingAdapters.setGone(this.progressSeekBar, hidden);
        }
        // 26 = 16 + 8 + 2: time and progress follow elapsed.
        if ((dirtyFlags & 26) != 0) {
            BindingAdapters.setTime(this.mboundView1, elapsed);
            ProgressBar progressBar = this.progressSeekBar;
            // The cast keeps the low 32 bits of the long elapsed value for setProgress.
            progressBar.setProgress((int) elapsed);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers write the variable fields directly; none sets one by id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // Local ids map as 0 to playing (bit 1), 1 to elapsed (bit 2) and 2 to playIcon (bit 4);
        // other ids return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                MutableLiveData liveData = (MutableLiveData) obj;
                return onPlayIconChanged(fieldId);
            }
            MutableLiveData liveData = (MutableLiveData) obj;
            return onElapsedChanged(fieldId);
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onElapsedChanged(int fieldId) {
        // Only fieldId 0 counts as a change in the elapsed value.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onPlayIconChanged(int fieldId) {
        // Only fieldId 0 counts as a change in the play icon value.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }
}
