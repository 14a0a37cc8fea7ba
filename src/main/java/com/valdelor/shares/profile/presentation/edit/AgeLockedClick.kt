/*
 * Shows a short toast saying age can't change once real-name verified.
 */
package com.valdelor.shares.profile.presentation.edit

import android.view.View
import com.blankj.utilcode.util.ToastUtils

@Suppress("SpellCheckingInspection")
internal fun View.AgeLockedClick() {
    ToastUtils.showShort("已实名认证，年龄不可更改")
}
