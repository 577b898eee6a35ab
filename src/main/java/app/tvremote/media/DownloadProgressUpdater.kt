package app.tvremote.media

import com.google.api.client.googleapis.media.MediaHttpDownloader

/**
 * CoroutineTask that updates download progress for Google Drive downloads.
 */
class DownloadProgressUpdater(
    private val viewModel: GoogleDriveViewModel,
    private val downloader: MediaHttpDownloader
) {
    fun run() {
        // Copies the downloader's current progress fraction, 0.0 to 1.0, into the ViewModel.
        viewModel.progress.value = downloader.progress
    }
}
