/*
 * Shows a capture screen for a photo or a video, hands the result to the static pendingCallback,
 * then leaves with navManager.popBackStack(). The opener must set pendingCallback before
 * navigating here. A photo arrives as the saved file name (a String). A video arrives as an Intent
 * whose extras carry the saved first-frame path, the video URL, the frame size and the duration.
 * The camera view pauses and resumes with the fragment, and the callback survives configuration
 * changes but is cleared on a real destroy.
 */
package com.valdelor.shares.message.presentation.camera

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import com.valdelor.common.base.presentation.navigation.NavManager
import com.valdelor.shares.R
import com.valdelor.shares.databinding.FragmentCameraBinding
import com.valdelor.shares.message.presentation.camera.ui.CameraDebugInfo
import com.valdelor.shares.message.presentation.camera.ui.listener.CameraErrorListener
import com.valdelor.shares.message.presentation.camera.ui.listener.CaptureListener
import com.valdelor.shares.message.presentation.chat.ui.callback.ChatListener
import com.valdelor.shares.message.util.BitmapSaver
import org.kodein.di.Instance
import org.kodein.di.TT
import org.kodein.di.TypeReference

class CameraFragment : BaseFragment(R.layout.fragment_camera) {

    private val binding by FragmentViewBindingDelegate(FragmentCameraBinding::class.java, this)
    /**
     * Subclassing TypeReference with a concrete type argument keeps NavManager in the class's generic
     * supertype at runtime, despite erasure.
     */
    private val navManager: NavManager by Instance(TT(NavManagerType()))

    private class NavManagerType : TypeReference<NavManager>()

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.jCameraView.setFeatures(259)
        binding.jCameraView.setMediaQuality(1600 * 1000)
        // A camera error closes the screen without calling pendingCallback, so the opener gets no
        // result.
        binding.jCameraView.setErrorLisenter(object : CameraErrorListener {
            override fun onError() {
                navManager.popBackStack()
            }

            // A missing audio permission only shows a toast, and the screen stays open.
            override fun onAudioPermissionError() {
                ToastUtils.showShort("给点录音权限可以?")
            }
        })
        binding.jCameraView.setJCameraLisenter(object : CaptureListener {
            override fun onPictureTaken(bitmap: Bitmap?) {
                val fileName = BitmapSaver.saveBitmap("JCamera", bitmap)
                // If no pendingCallback is set, the photo is still saved but nothing receives it,
                // and the screen closes anyway.
                pendingCallback?.onSuccess(fileName)
                navManager.popBackStack()
            }

            override fun onVideoRecorded(url: String?, firstFrame: Bitmap, milliSecondTime: Long) {
                val fileName: String = BitmapSaver.saveBitmap("JCamera", firstFrame)
                // The Intent is never launched and only carries extras. Its keys must match the
                // ones the receiver reads back, and ChatFragment reads all five.
                val i = Intent()
                i.putExtra("image_width", firstFrame.width)
                i.putExtra("image_height", firstFrame.height)
                i.putExtra("video_time", milliSecondTime)
                i.putExtra("camera_image_path", fileName)
                i.putExtra("camera_video_path", url)
                val w: Int = firstFrame.width
                pendingCallback?.onSuccess(i)
                navManager.popBackStack()
            }
        })
        // The companion's closeCamera needs an instance to reach navManager, so the left button
        // passes this fragment in.
        val fragment = this@CameraFragment
        binding.jCameraView.setLeftClickListener { closeCamera(fragment) }
        binding.jCameraView.setRightClickListener { showRightToast() }
        LogUtils.iTag(TAG, CameraDebugInfo.describe())
    }

    override fun onDestroy() {
        LogUtils.iTag(TAG, "onDestroy")
        // During a rotation the callback is kept for the recreated fragment. Otherwise it is
        // dropped, so the static field stops holding the opener's listener.
        if (activity?.isChangingConfigurations != true) {
            pendingCallback = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        LogUtils.iTag(TAG, "onPause")
        super.onPause()
        binding.jCameraView.pauseCamera()
    }

    override fun onResume() {
        LogUtils.iTag(TAG, "onResume")
        super.onResume()
        binding.jCameraView.resumeCamera()
    }

    companion object {

        private fun closeCamera(fragment: CameraFragment) {
            fragment.navManager.popBackStack()
        }

        private fun showRightToast() {
            ToastUtils.showShort("Right")
        }

        /**
         * Because this sits in the companion there is one slot only: each opener overwrites the
         * previous listener, which outlives any fragment instance until onDestroy clears it.
         */
        var pendingCallback: ChatListener? = null

        private val TAG: String = CameraFragment::class.java.simpleName
    }
}
