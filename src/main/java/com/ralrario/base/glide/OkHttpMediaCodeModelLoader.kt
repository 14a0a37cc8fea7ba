/*
 * Plugs MediaSource models into Glide as a ModelLoader that produces InputStreams. Factory hands
 * each loader the same OkHttp client, and buildLoadData pairs a cache key with a fetcher. The
 * fetcher either opens the local file, or resolves the storage id to a URL with a blocking GraphQL
 * query and downloads it. Glide later calls cleanup to close the stream and may call cancel to
 * abort the download.
 */
package com.ralrario.base.glide

import app.graphql.StorageUrlQuery
import com.apollographql.apollo.api.Input
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.ralrario.base.net.ApiClient
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads a [MediaSource]: a local file from disk, a storage id by asking the server for the file's
 * address (StorageUrlQuery: the original for a video, the image address otherwise) and
 * downloading it with OkHttp.
 */
class OkHttpMediaCodeModelLoader(private val client: Call.Factory) : ModelLoader<MediaSource, InputStream> {

    /**
     * ObjectKey relies on the data class's equality, so two sources with the same path and isLocal
     * flag share one cache entry.
     */
    override fun buildLoadData(model: MediaSource, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), MediaSourceFetcher(client, model))

    /**
     * An empty path is declined, which leaves Glide to try other loaders or fail.
     */
    override fun handles(model: MediaSource) = model.path.isNotEmpty()

    class Factory(private val client: Call.Factory = OkHttpClient()) : ModelLoaderFactory<MediaSource, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<MediaSource, InputStream> =
            OkHttpMediaCodeModelLoader(client)

        override fun teardown() {}
    }

    private class MediaSourceFetcher(
        private val client: Call.Factory,
        private val model: MediaSource
    ) : DataFetcher<InputStream> {
        private var stream: InputStream? = null
        private var call: Call? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                if (model.isLocal) {
                    stream = FileInputStream(File(model.path))
                } else {
                    val url = storageUrl() ?: throw IOException("No address for storage ${model.path}")
                    // The call is kept so that cancel() can abort it; while the address query is
                    // still running, cancel() finds no call and has no effect.
                    val response = client.newCall(Request.Builder().url(url).build()).also { call = it }.execute()
                    if (!response.isSuccessful) { response.close(); throw IOException("HTTP ${response.code} for $url") }
                    // A response without a body leaves stream null, and that null is passed to
                    // onDataReady as it is.
                    stream = response.body?.byteStream()
                }
                callback.onDataReady(stream)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        /**
         * runBlocking holds the fetch thread until the query returns; a null result or no matching
         * storage yields null, which leads to the IOException in loadData. For mimeType
         * "video/mp4" the origin_url is used, while a null mimeType or "image/png" gives
         * image_url.
         */
        private fun storageUrl(): String? = runBlocking {
            val storage = ApiClient.getInstance().query(StorageUrlQuery(model.path, Input.absent()))
                ?.data?.storage?.findUnique ?: return@runBlocking null
            if (storage.mimeType?.startsWith("video") == true) storage.origin_url else storage.image_url
        }

        override fun cleanup() {
            stream?.close()
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = if (model.isLocal) DataSource.LOCAL else DataSource.REMOTE
    }
}
