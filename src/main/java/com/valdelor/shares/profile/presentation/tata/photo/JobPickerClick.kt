/*
 * Shows a bottom picker of job names, preselects whichever entry matches the tvWork label text,
 * and stores the chosen name in the view model's workLive. The picker is created on the first
 * click and cached on btnWork's tag for reuse. Each later click gives it the list and selection
 * again before showing it.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.view.Gravity
import android.view.View
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.luck.picture.lib.tools.DoubleUtils

internal class JobPickerClick(
    private val jobs: ArrayList<String>,
    private val fragment: TaTaStep2Fragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    private fun onClick(view: View) {
        if (DoubleUtils.isFastDoubleClick()) return
        // Matching uses the displayed text, so a label with no exact list entry gives -1 and the
        // first job is preselected.
        val selectedIndex = jobs.indexOf(fragment.headBinding.tvWork.text.toString())
        // Reuse the picker cached on the button's tag
        var jobPickerView = if (fragment.headBinding.btnWork.tag is OptionsPickerView<*>) {
            fragment.headBinding.btnWork.tag as OptionsPickerView<String>
        } else {
            OptionsPickerBuilder(
                view.context
            ) { options1: Int, options2: Int, options3: Int, v: View? ->
                onJobOptionSelected(
                    fragment, jobs,
                    options1, options2, options3, v
                )
            }
                .setTitleText("职业选择").setGravity(Gravity.BOTTOM)
                .build()
        }
        jobPickerView.setPicker(jobs)
        jobPickerView.setSelectOptions(if (selectedIndex < 0) 0 else selectedIndex)
        jobPickerView.show()
        fragment.headBinding.btnWork.tag = jobPickerView

    }

    private fun onJobOptionSelected(
        fragment: TaTaStep2Fragment,
        workData: ArrayList<String>,
        option1: Int,
        option2: Int,
        option3: Int,
        v: View?
    ) {
        // Only workLive is set here; tvWork is not written by this callback.
        fragment.editProfileModel.workLive.value = workData[option1]
    }
}
