/*
 * Plays one named SVGA gift animation at a time in a full-screen, centered dialog. The name is
 * kept in the fragment arguments under "animation". newInstance sets it, onViewCreated reads it
 * and plays it, and playGift rewrites it so that a recreated view replays the latest gift.
 * Animations are decoded from the gift asset folder. On completion the view switches to the new
 * animation and attaches a GiftAnimCallback, which dismisses the dialog when playback finishes. A
 * missing asset or a decode error only shows a toast.
 */
package com.valdelor.shares.message.presentation.gift

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.ext.assetExists
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.databinding.DialogLayoutGiftAniPlayBinding
import com.valdelor.shares.R
import com.valdelor.shares.message.presentation.chat.ChatViewModel
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import org.kodein.di.instance

class GiftAnimDialog : DialogFragmentBuilder(R.layout.dialog_layout_gift_ani_play) {

    private val binding: DialogLayoutGiftAniPlayBinding by FragmentViewBindingDelegate(
        DialogLayoutGiftAniPlayBinding::class.java,
        this
    )
    private val chatViewModel: ChatViewModel by instance()

    /**
     * The shared parser is created on first use and needs requireContext(), so it must not be
     * touched before the dialog is attached.
     */
    private val svgaParser by lazy {
        SVGAParser.shareParser().apply {
            init(requireContext())
        }
    }

    init {
        fullScreen(true)
        gravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button only stops playback; it does not dismiss the dialog itself.
        binding.root.findViewById<View>(R.id.giftCloseBtn).setClickListener {
            binding.animationView.stopAnimation()
        }

        arguments?.getString("animation")?.let {
            playGift(it)
        }
        // Once the initial gift has been started, the shared giftLiveData in ChatViewModel is
        // reset to null.
        chatViewModel.giftLiveData.value = null


    }

    /**
     * Synchronized on the dialog instance, so concurrent calls store and start their gifts one at
     * a time.
     */
    @Synchronized
    private fun playGift(str: String) {

        if (arguments == null) {
            arguments = Bundle()
        }

        arguments?.putString("animation", str)
        // Without a view yet, onViewCreated plays the stored name.
        if (view == null) return
        // The asset is the name plus .svga inside the gift folder, so "rose" is looked up as
        // gift/rose.svga.
        val name = "$str.svga"
        if (name.assetExists("gift")) {
            svgaParser.decodeFromAssets("gift/$name", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {

                    // Decoding completes later, so the result is dropped if the dialog is no
                    // longer visible by then.
                    if (isVisible) {
                        // No callback is attached while the old animation is stopped and replaced;
                        // the dismissing callback is set only after the new animation starts.
                        binding.animationView.setCallback(null)
                        binding.animationView.stopAnimation()
                        binding.animationView.setVideoItem(videoItem)
                        binding.animationView.startAnimation()
                        binding.animationView.setCallback(GiftAnimCallback(this@GiftAnimDialog))
                    }
                }

                override fun onError() {
                    ToastUtils.showLong("当前版本不支持该礼物，请更新到最新版本")
                }
            })
        } else {
            ToastUtils.showLong("当前版本不支持该礼物，请更新到最新版本")

        }
    }


    /** Shows the dialog unless it is showing already (V2's chat screen shows one dialog for every gift). */
    fun show(manager: androidx.fragment.app.FragmentManager) {
        if (!isAdded) showDialog(manager)
    }

    /** Plays another gift: at once when the dialog is showing, else when its view is made. */
    fun showGift(animation: String) = playGift(animation)

    companion object {
        fun newInstance(animation: String): GiftAnimDialog {
            return GiftAnimDialog().apply {
                arguments = Bundle().apply {
                    this.putString("animation", animation)
                }
            }
        }
    }


}
