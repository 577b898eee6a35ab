/*
 * Shows a signed-in user's Google Drive listing in a list, lets them move through folders, and
 * shows a progress dialog while a file downloads. The fragment keeps no listing state of its own:
 * GoogleDriveViewModel holds the folder stack, the sign-in list and the flags. onCreateView wires
 * each of the view model's LiveData values either to view visibility or to a FragmentCallback of a
 * given kind. Sign-in starts as soon as the view is created and again from the button, and both
 * activity results flow back into the view model. onBackPressed pops the folder stack and reloads
 * the parent, and the toolbar menu is added per view lifecycle while resumed.
 */
package solmenia.app.tvremote.ui.fragments.googledrive

import app.tvremote.adapter.MixedMediaAdapter
import solmenia.app.tvremote.application.RemoteApplication
import android.app.Activity
import android.app.ProgressDialog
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.SignInButton
import app.binding.SignInBinding
import dialog.ProgressDialogBuilder
import helpers.hideKeyboard
import helpers.provideViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.host.MainActivityHost
import app.menu.FragmentCallback
import app.menu.FragmentMenuProvider
import tv.remote.control.lg.R
import app.tvremote.media.GoogleDriveViewModel
import kotlin.math.min

class GoogleDriveFragment : Fragment() {

    /**
     * Built in onCreateView and held so the progress observer can push download percentages into
     * it; it is null before the first view is created.
     */
    var progressDialog: ProgressDialogBuilder? = null
    /**
     * Created on first access, so the launchers' callbacks and the view's observers all share one
     * view model instance.
     */
    val viewModel by lazy { provideViewModel<GoogleDriveViewModel>() }
    private lateinit var binding: SignInBinding
    /**
     * Assigned in onCreateView only when a context exists; reading it before that throws.
     */
    lateinit var googleDriveAdapter : MixedMediaAdapter

    /**
     * Set in onAttach only when the host implements MainActivityHost; with any other host it stays
     * null and toolbar title updates are skipped.
     */
    private var listener: MainActivityHost? = null

    companion object {
        /**
         * Floor for the progress observer: a computed percentage must exceed this to replace the
         * dialog's current value.
         */
        const val DEFAULT_VALUE = 0
        /** Read (unused) by ClickHandler before its sign-in click. */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Only RESULT_OK results reach the view model; anything else
     * is dropped.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleActivityResult(result.data)
        }
    }

    private val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleSecondActivityResult(result.data)
        }
    }

    /** The two launchers in the order ClickHandler's sign-in button passes them to startSignIn. */
    @JvmField
    val signInLauncher = secondResultLauncher
    @JvmField
    val signInOptions = resultLauncher

    /**
     * Returns true when it consumed the back press by moving up one folder. folderIds and
     * folderNames act as parallel stacks: with [root, A, B] it drops B and its name, clears the
     * listing and the permission flag, and reloads A. With one entry left it returns false and
     * changes nothing.
     */
    fun onBackPressed(): Boolean {
        return with(viewModel) {
            if (folderIds.size > 1) {
                signedIn.value = mutableListOf()
                permissionFlag.value = false
                folderIds.removeAt(folderIds.lastIndex)
                folderNames.removeAt(folderNames.lastIndex)
                loadFiles(folderIds.last())
                true
            } else {
                false
            }
        }.also {
            if (it) {
                listener?.setToolbarTitle(viewModel.getFolderTitle())
            }
        }
    }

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
     * Inflates the layout and binds every view-model stream. All observers use viewLifecycleOwner,
     * so they are dropped when the view is destroyed and added again on the next onCreateView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignInBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Needed for the layout's data-binding expressions to observe the view model's LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.signInButton.setSize(SignInButton.SIZE_WIDE)

        val dialogBuilder = ProgressDialogBuilder(this.requireContext())
        dialogBuilder.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        val message: String? = getString(R.string.please_wait)
        val dialog = dialogBuilder.dialog
        dialog.message = message
        // The message view only exists once the dialog layout has been created
        val messageView = dialog.messageView
        if (messageView != null) {
            if (message != null) {
                messageView.text = message
                messageView.visibility = View.VISIBLE
            } else {
                messageView.visibility = View.GONE
            }
        }
        // The progress observer sends whole percentages, so a maximum of 100 means complete.
        dialogBuilder.max = 100
        dialog.setCancelable(true)
        // Cancelling the dialog also hides the inline progress layout.
        dialog.setOnCancelListener {
            binding.progressLayout.visibility = View.GONE
        }
        progressDialog = dialogBuilder

        context?.let {
            // A tap opens the folder, casts or downloads the file (FragmentCallback kind 0).
            googleDriveAdapter = MixedMediaAdapter(0, FragmentCallback(this, 0))
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
            binding.recyclerView.adapter = googleDriveAdapter
        }

        binding.signInButton.setOnClickListener { viewModel.startSignIn(requireActivity(), secondResultLauncher, resultLauncher) }

        // The sign-in button shows while the listing is empty. The permission button reads
        // permissionFlag only when signedIn changes, so a change to the flag alone does not update
        // it.
        viewModel.signedIn.observe(viewLifecycleOwner) {
            binding.signInButton.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.permissionButton.visibility = if (viewModel.permissionFlag.value == true) View.VISIBLE else View.GONE
        }

        // The listing fills the adapter (kind 1); back on this screen the toolbar shows the open
        // folder (kind 2) and the menu is rebuilt after sign-in (kind 3); the download dialog
        // shows while a file is fetched until it is cast (kind 4).
        viewModel.signedIn.observe(viewLifecycleOwner) { FragmentCallback(this, 1).invoke(it) }
        viewModel.alreadyConnected.observe(viewLifecycleOwner) { FragmentCallback(this, 2).invoke(it) }
        viewModel.loading.observe(viewLifecycleOwner) { FragmentCallback(this, 3).invoke(it) }
        viewModel.castPending.observe(viewLifecycleOwner) { FragmentCallback(this, 4).invoke(it) }

        // Every emission also selects the remote button in the toggle group, not only the first
        // one.
        viewModel.alreadyConnected.observe(viewLifecycleOwner) {
            binding.connectedLayout.visibility = if (it) View.VISIBLE else View.GONE
            binding.toggleButton.check(R.id.remote_button)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.errorFlag.observe(viewLifecycleOwner) {
            binding.errorLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Converts the fraction to a percentage: 0.37 gives 37. A result of 0 or less (0.004 gives
        // 0) falls back to the dialog's current progress, so the bar does not jump back to zero.
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            ((progress * 100).toInt().takeIf { it > DEFAULT_VALUE } ?: progressDialog?.progress)?.let {
                progressDialog?.setProgress(it)
            }
        }

        // Sign-in is attempted on every view creation, not only on button taps.
        viewModel.startSignIn(requireActivity(), secondResultLauncher, resultLauncher)

        // Event names are cut to at most 40 characters
        val eventName = "zz_open_google_drive_fragment"
        // This name is 29 characters, so substring keeps it whole.
        val event = eventName.substring(0, min(40, eventName.length))
        val params = Bundle()
        RemoteApplication.instance.firebaseAnalytics.logEvent(event, params)

        return binding.root
    }

    /**
     * The menus are added to the activity, tied to the view lifecycle at RESUMED, so the items
     * appear only while this screen is resumed and are removed when its view goes away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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

                        // Opens a share chooser carrying a plain-text store listing link built
                        // from the app's package name.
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
            // The sign-out item (menu_google), shown while the view model's loading flag holds.
            addMenuProvider(FragmentMenuProvider(this@GoogleDriveFragment, 0), viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }
}
