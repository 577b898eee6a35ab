/*
 * Hosts a tabbed pager of video pages, mirroring the photos screen with its own ColorViewModel2.
 * MediaPagerAdapter gets false as its flag. PageChangeCallback uses index 5, and
 * ListenerDispatcher uses index 24 to configure tabs through a TabLayoutMediator. The view model
 * reloads when the view is created and on each DeviceConnectedEvent received while the fragment is
 * started.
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
import databinding.FragmentVideosBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tvremote.media.ColorViewModel2

class VideosFragment : Fragment() {
    val viewModel: ColorViewModel2 by lazy {
        ViewModelProvider(this)[ColorViewModel2::class.java]
    }
    private var listener: MainActivityHost? = null
    private lateinit var binding: FragmentVideosBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideosBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // PhotosFragment passes true to the same adapter.
        binding.viewPager.adapter = MediaPagerAdapter(this, false)
        binding.viewPager.registerOnPageChangeCallback(
            PageChangeCallback(this, 5)
        )
        // Attached after the pager has its adapter; TabLayoutMediator.attach throws if the
        // ViewPager2 has none yet.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            ListenerDispatcher(this, 24)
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


    companion object
}
