/*
 * Hosts a tabbed ViewPager2 whose pages come from AudioPagerAdapter, and colours the tab strip by
 * the selected page. A TabLayoutMediator links the tab layout to the pager. The page-change
 * callback reads the theme view model's toolbar colour for every page after the first. The host is
 * held as a listener between onAttach and onDetach, and EventBus registration follows onStart and
 * onStop.
 */
package solmenia.app.tvremote.ui.fragments.audio

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import events.DeviceConnectedEvent
import app.host.MainActivityHost
import com.google.android.material.tabs.TabLayoutMediator
import app.ads.ListenerDispatcher
import app.tvremote.media.ThemeViewModel2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tvremote.adapter.AudioPagerAdapter
import app.binding.AbstractTabBinding
import tv.remote.control.lg.R

class AudioViewPagerFragment : Fragment(){

    lateinit var binding: AbstractTabBinding

    private val viewModel: ThemeViewModel2 by lazy {
        ViewModelProvider(this)[ThemeViewModel2::class.java]
    }
    private var listener: MainActivityHost? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractTabBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewPager.adapter = AudioPagerAdapter(this)
        // Only onPageSelected does any work; the scroll callbacks are left empty.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 gets a white strip, and any other page gets the colour resource held in
            // toolbarColor, so going from page 2 back to page 0 turns the strip white again.
            override fun onPageSelected(position: Int) {
                binding.tabLayout.setBackgroundColor(
                    if (position == 0)  Color.WHITE else {resources.getColor(viewModel.toolbarColor.value as Int, null)}
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The third argument is the mediator's tab configuration strategy, called once for each
        // tab to set it up; attach links the tabs to the pager's pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ListenerDispatcher(this, 22)).attach()

        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceConnectedEvent) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a MainActivityHost leaves the listener null instead of throwing.
        listener = context as? MainActivityHost ?: return
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
