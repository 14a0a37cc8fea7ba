package com.valdelor.common.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.base.core.network.apollo.ApolloAccessor
import app.main.common.upload.StorageItem
import app.main.common.upload.UploadType
import app.main.graphql.ReleaseDynamicMutation
import app.main.graphql.ServiceAuthMutation
import app.main.graphql.SetPayPhotoMutation
import app.main.graphql.UpAlbumMutation
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.tencent.mmkv.MMKV
import g.d.a.i.j
import g.f.a.b.f
import g.f.a.b.t

class SyncStorageWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Missing or malformed input ends with failure, which is never retried. A null from
     * checkAuthResponse ends with retry instead, so the mutation runs again later.
     */
    override suspend fun doWork(): Result {
        // The upload type arrives either as a plain string or as the first entry of a string array
        val uploadTypeString = inputData.getString("UploadType")
            ?: inputData.getStringArray("UploadType")?.get(0)
            ?: return Result.failure()
        val uploadType = UploadType.fromValue(uploadTypeString)
        t.u("UploadStorageWorker", uploadType, inputData)

        // 存储数据
        val data = Data.Builder()
        when (uploadType) {
            UploadType.ServiceAuth -> {
                val storageId = inputData.getString("storageId")
                    ?: return Result.failure()
                val response = ApolloAccessor.instance.mutate(ServiceAuthMutation(storageId))
                val authInfo =
                    MakeStorageUploadAuthWorker.checkAuthResponse(response) ?: return Result.retry()
                // The shared flag is cleared only here, after the ServiceAuth response passes the
                // check. The other branches leave it as it was.
                syncing = false
                // Only this branch fills the output data. Dynamic and album uploads succeed with
                // empty data.
                authInfo.b()?.serviceAuth?.viewer?.auth?.storage?.let {
                    data.putString("origin_url", it.originUrl)
                    data.putString("image_url", it.imageUrl)
                    data.putString("video_snapshot", it.videoSnapshot)
                    data.putString("mimeType", it.mimeType)
                }
                f.h("ViewerInfoRefresh")
                t.u("UploadStorageWorker", "ServiceAuthMutation成功", authInfo)
            }
            UploadType.Dynamic -> {
                // Dynamic inputs are read as arrays. storageId and index hold one entry per
                // uploaded file, while text and ratio use only their first entry.
                val text = inputData.getStringArray("text")?.get(0)
                    ?: return Result.failure()
                // Without a ratio the value 1f is used, and it is sent as the string "1.0".
                val ratio = inputData.getFloatArray("ratio")?.get(0) ?: 1f
                val storageId = inputData.getStringArray("storageId")
                    ?: return Result.failure()
                // index is paired with storageId by position, so it needs at least as many entries
                // as storageId. Otherwise index[i] throws.
                val index = inputData.getIntArray("index") ?: return Result.failure()
                val storageList = mutableListOf<StorageItem>()
                storageId.forEachIndexed { i, s ->
                    storageList.add(StorageItem(s, index[i]))
                }
                // This restores the chosen order. With storageId [b, a] and index [1, 0], the
                // album is sent as [a, b].
                storageList.sortWith(compareBy<StorageItem> { it.index })
                val albumList = mutableListOf<StorageWhereUniqueInput>()
                storageList.forEach {
                    albumList.add(StorageWhereUniqueInput(it.id))
                }
                val response = ApolloAccessor.instance.mutate(
                    ReleaseDynamicMutation(
                        j.c.c(text),
                        j.c.c(albumList),
                        j.c.c(ratio.toString())
                    )
                )
                // Drafts are removed only after mutate returns, whatever the response contains.
                MMKV.defaultMMKV().apply {
                    removeValueForKey("findDraft1")
                    removeValueForKey("findDraft2")
                }
                t.u("UploadStorageWorker", "ReleaseDynamicMutation成功", response)
            }
            else -> {
                val storageId = inputData.getString("storageId")
                    ?: return Result.failure()
                val response = ApolloAccessor.instance.mutate(UpAlbumMutation(storageId))
                val authInfo =
                    MakeStorageUploadAuthWorker.checkAuthResponse(response) ?: return Result.retry()
                authInfo.b()?.let {
                    // For RebBagAlbum, the stored photo id is also set as the pay photo. That
                    // check's result is only logged and never changes the returned Result.
                    if (uploadType == UploadType.RebBagAlbum) {
                        val responseToDynamic =
                            ApolloAccessor.instance.mutate(SetPayPhotoMutation(j.c.c(it.upAlbum.viewer.album.photo.storage.id)))
                        val authInfoToDynamic =
                            MakeStorageUploadAuthWorker.checkAuthResponse(responseToDynamic)
                        t.u("UploadStorageWorker", "SetPayPhotoMutation成功", authInfoToDynamic)
                    } else {
                        t.u("UploadStorageWorker", "UpAlbumMutation成功", authInfo)
                    }
                }
            }
        }
        return Result.success(data.build())
    }

    companion object {

        var syncing = false
    }

}
