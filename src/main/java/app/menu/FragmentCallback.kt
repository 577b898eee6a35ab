/*
 * Dispatches callbacks for a Google Drive file list screen, and the constructor's kind decides
 * which job each invoke performs. Kind 0 handles a tapped index. A folder is opened by pushing its
 * id and name and reloading. A shareable image is cast straight to a connected Chromecast. Any
 * other file is downloaded, or the connect screen opens when there is no device. Kind 1 hands a
 * new list to the adapter, kinds 2 to 4 forward to onDownloadingChanged, and any other kind treats
 * data as a fraction for the progress dialog. All work goes through the fragment's viewModel,
 * host, adapter and progressDialog, and kind 0 calls requireActivity, so it needs the fragment
 * attached.
 */
package app.menu

import solmenia.app.tvremote.application.RemoteApplication
import android.os.Bundle
import app.cast.CastSession
import solmenia.app.tvremote.models.GoogleDriveItem
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.ui.fragments.googledrive.GoogleDriveFragment
import app.ads.AdManager
import java.util.Locale
import app.host.MainActivityHost
import kotlin.jvm.internal.Lambda
import solmenia.app.tvremote.models.MediaType

/**
 * Each instance has one role: kind is fixed at construction and picks both the invoke branch and,
 * for kinds 2 to 4, the onDownloadingChanged branch.
 */
class FragmentCallback(private val fragment: GoogleDriveFragment, private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Always returns Unit. The expected type of data depends on kind: a Number index for 0, a list
     * for 1, a Boolean for 2 to 4 and a Double otherwise, and a mismatch fails the cast.
     */
    override fun invoke(data: Any?): Any {
        when (kind) {
            0 -> {
                (data as Number).toInt().let { selectedIndex ->
                    fragment.viewModel.signedIn.value?.let { list ->
                        if (selectedIndex < list.size) {
                            val selectedItem = list[selectedIndex]!!
                            if (selectedItem.mimeType.contains("folder")) {
                                val viewModel = fragment.viewModel
                                val id = selectedItem.id
                                // The list is emptied and isEmpty reset before loading, so the old
                                // folder's items are not shown while the new folder loads.
                                viewModel.signedIn.value = ArrayList()
                                viewModel.isEmpty.value = false
                                // folderIds and folderNames grow together as a stack of opened
                                // folders, and the id pushed here is the one passed to loadFiles.
                                viewModel.folderIds.add(id)
                                viewModel.loadFiles(id)
                                fragment.viewModel.folderNames.add(selectedItem.name)
                                (fragment.host as? MainActivityHost)?.setToolbarTitle(selectedItem.name)
                                AdManager.instance!!.maybeShowInterstitial(fragment.requireActivity(), null)
                            } else if (CastSession.device != null) {
                                val permissions = selectedItem.permissions
                                val device = CastSession.device
                                // Direct casting needs all of these: a permissions list, an image
                                // MIME type, and a device whose service names contain chromecast
                                // in any letter case. Otherwise execution falls through to
                                // download.
                                if (permissions != null && selectedItem.mimeType.contains("image/") && device != null && device.connectedServiceNames.orEmpty().lowercase(Locale.getDefault()).contains("chromecast")) {
                                    // Only a permission of type anyone leads to casting by a
                                    // public URL built from the item id; otherwise the file is
                                    // downloaded.
                                    if (permissions.any { it.type == "anyone" }) {
                                        val mediaItem = MediaItem(selectedItem.name, String.format(Locale.US, "https://drive.google.com/uc?id=%s", selectedItem.id), selectedItem.thumbnailLink, MediaType.IMAGE)
                                        CastSession.play(mediaItem)
                                        AdManager.instance?.showInterstitial(fragment.requireActivity(), false, null)
                                        var eventName = "zz_cast_photo_gg_drive"
                                        // Event names are capped at 40 characters
                                        eventName = eventName.substring(0, minOf(40, eventName.length))
                                        val bundle = Bundle()
                                        RemoteApplication.instance.firebaseAnalytics.logEvent(eventName, bundle)
                                        // Returning here after a cast skips the download path
                                        // below.
                                        return Unit
                                    }
                                }
                                // Reached for non-image files, items without permissions,
                                // non-Chromecast devices, or images with no anyone permission.
                                fragment.viewModel.download(selectedItem, fragment.host as? MainActivityHost)
                                AdManager.instance?.showInterstitial(fragment.requireActivity(), false, null)
                            } else {
                                (fragment.host as? MainActivityHost)?.openConnectScreen()
                            }
                        }
                    }
                }
            }
            1 -> {
                fragment.googleDriveAdapter.submitList(data as List<GoogleDriveItem?>?)
            }
            // Kinds 2, 3 and 4 all forward to onDownloadingChanged, which branches on kind again;
            // only the fallback branch there reads the Boolean.
            2 -> {
                this.onDownloadingChanged(data as Boolean?)
            }
            3 -> {
                this.onDownloadingChanged(data as Boolean?)
            }
            4 -> {
                this.onDownloadingChanged(data as Boolean?)
            }
            else -> {
                val progress = data as Double
                // Updates are skipped once the activity is gone or finishing, so no dialog call
                // reaches a dead window.
                if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                    val shownDialog = fragment.progressDialog?.dialog
                    // Progress is applied only while the dialog is visible, so updates after
                    // dismissal are dropped.
                    if (shownDialog != null && shownDialog.isShowing) {
                        val hud = fragment.progressDialog!!
                        // A progress of 0.5 becomes percent 50. Reaching the dialog's max, for
                        // example 100 at progress 1.0, dismisses it.
                        val percent = (progress * 100.0).toInt()
                        val dialog = hud.dialog
                        val progressView = hud
                        if (progressView != null) {
                            progressView.setProgress(percent)
                            val owner = hud
                            if (percent >= owner.max) {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Kind 2 refreshes the toolbar title from folderTitle, and kind 3 rebuilds the options menu.
     * Other kinds show the progress dialog when downloading starts and dismiss it when downloading
     * stops.
     */
    fun onDownloadingChanged(isDownloading: Boolean?) {
        when (kind) {
            2 -> {
                (fragment.host as? MainActivityHost)?.setToolbarTitle(fragment.viewModel.folderTitle)
            }
            3 -> {
                fragment.activity?.invalidateOptionsMenu()
            }
            else -> {
                if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                    // isDownloading must be non-null in this branch; a null value throws.
                    if (isDownloading!!) {
                        val resetView = fragment.progressDialog
                        if (resetView != null) {
                            val resetDialog = resetView.dialog
                            // Progress is reset to 0 before showing, so a new download starts from
                            // zero rather than the previous percentage.
                            resetView.setProgress(0)
                            val owner = resetView
                            if (owner.max <= 0) {
                                resetDialog.dismiss()
                            }
                        }
                        val hud = fragment.progressDialog
                        val dialog = hud?.dialog
                        // show is called only when the dialog is not already visible.
                        if (!(dialog != null && dialog.isShowing)) {
                            dialog?.show()
                        }
                    } else {
                        fragment.progressDialog?.dialog?.dismiss()
                    }
                }
            }
        }
    }
}
