/*
 * Swiping a row deletes it in three steps, in this order: remove it from the view model's list,
 * delete the matching Realm records inside a transaction, then notify the adapter. Drag is turned
 * off, because the drag directions are 0 and onMove returns false.
 */
package iptv

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import solmenia.app.tvremote.models.IPTVPlaylist
import solmenia.app.tvremote.ui.fragments.iptv.IPTVFragment

/**
 * Swiping a playlist row left or right deletes the playlist from the list and from Realm.
 */
class PlaylistSwipeCallback(
    private val context: Context,
    private val fragment: IPTVFragment,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Can be RecyclerView.NO_POSITION (-1) while the holder is detached or being rebound. The
        // next check ignores such a swipe.
        val position = viewHolder.bindingAdapterPosition
        val items = fragment.getViewModel().items
        if (position < 0 || position >= items.size) return
        // viewModel.items is the adapter's list too, so one removal updates both.
        val playlist = items.removeAt(position) as IPTVPlaylist
        Realm.getDefaultInstance().use { realm ->
            realm.beginTransaction()
            // Records are matched on url and created together. Every stored copy sharing both
            // values is deleted, while one with the same url but a different created time stays.
            realm.where(IPTVPlaylist::class.java)
                .equalTo("url", playlist.url)
                .equalTo("created", playlist.created)
                .findAll()
                .deleteAllFromRealm()
            realm.commitTransaction()
        }
        // Sent after removeAt so that the adapter's item count already reflects the removal.
        fragment.iptvAdapter.notifyItemRemoved(position)
    }
}
