/*
 * Casts a Drive file from the app cache when it is already there, and otherwise downloads it into
 * the cache. LogDriveCastEvent rebuilds the cache path with the same formula, so the two must stay
 * in step. A cached file is passed to LogDriveCastEvent on the main dispatcher. A missing file is
 * streamed from the Drive API, and DriveDownloadProgressListener receives the progress.
 */
package app.tvremote.media

import androidx.lifecycle.viewModelScope
import com.google.api.services.drive.Drive
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.GoogleDriveItem
import app.host.MainActivityHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tasks.DriveDownloadProgressListener
import java.io.File
import java.io.FileOutputStream

/**
 * CoroutineTask that casts a cached Drive file, or downloads it with progress updates.
 */
class DownloadDriveFileTask(
    private val item: GoogleDriveItem,
    private val viewModel: GoogleDriveViewModel,
    private val callback: MainActivityHost?,
    private val drive: Drive
) {

    suspend fun run() {
        // The path is cacheDir/<id>.<extension>, for example cacheDir/abc.mp4 for id abc and
        // extension mp4.
        val imagePath = RemoteApplication.instance.cacheDir.toString() +
                File.separator + item.id + "." + item.fileExtension
        val file = File(imagePath)
        // The file's existence is the only test of a finished download, which is why a failed
        // download deletes its file below.
        val imageExists = file.exists()
        if (imageExists) {
            val task = LogDriveCastEvent(viewModel, item, callback)
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                task.run()
            }
        } else {
            // Opening the stream creates the file, so until the download completes the cache holds
            // a partial file.
            val outputFile = FileOutputStream(file)
            var completed = false
            try {
                val getFile = drive.files()[item.id]
                // The downloader fetches the file in chunks of 1000000 bytes and reports progress
                // to the listener after each step.
                getFile.getMediaHttpDownloader()
                    .setProgressListener(
                        DriveDownloadProgressListener(
                            viewModel, 3, item,
                            callback
                        )
                    )
                    .setChunkSize(1000000)
                getFile.executeMediaAndDownloadTo(outputFile)
                outputFile.flush()
                completed = true
            } finally {
                outputFile.close()
                // On any failure the partial file is removed, so the next run does not take it as
                // cached; the exception still reaches the caller after the finally block.
                if (!completed) {
                    file.delete()
                }
            }
        }
    }
}
