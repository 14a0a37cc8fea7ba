/*
 * Shows a bottom picker of price strings for videoPriceLive, titled with the unit, and stores the
 * chosen entry parsed as an Int. It starts on the current price when that is nonzero, else on the
 * configJson string under DEFAULT_KEY. On first use the picker is built with the clicked view's
 * context and cached on btnVideo's tag. It is given the list and selection again each time it is
 * shown.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils
import org.json.JSONObject

internal class VideoPickerClick(
    private val videos: ArrayList<String>,
    private val fragment: TaTaStep2Fragment,
    private val configJson: JSONObject,
    private val unit: String
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        if (DoubleUtils.isFastDoubleClick()) return
        // getString on configJson needs DEFAULT_KEY to be present whenever the price is 0.
        val selectedIndex =
            videos.indexOf(if (fragment.editProfileModel.videoPriceLive.value != 0) fragment.editProfileModel.videoPriceLive.value.toString() else configJson.getString(
                fragment.DEFAULT_KEY
            ))
        // Reuse the picker cached on the button's tag
        var videoPickerView = if (fragment.headBinding.btnVideo.tag is OptionsPickerView<*>) {
            fragment.headBinding.btnVideo.tag as OptionsPickerView<String>
        } else {
            OptionsPickerBuilder(
                view.context
            ) { option1: Int, option2: Int, option3: Int, v: View? ->
                onVideoOptionSelected(
                    fragment,
                    videos,
                    option1, option2, option3, v
                )
            }
                .setTitleText("视频单价选择(${unit})")
                .setGravity(Gravity.BOTTOM)
                .build()
        }
        videoPickerView.setPicker(videos)
        // An unknown price gives -1, which is clamped to index 0.
        videoPickerView.setSelectOptions(if (selectedIndex < 0) 0 else selectedIndex)
        videoPickerView.show()
        fragment.headBinding.btnVideo.tag = videoPickerView
    }

    private fun onVideoOptionSelected(
        fragment: TaTaStep2Fragment,
        parseVideoData: ArrayList<String>,
        option1: Int,
        option2: Int,
        option3: Int,
        v: View?
    ) {
        // option1 indexes the same list that was passed to setPicker.
        fragment.editProfileModel.videoPriceLive.value = parseVideoData[option1].toInt()
    }
}
