/*
 * Shows an update prompt when a JSON config reports a newer Android version code, and downloads
 * and installs the new APK. `show` reads the config, decides whether the update is forced and
 * passes title, text, URL and the force flag to the dialog through its arguments Bundle.
 * `onViewCreated` reads them back. Confirming starts an OkHttp download whose `DownloadCallback`
 * posts progress into a LiveData. `onProgressChanged` observes that LiveData and either updates
 * the bar, reports failure or starts installation. Cancelling stores the cancel day in MMKV and
 * closes the dialog.
 */
package com.valdelor.shares.app.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ui.view.setHiddenAsInvisible
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.databinding.BaseDialogAppUpdateBinding
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import org.json.JSONObject

class AppUpdateDialog : DialogFragmentBuilder(R.layout.base_dialog_app_update) {

    /**
     * 是否强制更新
     */
    private var forceUpdate = false

    /**
     * 下载地址
     */
    private var downloadUrl: String? = null

    /**
     * The binding is only valid between view creation and destruction, so the click and progress
     * handlers that touch it rely on the dialog's view still existing.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(
        BaseDialogAppUpdateBinding::class.java,
        this
    )
    private val binding: BaseDialogAppUpdateBinding by bindingDelegate

    /**
     * Uses the app-specific external files directory, falling back to a fixed folder under the
     * external storage root when `getExternalFilesDir` returns null. The download writes here and
     * `onProgressChanged` reads from here, so both must agree.
     */
    private val apkDir: String = Utils.getApp().getExternalFilesDir(null)?.absolutePath
        ?: "${Environment.getExternalStorageDirectory().absolutePath}/hahaShears"


    /**
     * Carries percent values 0–100 while downloading; -1 signals failure.
     */
    private val downloadProgress: MutableLiveData<Int> = MutableLiveData()

    init {
        // Not cancelable, so back presses and outside touches cannot dismiss it. Forced updates
        // can only leave through the download path.
        horizontalMargin(30).cancelable(false)
    }

    /**
     * Runs on OkHttp's background thread, so it reports only through `postValue`, never
     * `setValue`.
     */
    class DownloadCallback(
        private val progress: MutableLiveData<Int>,
        private val dirPath: String
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            progress.postValue(-1)
        }

        override fun onResponse(call: Call, response: Response) {
            val dirFile = File(dirPath)
            if (!dirFile.exists()) {
                // `mkdir` creates only the last path segment, so the parent directory must already
                // exist.
                dirFile.mkdir()
            }
            val buf = ByteArray(2048)
            var len: Int
            var fos: FileOutputStream? = null
            var currentLength = 0L
            var inputStream: InputStream? = null
            try {
                if (!response.isSuccessful) {
                    response.close()
                    progress.postValue(-1)
                    return
                }
                inputStream = response.body?.byteStream()
                val total = response.body!!.contentLength()

                // Every download overwrites the same fixed file name. `onProgressChanged` looks
                // for exactly this name.
                val apk = File(dirFile.absolutePath, "HaHaShearsAPK")
                fos = FileOutputStream(apk)
                //写入文件
                len = inputStream?.read(buf) ?: 0
                while (len != -1) {
                    fos.write(buf, 0, len)
                    currentLength += len.toLong()
                    // Percent is derived from bytes so far over Content-Length. For example, 2048
                    // of 4096 bytes gives 50. When the length is unknown (-1), no intermediate
                    // values are posted and only the final 100 arrives.
                    if (total > 0) progress.postValue((currentLength * 1.0f / total * 100).toInt())
                    len = inputStream?.read(buf) ?: 0
                }
                fos.flush()
                // An explicit 100 marks completion even when the length was unknown.
                progress.postValue(100)

            } catch (e: Exception) {
                progress.postValue(-1)
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                }
                try {
                    fos?.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    private fun downloadApk(url: String, dirPath: String, progress: MutableLiveData<Int>) {
        val request = Request.Builder()
            .get()
            .url(url).build()
        OkHttpClient().newCall(request)
            .enqueue(DownloadCallback(progress, dirPath))
    }

    private fun onProgressChanged(integer: Int?) {
        // -1 comes from a network failure, a non-2xx response or any exception while writing.
        if (integer == -1) {
            ToastUtils.showShort("下载失败")
            this.dismiss()
        } else if (integer == 100) {
            val apkFile = File(apkDir, "HaHaShearsAPK")
            // Completion alone is not trusted, so the file is checked before installing.
            if (!apkFile.exists()) {
                ToastUtils.showShort("下载失败")
                this.dismiss()
            } else {
                binding.progress.visibility = View.GONE
                binding.mbSure.visibility = View.VISIBLE
                binding.mbSure.text = "安装"
                // Keeps an "安装" button so the user can start installation again if they leave the
                // system installer.
                binding.mbSure.setClickListener { AppUtils.installApp(apkFile) }
                AppUtils.installApp(apkFile)
            }
        } else {
            // Any other non-null value is an in-progress percent.
            binding.progress.progress = integer!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys must match those written by `buildArguments`.
        arguments?.let {
            val title = it.getString("title")
            val updateInfo = it.getString("info")
            binding.tvTitle.text = title
            binding.tvUpdateInfo.text = updateInfo
            forceUpdate = it.getBoolean("force")
            downloadUrl = it.getString("downLoadUrl")
        }
        if (forceUpdate) {
            // Invisible rather than gone keeps the button layout in place while removing the only
            // way to skip.
            binding.mbCancel.setHiddenAsInvisible()
        }
        // Observing with the fragment as owner stops progress callbacks once the dialog is
        // destroyed.
        downloadProgress.observe(this) {
            onProgressChanged(it)
        }

        binding.mbSure.setClickListener {
            // With no URL the confirm button does nothing.
            downloadUrl?.let {
                binding.mbSure.visibility = View.GONE
                binding.mbCancel.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
                downloadApk(it, apkDir, downloadProgress)
            }
        }
        binding.mbCancel.setClickListener {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = AppConfigViewModel.serverTime
            // Uses server time rather than the device clock. `Calendar.MONTH` is zero-based, so
            // January is stored as month 0.
            val cancelDate = "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH]}-${calendar[Calendar.DAY_OF_MONTH]}"
            //记录取消更新的日期
            MMKV.defaultMMKV()?.encode("AppUpdateDialog",cancelDate)
            dismiss()
        }
    }

    companion object {

        /**
         * Returns the shown dialog only when the config's version code is higher than the
         * installed one. Otherwise it returns null. A missing key or malformed JSON throws, is
         * logged and also yields null.
         */
        fun show(
            manager: FragmentManager,
            config: JSONObject,
            listener: DialogInterface.OnDismissListener? = null
        ): DialogFragmentBuilder? {
            try {
                //版本信息
                val versionConfig = config.getJSONObject("version")


                val curVersionCode = AppUtils.getAppVersionCode()
                val newVersionCode = versionConfig.getInt("android_versionCode")
                //判断最新版本号和当前版本号，如果最新版本比当前版本要高，则更新
                return if (newVersionCode > curVersionCode) {
                    val title = "发现新版本：V${versionConfig.getString("android_newVersion")}"
                    val message = versionConfig.getString("message")
                    val downUrl = versionConfig.getString("down_url")

                    //最小版本号
                    val atLeastAppVersionCode =
                        versionConfig.getInt("android_min_versionCode")

                    // The update is forced when the installed code is below the minimum. For
                    // example, installed 10, new 12, minimum 11 gives a forced update.
                    val force = curVersionCode < atLeastAppVersionCode

                    val dialog = buildArguments(title, message, downUrl, force).onDismissListener(listener)

                    dialog.showDialog(manager)

                    return dialog
                } else {
                    null
                }
            } catch (e: java.lang.Exception) {
                LogUtils.eTag("TIMLog",e)
            }
            return null
        }

        private fun buildArguments(
            title: String, info: String, downLoadUrl: String, force: Boolean
        ): AppUpdateDialog {
            return AppUpdateDialog().apply {
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("info", info)
                bundle.putString("downLoadUrl", downLoadUrl)
                bundle.putBoolean("force", force)
                arguments = bundle
            }
        }
    }
}
