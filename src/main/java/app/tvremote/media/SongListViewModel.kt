/*
 * Holds the songs for a list screen, optionally filtered by artist or album, and loads them
 * through LoadSongsWork in viewModelScope. Because of that scope, the load is cancelled when the
 * view model is cleared.
 */
package app.tvremote.media

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import solmenia.app.tvremote.models.Song
import kotlinx.coroutines.launch

/** An [artistId] or [albumId] of -1 means the songs are not filtered by it. */
class SongListViewModel(
    val artistId: Long = -1L,
    val albumId: Long = -1L
) : BaseStatusViewModel() {
    private val songs = MutableLiveData<List<Song>>()

    fun getSongs(): MutableLiveData<List<Song>> = songs

    fun loadSongs(context: Context) {
        // An already loaded, non-empty list skips reloading, but an empty or unset list triggers a
        // new query on each call.
        if (songs.value?.isNotEmpty() == true) return

        viewModelScope.launch {
            val work = LoadSongsWork(this@SongListViewModel, context)
            work.run()
        }
    }
}
