package p5

import solmenia.app.tvremote.ui.fragments.apps.AppsFragment

/**
 * Posted to the UI thread by AppsFragmentAction once an upgrade went through (kind 1): the app list
 * is rebuilt, so the ad row goes and locked favourites open.
 */
class AppsFragmentRunnable(private val fragment: AppsFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.viewModel.buildAppList()
    }
}
