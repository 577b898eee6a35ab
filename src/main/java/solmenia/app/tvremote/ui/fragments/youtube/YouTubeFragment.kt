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
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBindingImpl
import app.host.MainActivityHost
import app.menu.FragmentMenuProvider
import app.tvremote.adapter.PagedMediaAdapter
import app.tvremote.media.YouTubeSearchViewModel
import app.tvremote.media.YouTubeSearchViewModelFactory
import solmenia.app.tvremote.application.RemoteApplication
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
        // Rows are drawn by the adapter's YouTube view type (kind 2).
        youtubeAdapter = PagedMediaAdapter(2, null)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = youtubeAdapter
        viewModel.results.observe(viewLifecycleOwner) { youtubeAdapter.setItems(it as? List<*>) }
        // A first search runs with the view model's default query.
        viewModel.search(viewModel.lastQuery, false)
        val eventName = "zz_open_youtube_fragment".let { it.substring(0, minOf(40, it.length)) }
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, Bundle())
        return binding.root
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
