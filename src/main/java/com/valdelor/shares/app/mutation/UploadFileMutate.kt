/*
 * Uploads a file to storage in two steps. A GraphQL mutation gets an upload URL and storage id for
 * the file's MIME type. The private overload then posts the file body to that URL through the REST
 * service. Progress goes to a caller callback or, failing that, to the shared progress flow.
 * Failures are returned as UploadResult.Error values instead of thrown exceptions, and a separate
 * method maps a face ID validation mutation into the same result type.
 */
package com.valdelor.shares.app.mutation

import com.apollographql.apollo.ApolloClient
import com.valdelor.apollo.type.ValidateFaceIdInput
import app.common.apollo.mutationExt
import com.valdelor.shares.app.remote.RemoteApi
import app.ext.getMimeType
import app.net.upload.ProgressRequestBody
import app.graphql.MakeStorageUploadAuthMutation
import app.graphql.ValidateFaceIdMutation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.await
import java.io.File
import java.io.IOException

class UploadFileMutate(
    private val apolloClient: ApolloClient,
    private val uploadService: RemoteApi,
    private val progressFlow: MutableSharedFlow<Int>
) {
    /**
     * Both public methods return this result; UploadSuccess carries the storage id from the auth
     * mutation, paired with the local file that was sent.
     */
    sealed class UploadResult {
        data class UploadSuccess(val storageId: String, val file: File) : UploadResult()
        data class FaceIdSuccess(val data: ValidateFaceIdMutation.Data) : UploadResult()

        data class Error(val msg: String) : UploadResult()
    }

    /**
     * Written by every progress emission when no caller callback is given, and set back to null
     * after the emission for progress 100.
     */
    @Volatile
    private var job: Job? = null

    suspend fun uploadFile(
        fileName: String?,
        file: File,
        progressCallback: ((Int) -> Unit)? = null,
        errorCallback: ((objectName: String, errorMsg: String?) -> Unit)? = null
    ): UploadResult {
        // Only IOException is caught here, so any other exception from the mutation propagates to
        // the caller.
        return try {
            val getMimeType = getMimeType(fileName)
            // A file name with no known MIME type stops the upload before any network call is
            // made.
            if (getMimeType == null) {
                return UploadResult.Error("不支持的文件类型：$fileName")
            }

            val response = apolloClient.mutationExt(MakeStorageUploadAuthMutation(getMimeType))
            // Data is checked before errors, so a response carrying both is treated as success and
            // the upload proceeds.
            when {
                response == null -> UploadResult.Error("网络开小差")
                response.data != null -> {
                    val storageData = response.data!!
                    val uploadUrl = storageData.storage.create.upload.url
                    val key = storageData.storage.create.storage.id

                    uploadFile(uploadUrl, key, file, fileName, progressCallback, errorCallback)
                }
                !response.hasErrors() -> UploadResult.Error("服务器超时")
                else -> UploadResult.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
            }
        } catch (e: IOException) {
            UploadResult.Error(e.message ?: "errorMsg is null")
        }
    }

    private suspend fun uploadFile(
        uploadUrl: String,
        key: String,
        file: File,
        fileName: String?,
        progressCallback: ((Int) -> Unit)?,
        errorCallback: ((objectName: String, errorMsg: String?) -> Unit)?
    ): UploadResult {
        return try {
            // This type is chosen from the name alone, not from the MIME type sent in the
            // mutation: "my_video.mov" is posted as video/mp4, while any other name, including
            // null, is posted as image/png.
            val mimeTypeString = if (fileName?.contains("video") == true) "video/mp4" else "image/png"

            // Without a caller callback, progress is published through progressFlow
            val callback: (Int) -> Unit = progressCallback ?: { progress ->
                job = GlobalScope.launch {
                    progressFlow.emit(progress)
                }
                if (progress == 100) {
                    job = null
                }
            }

            val body = ProgressRequestBody(
                file.asRequestBody(mimeTypeString.toMediaType()),
                uploadUrl,
                callback
            )
            // Stripping the two bucket prefixes leaves a path relative to the service; a URL with
            // any other host is passed whole.
            uploadService.postJson(
                uploadUrl.replace("https://bucket-test.storage-one.example/", "")
                    .replace("https://bucket-test.storage-two.example/", ""),
                body
            ).await()
            UploadResult.UploadSuccess(key, file)
        } catch (e: Exception) {
            // Only upload failures reach errorCallback, with the upload URL as objectName;
            // failures from the auth mutation do not call it.
            errorCallback?.invoke(uploadUrl, e.message)
            UploadResult.Error(e.message ?: "errorMsg is null")
        }
    }

    suspend fun validateFaceId(input: ValidateFaceIdInput): UploadResult {
        return try {
            val data = apolloClient.mutationExt(ValidateFaceIdMutation(input))
            when {
                data == null -> UploadResult.Error("网络开小差")
                data.data != null -> UploadResult.FaceIdSuccess(data.data!!) // 成功
                data.hasErrors() -> UploadResult.Error(data.errors?.get(0)?.message ?: "errorMsg is null") // 错误
                else -> UploadResult.Error("服务器超时") // 返回的既不是成功也不是错误
            }
        } catch (e: IOException) {
            UploadResult.Error(e.message ?: "errorMsg is null")
        }
    }
}
