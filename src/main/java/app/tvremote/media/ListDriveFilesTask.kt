/*
 * Lists the direct children of one Drive folder that are not trashed and whose MIME type names an
 * image, video, audio file or folder. It follows nextPageToken until the API returns none. Each
 * Drive file is copied into a GoogleDriveItem, and only the fields named in setFields are
 * requested. Any field used to build an item must also be listed there, or it comes back null.
 */
package app.tvremote.media

import com.google.api.services.drive.Drive
import solmenia.app.tvremote.models.GoogleDriveItem

/**
 * CoroutineTask that lists the media files and subfolders of a Google Drive folder.
 */
class ListDriveFilesTask(
    private val drive: Drive,
    private val folderId: String
) {
    suspend fun run(): List<GoogleDriveItem> {
        val items = ArrayList<GoogleDriveItem>()
        var pageToken: String? = null
        do {
            try {
                // "mimeType contains '.folder'" matches the Drive folder type
                // application/vnd.google-apps.folder, and the results are ordered by the folder
                // key, then by name.
                val result = drive.files().list()
                    .setQ(
                        "'" + folderId + "' in parents" +
                                " and " + "trashed = false" +
                                " and (" +
                                "mimeType contains 'image/' or " +
                                "mimeType contains 'video/' or " +
                                "mimeType contains 'audio/' or " +
                                "mimeType contains '.folder'" +
                                ")"
                    )
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name, thumbnailLink, mimeType, fileExtension, permissions)")
                    .setOrderBy("folder,name").setPageToken(pageToken).execute()
                for (file in result.files) {
                    val newFile = GoogleDriveItem(
                        file.id, file.name,
                        file.thumbnailLink, file.mimeType,
                        file.fileExtension, file.permissions
                    )
                    items.add(newFile)
                }
                // A null token ends the loop after this page.
                pageToken = result.nextPageToken
            } catch (e: Exception) {
                // A failure on any page stops the loop and returns what earlier pages gathered, so
                // a failure on the first page yields an empty list rather than an exception.
                e.printStackTrace()
                break
            }
        } while (pageToken != null)
        return items
    }
}
