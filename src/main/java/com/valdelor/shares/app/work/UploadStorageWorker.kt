/*
 * Runs as a coroutine background job that uploads one local file to a remote path and returns the
 * job's metadata as output. doWork reads five required string inputs and fails with a distinct
 * code for the first one that is missing. It then calls uploadFile, which wraps the file in a
 * ProgressRequestBody and posts it through the lazily resolved UploadService. On success it copies
 * the file path, mime type, storage id, upload type, text, index and ratio into the output data.
 */
package com.valdelor.shares.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.net.upload.ProgressRequestBody
import com.blankj.utilcode.util.LogUtils
import com.valdelor.shares.app.domain.UploadService
import i.c0
import i.e0
import i.x
import java.io.File
import k.a.a.f0
import k.a.a.j0
import k.a.a.o
import k.a.a.p
import k.a.a.q
import k.a.a.s
import m.a

class UploadStorageWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams),p {
    override val kodein: o
        get() = kodeinInstance.value
    override val kodeinContext: s<Context> = s.a_4.a(j0.b(object : f0<Context>() {}), context)
    private val kodeinProvider = k.a.a.l0.a.d<Context> { context }
    /**
     * Built lazily, so kodein is only constructed on first access; kodeinProvider returns the
     * worker's own context.
     */
    private val kodeinInstance: Lazy<o> = kodeinProvider.a(
        this,
        ::kodein
    )
    /**
     * The UploadService lookup waits until uploadServiceInstance is first read inside uploadFile.
     */
    private val uploadService: Lazy<UploadService> = q.a(
        this, j0.b(object : f0<UploadService>() {}), null
    ).c(this, ::uploadServiceInstance)

    private suspend fun uploadFile(
        objectExternalName: String,
        file: File, mimeType: String?,
    ): e0 {
        // The full URL goes to ProgressRequestBody while postJson gets the stripped path. A
        // mimeType containing "video", such as "video/quicktime", is sent as video/mp4; anything
        // else, including null, is sent as image/png.
        val avatarRequestBody =
            ProgressRequestBody(
                c0.Companion.a(
                    file,
                    x.c.b(
                        if (mimeType?.contains("video") == true)  "video/mp4"
                        else "image/png"
                    )
                ),
                objectExternalName,
            )
        // Strip the storage host so only the object path is sent
        val result = uploadServiceInstance.postJson(
            objectExternalName.replace("https://bucket-test.oss-cn-beijing.example/","").replace(
                "https://bucket-test.oss-accelerate.example/", ""
            ), avatarRequestBody
        ).a()
        return result
    }

    override suspend fun doWork(): Result {
        // Keys are checked in this order, so the first missing one sets the code, from 4205 to
        // 4209. The key UploadType is capitalised.
        val uploadUrl = inputData.getString("uploadUrl") ?: return Result.failure(
            Data.Builder().putString("code","4205").build()
        )
        val storageId = inputData.getString("storageId") ?: return Result.failure(
            Data.Builder().putString("code","4206").build()
        )
        val file = inputData.getString("filePath") ?: return Result.failure(
            Data.Builder().putString("code","4207").build()
        )
        val mimeType = inputData.getString("mimeType") ?: return Result.failure(
            Data.Builder().putString("code","4208").build()
        )
        val uploadType = inputData.getString("UploadType") ?: return Result.failure(
            Data.Builder().putString("code","4209").build()
        )
        LogUtils.v(
            "UploadStorageWorker",
            mimeType,
            file,
            uploadType,
            uploadUrl,
            storageId,
        )

        val fileBody= File(file)

        // There is no try here, so an exception from the upload leaves doWork without one of the
        // coded failure results.
        val  result = uploadFile(
           uploadUrl,fileBody, mimeType
       )

        LogUtils.v(
            "UploadStorageWorker",
            "UploadStorageWorker",
            result,
        )
        // Optional inputs take defaults: a missing index becomes -1, a missing ratio 1f, and text
        // may be null.
        val Data = Data.Builder().putString("filePath",file)
            .putString("mimeType",mimeType)
            .putString("storageId",storageId)
            .putString("UploadType",uploadType)
            .putString("text",inputData.getString("text"))
        .putInt("index",inputData.getInt("index",-1))
        .putFloat("ratio",inputData.getFloat("ratio",1f))
        return Result.success(Data.build())
    }

    /**
     * The first read triggers the lazy lookup held in uploadService.
     */
    private val uploadServiceInstance: UploadService
        get() = uploadService.value
}
