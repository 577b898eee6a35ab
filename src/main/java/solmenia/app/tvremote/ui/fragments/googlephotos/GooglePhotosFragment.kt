/*
 * Shows the signed-in user's Google Photos items in a three-column grid that loads further pages
 * as the user scrolls. GoogleSignInViewModel holds the sign-in state and the paged items.
 * onCreateView binds pendingState and signedIn both to view visibility and to GooglePhotosCallback
 * kinds, which fill the grid and rebuild the menu. Sign-in starts when the view is created and
 * again from the button. Either launcher's result returns to the view model, and a failed or
 * cancelled result clears pendingState. The toolbar menu is attached per view lifecycle while
 * resumed.
 */
package solmenia.app.tvremote.ui.fragments.googlephotos

import app.tvremote.adapter.PagedMediaAdapter
import solmenia.app.tvremote.application.RemoteApplication
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.common.SignInButton
import app.binding.SignInAltBinding
import decorations.GridSpacingDecoration
import helpers.hideKeyboard
import helpers.provideViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.host.MainActivityHost
import app.googlephotos.GooglePhotosCallback
import app.menu.FragmentMenuProvider
import paging.ScrollPagingListener
import tv.remote.control.lg.R
import app.tvremote.media.GoogleSignInViewModel
import kotlin.math.min

class GooglePhotosFragment : Fragment() {

    val viewModel by lazy { provideViewModel<GoogleSignInViewModel>() }
    private lateinit var binding: SignInAltBinding
    /**
     * Assigned in onCreateView only when a context exists; reading it before that throws.
     */
    lateinit var googlePhotosAdapter : PagedMediaAdapter
    private var listener: MainActivityHost? = null
    /**
     * Assigned alongside the adapter; its onLoadMore callback asks the view model for the page
     * named by the current nextPageToken.
     */
    lateinit var scrollListener: ScrollPagingListener

    companion object {
        const val DEFAULT_VALUE = 0
        /** Read (unused) by ClickHandler before its sign-in click. */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Registered as a field initializer because launchers must exist before the fragment starts.
     * Any result other than RESULT_OK sets pendingState to false, which hides the pending layout.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleActivityResult(result.data)
        } else {
            viewModel.pendingState.value = false
        }
    }

    private val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleSecondActivityResult(result.data)
        } else {
            viewModel.pendingState.value = false
        }
    }

    /** The two launchers in the order ClickHandler's sign-in button passes them to startSignIn. */
    @JvmField
    val signInLauncher = secondResultLauncher
    @JvmField
    val signInOptions = resultLauncher

    /**
     * listener is kept only when the host implements MainActivityHost; otherwise it stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.let {
            if (it is MainActivityHost) {
                listener = it
            } else {
                return
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Inflates the grid layout and binds the view model. Observers use viewLifecycleOwner, so each
     * new view registers a fresh set.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignInAltBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.signInButton.setSize(SignInButton.SIZE_WIDE)

        context?.let {
            // A tap casts the photo (with the other photos) or the video (GooglePhotosCallback kind 0).
            googlePhotosAdapter = PagedMediaAdapter(0, GooglePhotosCallback(this, 0))
            // The grid has three columns, and the span lookup below gives each item one cell, so
            // every row holds three items.
            val gridLayoutManager = GridLayoutManager(it, 3)
            binding.recyclerView.apply {
                layoutManager = gridLayoutManager
                addItemDecoration(GridSpacingDecoration(3, 8))
                adapter = googlePhotosAdapter
                // Tells the RecyclerView that changes to the adapter's content do not change the
                // RecyclerView's own size.
                setHasFixedSize(true)
            }
            gridLayoutManager.spanSizeLookup = object : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }

            // Attached to the RecyclerView at creation. nextPageToken is read each time onLoadMore
            // runs, not captured here.
            scrollListener = ScrollPagingListener(gridLayoutManager).apply {
                callback = object : ScrollPagingListener.Callback {
                    override fun onLoadMore() {
                        viewModel.loadItems(viewModel.nextPageToken)
                    }
                }
            }.also { binding.recyclerView.addOnScrollListener(it) }
        }

        binding.signInButton.setOnClickListener { viewModel.startSignIn(requireActivity(), secondResultLauncher, resultLauncher) }
        // Only a value equal to true shows the pending layout; false and list values both hide it.
        viewModel.pendingState.observe(viewLifecycleOwner) {
            binding.pendingStateLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // Each page fills the grid and lets the next one load (kind 1); sign-in rebuilds the menu
        // (kind 2). The item list shares pendingState, which holds false after a cancelled sign-in.
        viewModel.pendingState.observe(viewLifecycleOwner) { if (it is List<*>) GooglePhotosCallback(this, 1).invoke(it) }
        viewModel.signedIn.observe(viewLifecycleOwner) { GooglePhotosCallback(this, 2).invoke(it) }
        // The button shows whenever signedIn is not exactly true, including while it is still
        // null.
        viewModel.signedIn.observe(viewLifecycleOwner) {
            binding.signInButton.visibility = if (it != true) View.VISIBLE else View.GONE
        }

        // Runs on every view creation, so returning to this screen repeats the sign-in attempt.
        viewModel.startSignIn(requireActivity(), secondResultLauncher, resultLauncher)

        // Event names are cut to at most 40 characters
        val eventName = "zz_open_google_photos_fragment"
        // This name is 30 characters, so the cut leaves it unchanged.
        val event = eventName.substring(0, min(40, eventName.length))
        val params = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, params)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both providers are tied to viewLifecycleOwner at RESUMED, so their items exist only
        // while this screen is resumed.
        requireActivity().apply {
            addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.main, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.home_menu -> {
                            hideKeyboard()
                            findNavController().navigate(R.id.homeFragment)
                            true
                        }

                        R.id.connections_menu -> {
                            hideKeyboard()
                            findNavController().navigate(R.id.connectionsFragment)
                            true
                        }

                        R.id.remote_menu -> {
                            hideKeyboard()
                            findNavController().navigate(R.id.remoteControlFragment)
                            true
                        }

                        R.id.browse_menu -> {
                            hideKeyboard()
                            findNavController().navigate(R.id.mediaBrowserFragment)
                            true
                        }

                        // Shares a plain-text store listing link built from the package name
                        // through a chooser.
                        R.id.share_menu -> {
                            hideKeyboard()
                            startActivity(
                                Intent.createChooser(
                                    Intent().apply {
                                        action = Intent.ACTION_SEND
                                        putExtra(
                                            Intent.EXTRA_TEXT,
                                            "https://play.google.com/store/apps/details?id=$packageName"
                                        )
                                        type = "text/plain"
                                    },
                                    getText(R.string.sharing_text)
                                )
                            )
                            true
                        }

                        else -> { false }
                    }
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
            // The sign-out item (menu_google), shown while signed in (GooglePhotosCallback 2 rebuilds the menu
            // when that changes).
            addMenuProvider(FragmentMenuProvider(this@GooglePhotosFragment, 1), viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }
}
