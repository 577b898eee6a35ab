package gallery

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tvremote.adapter.MediaAdapter
import app.tvremote.media.MediaLoader
import base.BaseFragment

/** Page 1 of MediaPagerAdapter: photo or video folders (buckets) of the phone, two per row. */
class MediaTabFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val isPhoto = arguments?.getBoolean("is_photo") ?: false
        val loader = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MediaLoader(isPhoto) as T
        })[MediaLoader::class.java]
        val adapter = MediaAdapter(0)
        val recycler = RecyclerView(inflater.context)
        recycler.layoutManager = GridLayoutManager(inflater.context, 2)
        recycler.adapter = adapter
        loader.results.observe(viewLifecycleOwner) { adapter.submitList(it as List<Any?>?) }
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isPhoto) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_MEDIA_VIDEO
        } else Manifest.permission.READ_EXTERNAL_STORAGE
        handlerRequestPermission = { granted -> if (granted) context?.let { loader.loadMedia(it) } }
        if (ContextCompat.checkSelfPermission(inflater.context, permission) == PackageManager.PERMISSION_GRANTED) {
            loader.loadMedia(inflater.context)
        } else {
            permissionRequest = permission
            permissionLauncher.launch(permission)
        }
        return recycler
    }
}
