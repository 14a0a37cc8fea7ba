package com.valdelor.message.chat

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import g.v.d.a.a.r.e_2
import java.io.File

/**
 * Only a finished download acts, passing the saved file's path on.
 */
class FileDownloadCallback(private val file: File) : V2TIMDownloadCallback {

    override fun onSuccess() {
        e_2.l(file.path)
    }

    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {

    }

    override fun onError(code: Int, desc: String) {
    }


}
