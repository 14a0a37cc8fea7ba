/*
 * Binds a chat message whose custom element holds a URI-style query payload into a text bubble
 * with an optional action button. convert parses the payload, clears the views, then fills the
 * content text, the two tints and the button label. Taps on the button reach the shared
 * MessageClickListener through onChildClick. A sender name in the payload becomes a clickable span
 * that leads through openUserProfile to the user screen via the NavHandler.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import com.valdelor.shares.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ChatFragmentDirections
import com.tencent.imsdk.v2.V2TIMMessage
import app.access.prompt.ResourceProvider
import app.ui.nav.NavHandler

class ActionButtonHolder(
    direction: String?,
    private val navManager: NavHandler,
    private val listener: MessageClickListener?
) : BaseMessageProvider(direction, navManager, listener) {

    init {
        // Registering this id is what makes the adapter route the button's taps to onChildClick.
        addChildClickViewIds(R.id.tv_action_message_adapter_content_action)
    }

    /**
     * Navigates with userId when it is non-null, otherwise with the second argument; convert
     * passes a non-empty joinId first and userId second, so joinId wins when both exist.
     */
    private fun openUserProfile(userId: String?, anonymous: String?, view: View) {
        navManager.navigate(
            ChatFragmentDirections.toUserFragment(userId ?: anonymous!!)
        )
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.tv_action_message_adapter_content_action -> listener?.onContentClick(view, position, data)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        val tv_action = helper.getView<TextView>(R.id.tv_action_message_adapter_content_action)
        val msg = item.imMessage
        // Holders are reused across rows, so text, button visibility and both tints are cleared
        // before any early return; a payload without a message parameter therefore leaves an
        // empty, untinted bubble with the button hidden.
        tv_content.text = ""
        tv_action.isVisible = false
        contentContainer(helper).backgroundTintList = null
        tv_action.backgroundTintList = null
        if (msg == null || msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return
        val elem = Uri.parse(msg.customElem.data.toString(Charsets.UTF_8))
        // Android's Uri throws from getQueryParameter on opaque URIs, so such payloads keep the
        // cleared views.
        if (elem.isOpaque) return
        val userName = elem.getQueryParameter("username") ?: elem.getQueryParameter("userName")
        val anonymous = elem.getQueryParameter("anonymous")
        val content = elem.getQueryParameter("message")
        if (content.isNullOrEmpty()) return
        // Plain text is used when no name is present or anonymous=true, and also below when
        // neither joinId nor userId can open a profile.
        if (userName.isNullOrEmpty() || anonymous == "true") {
            tv_content.text = content
        } else {
            val userId = elem.getQueryParameter("userId")
            val joinId = elem.getQueryParameter("joinId")
            if (joinId.isNullOrEmpty() && userId.isNullOrEmpty()) {
                tv_content.text = content
            } else {
                SpanUtils.with(tv_content).append(userName).setClickSpan(ResourceProvider.getInstance().getColor(R.color.brand), false) {
                    openUserProfile(joinId?.takeIf { id -> id.isNotEmpty() }, userId, it)
                }.append(content).create()
            }
        }
        // Example: type=1050 tints the bubble #B53B6F and the button #BD6289; any other or missing
        // type gets the grey pair.
        if (elem.getQueryParameter("type") == "1050") {
            contentContainer(helper).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#B53B6F"))
            tv_action.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#BD6289"))
        } else {
            contentContainer(helper).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#555555"))
            tv_action.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#777777"))
        }
        val action = elem.getQueryParameter("btnText")
        if (TextUtils.isEmpty(action)) {
            tv_action.isVisible = false
        } else {
            tv_action.isVisible = true
            tv_action.text = action
        }
    }

    /**
     * The multi-type adapter matches 130 against the type an item reports to pick this provider.
     */
    override val itemViewType: Int
        get() = 130

    override val layoutId: Int
        get() = R.layout.message_adapter_content_action_button
}
