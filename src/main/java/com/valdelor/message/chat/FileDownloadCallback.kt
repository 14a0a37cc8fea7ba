/*
 * Download callback that hands the file's path to BitmapSaver.toUri once the download succeeds;
 * the progress and error callbacks do nothing.
 */
package com.valdelor.message.chat

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.valdelor.shares.message.util.BitmapSaver
import java.io.File

class FileDownloadCallback(private val file: File) : V2TIMDownloadCallback {

    override fun onSuccess() {
        BitmapSaver.toUri(file.path)
    }

    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {

    }

    override fun onError(code: Int, desc: String) {
    }


}
