/*
 * Builds a three-column grid of image search results and loads more results as the user scrolls,
 * with results fed from a search view model. onCreateView creates the paged adapter, grid layout,
 * spacing decoration, span lookup and endless scroll listener together, then observes the view
 * model's results for the life of the view. The adapter and scroll listener are exposed through
 * getters so helper objects given this fragment can reach them. onViewCreated adds an options menu
 * provider and schedules a delayed redraw of the list.
 */
package solmenia.app.tvremote.ui.fragments.imageonline

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.tvremote.adapter.PagedMediaAdapter
import solmenia.app.tvremote.application.RemoteApplication
import app.binding.SectionListBinding
import decorations.GridSpacingDecoration
import gallery.ImageOnlineActions
import app.host.MainActivityHost
import loadmore.LoadMoreCallback
import app.menu.FragmentMenuProvider
import paging.EndlessScrollListener
import spans.FragmentSpanSizeLookup
import app.tvremote.media.ImageSearchViewModel

class ImageOnlineFragment : Fragment() {
    private lateinit var binding: SectionListBinding
    private lateinit var imageOnlineAdapter: PagedMediaAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener
    private var menuItem: MenuItem? = null
    /**
     * Set only when the attached context implements MainActivityHost, and cleared again in
     * onDetach.
     */
    private var listener: MainActivityHost? = null
    /** The search box once the menu is built (SearchQueryListener collapses it after a search). */
    var searchItem: MenuItem? = null
    /** The result grid's adapter and pager, for ImageOnlineActions and FragmentSpanSizeLookup. */
    val imageAdapter: PagedMediaAdapter
        get() = imageOnlineAdapter
    /**
     * Like imageAdapter, this throws if read before onCreateView has run with a non-null context,
     * since both back a lateinit field.
     */
    val scrollListener: EndlessScrollListener
        get() = endlessScrollListener
    /**
     * Created on first use and scoped to this fragment, so the same instance survives view
     * recreation and configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ImageSearchViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SectionListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // If the context is null this whole setup is skipped and the lateinit adapter and scroll
        // listener stay unset.
        context?.let {
            imageOnlineAdapter = PagedMediaAdapter(1, ImageOnlineActions(this, 0))
            val layoutManager = GridLayoutManager(it, 3)
            binding.listView.layoutManager = layoutManager
            val dividerItemDecoration = GridSpacingDecoration(3, 8)
            binding.listView.addItemDecoration(dividerItemDecoration)
            binding.listView.adapter = imageOnlineAdapter
            binding.listView.setHasFixedSize(true)
            layoutManager.spanSizeLookup = FragmentSpanSizeLookup(this, 2)
            // Built on the same layout manager as the grid, so it reads the grid's scroll
            // positions.
            endlessScrollListener = EndlessScrollListener(layoutManager)
            endlessScrollListener.listener = LoadMoreCallback(this, 1)
            binding.listView.addOnScrollListener(endlessScrollListener)
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view does not stack a second observer.
        viewModel.getResults().observe(viewLifecycleOwner, Observer(ImageOnlineActions(this, 1)))

        // Event names are capped at 40 characters
        val eventName = "zz_open_image_online_fragment".let { it.substring(0, minOf(40, it.length)) }
        val params = Bundle()
        // Logged on each onCreateView, so returning to this screen from the back stack logs the
        // event again.
        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, params)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? MainActivityHost)?.let { listener = it }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(
            FragmentMenuProvider(this@ImageOnlineFragment, 2),
            viewLifecycleOwner, Lifecycle.State.RESUMED
        )
        // After 500 ms on the main thread, forces every visible row to rebind; the safe call does
        // nothing if no adapter is attached.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.listView.adapter?.notifyDataSetChanged()
        }, 500)
    }
}
