package app.tvremote.media

import com.google.api.services.drive.Drive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * CoroutineTask that reloads the files of a Google Drive folder off the main thread and publishes them to the ViewModel.
 */
class RefreshDriveFilesTask(
    private val viewModel: GoogleDriveViewModel,
    private val drive: Drive,
    private val folderId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // In this ViewModel, signedInFlag acts as the busy flag and signedIn holds the file list.
        viewModel.signedFlag.value = true
        val items = withContext(Dispatchers.IO) {
            ListDriveFilesTask(drive, folderId).run()
        }
        viewModel.signedIn.value = items
        viewModel.signedFlag.value = false
        // permissionFlag is set when the folder listing comes back empty.
        viewModel.permissionFlag.value = items.isEmpty()
    }
}
