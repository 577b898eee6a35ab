package databinding

import app.binding.ListLoadingBinding
import app.binding.PremiumStatus
import app.binding.TabPagerBinding
import app.binding.TabsBaseBinding
import android.widget.ImageButton
import android.widget.SeekBar
import app.tvremote.media.ColorViewModel

// The gallery and cast-control screens name their data bindings after their layouts; each is the
// binding class that DataBinderMapperImpl makes for that layout.

/** fragment_photos. */
typealias FragmentPhotosBinding = TabsBaseBinding

/** fragment_videos. */
typealias FragmentVideosBinding = TabPagerBinding

/** fragment_all_media. */
typealias FragmentAllMediaBinding = ListLoadingBinding

/** fragment_cast_control. */
typealias FragmentCastControlBinding = PremiumStatus

/** PhotosFragment's name for the tab state variable. */
var TabsBaseBinding.viewModel: ColorViewModel?
    get() = tabState
    set(value) { tabState = value }

/** The play/pause key of the cast controls. */
val PremiumStatus.playButton: ImageButton get() = playIcon

/** The volume bar of the cast controls. */
val PremiumStatus.volumeSeekBar: SeekBar get() = volumeBar
