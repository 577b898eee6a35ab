package app.tvremote.media

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CoroutineTask that reloads the albums off the main thread and publishes them to the ViewModel.
 */
class RefreshAlbumsTask(
    private val viewModel: ListLoaderViewModel,
    private val context: Context
) {
    suspend fun run() {
        // busyFlag stays true until the albums are published, so observers never see idle with
        // stale albums.
        viewModel.busyFlag.value = true
        val items = withContext(Dispatchers.IO) {
            LoadAlbumsTask(context).run()
        }
        viewModel.listItems.value = items
        viewModel.busyFlag.value = false
        // An empty list, including no albums at all, is reported through errorFlag.
        viewModel.errorFlag.value = items.isEmpty()
    }

    /** Starts [run] in [scope]; the Java view models call it with their viewModelScope. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }
}
