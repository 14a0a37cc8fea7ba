/*
 * Draws a View into an ARGB bitmap and saves it as a PNG in the camera folder of external storage,
 * then registers the file with MediaStore and the media scanner. captureAndSaveView chains these
 * two steps. saveMyBitmap does its work in a coroutine and returns a LiveData at once. That
 * LiveData later gets false if the file write fails and true once the save finishes.
 */
package com.valdelor.common.ui.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.ralrario.base.mvvm.mvvm.BaseViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareViewModel : BaseViewModel() {
    fun saveMyBitmap(bm: Bitmap): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            // The millisecond timestamp gives each save its own name, such as velmora123.png.
            val path =
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/velmora${System.currentTimeMillis()}.png"
            val file = File(path)


            // Writing runs on the IO dispatcher; a failed write posts false to the LiveData.
            val path1 = try { withContext(Dispatchers.IO) {
                file.createNewFile()
                // The stream is flushed and closed before the path reaches MediaStore, so it reads
                // the complete PNG; a failed write closes it too.
                FileOutputStream(file).use { fos ->
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
                file.path
            } } catch (e: IOException) {
                e.printStackTrace()
                liveData.postValue(false)
                return@launch
            }
            // the last path segment is used as the image title
            val dds = path1.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A failure here is only logged, and the scan, the toast and the true result still
            // follow.
            try {
                MediaStore.Images.Media.insertImage(
                    Utils.getApp().contentResolver, path1, dds[dds.size - 1], null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            MediaScannerConnection.scanFile(Utils.getApp(), arrayOf(path1), null, null)

            ToastUtils.showShort("保存成功!")
            liveData.postValue(true)

        }


        return liveData
    }

    /**
     * Width and height default to the view's current size, so the view must already be laid out,
     * because createBitmap rejects a zero size.
     */
    fun captureView(view: View, w: Int = view.width, h: Int = view.height): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun captureAndSaveView(view: View): MutableLiveData<Boolean> {
        return saveMyBitmap(captureView(view))
    }

}
