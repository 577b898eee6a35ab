package gallery

import androidx.viewpager2.widget.ViewPager2
import solmenia.app.tvremote.ui.activities.SlidePhotoActivity

/**
 * Page change of the media pagers, by kind: 2 the slide show (the selected page becomes the current
 * item and is cast), 4 the photo tabs, 5 the video tabs (their tabs follow the pager through
 * TabLayoutMediator, so nothing more happens here).
 */
class PageChangeCallback(private val owner: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (kind != 2) return
        val viewModel = (owner as SlidePhotoActivity).viewModel
        if (viewModel.index == position) return
        viewModel.index = position
        viewModel.playCurrent()
    }
}
