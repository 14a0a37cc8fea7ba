/*
 * Uploads one local file as a raw request body to a given URL, then passes the file's metadata and
 * post details on as output data. doWork checks five required string inputs. uploadFile sends the
 * file through a Retrofit API that the companion object builds once. UploadRequestBody streams the
 * file from disk in small chunks.
 */
package com.valdelor.common.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.blankj.utilcode.util.LogUtils
import com.valdelor.shares.app.remote.RemoteApi
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.BufferedSink
import okio.source
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.converter.gson.GsonConverterFactory

class UploadStorageWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val uploadUrl = inputData.getString("uploadUrl")
            ?: return Result.failure()
        val storageId = inputData.getString("storageId")
            ?: return Result.failure()
        val filePath = inputData.getString("filePath")
            ?: return Result.failure()
        val mimeType = inputData.getString("mimeType")
            ?: return Result.failure()
        val uploadType = inputData.getString("UploadType")
            ?: return Result.failure()

        LogUtils.iTag("UploadStorageWorker", mimeType, filePath, uploadType, uploadUrl, storageId)

        // An HTTP error status makes Retrofit's await throw, so the worker fails instead of
        // returning success; the response body is only logged.
        val response = uploadFile(uploadUrl, File(filePath), mimeType)

        LogUtils.iTag("UploadStorageWorker", "UploadStorageWorker", response)
        // Optional keys get defaults here: index is -1 and ratio is 1f when absent, while text may
        // be null.
        val builder = workDataOf(
            "filePath" to filePath,
            "mimeType" to mimeType,
            "storageId" to storageId,
            "UploadType" to uploadType,
            "text" to inputData.getString("text"),
            "index" to inputData.getInt("index", -1),
            "ratio" to inputData.getFloat("ratio", 1f)
        )
        return Result.success(builder)
    }

    companion object {
        /**
         * The API client is created on first use and shared by every worker instance in the
         * process.
         */
        private val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { buildApi() }

        private fun buildApi(): RemoteApi {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // HEADERS level keeps the file bytes out of the log.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS

            // Write and read timeouts of 55 s bound a slow transfer, while connection setup gets
            // only 15 s.
            val okHttpClientBuilder = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(55, TimeUnit.SECONDS)
                .readTimeout(55, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build()

            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(serverUrl("https://files.example/"))
                .client(okHttpClientBuilder)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            return retrofitBuilder.create(RemoteApi::class.java)
        }
    }

    suspend fun uploadFile(url: String, file: File, mimeType: String): ResponseBody {
        val body = UploadRequestBody(mimeType, file)

        return api.postJson(url.replace("https://files.example/", ""), body).await()

    }

    private class UploadRequestBody(private val mimeType: String?, private val file: File) :
        RequestBody() {
        override fun contentLength(): Long {
            return file.length()
        }

        override fun contentType(): MediaType? {
            // A null mimeType falls back to text/plain; an unparseable one yields null, so no
            // content type is set.
            return (mimeType ?: "text/plain").toMediaTypeOrNull()
        }

        override fun writeTo(sink: BufferedSink) {
            try {
                file.source().use { fs ->
                    val length: Long = this.contentLength()
                    val buffer = Buffer()
                    var read: Long
                    // Each pass moves at most 2048 bytes from the file into the buffer and then
                    // into the sink, until read returns -1 at end of file; use closes the file
                    // afterwards.
                    while (fs.read(buffer, 2048L).also { read = it } != -1L) {
                        sink.write(buffer, read)
                    }
                }
            } catch (e: Exception) {
                // The error is printed and rethrown, so the request still fails.
                e.printStackTrace()
                throw e
            }
        }
    }
}
