/*
 * Shows a centred gift request built from a single "message" argument. ParamUtils pulls
 * "animation", "money" and "giftName" out of it: the animation name picks the gift image in the
 * assets, and the other two fill the text. With no message, nothing is bound and the title has no
 * click handler.
 */
package com.tencent.liteav.dialog.gift

import android.os.Bundle
import android.view.Gravity
import com.tencent.qcloud.tim.uikit.databinding.DialogLayoutAskGiftBinding
import common.toolkit.core.util.ParamUtils
import common.base.framework.ui.dialog.BaseDialog
import common.imkit.ui.core.component.media.image.engine.loader.ImageLoader

class GiftAskDialog : BaseDialog<DialogLayoutAskGiftBinding>() {
    var callback: (() -> Unit)? = null

    init {
        setGravity(Gravity.CENTER).setMargin(50)
    }

    override fun initEventAndData() {
        arguments?.getString("message")?.let { sv ->
            ImageLoader.load(
                binding.giftImage,
                "file:///android_asset/gift/${ParamUtils.getParam(sv, "animation")}_img.png",
                null
            )
            // The two %s are filled in order: the money value first, then the gift name.
            binding.message.text =
                "送我一个价值%s金币的%s吧".format(ParamUtils.getParam(sv, "money"), ParamUtils.getParam(sv, "giftName"))
            binding.titleText.setOnClickListener {
                // The callback runs before dismiss, and only if one was set.
                callback?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String) = GiftAskDialog().apply {
            arguments = Bundle().apply {
                putString("message", message)
            }
        }
    }
}
