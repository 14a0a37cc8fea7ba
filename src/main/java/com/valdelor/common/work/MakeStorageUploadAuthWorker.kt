/*
 * Runs the first step of a three-stage upload chain under WorkManager. enqueueUpload builds three
 * network-constrained one-time requests and chains them so that this worker runs first. It
 * converts the input MIME type into a storage type, calls the GraphQL upload-authorization
 * mutation through ApiClient, and passes the upload URL, storage id and original inputs on as
 * output data for the next worker. checkAuthResponse inspects each response and reacts to its
 * first error message with a toast, a dialog or a bus event.
 */
package com.valdelor.common.work

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.apollographql.apollo.api.Response
import app.graphql.MakeStorageUploadAuthMutation
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.net.ApiClient
import com.valdelor.common.utils.ContentUtils
import com.valdelor.shares.app.work.UploadType
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.UUID
import android.content.DialogInterface.OnDismissListener

class MakeStorageUploadAuthWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * Outcomes: a missing input key or an unmapped MIME type fails, and a null response from
     * checkAuthResponse retries. A response without data falls through to failure, while one with
     * data succeeds even if it also carries errors.
     */
    override suspend fun doWork(): Result {
        val storage =
            inputData.getString("mimeType") ?: return Result.failure()
        val filePath = inputData.getString("filePath") ?: return Result.failure()
        val uploadType = inputData.getString("UploadType") ?: return Result.failure()
        LogUtils.dTag(
            "UploadStorageWorker",
            "inputData",
            storage,
            filePath,
            uploadType
        )
        ApiClient.getInstance()
            .mutate(MakeStorageUploadAuthMutation(ContentUtils.mimeTypeToStorageType(storage) ?: return Result.failure()))
            .checkAuthResponse()?.also { response ->
                response.data?.also {
                    // This output becomes the input of the next worker in the chain. text, index
                    // and ratio are copied through, defaulting to null, -1 and 1 when absent.
                    val uploadData =
                        Data.Builder().putString("filePath", filePath)
                            .putString("mimeType", storage)
                            .putString("uploadUrl", it.storage.create.upload.url)
                            .putString("storageId", it.storage.create.storage.id)
                            .putString("UploadType", uploadType)
                            .putString("text", inputData.getString("text"))
                            .putInt("index", inputData.getInt("index", -1))
                            .putFloat("ratio", inputData.getFloat("ratio", 1f))
                            .build()
                    return Result.success(uploadData)
                }
            } ?: let {
            return Result.retry()
        }
        return Result.failure()
    }

    companion object {

        // Shows the matching message when the response carries no data or has errors
        fun <D> Response<D>?.checkAuthResponse(): Response<D>? {
            this?.also {
                if (it.data == null || it.hasErrors()) {
                    when (it.errors?.get(0)?.message ?: "") {
                        "Unauthorized" -> {
                            BusUtils.post("Unauthorized")
                            ToastUtils.showShort("登陆信息过期，请重新登陆！")
                        }

                        "USER_BANNED" -> {
                            // If showing either dialog throws, the catch falls back to the bus
                            // event plus a toast.
                            try {
                                val topActivity = ActivityUtils.getTopActivity()
                                // A ConfirmDialog fragment needs an AppCompatActivity's fragment
                                // manager, so any other top activity gets a Material alert dialog
                                // instead. In both dialog paths the Unauthorized event is posted
                                // only when the dialog is dismissed.
                                if (topActivity is AppCompatActivity) {
                                    val dialogFragment = ConfirmDialog.newInstance(
                                        ConfirmDialog.Params(
                                            title = "提示",
                                            message = "你的账号已被禁止登录，如有疑问请联系客服！"
                                        )
                                    ).setOnDismissListener { UnauthorizedDismissListener.onDismiss(null) }
                                    dialogFragment.show(topActivity.supportFragmentManager)
                                } else {
                                    MaterialAlertDialogBuilder(topActivity)
                                        .setTitle("提示")
                                        .setMessage("你的账号已被禁止登录，如有疑问请联系客服！").apply {
                                            setCancelable(true)
                                            setOnDismissListener(UnauthorizedDismissListener2)
                                        }
                                        .show()
                                }
                            } catch (e: Exception) {
                                BusUtils.post("Unauthorized")
                                ToastUtils.showShort("你的账号已被禁止登录，如有疑问请联系客服！")
                            }
                        }

                        else -> {
                            ToastUtils.showShort(it.errors?.get(0)?.message)
                        }
                    }
                }
            }
            return this
        }

        /**
         * Both listeners post the same bus event on dismissal. The fragment path calls this one
         * directly, and the second is attached to the alert dialog.
         */
        object UnauthorizedDismissListener : OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                BusUtils.post("Unauthorized")
            }
        }

        object UnauthorizedDismissListener2 : OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                BusUtils.post("Unauthorized")
            }
        }

        @SuppressLint("EnqueueWork")
        fun enqueueUpload(
            context: Context,
            filePath: String,
            mimeType: String,
            uploadType: UploadType = UploadType.Album
        ): Array<UUID> {
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The input keys here match those read in doWork.
            val makeStorageUploadAuthWork = OneTimeWorkRequestBuilder<MakeStorageUploadAuthWorker>()
                .setConstraints(constraints)
                .setInputData(
                    Data.Builder()
                        .putString("mimeType", mimeType)
                        .putString("filePath", filePath)
                        .putString("UploadType", uploadType.rawValue)
                        .build()
                )
                .build()

            // No input is set here, because WorkManager feeds each chained worker the output of
            // the one before it, so this request receives the data built in doWork.
            val uploadStorageWork = OneTimeWorkRequestBuilder<UploadStorageWorker>()
                .setConstraints(constraints)
                .build()


            val syncStorageWork = OneTimeWorkRequestBuilder<SyncStorageWorker>()
                .setConstraints(constraints)
                .build()

            if (uploadType == UploadType.ServiceAuth) {
                // Sets a shared static flag before enqueueing. Only the ServiceAuth type sets it,
                // and nothing in this method clears it.
                SyncStorageWorker.syncing = true
            }

            // Each request runs only after the previous one succeeds, and a failure marks the rest
            // of the chain as failed.
            WorkManager.getInstance(context)
                .beginWith(makeStorageUploadAuthWork)
                .then(uploadStorageWork)
                .then(syncStorageWork)
                .enqueue()

            // Ids are returned in chain order so callers can observe each stage.
            return arrayOf(makeStorageUploadAuthWork.id, uploadStorageWork.id, syncStorageWork.id)
        }
    }
}
