package com.valdelor.shares.profile.presentation.album

import app.graphql.fragments.UserPhoto
import com.luck.picture.lib.entity.LocalMedia

/**
 * One row of the own album: a server item ([photo]) or a picked file waiting for upload
 * ([localMedia]). The two verification entries are built as photos with the ids "serviceAuth"
 * and "serviceTataAuth" and their title in `__typename`. [progress] runs 0..100 for an upload;
 * on the TaTa-verification entry 1 means "shown on the profile".
 */
data class MyAlbumBean(
    var photo: UserPhoto? = null,
    val localMedia: LocalMedia? = null,
    var progress: Int = 0
)

/** The item's own storage (the owner always sees it), or null for a not-paid preview. */
val UserPhoto.ownStorage: UserPhoto.AsStorage? get() = storage.asStorage

/** The item's mime type, from either storage variant. */
val UserPhoto.mimeType: String?
    get() = storage.asStorage?.mimeType ?: storage.asUserPhotoNotPayStorage?.mimeType

/** A small picture for the grid: a video's snapshot or an image's thumbnail. */
val UserPhoto.thumbUrl: String?
    get() {
        val own = storage.asStorage ?: return storage.asUserPhotoNotPayStorage?.preview
        return if (own.mimeType.startsWith("video")) own.video_snapshot else own.image_url
    }

/** The full item: the original file (video or image). */
val UserPhoto.fullUrl: String?
    get() = storage.asStorage?.origin_url ?: storage.asUserPhotoNotPayStorage?.preview
