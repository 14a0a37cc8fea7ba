/*
 * Plays a gift animation from the bundled "gift" assets in a full-screen, centred dialog. The
 * animation name travels in the "animation" argument, which either newInstance or showGift sets,
 * and initEventAndData replays it once the views are bound. showGift parses the asset with the
 * lazily created parser. On completion it loads the result into the animation view, and when
 * playback finishes the dialog dismisses itself.
 */
package com.tencent.liteav.dialog.gift

import android.os.Bundle
import android.view.Gravity
import com.tencent.qcloud.tim.uikit.databinding.DialogLayoutGiftAniPlayBinding
import common.toolkit.core.util.ToastUtils
import common.base.framework.ui.dialog.BaseDialog
import common.base.framework.asset.AssetUtils
import common.svga.player.AnimationCallback
import common.svga.player.SvgaParser
import common.svga.player.VideoItem

class GiftAniPlayDialog : BaseDialog<DialogLayoutGiftAniPlayBinding>() {
    var callback: (() -> Unit)? = null

    init {
        setFullScreen(true)
        setGravity(Gravity.CENTER)
    }

    override fun initEventAndData() {
        binding.coverImage.setOnClickListener {
            binding.animationView.u()
        }
        arguments?.getString("animation")?.let {
            showGift(it)
        }
    }

    /**
     * Created on first access, which is inside showGift. init runs only if mActivity is non-null
     * at that moment, and lazy caches the instance, so a skipped init is never retried.
     */
    private val parser: SvgaParser by lazy {
        SvgaParser.instance().apply {
            mActivity?.let {
                init(it)
            }
        }
    }

    // Plays assets/gift/<animation>.svga, or shows an update hint when the asset is missing
    @Synchronized
    fun showGift(animation: String) {
        // A dialog built without newInstance has no arguments yet. Storing the name lets
        // initEventAndData play it again when the views are set up.
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putString("animation", animation)
        // For example, "rose" becomes "rose.svga", which is checked in the "gift" folder and
        // parsed as "gift/rose.svga".
        val fileName = "$animation.svga"
        if (AssetUtils.isAssetExists("gift", fileName)) {
            parser.parse("gift/$fileName", object : SvgaParser.Callback {
                override fun onError() {
                    ToastUtils.show("当前版本不支持该礼物，请更新到最新版本")
                }

                override fun onComplete(videoItem: VideoItem) {
                    // The view's callback is detached while the view is reset and given the new
                    // item, then reattached. The safe calls on _binding make these steps do
                    // nothing if the binding is already gone.
                    _binding?.animationView?.callback = null
                    _binding?.animationView?.u()
                    _binding?.animationView?.videoItem = videoItem
                    _binding?.animationView?.r()
                    _binding?.animationView?.callback = object : AnimationCallback {
                        override fun onFinished() {
                            // The other three callback methods are empty, so only finishing
                            // affects the dialog.
                            this@GiftAniPlayDialog.dismiss()
                        }

                        override fun onPause() {
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                }
            })
        } else {
            ToastUtils.show("当前版本不支持该礼物，请更新到最新版本")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(animation: String) = GiftAniPlayDialog().apply {
            arguments = Bundle().apply {
                putString("animation", animation)
            }
        }
    }
}
