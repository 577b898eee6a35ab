package mediastore

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import solmenia.app.tvremote.models.MediaBucket
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.models.MediaType

/**
 * Reads the phone's photos and videos from MediaStore, newest first. The view models choose with
 * their is_photo flag: the "All" calls read photos, the others read videos.
 */
class MediaQuery(private val context: Context) {
    fun getAllBuckets(): List<MediaBucket> = buckets(MediaType.IMAGE)

    fun getBuckets(): List<MediaBucket> = buckets(MediaType.VIDEO)

    fun getAllBucketItems(bucketId: String): List<MediaItem> = items(MediaType.IMAGE, bucketId)

    fun getBucketItems(bucketId: String): List<MediaItem> = items(MediaType.VIDEO, bucketId)

    /** One bucket per folder, in the order of its newest item; the cover is that newest item. */
    private fun buckets(type: MediaType): List<MediaBucket> {
        val groups = LinkedHashMap<String, MutableList<Array<String?>>>()
        query(type, null) { id, name, path, _ -> groups.getOrPut(id) { ArrayList() }.add(arrayOf(name, path)) }
        return groups.map { (id, rows) -> MediaBucket(id, rows[0][0], rows[0][1], rows.size, type) }
    }

    private fun items(type: MediaType, bucketId: String): List<MediaItem> {
        val list = ArrayList<MediaItem>()
        query(type, bucketId) { _, _, path, title -> list.add(MediaItem(title, path, path, type)) }
        return list
    }

    private fun query(type: MediaType, bucketId: String?, row: (String, String?, String, String?) -> Unit) {
        val uri: Uri = if (type == MediaType.IMAGE) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(
            MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME
        )
        val selection = if (bucketId == null) null else MediaStore.MediaColumns.BUCKET_ID + " =?"
        val args = if (bucketId == null) null else arrayOf(bucketId)
        context.contentResolver.query(uri, columns, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use {
            while (it.moveToNext()) {
                // Rows without a folder or a file path cannot be shown or cast.
                val id = it.getString(0) ?: continue
                val path = it.getString(2) ?: continue
                row(id, it.getString(1), path, it.getString(3))
            }
        }
    }
}
