package tasks

import androidx.lifecycle.viewModelScope
import app.host.MainActivityHost
import app.tvremote.media.DownloadProgressUpdater
import app.tvremote.media.GoogleDriveViewModel
import app.tvremote.media.LogDriveCastEvent
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import solmenia.app.tvremote.models.GoogleDriveItem

/**
 * Progress of a Drive file download (DownloadDriveFileTask passes kind 3, its only kind): each step
 * is pushed to the view model on the main thread, and the finished file is cast.
 */
class DriveDownloadProgressListener(
    private val viewModel: GoogleDriveViewModel,
    private val kind: Int,
    private val item: GoogleDriveItem,
    private val host: MainActivityHost?
) : MediaHttpDownloaderProgressListener {
    override fun progressChanged(downloader: MediaHttpDownloader) {
        val complete = downloader.downloadState == MediaHttpDownloader.DownloadState.MEDIA_COMPLETE
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            DownloadProgressUpdater(viewModel, downloader).run()
            if (complete) {
                LogDriveCastEvent(viewModel, item, host).run()
            }
        }
    }
}
