package app.net.upload

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.p
import i.c0
import i.x
import j.b0
import j.f_2
import j.g_2
import j.k_2
import j.q
import java.io.IOException

// 用于包装原始的RequestBody，添加进度功能
class ProgressRequestBody(
    private val requestBody: c0,
    val requestUrl:String,
    val progressCallback: ((Int) -> Unit)? = null,
    val errorCallback: ((String, String?) -> Unit)? = null
) : c0() {

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): x? {
        return requestBody.contentType()
    }

    private var bufferedSink: g_2? = null

    @Throws(IOException::class)
    override fun writeTo(sink: g_2) {
        if (bufferedSink == null) {
            // 使用Okio的Sink来监听写入进度
            bufferedSink = q.c(wrapSink(sink))
        }

        requestBody.writeTo(bufferedSink!!)

        // 必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink?.flush()
    }

    // 监听写入进度
    private fun wrapSink(sink: b0): b0 {
        return object : k_2(sink) {
            private var total: Long = 0
            private var written: Long = 0

            override fun write(source: f_2, byteCount: Long) {
                try {
                    // Bytes are counted only after super.write returns, so a failed write does not
                    // advance progress.
                    super.write(source, byteCount)
                    // The total is read from contentLength on the first write and kept afterwards.
                    if (total == 0L) {
                        total = contentLength()
                    }

                    written += byteCount
                    // Float division, then truncation: 512 of 2048 bytes gives 25.
                    val progress = (written * 100 / total.toFloat()).toInt()
                    p.v("okhttp", "上传中", progress, written == total, written, total)
                    progressCallback?.invoke(progress)
                } catch (e: Exception) {
                    errorCallback?.invoke(requestUrl, e.message)
                    ToastUtils.y("写入失败：" + e.message)
                }
            }
        }
    }
}
