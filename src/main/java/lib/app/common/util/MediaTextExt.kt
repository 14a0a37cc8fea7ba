package lib.app.common.util

import com.luck.picture.lib.entity.LocalMedia
import com.valdelor.apollo.type.MimeType
import com.valdelor.common.utils.ContentUtils

/*
 * The picked-media and date helpers the V2 profile editor calls, on ContentUtils.
 */

/** The file to upload for a picked media: its compressed, cropped or original copy. */
fun LocalMedia?.filePath(): String = ContentUtils.getMediaPath(this)

/** A server date as yyyy-MM-dd, or "" when missing. */
fun String?.toDateText(): String = ContentUtils.formatDate(this)

/** The storage type of a media mime type: any video MP4, anything else (the editor picks images) PNG. */
fun String?.toUploadType(): MimeType = ContentUtils.getUploadType(this) ?: MimeType.MIME_TYPE_PNG
