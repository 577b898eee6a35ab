/*
 * Routes one callback from the apps screen to a behaviour chosen by the mode fixed at
 * construction. Mode 0 launches the tapped item on the connected TV, mode 1 toggles its favorite
 * state, mode 2 applies a finished list refresh, modes 3 and 4 report a changed or removed row,
 * mode 5 inserts a row, and any other mode handles an upgrade result. Launches and favorite
 * toggles first pass a premium gate built from remote config and account status. Favorite toggles
 * keep the view model's displayItems, favoriteApps and allApps in step and persist the favorites
 * as JSON under "favorite_apps".
 */
package p5

import android.os.Bundle
import remote.connection.AndroidTVPairing
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.AndroidTVApp
import solmenia.app.tvremote.models.FavoriteApp
import solmenia.app.tvremote.models.FireTVApp
import solmenia.app.tvremote.models.LGApp
import solmenia.app.tvremote.models.RokuChannel
import solmenia.app.tvremote.models.SonyApp
import solmenia.app.tvremote.models.SsApp
import solmenia.app.tvremote.models.GarraliaApp
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.apps.AppsFragment
import app.firetv.FireTvAppRegistry
import x4.KeyCodeSender
import app.ads.AdManager
import app.ads.PrefsStore
import app.ads.AccountInfo
import app.ads.RemoteConfigHolder
import app.commands.AppState
import z4.AmazonLauncher
import app.pin.TvConnector
import s0.StringUtils
import tv.remote.control.lg.R
import app.tvremote.media.ItemInsert
import app.garralia.pairing.LgAppRegistry

/**
 * Acts as a one-argument function, so an instance can be handed straight to a listener; the
 * argument's runtime type must match the mode (Number for 0 and 1, Boolean for 2 and unknown
 * modes, Int for 3 and 4, ItemInsert for 5), or the cast throws ClassCastException.
 */
class AppsFragmentAction(val fragment: AppsFragment, val mode: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            // Modes 0 and 1 share onItemClick, which checks mode again to pick between launching
            // and toggling a favorite.
            0 -> onItemClick((arg as Number).toInt())
            1 -> onItemClick((arg as Number).toInt())
            2 -> onUpdateResult(arg as Boolean)
            // Modes 3 and 4 share onItemChanged, which checks mode again to pick between a change
            // and a removal.
            3 -> onItemChanged(arg as Int)
            4 -> onItemChanged(arg as Int)
            5 -> {
                val insert = arg as ItemInsert
                val adapter = fragment.appAdapter
                val position = insert.position
                // The upper bound is inclusive, so a position equal to the list size is accepted
                // as an append at the end.
                if (position >= 0 && position <= adapter.items.size) {
                    // Works on a copy of the adapter's items
                    adapter.items.toMutableList().add(position, insert.item)
                    adapter.notifyItemInserted(position)
                }
            }
            else -> onUpdateResult(arg as Boolean)
        }
    }

    // Shows the upgrade screen and refuses when the premium gate applies
    private fun isAllowed(activity: MainActivity): Boolean {
        // The gate refuses only when all three hold: no premium, forceUpgrade on and
        // preferAdmobOverIap off. Because && short-circuits, premium users never read
        // RemoteConfigHolder.instance, while everyone else needs it set, or !! throws.
        if (!AccountInfo.hasPremium() &&
            RemoteConfigHolder.instance!!.forceUpgrade &&
            !RemoteConfigHolder.instance!!.preferAdmobOverIap
        ) {
            activity.showUpgrade(false)
            return false
        }
        return true
    }

    /**
     * Runs the gate before anything else, so a refused tap neither vibrates nor runs the action
     * nor schedules a refresh; an allowed tap vibrates, runs the action, then schedules the
     * refresh.
     */
    private fun withPremium(activity: MainActivity, action: () -> Unit) {
        if (!isAllowed(activity)) return
        activity.vibrate()
        action()
        activity.scheduleRefresh()
    }

    /**
     * Sends the event through the application-wide FirebaseAnalytics instance.
     */
    private fun logTap(event: String, params: Bundle) {
        val firebaseAnalytics: FirebaseAnalytics = RemoteApplication.instance.firebaseAnalytics
        firebaseAnalytics.logEvent(event, params)
    }

    /**
     * Looks up the tapped item in displayItems and sends a launch through the connector for its
     * model type, each call wrapped in the premium gate.
     */
    private fun launchItem(position: Int) {
        val items = fragment.viewModel.displayItems
        // An out-of-range position returns before any launch or analytics event.
        if (position < 0 || position >= items.size) {
            return
        }
        // Items of any other type, such as a header entry, return without launching or logging.
        when (val appItem = items[position]) {
            is SsApp -> {
                val activity = fragment.activityListener as MainActivity?
                if (activity != null) {
                    withPremium(activity) {
                        AmazonLauncher.launch(appItem)
                    }
                }
                // This event is logged even when the activity is null or the gate refuses, because
                // it sits outside withPremium. The second argument, 17, equals the length of the
                // event name.
                logTap(StringUtils.truncate(40, 17, "zz_tap_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
            }
            is RokuChannel -> {
                val activity = fragment.activityListener as MainActivity?
                val channelId = appItem.id
                if (activity != null) {
                    withPremium(activity) {
                        AppState.launch(channelId)
                    }
                }
                logTap(StringUtils.truncate(40, 17, "zz_tap_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
            }
            is LGApp -> {
                val activity = fragment.activityListener as MainActivity?
                val appId = appItem.id
                if (activity != null) {
                    withPremium(activity) {
                        KeyCodeSender.launch(appId)
                    }
                }
                logTap(StringUtils.truncate(40, 17, "zz_tap_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
            }
            is FireTVApp -> {
                val activity = fragment.activityListener as MainActivity?
                if (activity != null) {
                    withPremium(activity) {
                        val packageName = appItem.packageName
                        if (appItem.directLaunch) {
                            // The command is skipped silently when shellWriter is null; the
                            // trailing newline ends the shell command.
                            FireTvAppRegistry.shellWriter?.write("am start $packageName\n")
                            logTap(StringUtils.truncate(40, 28, "zz_send_adb_shell_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
                        } else {
                            // Opens the app indirectly through a VIEW intent whose amzn URI
                            // carries the package name.
                            FireTvAppRegistry.shellWriter?.write("am start -a android.intent.action.VIEW -d 'amzn://apps/android?p=$packageName'\n")
                            logTap(StringUtils.truncate(40, 33, "zz_send_adb_shell_launch_indirect", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
                        }
                    }
                }
                // An allowed Fire TV tap therefore logs two events: the shell-launch event above
                // and this tap event.
                logTap(StringUtils.truncate(40, 17, "zz_tap_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
            }
            is SonyApp -> {
                val activity = fragment.activityListener as MainActivity?
                if (activity != null) {
                    withPremium(activity) {
                        TvConnector.launchApp(appItem.uri)
                    }
                }
                logTap(StringUtils.truncate(40, 17, "zz_tap_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
            }
            is GarraliaApp -> {
                val activity = fragment.activityListener as MainActivity?
                if (activity != null) {
                    withPremium(activity) {
                        LgAppRegistry.launch(appItem)
                    }
                }
                logTap(StringUtils.truncate(40, 17, "zz_tap_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
            }
            is AndroidTVApp -> {
                val activity = fragment.activityListener as MainActivity?
                if (activity != null) {
                    withPremium(activity) {
                        AndroidTVPairing.getInstance().launchApp(appItem.link)
                    }
                }
                logTap(StringUtils.truncate(40, 17, "zz_tap_launch_app", 0, "this as java.lang.String\u2026ing(startIndex, endIndex)"), Bundle())
            }
            else -> return
        }
    }

    /**
     * Flips the favorite flag of the tapped item, then mirrors the change into the favorites
     * section of displayItems, the favoriteApps list and the stored "favorite_apps" JSON.
     * Afterwards it may show an interstitial. When the premium lock applies, it asks for premium
     * instead.
     */
    private fun toggleFavorite(position: Int) {
        var isFavoriteSelected = false
        val ls = fragment.viewModel
        if (position >= 0) {
            val displayItems = ls.displayItems
            if (position < displayItems.size) {
                // This first pass only reads the current favorite state, which the lock check
                // below needs; nothing changes yet.
                isFavoriteSelected = when (val item = displayItems[position]) {
                    is SsApp -> item.isFavorite
                    is RokuChannel -> item.isFavorite
                    is LGApp -> item.isFavorite
                    is FireTVApp -> item.isFavorite
                    is SonyApp -> item.isFavorite
                    is GarraliaApp -> item.isFavorite
                    is AndroidTVApp -> item.isFavorite
                    else -> false
                }
            }
        }
        val favoriteList = ls.favoriteApps
        var isLocked = false
        // The lock can only apply to an item that is not yet a favorite, with more than one
        // favorite, at a position past favorites size + 1. For example, with 2 favorites it
        // applies from position 4 upward. The remote-config and premium conditions are checked
        // only after that.
        if (favoriteList.size > 1 && position > favoriteList.size + 1 && !isFavoriteSelected) {
            if (RemoteConfigHolder.instance!!.forceUpgrade) {
                isLocked = !RemoteConfigHolder.instance!!.preferAdmobOverIap &&
                    !AccountInfo.hasPremium()
            }
        }
        if (!isLocked) {
            // Label for the favorites header row; a Roku channel switches it to the channels label
            // below.
            var emptyStr = RemoteApplication.instance.getString(R.string.favorite_apps)
            val displayItems2 = ls.displayItems
            if (position >= 0 && position < displayItems2.size) {
                val itemAt = displayItems2[position]
                var pkgName = ""
                var name = ""
                // Each branch yields the favorite state before the toggle
                val wasFavorite = when (itemAt) {
                    is SsApp -> {
                        pkgName = itemAt.appId
                        name = itemAt.name
                        val favorite = itemAt.isFavorite
                        itemAt.isFavorite = !favorite
                        favorite
                    }
                    is RokuChannel -> {
                        pkgName = itemAt.id
                        name = itemAt.name
                        val favorite = itemAt.isFavorite
                        itemAt.isFavorite = !favorite
                        emptyStr = RemoteApplication.instance.getString(R.string.favorite_channels)
                        favorite
                    }
                    is LGApp -> {
                        pkgName = itemAt.id
                        name = itemAt.title
                        val favorite = itemAt.isFavorite
                        itemAt.isFavorite = !favorite
                        favorite
                    }
                    is FireTVApp -> {
                        pkgName = itemAt.packageName
                        // A null Fire TV name is stored as an empty string, and later matches
                        // compare against that.
                        name = itemAt.name ?: ""
                        val favorite = itemAt.isFavorite
                        itemAt.isFavorite = !favorite
                        favorite
                    }
                    is SonyApp -> {
                        pkgName = itemAt.uri
                        name = itemAt.title
                        val favorite = itemAt.isFavorite
                        itemAt.isFavorite = !favorite
                        favorite
                    }
                    is GarraliaApp -> {
                        pkgName = itemAt.appId
                        name = itemAt.name
                        val favorite = itemAt.isFavorite
                        itemAt.isFavorite = !favorite
                        favorite
                    }
                    is AndroidTVApp -> {
                        pkgName = itemAt.link
                        name = itemAt.name
                        val favorite = itemAt.isFavorite
                        itemAt.isFavorite = !favorite
                        favorite
                    }
                    else -> false
                }
                val selectedIndex = ls.selectedIndex
                // The tapped position is the default selection; the removal path below may
                // overwrite it.
                selectedIndex.value = position
                var favoriteAppsList: MutableList<FavoriteApp> =
                    (PrefsStore.instance!!.getFavoriteApps() as List<FavoriteApp>?)?.toMutableList() ?: ArrayList()
                val favoriteItems = ls.favoriteApps
                if (wasFavorite) {
                    // Iterates backwards so removeAt does not shift entries not yet visited; every
                    // stored entry with the same id and name is removed, duplicates included.
                    for (index in favoriteAppsList.size - 1 downTo 0) {
                        if (favoriteAppsList[index].id == pkgName && favoriteAppsList[index].name == name) {
                            favoriteAppsList.removeAt(index)
                        }
                    }
                    // Finds the item's index in favoriteApps by the same key and name pair used
                    // above; if nothing matches, favIndex stays 0.
                    var favIndex = 0
                    var k = 0
                    for (app in favoriteItems) {
                        if (app is SsApp) {
                            if (app.appId == pkgName && app.name == name) {
                                favIndex = k
                                break
                            }
                        } else if (app is RokuChannel) {
                            if (app.id == pkgName && app.name == name) {
                                favIndex = k
                                break
                            }
                        } else if (app is LGApp) {
                            if (app.id == pkgName && app.title == name) {
                                favIndex = k
                                break
                            }
                        } else if (app is FireTVApp) {
                            if (app.packageName == pkgName && app.name == name) {
                                favIndex = k
                                break
                            }
                        } else if (app is SonyApp) {
                            if (app.uri == pkgName && app.title == name) {
                                favIndex = k
                                break
                            }
                        } else if (app is GarraliaApp) {
                            if (app.appId == pkgName && app.name == name) {
                                favIndex = k
                                break
                            }
                        } else if (app is AndroidTVApp) {
                            if (app.link == pkgName && app.name == name) {
                                favIndex = k
                                break
                            }
                        }
                        k++
                    }
                    // Runs only when the tap landed at or before the last favorite row, since the
                    // header occupies display index 0.
                    if (position <= favoriteItems.size) {
                        val appsList = ls.allApps
                        var appIndex = 0
                        var l = 0
                        // Clears the flag on the matching entry in allApps too, so the item's
                        // other list entry no longer shows as a favorite.
                        for (app in appsList) {
                            if (app is SsApp) {
                                if (app.appId == pkgName && app.name == name) {
                                    app.isFavorite = false
                                    appIndex = l
                                    break
                                }
                            } else if (app is RokuChannel) {
                                if (app.id == pkgName && app.name == name) {
                                    app.isFavorite = false
                                    appIndex = l
                                    break
                                }
                            } else if (app is LGApp) {
                                if (app.id == pkgName && app.title == name) {
                                    app.isFavorite = false
                                    appIndex = l
                                    break
                                }
                            } else if (app is FireTVApp) {
                                if (app.packageName == pkgName && app.name == name) {
                                    app.isFavorite = false
                                    appIndex = l
                                    break
                                }
                            } else if (app is SonyApp) {
                                if (app.uri == pkgName && app.title == name) {
                                    app.isFavorite = false
                                    appIndex = l
                                    break
                                }
                            } else if (app is GarraliaApp) {
                                if (app.appId == pkgName && app.name == name) {
                                    app.isFavorite = false
                                    appIndex = l
                                    break
                                }
                            } else if (app is AndroidTVApp) {
                                if (app.link == pkgName && app.name == name) {
                                    app.isFavorite = false
                                    appIndex = l
                                    break
                                }
                            }
                            l++
                        }
                        // favoriteItems still holds the removed item here. For example, with 3
                        // favorites and the match at allApps index 4, the selection becomes 3 + 2
                        // + 4 = 9.
                        selectedIndex.value = favoriteItems.size + 2 + appIndex
                    }
                    // favIndex comes from favoriteApps, so the same index is removed there and,
                    // shifted by the header, from displayItems.
                    favoriteItems.removeAt(favIndex)
                    // Display items start with the favorites header
                    val displayIndex = favIndex + 1
                    ls.displayItems.removeAt(displayIndex)
                    // Reports the display index that was removed.
                    ls.selectedCount.value = displayIndex
                    if (favoriteItems.isEmpty()) {
                        // Once the last favorite is gone, the header at index 0 is removed too,
                        // and the count is reset to 0.
                        ls.displayItems.removeAt(0)
                        ls.selectedCount.value = 0
                    }
                } else {
                    // The stored entry uses the same key and name pair that removal matches on.
                    favoriteAppsList.add(FavoriteApp(pkgName, name))
                    if (favoriteItems.isEmpty()) {
                        // Adding the first favorite first inserts the header row and publishes it
                        // as an ItemInsert at 0.
                        ls.displayItems.add(0, emptyStr)
                        ls.refreshFlag.value = ItemInsert(ls.displayItems[0], 0)
                    }
                    // New favorites go to the front: index 0 of favoriteApps and index 1 of
                    // displayItems, right after the header.
                    favoriteItems.add(0, itemAt)
                    ls.displayItems.add(1, itemAt)
                    ls.refreshFlag.value = ItemInsert(itemAt, 1)
                }
                val preferences = PrefsStore.instance
                if (preferences != null) {
                    if (favoriteAppsList.size <= 0) {
                        favoriteAppsList = ArrayList()
                    }
                    if (favoriteAppsList.isEmpty()) {
                        // An empty favorites list removes the key instead of storing an empty JSON
                        // array.
                        preferences.sharedPreferences.edit().remove("favorite_apps").apply()
                    } else {
                        // Gson serialises the FavoriteApp list to a JSON array, which is stored
                        // under "favorite_apps".
                        val jsonString = Gson().toJson(favoriteAppsList)
                        preferences.putPref(jsonString, "favorite_apps")
                    }
                }
            }
            // Runs after every unlocked toggle, even when the position was out of range and
            // nothing changed.
            val adManager = AdManager.instance
            if (adManager != null) {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                adManager.maybeShowInterstitial(fragment.requireActivity(), null)
            }
        } else {
            // Locked path: nothing is toggled or saved, and MainActivity is asked to require
            // premium.
            val listener = fragment.activityListener
            if (listener != null) {
                (listener as MainActivity).requirePremium()
            }
        }
    }

    /**
     * Mode 0 launches the item; mode 1, the only other mode routed here, toggles its favorite
     * state.
     */
    private fun onItemClick(position: Int) {
        when (mode) {
            0 -> launchItem(position)
            else -> toggleFavorite(position)
        }
    }

    /**
     * Mode 2 applies a refresh result; every other mode routed here, including unknown modes, is
     * treated as an upgrade result.
     */
    private fun onUpdateResult(isUpdated: Boolean) {
        when (mode) {
            2 -> onAppsUpdated(isUpdated)
            else -> onUpgraded(isUpdated)
        }
    }

    /**
     * Only a true result does anything: the follow-up runnable is posted to the UI thread, and
     * only while the fragment has an activity.
     */
    private fun onUpgraded(upgraded: Boolean) {
        if (upgraded) {
            val activity = fragment.activity
            if (activity != null) {
                activity.runOnUiThread(AppsFragmentRunnable(fragment, 1))
            }
        }
    }

    /**
     * On success, stops the swipe-refresh spinner, gives the adapter the view model's displayItems
     * list and redraws every row.
     */
    private fun onAppsUpdated(isUpdated: Boolean) {
        if (isUpdated) {
            fragment.binding.swipeRefresh.setRefreshing(false)
            val fl = fragment.appAdapter
            val appList = fragment.viewModel.displayItems
            fl.items = appList
            fl.notifyDataSetChanged()
        }
    }

    /**
     * Mode 3 reports a change; mode 4, the only other mode routed here, reports a removal.
     */
    private fun onItemChanged(position: Int) {
        when (mode) {
            3 -> notifyChanged(position)
            else -> notifyRemoved(position)
        }
    }

    /**
     * Out-of-range positions are ignored, so no removal is reported for them.
     */
    private fun notifyRemoved(position: Int) {
        val adapter = fragment.appAdapter
        if (position >= 0 && position < adapter.items.size) {
            // Works on a copy of the adapter's items
            adapter.items.toMutableList().removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }

    /**
     * Only redraws the row; positions outside the adapter's list are ignored.
     */
    private fun notifyChanged(position: Int) {
        val adapter = fragment.appAdapter
        if (position >= 0 && position < adapter.items.size) {
            adapter.notifyItemChanged(position)
        }
    }
}
