package app.remote.handlers

import solmenia.app.tvremote.ui.activities.SlidePhotoActivity

/**
 * Posted to SlidePhotoActivity's UI thread by ScreenStateHandler: kind 2 follows a purchase that
 * made the user premium, so the screen's ads row is updated (hidden).
 */
class SlidePhotoRunnable(private val activity: SlidePhotoActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2 && !activity.isFinishing) activity.updateState()
    }
}
