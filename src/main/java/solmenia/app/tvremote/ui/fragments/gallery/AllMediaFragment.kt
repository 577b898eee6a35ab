/*
 * Shows one media bucket in a three-column grid. The BucketViewModel is built by a factory from
 * the bucket id and photo flag taken from the fragment arguments. Its items LiveData is observed
 * through a FunctionObserver with a MediaListener. Items load at once only if the matching read
 * permission is already granted. Otherwise the permission is stored in the base class's
 * storagePermission and requested through its permissionLauncher.
 */
package solmenia.app.tvremote.ui.fragments.gallery

import app.tvremote.adapter.MixedMediaAdapter
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseMediaFragment
import app.host.MainActivityHost
import databinding.FragmentAllMediaBinding
import decorations.GridSpacingDecoration
import medialisteners.MediaListener
import observers.FunctionObserver
import app.tvremote.media.BucketViewModel
import app.tvremote.media.BucketViewModelFactory

class AllMediaFragment : BaseMediaFragment() {
    /**
     * Set in onCreate, before the lazy view model is first read in onCreateView; the factory
     * captures their values at that point.
     */
    private var isPhoto = false
    private var bucketId = ""

    val viewModel: BucketViewModel by lazy {
        ViewModelProvider(this, BucketViewModelFactory(bucketId, isPhoto))[BucketViewModel::class.java]
    }
    private var listener: MainActivityHost? = null

    private lateinit var binding: FragmentAllMediaBinding
    private lateinit var mediaAdapter: MixedMediaAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is MainActivityHost) return
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments yield a video bucket with an empty id.
        isPhoto = arguments?.getBoolean("is_photo") ?: false
        bucketId = arguments?.getString("bucket_id") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllMediaBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The base-class callback uses index 0, while the adapter and the items observer use
        // MediaListener indexes 1 and 2.
        callback = MediaListener(this, 0)
        // When context is null, mediaAdapter stays uninitialized and the recycler view gets no
        // layout manager or adapter.
        context?.let {
            mediaAdapter = MixedMediaAdapter(1, MediaListener(this, 1))
            binding.recyclerView.layoutManager = GridLayoutManager(it, 3)
            // The decoration's first argument matches the grid's span count of 3.
            binding.recyclerView.addItemDecoration(GridSpacingDecoration(3, 8))
            binding.recyclerView.adapter = mediaAdapter
        }
        viewModel.items.observe(
            viewLifecycleOwner,
            FunctionObserver(14, MediaListener(this, 2))
        )

        context?.let {
            // From API 33 (TIRAMISU), reads use per-type permissions, so a video bucket on API 34
            // asks for READ_MEDIA_VIDEO. Older versions use READ_EXTERNAL_STORAGE for both kinds.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (isPhoto) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_MEDIA_VIDEO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

            if (ContextCompat.checkSelfPermission(
                    it,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.loadItems(it)
            } else {
                // Stored in the base class before the request is launched.
                storagePermission = permission
                permissionLauncher.launch(permission)
            }
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object
}
