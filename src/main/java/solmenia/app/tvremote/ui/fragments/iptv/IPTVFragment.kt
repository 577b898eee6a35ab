/*
 * Lists the saved IPTV playlists stored in Realm, supports swipe gestures on them, and opens the
 * channel screen for a chosen playlist. onCreateView copies every IPTVPlaylist row, oldest first,
 * into plain objects, stores them in the ResultHolder view model and builds the adapter from that
 * list. Swipes are handled by PlaylistSwipeCallback through ItemTouchHelper. The view model is
 * reachable through two getters that return the same instance, for code that is handed this
 * fragment.
 */
package solmenia.app.tvremote.ui.fragments.iptv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.tvremote.adapter.DeviceAndPlaylistAdapter
import solmenia.app.tvremote.application.RemoteApplication
import app.binding.SectionHeaderBinding
import solmenia.app.tvremote.models.IPTVPlaylist
import io.realm.Realm
import io.realm.Sort
import iptv.PlaylistSwipeCallback
import app.handlers.ListenerHandler
import app.menu.FragmentMenuProvider
import tv.remote.control.lg.R
import app.tvremote.media.ResultHolder

class IPTVFragment: Fragment() {
    private lateinit var binding: SectionHeaderBinding
    lateinit var iptvAdapter: DeviceAndPlaylistAdapter
    /**
     * Renames the generated getter for the delegated property so it does not clash on the JVM with
     * the explicit getViewModel() below.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel by lazy { ViewModelProvider(this)[ResultHolder::class.java] }

    fun getViewModel(): ResultHolder = viewModel

    fun statusViewModel(): ResultHolder = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SectionHeaderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Load saved playlists ordered by creation time, detached from Realm
        val playlists = ArrayList<IPTVPlaylist>()
        // use closes the Realm instance at the end of the block; copyFromRealm detaches each row
        // so the copies stay readable after the close.
        Realm.getDefaultInstance().use { realm ->
            val results = realm.where(IPTVPlaylist::class.java).sort("created", Sort.ASCENDING).findAll()
            for (playlist in results) {
                playlists.add(realm.copyFromRealm(playlist))
            }
        }
        // Replaced on each view creation, so the list reflects the database as it stands when the
        // view is built.
        viewModel.items = playlists

        context?.let {
            iptvAdapter = DeviceAndPlaylistAdapter(viewModel.items, ListenerHandler(this, 11), 0)
            binding.listView.layoutManager = LinearLayoutManager(it)
            binding.listView.adapter = iptvAdapter
            // The swipe callback receives both the context and this fragment.
            val itemTouchHelper = ItemTouchHelper(PlaylistSwipeCallback(it, this))
            itemTouchHelper.attachToRecyclerView(binding.listView)
        }

        // Event names are capped at 40 characters
        val eventName = "zz_open_iptv_fragment".let { it.substring(0, minOf(40, it.length)) }
        val params = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, params)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is active only while the view is resumed and is removed when the view
        // lifecycle ends.
        requireActivity().addMenuProvider(
            FragmentMenuProvider(this@IPTVFragment, 3),
            viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    fun navigateToChannels(title: String?, url: String?) {
        // Either value may be null; IPTVChannelsFragment reads its playlist address from the url
        // key.
        val bundle = bundleOf("title" to title, "url" to url)
        findNavController().navigate(R.id.iptv_channels_fragment, bundle)
    }
}
