package mirror

import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.mirror.ScreenMirrorFragment

/**
 * Run once the Roku mirror channel check is done (ScreenMirrorFragment.startMirroring, from
 * ActionRunner kind 2): kind 0 starts mirroring through the host activity.
 */
class MirrorCallback(private val fragment: ScreenMirrorFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) (fragment.listener as? MainActivity)?.startMirroring()
    }
}
