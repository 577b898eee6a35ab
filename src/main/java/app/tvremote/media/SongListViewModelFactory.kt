package app.tvremote.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a [SongListViewModel] for one artist's or one album's songs (-1: not filtered by it). */
class SongListViewModelFactory(private val artistId: Long, private val albumId: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SongListViewModel(artistId, albumId) as T
}
