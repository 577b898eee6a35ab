package app.mirror

import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment

/**
 * Checks again whether the Roku channel is installed: kind 0 after "add channel", 1 after the PIN,
 * 2 while polling. Does nothing once the fragment has left its activity.
 */
class InstallRecheckRunnable(val fragment: ScreenMirrorFragment, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.requestMirrorStart()
    }
}
