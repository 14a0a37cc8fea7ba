/*
 * Runs as a WorkManager coroutine job that checks the queued upload inputs, asks the GraphQL
 * server through Apollo for an upload URL and storage id, and returns both with the original
 * inputs as output data. Each failure carries a string "code" in its output data, and a response
 * with neither data nor errors is retried. The ApolloClient is resolved lazily from the Kodein
 * container closest to the context.
 */
package com.valdelor.shares.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.base.common.network.apollo.mutationExt
import app.base.common.util.ext.getMimeType
import app.graphql.MakeStorageUploadAuthMutation
import com.apollographql.apollo.ApolloClient
import com.blankj.utilcode.util.ToastUtils
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext
import java.io.IOException

@Suppress("BlockingMethodInNonBlockingContext")
class MakeStorageUploadAuthWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KodeinAware {
    override val kodeinContext = kcontext(context)
    override val kodein by closestKodein { context }

    private val apolloClient: ApolloClient by instance()


    /**
     * Inputs are checked in the order mimeType, filePath, UploadType, so the first missing key
     * picks the code: with only filePath absent the result is failure with 4202.
     */
    override suspend fun doWork(): Result {
        val mimeType =
            inputData.getString("mimeType") ?: return Result.failure(
                Data.Builder().putString(
                    "code",
                    "4201"
                )
                    .build()
            )
        val filePath = inputData.getString("filePath") ?: return Result.failure(
            Data.Builder().putString(
                "code",
                "4202"
            )
                .build()
        )

        val uploadType = inputData.getString("UploadType") ?: return Result.failure(
            Data.Builder().putString(
                "code",
                "4203"
            )
                .build()
        )

        com.blankj.utilcode.util.p.v("UploadStorageWorker", "inputData", mimeType, filePath, uploadType)

        // A mime type that getMimeType cannot map to a storage type fails with 4205 before any
        // network call is made.
        val storageTypeEnum = getMimeType(mimeType) ?: run {
            ToastUtils.y("不支持的文件类型:$mimeType")
            return Result.failure(
                Data.Builder().putString(
                    "code",
                    "4205"
                )
                    .build()
            )
        }

        try {
            val response =
                apolloClient.mutationExt(MakeStorageUploadAuthMutation(storageTypeEnum))
            val upload = response?.data

            // Only the first error's message becomes the code, and data returned alongside errors
            // still counts as success.
            return if (upload == null && response != null && response.hasErrors()) {
                val code = response.errors?.get(0)?.message ?: "errorMsg is null"
                Result.failure(Data.Builder().putString("code", code).build())
            } else if (upload == null) {
                Result.retry()
            } else {
                // The output repeats the inputs so a chained worker has everything it needs;
                // absent index and ratio default to -1 and 1.0f.
                Result.success(
                    Data.Builder()
                        .putString("filePath", filePath)
                        .putString("mimeType", mimeType)
                        .putString("uploadUrl", upload.storage.create.upload.url)
                        .putString("storageId", upload.storage.create.storage.id)
                        .putString("UploadType", uploadType)
                        .putString("text", inputData.getString("text"))
                        .putInt("index", inputData.getInt("index", -1))
                        .putFloat("ratio", inputData.getFloat("ratio", 1.0f))
                        .build()
                )
            }
        } catch (e: IOException) {
            // An IOException from the mutation ends the work with 4204 instead of a retry.
            return Result.failure(Data.Builder().putString("code", "4204").build())
        }
    }

    companion object
}
