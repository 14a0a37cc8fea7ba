/*
 * Opens a dialog with the "title" and "content" strings of the chat-tips JSON when the view is
 * clicked; getString throws JSONException if either key is missing.
 */
package com.valdelor.message.chat

import android.view.View
import com.tencent.mmkv.MMKV
import com.ralrario.base.dialog.DialogUtils
import org.json.JSONObject

internal class ChatTipsClickListener(private val chatTips: JSONObject, mmkv: MMKV) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val title = chatTips.getString("title")
        val content = chatTips.getString("content")
        DialogUtils.showDialog(title, content)
    }
}
