/*
 * On click, stores true under "isCloseSnackbar" in MMKV and hides the notice layout with GONE, so
 * it no longer takes up layout space.
 */
package com.valdelor.message.chat

import android.view.View
import com.tencent.mmkv.MMKV
import com.valdelor.shares.message.presentation.chat.ui.component.NoticeLayout
import org.json.JSONObject

internal class SnackbarCloseListener(
    private val layout: NoticeLayout,
    tips: JSONObject,
    private val mmkv: MMKV
) : View.OnClickListener {
    override fun onClick(v: View) {
        mmkv.encode("isCloseSnackbar", true)
        layout.visibility = View.GONE
    }
}
