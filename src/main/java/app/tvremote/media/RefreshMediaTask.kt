package app.tvremote.media

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CoroutineTask that reloads the media buckets off the main thread and publishes them to the ViewModel.
 */
class RefreshMediaTask(
    private val context: Context,
    private val viewModel: MediaLoader
) {
    suspend fun run() {
        // busyFlag stays true until the results are published, so observers never see idle with
        // stale results.
        viewModel.busyFlag.value = true
        val items = withContext(Dispatchers.IO) {
            LoadLocalMediaTask(context, viewModel).run()
        }
        viewModel.results.value = items
        viewModel.busyFlag.value = false
        // An empty list, including no buckets at all, is reported through errorFlag.
        viewModel.errorFlag.value = items.isEmpty()
    }

    /** Starts [run] in [scope]; the Java view models call it with their viewModelScope. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }
}
