/*
 * Starts an APK download and exposes its progress as downloadProgress, which DownloadCallback
 * fills with percentages: 100 on completion or -1 on failure.
 */
package com.ralrario.base.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrario.base.mvvm.mvvm.BaseViewModel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class AppUpdateViewModel: BaseViewModel() {

    /**
     * 下载进度
     */
    val downloadProgress = MutableLiveData<Int>()

    private fun startDownload(
        downloadUrl: String,
        savePath: String, progress: MutableLiveData<Int>
    ) {
        //请求
        val request = Request.Builder()
        request.get()
        request.url(downloadUrl)
        val call = OkHttpClient().newCall(request.build())
        call.enqueue(DownloadCallback(progress, savePath))
    }


    /**
     * The coroutine only enqueues the request, so this returns at once; observe downloadProgress
     * for the outcome.
     */
    fun downloadUpdate(downloadUrl: String, savePath: String, ) {
        viewModelScope.launch {
            startDownload(downloadUrl, savePath, downloadProgress)
        }
    }
}
