/*
 * Runs one upload-related GraphQL step as a WorkManager coroutine worker, with the step chosen by
 * the "UploadType" input: service authentication, publishing a dynamic from ordered storage ids,
 * or adding a photo to an album with an extra pay-photo mutation for RebBagAlbum. The Apollo
 * client and viewer view model are resolved through Kodein from the closest container of the
 * worker's context. Each response maps to a WorkManager result in the same way: a null response,
 * or one with neither data nor errors, gives retry; errors give failure with the first error
 * message as "code"; an IOException gives failure with "4204". A companion map keyed by the work
 * id keeps the upAlbum response across retries, so a retried pay-photo step does not upload the
 * album photo again.
 */
package com.valdelor.shares.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.p
import com.valdelor.apollo.type.StorageWhereUniqueInput
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import app.graphql.ReleaseDynamicMutation
import app.graphql.UpAlbumMutation
import app.graphql.ServiceAuthMutation
import app.graphql.SetPayPhotoMutation
import app.common.apollo.mutationExt
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext
import com.apollographql.apollo.api.Response
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SyncStorageWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), KodeinAware {

    override val kodeinContext: KodeinContext<Context> = kcontext(context)
    /**
     * Both the container and the two injected properties below are delegated, so nothing is
     * resolved until doWork first touches apolloClient or userViewModel.
     */
    override val kodein: Kodein by closestKodein { context }
    private val apolloClient: ApolloClient by instance()
    private val userViewModel: ViewerViewModel by instance()

    /**
     * 更新图片保持顺序
     */
    private fun compareByIndex(b1: UploadImgCallBack, b2: UploadImgCallBack): Int =
            b1.sort.compareTo(b2.sort)

    /**
     * Only the ServiceAuth path writes output data; every other successful path returns an empty
     * Data.
     */
    override suspend fun doWork(): Result {

        //获取类型
        val uploadTypeString = inputData.getString("UploadType") ?: inputData.getStringArray("UploadType")?.get(0)
                ?: return Result.failure(Data.Builder().putString("code", "42010").build())
        // The type may arrive either as a plain string or as the first element of a string array
        // under the same key; if both are absent the work fails with code 42010 before anything is
        // sent.
        val uploadType = UploadType.fromRawValue(uploadTypeString)
        p.v("UploadStorageWorker", uploadType, inputData)
        val outputData = Data.Builder()
        // Every type other than ServiceAuth and Dynamic, RebBagAlbum included, takes the album
        // upload path in the else branch.
        when (uploadType) {
            UploadType.ServiceAuth -> {
                // 服务认证
                val storageId = inputData.getString("storageId") ?: return Result.failure(Data.Builder().putString("code", "42011").build())
                try {
                    val dataResult = apolloClient.mutationExt<ServiceAuthMutation.Data>(ServiceAuthMutation(storageId = storageId))
                            ?: return Result.retry()
                    // A response with no data but with errors is treated as final and is not
                    // retried; only a response with neither data nor errors is retried.
                    if (dataResult.data == null) {
                        if (dataResult.hasErrors()) {
                            val errorMsg = dataResult.errors?.get(0)?.message ?: "errorMsg is null"
                            return Result.failure(Data.Builder().putString("code", errorMsg).build())
                        }
                        return Result.retry()
                    }
                    serviceAuthPending = false
                    //之后更新用户数据
                    val storage = dataResult.data!!.viewer().account().auth().storage()!!
                    // These four storage fields become the work's output, so an observer of this
                    // work reads them from the result under these keys.
                    outputData.putString("origin_url", storage.originUrl)
                    outputData.putString("image_url", storage.imageUrl)
                    outputData.putString("video_snapshot", storage.videoSnapshot)
                    outputData.putString("mimeType", storage.mimeType)
                    // The viewer info is refreshed only when the viewerItem fragment is present;
                    // otherwise the auth still counts as a success.
                    dataResult.data!!.viewer().account().auth().user().fragments().viewerItem()?.also {
                        userViewModel.updateViewerInfo(it)
                    }
                    p.v("UploadStorageWorker", "ServiceAuthMutation成功", dataResult.data)
                } catch (e: IOException) {
                    return Result.failure(Data.Builder().putString("code", "4204").build())
                }
            }
            UploadType.Dynamic -> {
                // 发布动态
                val text = (inputData.getStringArray("text") ?: arrayOf(null))[0]
                // Text and ratio are optional, and each uses only its array's first element; a
                // missing ratio defaults to 1f and is sent as its string form, "1.0".
                val ratio = (inputData.getFloatArray("ratio") ?: floatArrayOf(1f))[0]
                val storageIds = inputData.getStringArray("storageId") ?: return Result.failure(Data.Builder().putString("code", "42011").build())
                // The index array is read by position alongside storageIds, so it must hold at
                // least as many entries as there are storage ids.
                val indexList = inputData.getIntArray("index") ?: return Result.failure(Data.Builder().putString("code", "42012").build())

                //重新组装图片列表
                val imgCallBack = arrayListOf<UploadImgCallBack>()
                storageIds.forEachIndexed { i, storageId ->
                    imgCallBack.add(UploadImgCallBack(storageId, indexList[i]))
                }

                // sortWith is stable and orders ascending by sort, so sort values 2, 0, 1 for ids
                // a, b, c yield the order b, c, a, while equal values keep their input order.
                imgCallBack.sortWith { b1, b2 -> compareByIndex(b1, b2) }

                val storageIdList = arrayListOf<StorageWhereUniqueInput>()
                imgCallBack.forEach {
                    storageIdList.add(StorageWhereUniqueInput(id = it.storageId))
                }

                try {
                    val dataResult = apolloClient.mutationExt<ReleaseDynamicMutation.Data>(ReleaseDynamicMutation(
                            text = Input.c(text),//动态内容
                            storageIdList = Input.c(storageIdList),
                            ratio = Input.c(ratio.toString())
                    )) ?: return Result.retry()
                    if (dataResult.data == null) {
                        if (dataResult.hasErrors()) {
                            // 次数已达上限时提示用户
                            if (dataResult.errors?.get(0)?.message?.contains("次数已达上限") == true) {
                                ToastUtils.w(dataResult.errors?.get(0)?.message)
                            }
                            val errorMsg = dataResult.errors?.get(0)?.message ?: "errorMsg is null"
                            return Result.failure(Data.Builder().putString("code", errorMsg).build())
                        }
                        return Result.retry()
                    }
                    p.v("UploadStorageWorker", "ReleaseDynamicMutation成功", dataResult.data)
                } catch (e: IOException) {
                    return Result.failure(Data.Builder().putString("code", "4204").build())
                }
            }
            else -> {
                // 上传照片
                val storageId = inputData.getString("storageId") ?: return Result.failure(Data.Builder().putString("code", "42011").build())
                try {
                    // id is this work request's UUID, which stays the same across retries, so a
                    // kept upAlbum response from an earlier attempt replaces a new UpAlbumMutation
                    // call.
                    val dataResult = pendingPayPhotoAlbum[id]
                            ?: apolloClient.mutationExt<UpAlbumMutation.Data>(UpAlbumMutation(storageId))
                            ?: return Result.retry()
                    if (dataResult.data == null) {
                        if (dataResult.hasErrors()) {
                            val errorMsg = dataResult.errors?.get(0)?.message ?: "errorMsg is null"
                            return Result.failure(Data.Builder().putString("code", errorMsg).build())
                        }
                        return Result.retry()
                    }
                    dataResult.data?.let { data ->
                        when (uploadType) {
                            // The pay-photo step needs the storage id returned by upAlbum. If this
                            // step asks for a retry, doWork runs again and reuses the kept
                            // upAlbum result.
                            UploadType.RebBagAlbum -> {
                                // The entry is removed only when the pay-photo step fails with
                                // errors or succeeds; a retry leaves it in place for the next
                                // attempt.
                                pendingPayPhotoAlbum[id] = dataResult
                                // The pay-photo mutation targets the storage of the photo that
                                // upAlbum just placed in the album, not the storageId from the
                                // input.
                                val setPayPhotoMutation = SetPayPhotoMutation(Input.c(data.upAlbum().viewer().album().photo().storage().id()))
                                val payPhotoResult = apolloClient.mutationExt<SetPayPhotoMutation.Data>(setPayPhotoMutation)
                                        ?: return Result.retry()
                                if (payPhotoResult.data == null) {
                                    if (payPhotoResult.hasErrors()) {
                                        pendingPayPhotoAlbum.remove(id)
                                        val errorMsg = payPhotoResult.errors?.get(0)?.message ?: "errorMsg is null"
                                        return Result.failure(Data.Builder().putString("code", errorMsg).build())
                                    }
                                    return Result.retry()
                                }
                                pendingPayPhotoAlbum.remove(id)
                                p.v("UploadStorageWorker", "ReleaseDynamicMutation成功", payPhotoResult.data)
                                p.v("UploadStorageWorker", "SetPayPhotoMutation成功", payPhotoResult.data)
                            }
                            else -> {
                                p.v("UploadStorageWorker", "UpAlbumMutation成功", dataResult.data)
                            }
                        }
                    }
                    p.v("UploadStorageWorker", "ReleaseDynamicMutation成功", dataResult.data)
                } catch (e: IOException) {
                    return Result.failure(Data.Builder().putString("code", "4204").build())
                }
            }
        }
        return Result.success(outputData.build())
    }

    companion object {
        private var serviceAuthPending = false
        /**
         * The map is static, so it is shared by every worker instance in the process, and
         * ConcurrentHashMap lets concurrently running workers use it; it lives only in memory and
         * is empty again after the process restarts.
         */
        private val pendingPayPhotoAlbum = ConcurrentHashMap<UUID, Response<UpAlbumMutation.Data>>()
    }
}
