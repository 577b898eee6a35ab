package solmenia.app.tvremote.ui.fragments.youtube

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBindingImpl
import app.host.MainActivityHost
import app.menu.FragmentMenuProvider
import app.tasks.DispatchRunnable
import app.tvremote.adapter.PagedMediaAdapter
import app.tvremote.media.YouTubeSearchViewModel
import app.tvremote.media.YouTubeSearchViewModelFactory
import extractor.YouTubeExtractor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o6.SearchDismisser
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.YTVideoItem
import tv.remote.control.lg.R

/**
 * YouTube search screen: the toolbar search box (FragmentMenuProvider type 4) feeds the view
 * model, whose results are listed as recycler_item_youtube rows.
 */
class YouTubeFragment : Fragment() {
    private lateinit var binding: ListBindingImpl
    private lateinit var youtubeAdapter: PagedMediaAdapter
    /** The search item once the menu is built (DispatchRunnable clears its focus). */
    val menuItem: MenuItem?
        get() = if (::searchItem.isInitialized) searchItem else null
    lateinit var searchItem: MenuItem
    var mainActivityHost: MainActivityHost? = null
    val viewModel by lazy {
        ViewModelProvider(this, YouTubeSearchViewModelFactory(requireContext()))[YouTubeSearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBindingImpl(inflater.inflate(R.layout.fragment_youtube, container, false))
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Rows are drawn by the adapter's YouTube view type (kind 2); a tap plays the video (play).
        youtubeAdapter = PagedMediaAdapter(2) { play(it as Int) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = youtubeAdapter
        viewModel.results.observe(viewLifecycleOwner) { youtubeAdapter.setItems(it as? List<*>) }
        // A first search runs with the view model's default query.
        viewModel.search(viewModel.lastQuery, false)
        val eventName = "zz_open_youtube_fragment".let { it.substring(0, minOf(40, it.length)) }
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, Bundle())
        return binding.root
    }

    /**
     * The tapped result's stream URL is extracted off the main thread; DispatchRunnable (kind 1) then
     * plays it on the TV, or logs that the extractor failed.
     */
    private fun play(position: Int) {
        val video = (viewModel.results.value as? List<*>)?.getOrNull(position) as? YTVideoItem ?: return
        val streamUrl = Ref.ObjectRef<String?>()
        lifecycleScope.launch {
            streamUrl.element = withContext(Dispatchers.IO) { YouTubeExtractor.streamUrl(video.videoId) }
            DispatchRunnable(SearchDismisser(view), this@YouTubeFragment, streamUrl, video, 1).run()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityHost = context as? MainActivityHost
    }

    override fun onDetach() {
        super.onDetach()
        mainActivityHost = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 4), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
