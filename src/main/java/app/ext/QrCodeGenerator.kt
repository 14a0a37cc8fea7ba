/*
 * Renders a string into a QR code Bitmap with zxing. createQrBitmap builds encode hints from its
 * optional string arguments and encodes the string into a BitMatrix of the requested size. It then
 * copies each module into an ARGB pixel array in the two given colors and wraps that array in a
 * Bitmap. The object also keeps a decode hint map that its init block fills once, and
 * createQrBitmap does not read that map.
 */
package app.ext

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.util.ArrayList
import java.util.EnumMap
import java.util.Hashtable

object QrCodeGenerator {
    private val HINTS: MutableMap<DecodeHintType, Any?> = EnumMap(DecodeHintType::class.java)

    /**
     * Runs once, when the object is first accessed. It puts every listed format into
     * POSSIBLE_FORMATS and sets the character set to utf-8.
     */
    init {
        val formats: ArrayList<BarcodeFormat?> = ArrayList()
        formats.addAll(
            listOf(
                BarcodeFormat.AZTEC,
                BarcodeFormat.CODABAR,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.CODE_128,
                BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_8,
                BarcodeFormat.EAN_13,
                BarcodeFormat.ITF,
                BarcodeFormat.MAXICODE,
                BarcodeFormat.PDF_417,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.RSS_14,
                BarcodeFormat.RSS_EXPANDED,
                BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E,
                BarcodeFormat.UPC_EAN_EXTENSION
            )
        )
        HINTS[DecodeHintType.TRY_HARDER] = BarcodeFormat.QR_CODE
        HINTS[DecodeHintType.POSSIBLE_FORMATS] = formats
        HINTS[DecodeHintType.CHARACTER_SET] = "utf-8"
    }

    fun createQrBitmap(
        url: String?,
        qrCodeWidth: Int,
        qrCodeHeight: Int,
        CHARACTER_SET: String? = "UTF-8",
        ERROR_CORRECTION: String? = "H",
        MARGIN: String? = "2",
        color_Code: Int = Color.BLACK,
        color_Background: Int = Color.WHITE
    ): Bitmap? {
        // A null or empty url returns null before any encoding.
        if (TextUtils.isEmpty(url)) return null
        // Negative or zero sizes also return null without encoding.
        if (qrCodeWidth <= 0 || qrCodeHeight <= 0) return null
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象  */
            val hints = Hashtable<EncodeHintType, Any?>()
            // Each hint is added only when its string is non-empty, so a null or empty argument
            // leaves zxing's own default for that setting. ERROR_CORRECTION and MARGIN are passed
            // as strings, which zxing parses into a level name and an integer.
            if (!TextUtils.isEmpty(CHARACTER_SET)) hints[EncodeHintType.CHARACTER_SET] =
                CHARACTER_SET // 字符转码格式设置
            if (!TextUtils.isEmpty(ERROR_CORRECTION)) hints[EncodeHintType.ERROR_CORRECTION] =
                ERROR_CORRECTION // 容错级别设置
            if (!TextUtils.isEmpty(MARGIN)) hints[EncodeHintType.MARGIN] = MARGIN // 空白边距设置
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象  */
            val bitMatrix: BitMatrix = QRCodeWriter()
                .encode(url, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hints)


            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(qrCodeWidth * qrCodeHeight)
            if (qrCodeHeight > 0) {
                for (y in 0..<qrCodeHeight) {
                    if (qrCodeWidth > 0) {
                        for (x in 0..<qrCodeWidth) { //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                            // Pixels are stored row-major with the width as stride. At width 200,
                            // the module at x 3, y 2 goes to index 2 * 200 + 3 = 403. Only the
                            // requested width-by-height area of the matrix is read.
                            pixels[y * qrCodeWidth + x] =
                                if (bitMatrix.get(x, y)) color_Code else color_Background //记录黑白像素点
                        }
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象  */
            val bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888)
            // Offset 0 and stride qrCodeWidth match the row-major layout filled above.
            bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight)
            return bitmap
        } catch (e: WriterException) { //捕获异常
            e.printStackTrace()
        }
        // Null here means encoding threw a WriterException. Other exceptions are not caught and
        // reach the caller.
        return null
    }
}
