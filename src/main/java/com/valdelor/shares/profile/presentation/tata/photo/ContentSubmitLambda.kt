/*
 * Strips whitespace from submitted text, then shows a toast if containsSensitive flags it against
 * the fragment's config, or otherwise stores it as the profile signature.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import app.ext.containsSensitive
import com.blankj.utilcode.util.ToastUtils

internal class ContentSubmitLambda(private val fragment: TaTaStep2Fragment) :
    Function1<String?, Unit> {
    override fun invoke(content: String?) {
        onContentSubmitted(content)
    }

    private fun onContentSubmitted(content: String?) {
        // Every space, tab and line break is removed, including inner ones, so " a b\n" becomes
        // "ab".
        val contentReplace = content?.replace("\n", "")
            ?.replace("\r", "")
            ?.replace("\t", "")
            ?.replace(" ", "")
        // Null or all-whitespace input leaves the signature unchanged.
        if (!contentReplace.isNullOrEmpty()) {
            if (contentReplace.containsSensitive(fragment.configJson))
                ToastUtils.showShort("内容包含敏感词，请重新输入")
            else
                fragment.editProfileModel.signatureLive.value = contentReplace
        }
    }
}
