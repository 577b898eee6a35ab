package solmenia.app.tvremote.models

import com.google.api.services.drive.model.Permission

/** A Drive file or folder, as listed by files.list. Folders have a mimeType containing "folder". */
data class GoogleDriveItem(
    val id: String,
    val name: String,
    val thumbnailLink: String?,
    val mimeType: String,
    val fileExtension: String?,
    val permissions: List<Permission>?
)
