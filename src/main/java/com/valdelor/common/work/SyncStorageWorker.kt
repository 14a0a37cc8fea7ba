/*
 * Runs the server-side step after a storage upload, choosing one of three GraphQL mutation paths
 * by the upload type in the input data. Service-auth uploads confirm the storage, copy its URLs
 * into the output and post a viewer refresh event. Dynamic uploads publish a post whose album is
 * ordered by each item's index. Other types add the storage to the album and, for RebBagAlbum,
 * then mark the new photo as a pay photo. A null result from checkAuthResponse turns into a retry,
 * while a missing input key ends the work as a failure.
 */
package com.valdelor.common.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.graphql.ReleaseDynamicMutation
import app.graphql.ServiceAuthMutation
import app.graphql.SetPayPhotoMutation
import app.graphql.UpAlbumMutation
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.ralrario.base.net.ApiClient
import com.valdelor.common.work.MakeStorageUploadAuthWorker.Companion.checkAuthResponse
import com.valdelor.shares.app.work.UploadType
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.tencent.mmkv.MMKV

class SyncStorageWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The upload type arrives either as a plain string or as the first entry of a string array
        val uploadTypeString = inputData.getString("UploadType")
            ?: inputData.getStringArray("UploadType")?.get(0)
            ?: return Result.failure()
        val uploadType = UploadType.fromRawValue(uploadTypeString)
        LogUtils.iTag("UploadStorageWorker", uploadType, inputData)

        // 存储数据
        val data = Data.Builder()
        when (uploadType) {
            UploadType.ServiceAuth -> {
                // This branch reads storageId as a single string, unlike the Dynamic branch, which
                // reads arrays.
                val storageId = inputData.getString("storageId")
                    ?: return Result.failure()
                val response = ApiClient.getInstance().mutate(ServiceAuthMutation(storageId))
                val authInfo =
                    response.checkAuthResponse() ?: return Result.retry()
                // syncing is cleared only after a checked response, so a retry leaves it as it
                // was.
                syncing = false
                authInfo.data?.viewer?.serviceAuth?.createOrUpdate?.storage?.let {
                    data.putString("origin_url", it.origin_url)
                    data.putString("image_url", it.image_url)
                    data.putString("video_snapshot", it.video_snapshot)
                    data.putString("mimeType", it.mimeType)
                }
                BusUtils.post("ViewerInfoRefresh")
                LogUtils.iTag("UploadStorageWorker", "ServiceAuthMutation成功", authInfo)
            }
            UploadType.Dynamic -> {
                // These keys are read as arrays, one entry per uploaded file; text and ratio use
                // only the first entry, and a missing ratio gives 1f, which is sent as "1.0".
                val text = inputData.getStringArray("text")?.get(0)
                    ?: return Result.failure()
                val ratio = inputData.getFloatArray("ratio")?.get(0) ?: 1f
                val storageId = inputData.getStringArray("storageId")
                    ?: return Result.failure()
                val index = inputData.getIntArray("index") ?: return Result.failure()
                val storageList = mutableListOf<StorageItem>()
                storageId.forEachIndexed { i, s ->
                    storageList.add(StorageItem(s, index[i]))
                }
                // Sorting by index sets the album order whatever order the ids arrived in, e.g.
                // ids [b, a] with indexes [1, 0] become [a, b].
                storageList.sortWith(compareBy<StorageItem> { it.index })
                val albumList = mutableListOf<StorageWhereUniqueInput>()
                storageList.forEach {
                    albumList.add(StorageWhereUniqueInput(it.id))
                }
                val response = ApiClient.getInstance().mutate(
                    ReleaseDynamicMutation(
                        Input.optional(text),
                        Input.optional(albumList),
                        Input.optional(ratio.toString())
                    )
                )
                // The two draft keys are cleared once the mutation call returns, with no check of
                // its response.
                MMKV.defaultMMKV().apply {
                    removeValueForKey("findDraft1")
                    removeValueForKey("findDraft2")
                }
                LogUtils.iTag("UploadStorageWorker", "ReleaseDynamicMutation成功", response)
            }
            else -> {
                val storageId = inputData.getString("storageId")
                    ?: return Result.failure()
                val response = ApiClient.getInstance().mutate(UpAlbumMutation(storageId))
                val authInfo =
                    response.checkAuthResponse() ?: return Result.retry()
                authInfo.data?.let {
                    // Only RebBagAlbum makes a second mutation, using the id of the photo the
                    // album mutation just created; its checked result is only logged.
                    if (uploadType == UploadType.RebBagAlbum) {
                        val responseToDynamic =
                            ApiClient.getInstance().mutate(SetPayPhotoMutation(Input.optional(it.viewer.photo.create.fragments.userPhoto.id)))
                        val authInfoToDynamic =
                            responseToDynamic.checkAuthResponse()
                        LogUtils.iTag("UploadStorageWorker", "SetPayPhotoMutation成功", authInfoToDynamic)
                    } else {
                        LogUtils.iTag("UploadStorageWorker", "UpAlbumMutation成功", authInfo)
                    }
                }
            }
        }
        // Only the ServiceAuth branch fills the builder, so the other types succeed with empty
        // output.
        return Result.success(data.build())
    }

    companion object {

        /**
         * Process-wide flag; this worker only ever sets it to false.
         */
        var syncing = false
    }

}
