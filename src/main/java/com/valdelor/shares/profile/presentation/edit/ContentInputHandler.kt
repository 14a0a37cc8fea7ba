/*
 * Strips tabs, spaces and line breaks from a signature edit and ignores a null or empty result. If
 * a fragment sensitive word remains it shows a toast; otherwise it marks the fragment changed and
 * passes the text to signatureLive.
 */
package com.valdelor.shares.profile.presentation.edit

import com.blankj.utilcode.util.ToastUtils
import app.ext.containsSensitive

class ContentInputHandler internal constructor(private val fragment: EditProfileFragment) :
    Function1<String?, Unit> {
    override fun invoke(str: String?){
        val inputContent = str?.replace("\n", "")?.replace("\r", "")?.replace("\t", "")
            ?.replace(" ", "")
        if (!inputContent.isNullOrEmpty()) {
            if (inputContent.containsSensitive(fragment.sensitiveWords)) {
                ToastUtils.showShort("内容包含敏感词，请重新输入")
            } else {
                fragment.hasChanges = true
                fragment.editProfileViewModel.signatureLive.o(inputContent)
            }
        }
    }
}
