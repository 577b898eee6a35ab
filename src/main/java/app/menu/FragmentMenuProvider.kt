/*
 * Supplies the options menu for five screens, and menuType chooses the screen: 0 Google Drive, 1
 * Google Photos, 2 online image search, 3 IPTV, and any other value YouTube search. onCreateMenu
 * inflates the matching menu. For the two search screens it also builds a SearchView and stores
 * its item on the fragment. onMenuItemSelected handles sign-out and add-playlist, handing the
 * follow-up work to ConfirmCallback and AddPlaylistAction. Each branch casts fragment to the class
 * it expects, so the menuType given must match the fragment passed in or the cast throws.
 */
package app.menu

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import common.ConfirmCallback
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.googledrive.GoogleDriveFragment
import solmenia.app.tvremote.ui.fragments.googlephotos.GooglePhotosFragment
import solmenia.app.tvremote.ui.fragments.imageonline.ImageOnlineFragment
import solmenia.app.tvremote.ui.fragments.iptv.IPTVFragment
import solmenia.app.tvremote.ui.fragments.youtube.YouTubeFragment
import helpers.SavePlaylistClickListener
import app.ads.UiHelpers
import helpers.UrlTextWatcher
import app.iptv.AddPlaylistAction
import app.tvremote.adapter.ClickHandler
import search.SearchQueryListener
import tv.remote.control.lg.R

/**
 * fragment is held as a plain Fragment and narrowed per branch, and menuType alone decides which
 * cast is attempted.
 */
class FragmentMenuProvider(private val fragment: Fragment, private val menuType: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        when (menuType) {
            0 -> {
                fragment as GoogleDriveFragment
                // The Google menu with logout is added only when loading is true, and loading must
                // already hold a value when the menu is created.
                if (fragment.viewModel.loading.value!!) {
                    inflater.inflate(R.menu.menu_google, menu)
                }
            }
            1 -> {
                fragment as GooglePhotosFragment
                // The comparison with == true means a null signedIn simply leaves the menu empty.
                if (fragment.viewModel.signedIn.value == true) {
                    inflater.inflate(R.menu.menu_google, menu)
                }
            }
            2 -> {
                // Clearing first leaves only the search menu, dropping any items already added to
                // this menu.
                menu.clear()
                inflater.inflate(R.menu.menu_search, menu)
                fragment as ImageOnlineFragment
                fragment.context?.let { context ->
                    val actionBarView = (context as MainActivity).supportActionBar?.themedContext
                    val searchView = SearchView(actionBarView ?: context)
                    val searchItem = menu.findItem(R.id.action_search)
                    searchItem.setShowAsAction(9)
                    searchItem.actionView = searchView
                    // The item is saved to fragment.searchItem. The query listener gets kind 0
                    // here for image search, while the YouTube branch passes 1.
                    fragment.searchItem = searchItem
                    searchView.setOnQueryTextListener(SearchQueryListener(fragment, 0))
                }
            }
            3 -> {
                inflater.inflate(R.menu.menu_iptv, menu)
            }
            else -> {
                // Same setup as the image search branch, but for YouTubeFragment and with listener
                // kind 1.
                menu.clear()
                inflater.inflate(R.menu.menu_search, menu)
                fragment as YouTubeFragment
                fragment.context?.let { context ->
                    val actionBarView = (context as MainActivity).supportActionBar?.themedContext
                    val searchView = SearchView(actionBarView ?: context)
                    val searchItem = menu.findItem(R.id.action_search)
                    searchItem.setShowAsAction(9)
                    searchItem.actionView = searchView
                    fragment.searchItem = searchItem
                    searchView.setOnQueryTextListener(SearchQueryListener(fragment, 1))
                }
            }
        }
    }

    /**
     * Nothing is adjusted before each display, because the menu contents are decided entirely in
     * onCreateMenu.
     */
    override fun onPrepareMenu(menu: Menu) {

    }

    /**
     * Returns true only for the item each screen handles, logout or add, so other items are left
     * to other handlers; the image search screen handles none.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (menuType) {
            0 -> {
                fragment as GoogleDriveFragment
                val context: Context? = fragment.context
                if (item.itemId == R.id.menu_logout) {
                    // The dialog opens only when both a context and an email are available, yet
                    // the click is still reported as handled otherwise.
                    context?.let {
                        // The confirm action is a ConfirmCallback with kind 2, while the Photos
                        // branch below uses kind 3.
                        fragment.viewModel.email.value?.let { email ->
                            UiHelpers.showMessageDialog(it, email, fragment.getString(R.string.would_sign_out), fragment.getString(R.string.sign_out), ConfirmCallback(fragment, it, 2))
                        }
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                fragment as GooglePhotosFragment
                val context: Context? = fragment.context
                if (item.itemId == R.id.menu_logout) {
                    context?.let {
                        fragment.viewModel.email.value?.let { email ->
                            UiHelpers.showMessageDialog(it, email, fragment.getString(R.string.would_sign_out), fragment.getString(R.string.sign_out), ConfirmCallback(fragment, it, 3))
                        }
                    }
                    true
                } else {
                    false
                }
            }
            2 -> false
            3 -> {
                if (item.itemId == R.id.menu_add) {
                    fragment as IPTVFragment
                    fragment.context?.let { context ->
                        val callback = AddPlaylistAction(0, fragment, context)
                        val builder = AlertDialog.Builder(context)
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // The form is inflated with a null parent because setView on the
                        // AlertDialog builder supplies the container.
                        val view = inflater.inflate(R.layout.dialog_input_m3u, null)
                        builder.setView(view)
                        // The dialog is not cancelable, so back presses and outside taps are
                        // ignored and it closes only through its buttons' listeners.
                        builder.setCancelable(false)
                        val dialog = builder.create()
                        dialog?.window?.setSoftInputMode(5)
                        val editTextName = view.findViewById<EditText>(R.id.edittext_name)!!
                        val editTextUrl = view.findViewById<EditText>(R.id.edittext_url)!!
                        editTextUrl.setHorizontallyScrolling(true)
                        // Places the cursor after any text already in the URL field.
                        editTextUrl.setSelection(editTextUrl.text.length)
                        val saveView = view.findViewById<Button>(R.id.action_save)!!
                        val cancelView = view.findViewById<Button>(R.id.action_cancel)!!
                        // The watcher gets the save button as well as the URL field, which ties
                        // the button to URL edits.
                        editTextUrl.addTextChangedListener(UrlTextWatcher(editTextUrl, saveView))
                        saveView.setOnClickListener(SavePlaylistClickListener(dialog, editTextName, editTextUrl, callback))
                        // The cancel button uses a ClickHandler of kind 3, which receives the
                        // dialog.
                        cancelView.setOnClickListener(ClickHandler(dialog, 3))
                        dialog?.show()
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * There is nothing to restore when the menu closes.
     */
    override fun onMenuClosed(menu: Menu) {

    }
}
