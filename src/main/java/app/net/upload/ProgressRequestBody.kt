/*
 * Wraps an OkHttp request body so that the bytes sent through it are counted and reported as a
 * whole-number percentage. writeTo wraps the sink it is given in a counting ForwardingSink and
 * buffers it. It lets the wrapped body write into that sink and then flushes it. Each write
 * forwards the bytes, adds them to a running count, logs a percentage of contentLength and passes
 * it to progressCallback. A failing write reports the URL and message to errorCallback, shows a
 * toast and rethrows.
 */
package app.net.upload

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import java.io.IOException

// 用于包装原始的RequestBody，添加进度功能
class ProgressRequestBody(
    private val requestBody: RequestBody,
    val requestUrl:String,
    val progressCallback: ((Int) -> Unit)? = null,
    val errorCallback: ((String, String?) -> Unit)? = null
) : RequestBody() {

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    private var bufferedSink: BufferedSink? = null

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // 使用Okio的Sink来监听写入进度
        bufferedSink = wrapSink(sink).buffer()

        requestBody.writeTo(bufferedSink!!)

        // 必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink?.flush()
    }

    // 监听写入进度
    private fun wrapSink(sink: Sink): Sink {
        // A new wrapper is made on each writeTo call, so its counters start from zero every time
        // the body is written.
        return object : ForwardingSink(sink) {
            private var total: Long = 0
            private var written: Long = 0

            override fun write(source: Buffer, byteCount: Long) {
                try {
                    super.write(source, byteCount)
                    if (total == 0L) {
                        // The length is read once, on the first write, and cached; it is read
                        // again only while it comes back as 0.
                        total = contentLength()
                    }

                    written += byteCount
                    // Float division, then truncation: 512 of 2048 bytes gives 512*100/2048.0 =
                    // 25.
                    val progress = (written * 100 / total.toFloat()).toInt()
                    LogUtils.iTag("okhttp", "上传中", progress, written == total, written, total)
                    progressCallback?.invoke(progress)
                } catch (e: Exception) {
                    errorCallback?.invoke(requestUrl, e.message)
                    ToastUtils.showShort("写入失败：" + e.message)
                    // Rethrowing keeps the OkHttp call failing after the callbacks have run.
                    throw e
                }
            }
        }
    }
}
