package app.tvremote.media

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CoroutineTask that reloads the bucket media items off the main thread and publishes them to the ViewModel.
 */
class RefreshBucketsTask(
    private val context: Context,
    private val viewModel: BucketViewModel
) {
    suspend fun run() {
        // busyFlag stays true until the items are published, so observers never see idle with
        // stale items.
        viewModel.busyFlag.value = true
        val items = withContext(Dispatchers.IO) {
            LoadBucketMediaTask(context, viewModel).run()
        }
        viewModel.items.value = items
        viewModel.busyFlag.value = false
        // An empty list, including a bucket with no items, is reported through errorFlag.
        viewModel.errorFlag.value = items.isEmpty()
    }

    /** Starts [run] in [scope]; the Java view models call it with their viewModelScope. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }
}
