/*
 * Click handler for the slideshow screen whose mode picks the button: 0 toggles play and pause, 1
 * pages forward and any other value pages back. It reads and writes state in the activity's
 * PlaylistViewModel and moves the pager in the activity's binding. Paging throws if binding has
 * not been set yet.
 */
package app.remote.handlers;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import solmenia.app.tvremote.ui.activities.SlidePhotoActivity;

import tv.remote.control.lg.R;

import app.binding.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import app.tvremote.media.PlaylistViewModel;

public final class SlideShowClickListener implements View.OnClickListener {
    public final int mode;
    public final SlidePhotoActivity activity;

    public SlideShowClickListener(SlidePhotoActivity slidePhotoActivity, int i) {
        this.mode = i;
        this.activity = slidePhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        SlidePhotoActivity slidePhotoActivity = activity;
        switch (mode) {
            case 0:
                int i2 = SlidePhotoActivity.EMPTY_VALUE;
                Intrinsics.checkNotNullParameter(slidePhotoActivity, "this$0");
                PlaylistViewModel viewModel = slidePhotoActivity.getViewModel();
                MutableLiveData playingData = viewModel.playing;
                Boolean bool = (Boolean) playingData.getValue();
                // A playing value that was never set counts as paused.
                if(bool == null) bool = false;
                // The icon shows the new state: starting playback shows the pause icon, and
                // pausing shows the play icon.
                viewModel.playIcon.setValue(!bool ? R.mipmap.ic_pause_small : R.mipmap.ic_play_small);
                // true ^ bool flips the stored state.
                playingData.setValue(true ^ bool);
                MutableLiveData controlsData = viewModel.controlsVisible;

                // bool holds the old state, so this branch runs when pausing. If the controls are
                // visible, they are hidden, pending handler messages and the hide timer are
                // cancelled, and elapsed returns to 0.
                if (bool) {
                    Object controlsValue = controlsData.getValue();
                    // controlsVisible must already hold a value here, or checkNotNull throws.
                    Intrinsics.checkNotNull(controlsValue);

                    if (((Boolean) controlsValue).booleanValue()) {
                        controlsData.setValue(Boolean.valueOf(false));
                        viewModel.handler.removeCallbacksAndMessages(null);
                        viewModel.hideTimer.cancel();
                        viewModel.elapsed.setValue(Long.valueOf(0));
                        break;
                    } else {
                        break;
                    }
                } else {
                    // When playback starts, the controls are shown and the hide timer is
                    // restarted.
                    controlsData.setValue(Boolean.valueOf(true));
                    viewModel.resetHideTimer();
                    break;
                }
            case 1:
                int i3 = SlidePhotoActivity.EMPTY_VALUE;
                Intrinsics.checkNotNullParameter(slidePhotoActivity, "this$0");
                // The pager moves only when hasNext is true, animating to index + 1; for example,
                // index 3 goes to 4.
                if (slidePhotoActivity.getViewModel().hasNext()) {
                    PlayerBinding playerBinding = slidePhotoActivity.binding;
                    if (playerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    int i4 = slidePhotoActivity.getViewModel().index + 1;
                    playerBinding.pager.setCurrentItem(i4, true);
                    break;
                }
                break;
            default:
                int i5 = SlidePhotoActivity.EMPTY_VALUE;
                Intrinsics.checkNotNullParameter(slidePhotoActivity, "this$0");
                // The pager moves back only from an index above 0: index 0 stays put, and index 2
                // smooth-scrolls to 1.
                if (slidePhotoActivity.getViewModel().index > i) {
                    i = 1;
                }
                if (i != 0) {
                    PlayerBinding playerBinding2 = slidePhotoActivity.binding;
                    if (playerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int i6 = slidePhotoActivity.getViewModel().index - 1;
                    playerBinding2.pager.setCurrentItem(i6, true);
                    break;
                }
                break;
        }
    }
}
