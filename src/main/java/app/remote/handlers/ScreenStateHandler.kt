/*
 * Applies Boolean signals from SlidePhotoActivity, either as a direct call or as a LiveData
 * observer, since onChanged only forwards to invoke.
 */
package app.remote.handlers

import androidx.lifecycle.Observer
import solmenia.app.tvremote.ui.activities.SlidePhotoActivity

/**
 * Boolean callbacks for SlidePhotoActivity: keep-screen-on (kind 0),
 * next slide (kind 1) and upgrade result (kind 2).
 */
class ScreenStateHandler(
    val activity: SlidePhotoActivity,
    val kindIdx: Int
) : (Boolean) -> Unit, Observer<Boolean> {

    /** As an observer of the slideshow's LiveData (SlidePhotoActivity). */
    override fun onChanged(value: Boolean) = invoke(value)

    override fun invoke(value: Boolean) {
        when (kindIdx) {
            0 -> {
                if (value) {
                    // Window flag 128 is added on true and cleared on false, so it follows the
                    // latest value.
                    activity.window.addFlags(128)
                } else {
                    activity.window.clearFlags(128)
                }
            }
            1 -> {
                if (value && !activity.isFinishing) {
                    // Moves to index + 1 while the view model has a next item, or wraps to 0
                    // otherwise, with animation. For example, index 4 with no next item goes back
                    // to page 0.
                    activity.binding.pager.setCurrentItem(
                        if (activity.viewModel.hasNext()) activity.viewModel.index + 1 else 0,
                        true
                    )
                    // The hide timer restarts only when a slide change actually happened.
                    activity.viewModel.resetHideTimer()
                }
            }
            else -> {
                if (value) {
                    activity.runOnUiThread(SlidePhotoRunnable(activity, 2))
                }
            }
        }
    }
}
