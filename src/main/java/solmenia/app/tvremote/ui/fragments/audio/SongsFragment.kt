/*
 * Lists songs, narrowed to one album or artist when those ids are passed as arguments. onCreate
 * reads the ids, and onCreateView then builds the view model with them, sets up a linear list and
 * feeds the observed song LiveData into the adapter. The songs load at once if the audio read
 * permission is already held; otherwise the permission is requested, and the callback set here
 * performs the same load. Tapping an item hands the whole current song list to MainActivity.
 */
package solmenia.app.tvremote.ui.fragments.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.AbstractListFragment
import app.host.MainActivityHost
import solmenia.app.tvremote.ui.activities.MainActivity
import app.tvremote.media.SongListViewModel
import app.tvremote.media.SongListViewModelFactory
import app.tvremote.adapter.MixedMediaAdapter
import app.binding.RecyclerHeaderBinding

class SongsFragment : AbstractListFragment() {


    lateinit var binding: RecyclerHeaderBinding

    /**
     * Scoped to this fragment and made for its artist or album (read in onCreate, before first use),
     * so an album's or an artist's list holds only its songs.
     */
    private val viewModel: SongListViewModel by lazy {
        ViewModelProvider(this, SongListViewModelFactory(artistId, albumId))[SongListViewModel::class.java]
    }
    private lateinit var songAdapter: MixedMediaAdapter

    private var listener: MainActivityHost? = null

    /**
     * Passed to SongListViewModelFactory; -1 is the value that stays when the matching argument is
     * absent.
     */
    private var albumId : Long = -1
    private var artistId : Long = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner stops the layout's LiveData bindings when the view goes, even
        // if the fragment itself lives on.
        binding = RecyclerHeaderBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Set before the permission request below so that a grant finds it; it reads the context
        // when it runs and skips the load if the fragment has none.
        onPermissionGranted = {
            context?.let { viewModel.loadSongs(it) }
        }
        context?.let {
            // A tap copies the songs currently posted, or an empty list if none are, and passes
            // the tapped value as an Int; outside MainActivity a tap does nothing.
            songAdapter = MixedMediaAdapter(2) { song -> (activity as? MainActivity)?.openMediaItem(ArrayList(viewModel.getSongs().value.orEmpty()), song as Int) }
            val  layoutManager = LinearLayoutManager(it)

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = songAdapter
        }

        // Each new song list replaces the adapter's data.
        viewModel.getSongs().observe(viewLifecycleOwner, Observer {
            songAdapter.setData(it)
        })

        // Android 13 (TIRAMISU) and later need READ_MEDIA_AUDIO; older versions need
        // READ_EXTERNAL_STORAGE.
        this.context?.let {context ->
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
                else Manifest.permission.READ_EXTERNAL_STORAGE

            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
               viewModel.loadSongs(context)
            } else {
                // Songs are loaded from the permission callback once access is granted
                requestedPermission = permission
                permissionLauncher.launch(permission)
            }
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a MainActivityHost leaves the listener null instead of throwing.
        listener = context as? MainActivityHost ?: return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The -1L default covers both a missing key and a fragment with no arguments at all.
        albumId = arguments?.getLong("album_id", -1L) ?: -1L
        artistId = arguments?.getLong("artist_id", -1L) ?: -1L
    }
    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
