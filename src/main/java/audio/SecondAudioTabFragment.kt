/*
 * Shows ListLoaderViewModel's listItems in a plain one-column RecyclerView. The items load only
 * once audio read access is held: at once if it is already granted, otherwise after the prompt run
 * by BaseFragment's permissionLauncher.
 */
package audio

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tvremote.adapter.MediaAdapter
import app.tvremote.media.ListLoaderViewModel
import base.BaseFragment

/** Page 1 of AudioPagerAdapter: albums of the phone's music (MediaAdapter kind 1). */
class SecondAudioTabFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ListLoaderViewModel::class.java]
        val adapter = MediaAdapter(1)
        val recycler = RecyclerView(inflater.context)
        recycler.layoutManager = LinearLayoutManager(inflater.context)
        recycler.adapter = adapter
        // Tied to the view's lifecycle, so list updates stop when the view is destroyed even
        // though the view model lives on.
        viewModel.listItems.observe(viewLifecycleOwner) { adapter.submitList(it as List<Any?>?) }
        // From Android 13 (TIRAMISU) audio files need READ_MEDIA_AUDIO; older versions use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE
        // Set before the prompt so the result reaches it; if the fragment has lost its context by
        // then, the load is skipped.
        handlerRequestPermission = { granted -> if (granted) context?.let { viewModel.loadItems(it) } }
        if (ContextCompat.checkSelfPermission(inflater.context, permission) == PackageManager.PERMISSION_GRANTED) {
            viewModel.loadItems(inflater.context)
        } else {
            permissionRequest = permission
            permissionLauncher.launch(permission)
        }
        return recycler
    }
}
