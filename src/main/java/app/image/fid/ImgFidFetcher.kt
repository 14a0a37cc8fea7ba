/*
 * Turns an ImgFid into image data for Coil: a GraphQL StorageUrlQuery resolves the fid to a
 * storage URL, then an OkHttp call downloads it. Coil's disk and network cache policies choose the
 * Cache-Control header, and when no URL resolves the bundled default drawable is returned instead
 * of failing.
 */
package app.image.fid

import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import com.valdelor.shares.R
import app.common.apollo.queryExt
import app.graphql.StorageUrlQuery
import coil.bitmap.BitmapPool
import coil.decode.DataSource
import coil.decode.Options
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.network.HttpException
import coil.size.Size
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * 通过 fid 转换为相应的图片，并使用 [apolloClient] 请求文件的默认url
 */
class ImgFidFetcher(val apolloClient: ApolloClient, private val callFactory: Call.Factory) : Fetcher<ImgFid> {

    /**
     * The memory cache key is the fid alone, so two inputs with the same fid but different url
     * share one cached entry.
     */
    override fun key(data: ImgFid): String? {
        return data.fid
    }

    override suspend fun fetch(pool: BitmapPool, data: ImgFid, size: Size, options: Options): FetchResult {
        // query image metadata
        val url = apolloClient.queryExt(StorageUrlQuery(data.fid!!, Input.optional(data.url))).pickUrl()?.toHttpUrlOrNull()
        // Null here covers a failed or erroring query, a missing URL field, and a string that is
        // not a valid http or https URL.
        if (url == null) {
            // 取不到地址时使用默认图片
            return DrawableResult(ContextCompat.getDrawable(options.context, R.drawable.default_image)!!, isSampled = false, DataSource.MEMORY)
        }

        val request = Request.Builder()
            .url(url)
            .headers(options.headers)

        val disk =  options.diskCachePolicy
        val net = options.networkCachePolicy

        // Only disk reads allowed: FORCE_CACHE keeps OkHttp off the network.
        if(!net.readEnabled && disk.readEnabled) {
            request.cacheControl(CacheControl.FORCE_CACHE)
        } else if(net.readEnabled && !disk.readEnabled) {
            // Only network reads allowed: FORCE_NETWORK bypasses the cache but may store the
            // response, while no-cache plus no-store also keeps it out when disk writes are off.
            if(disk.writeEnabled) {
                request.cacheControl(CacheControl.FORCE_NETWORK)
            } else {
                request.cacheControl(noCacheNoStore)
            }
        } else if(!net.readEnabled && !disk.readEnabled) {
            // Neither read allowed: OkHttp cannot meet only-if-cached with no-cache and answers
            // 504, which the success check turns into an HttpException; with both reads on no
            // header is set.
            request.cacheControl(noCacheOnlyIfCached)
        }

        val executedCall = callFactory.newCall(request.build())
        val response = executedCall.execute()
        if (!response.isSuccessful) {
            // The body is closed before throwing so the connection is released.
            response.body?.close()

            throw HttpException(response)
        }

        val body = checkNotNull(response.body) { "Null response body!" }
        return SourceResult(
            source = body.source(),
            mimeType = resolveMimeType(url, body),
            dataSource = if (response.cacheResponse == null) DataSource.NETWORK else DataSource.DISK
        )
    }

    override fun handles(data: ImgFid) = data.fid != null

    // 缺少类型或为 text/plain 时，按 url 的扩展名推断
    fun resolveMimeType(url: HttpUrl, body: ResponseBody): String? {
        val rawContentType = body.contentType()?.toString()
        // For example a body typed "image/jpeg; charset=binary" yields "image/jpeg", while a
        // text/plain body from ".../a/b.png?x=1" yields the platform's type for "png".
        if (rawContentType == null || rawContentType.startsWith("text/plain")) {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val mimeType = mimeFromUrl(mimeTypeMap, url.toString())
            if (mimeType != null) {
                return mimeType
            }
        }

        return rawContentType?.substringBefore(';')
    }

    // 辅助函数，用于从 URL 解析 MIME 类型
    private fun mimeFromUrl(mimeTypeMap: MimeTypeMap, url: String?): String? {
        if (url.isNullOrBlank()) return null
        // Fragment and query are cut first so they cannot leak into the extension, which is
        // whatever follows the last dot of the final path segment.
        val clean = url.substringBefore('#').substringBefore('?')
        val ext = clean.substringAfterLast('/').substringAfterLast('.', missingDelimiterValue = "")
        return mimeTypeMap.getMimeTypeFromExtension(ext)
    }

    // 辅助函数，用于从 query response 中选择正确的 url
    private fun Response<StorageUrlQuery.Data>?.pickUrl(): String? {
        if(this?.data == null || hasErrors()) {
            return null
        }

        // 视频取原始地址，其余取图片地址
        return if (data?.storage?.findUnique?.mimeType?.startsWith("video") == true) {
            data?.storage?.findUnique?.origin_url
        } else {
            data?.storage?.findUnique?.image_url
        }
    }

    companion object {
        private val noCacheNoStore = CacheControl.Builder()
                                        .noCache()
                                        .noStore()
                                        .build()
        private val noCacheOnlyIfCached = CacheControl.Builder()
                                        .noCache()
                                        .onlyIfCached()
                                        .build()
    }
}
