/*
 * Hands inputs whose fid is null or begins with "http" to Coil as the plain fid string, instead of
 * resolving them through the fid query.
 */
package app.image.fid

import coil.map.Mapper

/**
 * map [ImgFid] to its fid string.
 */
class ImgFidMapper : Mapper<ImgFid, String> {
    override fun map(data: ImgFid): String {
        return data.fidOrNull() ?: ""
    }

    private fun ImgFid.fidOrNull(): String? {
        return if (fid == null) null else fid
    }

    override fun handles(data: ImgFid) = data.fid?.startsWith("http") != false || data.fid.startsWith("https")
}
