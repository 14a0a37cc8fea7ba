/*
 * Takes an OkHttp download response and streams it into a fixed file name inside savePath,
 * overwriting any earlier copy. Progress goes to the given LiveData: percentages while writing and
 * 100 when done. It posts -1 for a network failure, an HTTP error status or any exception while
 * writing.
 */
package com.ralrario.base.update

import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 下载结果回调
 */
class DownloadCallback(
    private val progress: MutableLiveData<Int>,
    private val savePath: String
): Callback {

    override fun onFailure(call: Call, e: IOException) {
        //下载失败
        progress.postValue(-1)
    }

    override fun onResponse(call: Call, response: Response) {
        //下载成功
        val dir = File(savePath)
        var ins: InputStream? = null
        //文件夹不存在就创建一个
        if (!dir.exists()) {
            // mkdir creates only the last folder, so savePath's parent must already exist.
            dir.mkdir()
        }
        val buf = ByteArray(2048)
        var len: Int
        var fileOutputStream: FileOutputStream? = null
        try {
            ins = response.body?.byteStream()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val sum = response.body!!.contentLength()
            fileOutputStream =
                FileOutputStream(File(dir.absolutePath, "HaHaShearsAPK"))
            var total: Long = 0
            while (ins?.read(buf).also { len = it ?: 0 } != -1) {
                fileOutputStream.write(buf, 0, len)
                total += len
                if (sum > 0) {
                    // For example, 512,000 of 1,024,000 bytes gives 50; when the length is unknown
                    // (not positive) only the final 100 is posted.
                    val percent = (total * 1.0f / sum * 100).toInt()
                    progress.postValue(percent)
                }
            }
            fileOutputStream.flush()
            progress.postValue(100)
        } catch (e: Exception) {
            progress.postValue(-1)
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                ins?.close()
            } catch (e: IOException) {
            }
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
            }
        }
    }
}
