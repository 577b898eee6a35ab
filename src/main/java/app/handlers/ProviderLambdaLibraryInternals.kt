/*
 * libraryInternals builds the object that ProviderLambda's caseIndex stands for, working from
 * target. The result is a data-store file, a lifecycle owner, a NavInflater, a fully set-up
 * NavHostController, a menu value, a SQLite open helper, a dimension in pixels, or a view model
 * scoped to target. Each branch casts target to the type it expects, so a mismatched index and
 * target throws ClassCastException. Any index without its own branch reaches the else branch,
 * which casts target to IPTVFragment. The result is returned as Any?, and the caller has to cast
 * it to the type of that kind.
 */
package app.handlers

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.DatabaseErrorHandler
import androidx.appcompat.view.menu.MenuValueHolder
import androidx.emoji2.text.SongListViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import app.tvremote.factories.MediaLoaderFactory
import solmenia.app.tvremote.ui.activities.SlidePhotoActivity
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment
import solmenia.app.tvremote.ui.fragments.audio.AudioViewPagerFragment
import solmenia.app.tvremote.ui.fragments.audio.SongsFragment
import solmenia.app.tvremote.ui.fragments.castcontrol.CastControlFragment
import solmenia.app.tvremote.ui.fragments.casts.CastsFragment
import solmenia.app.tvremote.ui.fragments.gallery.AllMediaFragment
import solmenia.app.tvremote.ui.fragments.gallery.PhotosFragment
import solmenia.app.tvremote.ui.fragments.gallery.VideosFragment
import solmenia.app.tvremote.ui.fragments.googledrive.GoogleDriveFragment
import solmenia.app.tvremote.ui.fragments.googlephotos.GooglePhotosFragment
import solmenia.app.tvremote.ui.fragments.imageonline.ImageOnlineFragment
import solmenia.app.tvremote.ui.fragments.iptv.IPTVChannelsFragment
import solmenia.app.tvremote.ui.fragments.iptv.IPTVFragment
import app.tvremote.settings.AppSettingsFragment
import app.remote.ui.DeviceListDialog
import app.tvremote.media.AppListViewModel
import app.tvremote.media.AudioThemeViewModel
import app.tvremote.media.BucketViewModel
import app.tvremote.media.BucketViewModelFactory
import app.tvremote.media.ColorViewModel
import app.tvremote.media.GoogleDriveViewModel
import app.tvremote.media.GoogleSignInViewModel
import app.tvremote.media.ImageSearchViewModel
import app.tvremote.media.ListLoaderViewModel
import app.tvremote.media.MediaLoader
import app.tvremote.media.MediaLoaderViewModel
import app.tvremote.media.PlayerViewModel
import app.tvremote.media.PlaylistViewModel
import app.tvremote.media.ResultHolder
import app.tvremote.media.SongListViewModel
import app.tvremote.media.StatusViewModel
import app.tvremote.media.ThemeViewModel
import app.tvremote.media.ToggleViewModel
import app.tvremote.media.VideoColorViewModel
import app.tvremote.lists.ListLoaderFragment
import app.tvremote.lists.ListViewFragment
import app.tvremote.util.DeviceTypeChecks
import tv.remote.control.lg.R
import app.tvremote.loaders.MediaLoaderFragment
import java.io.File

// Moved verbatim from ProviderLambda.invoke: kinds 0-6 are library bodies (DataStore, navigation, appcompat,
// sqlite, material-dialogs), kinds 8, 13-28 and else view-model providers no app code constructs.
// Left out of the build (build-exclude.txt), see README.
internal fun ProviderLambda.libraryInternals(): Any? {
        return when (caseIndex) {
            0 -> {
                // Kind 0 asks the provider for the file, then registers its absolute path in
                // FileStore.activeFiles under FileStore.lock. If the path is already there, check
                // throws IllegalStateException with the message below. ListenerHandler kind 0
                // removes the path on completion, which is what lets a later store use the same
                // file.
                val file = (target as FileStore).fileProvider()
                synchronized(FileStore.lock) {
                    val path = file.absolutePath
                    check(!FileStore.activeFiles.contains(path)) {
                        "There are multiple DataStores active for the same file: $file. You should " +
                                "either maintain your DataStore as a singleton or confirm that there is no " +
                                "two DataStore's active on the same file (by confirming that the scope is " +
                                "cancelled)."
                    }
                    FileStore.activeFiles.add(path)
                }
                file
            }
            // Kind 1 gets the lifecycle owner from DeviceTypeChecks.findLifecycleOwner for the
            // target store owner.
            1 -> DeviceTypeChecks.findLifecycleOwner(target as ViewModelStoreOwner)
            2 -> {
                val navController = target as NavController
                // The inflater uses the controller's own context and navigator provider, so it
                // resolves the same navigators the controller does.
                NavInflater(navController.context, navController.navigatorProvider)
            }
            3 -> {
                val navHostFragment = target as NavHostFragment
                // Kind 3 needs an attached fragment: a null context throws before any controller
                // state is built.
                val context = navHostFragment.context ?: throw IllegalStateException(
                    "NavController cannot be created before the fragment is attached")
                val navController = NavHostController(context)
                // The fragment becomes the lifecycle owner. The controller's observer is taken off
                // any previous owner first, so only one lifecycle drives it.
                if (navHostFragment != navController.lifecycleOwner) {
                    val previousLifecycleOwner = navController.lifecycleOwner
                    val lifecycleObserver = navController.lifecycleObserver
                    if (previousLifecycleOwner != null) {
                        previousLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                    }
                    navController.lifecycleOwner = navHostFragment
                    navHostFragment.lifecycle.addObserver(lifecycleObserver)
                }
                // The NavControllerViewModel comes from the fragment's ViewModelStore, so the
                // saved back stacks outlive configuration changes. Swapping it is allowed only
                // while backQueue is empty, that is before setGraph. Otherwise check throws.
                val owner = navHostFragment.viewModelStore
                val viewModel = navController.viewModel
                if (ViewModelProvider(owner, NavControllerViewModel.FACTORY)[NavControllerViewModel::class.java] != viewModel) {
                    check(navController.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    navController.viewModel =
                        ViewModelProvider(owner, NavControllerViewModel.FACTORY)[NavControllerViewModel::class.java]
                }
                // Both navigators use the fragment's child fragment manager, so dialogs and
                // destinations are hosted inside this NavHostFragment.
                navController.navigatorProvider.addNavigator(DialogFragmentNavigator(
                    navHostFragment.requireContext(),
                    navHostFragment.childFragmentManager
                ))
                // Without an own id the fragment falls back to the default container id.
                val containerId = navHostFragment.id
                // An id of 0 or -1 is replaced with R.id.nav_host_fragment_container.
                navController.navigatorProvider.addNavigator(FragmentNavigator(
                    navHostFragment.requireContext(),
                    navHostFragment.childFragmentManager,
                    if (containerId == 0 || containerId == -1) R.id.nav_host_fragment_container else containerId
                ))

                // Restored state exists only after recreation. Its class loader is set before
                // anything is read, so the parcelables below unparcel with the app's classes.
                val navState = navHostFragment.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:navControllerState"
                )
                if (navState != null) {
                    navState.classLoader = context.classLoader
                    navController.navigatorState = navState.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStack = navState.getParcelableArray("android-support-nav:controller:backStack")
                    // backStackMap is cleared. Destination ids and id strings are then paired by
                    // index into navController.backStackIds. Example: ids [5, 9] with strings
                    // ["a", "b"] give 5 to "a" and 9 to "b". The string list must be at least as
                    // long as the id array, or indexing throws.
                    with(navController.backStackMap) {
                        clear()
                        val backStackDestIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                        val backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                        if (backStackDestIds != null && backStackIds != null) {
                            backStackDestIds.forEachIndexed { index, backStackDestId ->
                                navController.backStackIds[backStackDestId] = backStackIds[index]
                            }
                        }
                        val backStackStates = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                        // Each saved name has its own key holding an array of entry states. They
                        // are copied in order into an ArrayDeque and put in backStackMap under
                        // that name, and names with no array are skipped.
                        backStackStates?.forEach {
                            val savedState = navState.getParcelableArray(
                                "android-support-nav:controller:backStackStates:$it"
                            )
                            if (savedState != null) {
                                val entry = ArrayDeque<NavBackStackEntryState>(
                                    savedState.size).apply {
                                    for (state in savedState) {
                                        addLast(state as NavBackStackEntryState)
                                    }
                                }
                                put(it, entry)
                            }
                        }
                    }
                    navController.deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // The provider is registered after the restore, so the next save writes
                // saveState() under the same key it was read from.
                navHostFragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState", {navController.saveState()}
                )
                // A graph id restored from saved state replaces the fragment's current one, so
                // after recreation the saved graph takes precedence over the arguments below.
                val graphState = navHostFragment.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:graphId"
                )
                if (graphState != null) {
                    navHostFragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    { Bundle().apply { putInt("android-support-nav:fragment:graphId", navHostFragment.graphId) } }
                )
                // A nonzero graphId is inflated and set with null arguments. Otherwise the start
                // id is read from the arguments under the same graphId key, together with
                // startDestinationArgs. Example: graphId 0 and an argument value of 7 inflate
                // graph 7 with those args. If both are 0, no graph is set.
                val graphId = navHostFragment.graphId
                if (graphId != 0) {
                    navController.setGraph(navController.navInflaterLazy.value.inflate(graphId), null)
                } else {
                    val arguments = navHostFragment.arguments
                    val startDestinationId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle(
                        "android-support-nav:fragment:startDestinationArgs")
                    if (startDestinationId != 0) {
                        navController.setGraph(navController.navInflaterLazy.value.inflate(
                            startDestinationId), startDestinationArgs)
                    }
                }
                navController
            }
            4 -> {
                (target as MenuValueHolder).createValue()
            }
            5 -> {
                val frameworkOpenHelper = target as FrameworkSQLiteOpenHelper
                // Kind 5 keeps the name as given below API 23, for a null name, or without
                // useNoBackupDir. Otherwise it places the file under noBackupFilesDir. Write-ahead
                // logging is then applied to whichever helper was built.
                val helper = if (Build.VERSION.SDK_INT < 23 || frameworkOpenHelper.name == null || !frameworkOpenHelper.useNoBackupDir) {
                    FrameworkSQLiteOpenHelper.OpenHelper(frameworkOpenHelper.context, frameworkOpenHelper.name,
                        DatabaseErrorHandler(null, 23), frameworkOpenHelper.callback, frameworkOpenHelper.useFallback)
                } else {
                    FrameworkSQLiteOpenHelper.OpenHelper(frameworkOpenHelper.context,
                        File(frameworkOpenHelper.context.noBackupFilesDir, frameworkOpenHelper.name).absolutePath,
                        DatabaseErrorHandler(null, 23), frameworkOpenHelper.callback, frameworkOpenHelper.useFallback)
                }
                helper.setWriteAheadLoggingEnabled(frameworkOpenHelper.writeAheadLogging)
                helper
            }
            6 -> {
                (target as DialogContentLayout).resources.getDimensionPixelSize(
                    R.dimen.md_dialog_frame_margin_horizontal)
            }
            8 -> {
                // From here on each kind returns a view model from the target's ViewModelStore. An
                // instance already in that store is returned again, so repeated calls for one
                // target yield the same object. NewInstanceFactory needs a public no-argument
                // constructor.
                ViewModelProvider(target as SlidePhotoActivity, ViewModelProvider.NewInstanceFactory())[PlaylistViewModel::class.java]
            }
            13 -> {
                ViewModelProvider(target as AppsFragment, ViewModelProvider.NewInstanceFactory())[AppListViewModel::class.java]
            }
            14 -> {
                ViewModelProvider(target as ListLoaderFragment, ViewModelProvider.NewInstanceFactory())[ListLoaderViewModel::class.java]
            }
            15 -> {
                ViewModelProvider(target as ListViewFragment, ViewModelProvider.NewInstanceFactory())[MediaLoaderViewModel::class.java]
            }
            16 -> {
                ViewModelProvider(target as AudioViewPagerFragment, ViewModelProvider.NewInstanceFactory())[AudioThemeViewModel::class.java]
            }
            17 -> {
                with(target as SongsFragment) {
                    // Kind 17 passes the fragment's artistId and albumId to the factory. These ids
                    // are used only when the model is first created, because a model already in
                    // the store is returned as it is.
                    ViewModelProvider(this, SongListViewModelFactory(artistId, albumId))[SongListViewModel::class.java]
                }
            }
            18 -> {
                ViewModelProvider(target as DeviceListDialog, ViewModelProvider.NewInstanceFactory())[ToggleViewModel::class.java]
            }
            19 -> {
                ViewModelProvider(target as CastControlFragment, ViewModelProvider.NewInstanceFactory())[PlayerViewModel::class.java]
            }
            20 -> {
                ViewModelProvider(target as CastsFragment, ViewModelProvider.NewInstanceFactory())[ThemeViewModel::class.java]
            }
            21 -> {
                with(target as MediaLoaderFragment) {
                    // Kind 21 builds the MediaLoader with the fragment's recursive flag, again
                    // only on first creation.
                    ViewModelProvider(this, MediaLoaderFactory(recursive))[MediaLoader::class.java]
                }
            }
            22 -> {
                with(target as AllMediaFragment) {
                    // Kind 22 passes bucketId and videoOnly to BucketViewModelFactory under the
                    // same first-creation rule.
                    ViewModelProvider(this, BucketViewModelFactory(bucketId, videoOnly))[BucketViewModel::class.java]
                }
            }
            23 -> {
                ViewModelProvider(target as PhotosFragment, ViewModelProvider.NewInstanceFactory())[ColorViewModel::class.java]
            }
            24 -> {
                ViewModelProvider(target as VideosFragment, ViewModelProvider.NewInstanceFactory())[VideoColorViewModel::class.java]
            }
            25 -> {
                ViewModelProvider(target as GoogleDriveFragment, ViewModelProvider.NewInstanceFactory())[GoogleDriveViewModel::class.java]
            }
            26 -> {
                ViewModelProvider(target as GooglePhotosFragment, ViewModelProvider.NewInstanceFactory())[GoogleSignInViewModel::class.java]
            }
            27 -> {
                ViewModelProvider(target as ImageOnlineFragment, ViewModelProvider.NewInstanceFactory())[ImageSearchViewModel::class.java]
            }
            28 -> {
                ViewModelProvider(target as IPTVChannelsFragment, ViewModelProvider.NewInstanceFactory())[StatusViewModel::class.java]
            }
            else -> {
                // Every index not matched above ends here and needs an IPTVFragment target.
                ViewModelProvider(target as IPTVFragment, ViewModelProvider.NewInstanceFactory())[ResultHolder::class.java]
            }
        }
}
