/*
 * Checks an entered nickname against the fragment's sensitive words, then shows it in the nickname
 * field and marks the form changed.
 */
package com.valdelor.shares.profile.presentation.edit

import app.util.text.sensitive.filter.SensitiveWordUtil
import com.blankj.utilcode.util.ToastUtils

@Suppress("SpellCheckingInspection")
internal fun String?.NicknameInputCallback(fragment: EditProfileFragment) {
    if (!isNullOrEmpty()) {
        val nic = trim().toString()
        if (SensitiveWordUtil.containsSensitive(nic, fragment.sensitiveWords)) {
            ToastUtils.showShort("内容包含敏感词，请重新输入")
            return
        }
        // Whitespace-only input stops here; accepted text is set untrimmed.
        if (nic.isNotEmpty()) {
            fragment.isChange = true
            fragment.bindingOf.tvNickname.setText(this)
        }
    }
}
