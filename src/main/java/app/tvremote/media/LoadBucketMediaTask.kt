/*
 * Chooses MediaQuery methods by includeAll: the getAll variants when it is set, and the plain
 * getBuckets and getBucketItems otherwise.
 */
package app.tvremote.media

import android.content.Context
import solmenia.app.tvremote.models.MediaItem
import mediastore.MediaQuery

/**
 * CoroutineTask that loads the media items of the selected bucket,
 * or of every bucket when no bucket is selected.
 */
class LoadBucketMediaTask(
    private val context: Context,
    private val viewModel: BucketViewModel
) {
    suspend fun run(): List<MediaItem> {
        val mediaQuery = MediaQuery(context)
        val bucketId = viewModel.bucketId
        // When bucketId equals "", the items of each listed bucket are joined in bucket order
        // without removing repeats, and buckets with a null id are skipped.
        if (bucketId == "") {
            val buckets = if (viewModel.includeAll)
                mediaQuery.getAllBuckets()
            else
                mediaQuery.getBuckets()
            val items = ArrayList<MediaItem>()
            for (bucket in buckets) {
                bucket.id?.let {
                    if (viewModel.includeAll) {
                        items.addAll(mediaQuery.getAllBucketItems(it))
                    } else
                        items.addAll(mediaQuery.getBucketItems(it))
                }
            }
            return items
        } else
            return if (viewModel.includeAll)
                mediaQuery.getAllBucketItems(bucketId)
            else
                mediaQuery.getBucketItems(bucketId)
    }
}
