package com.valdelor.shares.order.presentation.detail

import android.text.InputType
import com.valdelor.common.meett.dialog.InputDialog
import com.tencent.mmkv.MMKV

/**
 * The hasUrgentContacts call runs for every result, before the check, and is skipped when mmkv is
 * null.
 */
private  fun OrderDetailFragment.emergencyContactPromptSecond(mmkv: MMKV?): (Int) -> Unit {
    return { result ->
        mmkv?.v("hasUrgentContacts", true)
        // Only result 1 opens the phone input, limited to 11 characters.
        if (result == 1) {
            InputDialog.newInstance(
                title = "设置紧急联系人",
                maxLength = 11,
                inputType = InputType.TYPE_CLASS_PHONE,
                hintText = "请输入紧急联系人手机号",
                tipText = "在外面要保护好自己，别忘了设置紧急联系人哦"
            )
                .setConfirmListener(saveEmergencyContactFromPrompt())
                .showDialog(childFragmentManager)
        }
    }
}
