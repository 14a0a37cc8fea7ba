package com.valdelor.my.album

import app.graphql.MyAlbumQuery
import com.valdelor.api.fragment.UserPhoto

/*
 * The album the V2 screen reads, on the viewer's album of MyAlbumQuery (the V1 album reads the
 * same fields): its photos as the V2 UserPhoto, and the verification video (serviceAuth) with
 * its status and its stored file as the photo. A stored file's image is its watermarked picture,
 * its thumbnail the 150 px one.
 */

internal class Album(val photos: List<AlbumPhoto>?, val serviceAuth: MyAlbumQuery.ServiceAuth?)

internal class AlbumPhoto(val fragments: Fragments) {
    class Fragments(val userPhoto: UserPhoto)
}

internal val MyAlbumQuery.Data.album
    get() = Album(viewer.photos?.map { AlbumPhoto(AlbumPhoto.Fragments(it.fragments.userPhoto.toAlbumPhoto())) }, viewer.serviceAuth)

internal val MyAlbumQuery.ServiceAuth.photo get() = storage
internal val MyAlbumQuery.Storage.originUrl get() = origin_url
internal val MyAlbumQuery.Storage.imageUrl get() = watermark_url
internal val MyAlbumQuery.Storage.thumbnailUrl get() = image_url
internal val MyAlbumQuery.Storage.videoSnapshot get() = video_snapshot

private fun app.graphql.fragments.UserPhoto.toAlbumPhoto() = UserPhoto(
    "",
    id,
    isPaidShow,
    hasPaid,
    UserPhoto.Extend(
        storage.__typename,
        storage.asUserPhotoNotPayStorage?.let { UserPhoto.AsOnlyOnce(it.__typename, it.preview, it.mimeType) },
        storage.asStorage?.let {
            UserPhoto.AsStorage(it.__typename, it.origin_url, it.watermark_url, it.image_url, it.video_snapshot, it.mimeType)
        }
    )
)
