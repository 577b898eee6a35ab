/*
 * Returns the buckets from a new MediaQuery: getAllBuckets when the loader's recursive flag is
 * set, and getBuckets otherwise.
 */
package app.tvremote.media

import android.content.Context
import solmenia.app.tvremote.models.MediaBucket
import mediastore.MediaQuery

/**
 * CoroutineTask that loads the media buckets for [MainViewModel].
 */
class LoadLocalMediaTask(
    private val context: Context,
    private val viewModel: MediaLoader
) {
    suspend fun run(): List<MediaBucket> {
        val mediaQuery = MediaQuery(context)
        return if (viewModel.recursive) mediaQuery.getAllBuckets()
        else mediaQuery.getBuckets()
    }
}
