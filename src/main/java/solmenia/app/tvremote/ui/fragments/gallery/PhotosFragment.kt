/*
 * Hosts a tabbed pager of photo pages in a ViewPager2 filled by MediaPagerAdapter with true as its
 * flag. Page changes go to PageChangeCallback with index 4. Tabs are configured by a
 * TabLayoutMediator through ListenerDispatcher with index 23. The ColorViewModel reloads when the
 * view is created and on each DeviceConnectedEvent received while the fragment is started.
 */
package solmenia.app.tvremote.ui.fragments.gallery

import app.tvremote.adapter.MediaPagerAdapter
import app.ads.ListenerDispatcher
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import gallery.PageChangeCallback
import com.google.android.material.tabs.TabLayoutMediator
import events.DeviceConnectedEvent
import app.host.MainActivityHost
import databinding.FragmentPhotosBinding
import databinding.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tvremote.media.ColorViewModel

class PhotosFragment : Fragment() {

    val viewModel: ColorViewModel by lazy {
        ViewModelProvider(this)[ColorViewModel::class.java]
    }
    private var listener: MainActivityHost? = null
    private lateinit var binding: FragmentPhotosBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotosBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // VideosFragment passes false to the same adapter.
        binding.pager.adapter = MediaPagerAdapter(this, true)

        binding.pager.registerOnPageChangeCallback(
            PageChangeCallback(this, 4)
        )
        // Attached after the pager has its adapter; TabLayoutMediator.attach throws if the
        // ViewPager2 has none yet.
        TabLayoutMediator(
            binding.tabLayout, binding.pager,
            ListenerDispatcher(this, 23)
        ).attach()
        // First load; later reloads come only from onEvent.
        viewModel.reloadData()

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements MainActivityHost, and onDetach clears
        // it.
        if (context !is MainActivityHost) return
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceConnectedEvent) {
        viewModel.reloadData()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so a device connecting while stopped causes
        // no reload until the view is created again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
    }
}
