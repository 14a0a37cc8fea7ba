/*
 * Binds a chat row that shows a customer-service title and a list of question entries. Both are
 * read from an app config JSON object, which is loaded once from the default MMKV store when the
 * provider is constructed. The list is shown through a ChatMessageAdapter resolved through Kodein
 * from the closest DI container for the given context, and that one adapter is attached to every
 * row this provider binds.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.getAppConfig
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.presentation.chat.ui.layout.message.adapter.ChatMessageAdapter as AutoReplyAdapter
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.android.closestDI
import org.kodein.di.diContext
import org.kodein.di.instance

class CustomerServiceProvider(
    name: String?,
    navManager: NavHandler,
    listener: MessageClickListener?,
    context: Context
) : BaseMessageProvider(name, navManager, listener), DIAware {

    /**
     * Both the DI context and the container come from the constructor context, so injected members
     * resolve against whatever container is closest to that context.
     */
    override val diContext: DIContext<Context> by lazy { diContext(context) }
    override val di by closestDI { context }

    /**
     * Resolved on first access and shared by every row this provider binds, so each setList call
     * replaces whatever an earlier row was showing.
     */
    private val autoReplyAdapter: AutoReplyAdapter by instance()

    /**
     * Read only at construction time. It is null when MMKV has no default instance, and then
     * convert returns right after super.convert.
     */
    private val customerConfig: JSONObject? = MMKV.defaultMMKV()?.let { getAppConfig(it) }

    override val itemViewType: Int get() {
        return 136
    }

    override val layoutId: Int get() {
        return R.layout.item_msg_provider_customer_service
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // A missing config or a missing "customerTitle" key returns from convert before the title
        // is assigned and before the list is touched.
        tvTitle.text = customerConfig?.takeIf { it.has("customerTitle") }?.getString("customerTitle") ?: run {
            return
        }
        val rv = helper.getView<RecyclerView>(R.id.rv)
        rv.adapter = autoReplyAdapter
        try {
            // If "customerQuestions" is absent or not an array, JsonUtils returns the null default
            // and binding stops before setList.
            val questions = JsonUtils.getJSONArray(customerConfig, "customerQuestions", null) ?: run {
                return
            }
            val len = questions.length()
            val dataList = mutableListOf<JSONObject>()
            // A non-object element throws before setList is reached, so the adapter never gets a
            // partial list.
            for (i in 0 until len) {
                dataList.add(questions.getJSONObject(i))
            }
            autoReplyAdapter.setList(dataList)
        } catch (e: Exception) {
            // Any JSON error shows its message in a short toast, and the adapter keeps its
            // previous list.
            ToastUtils.showShort(e.message)
        }
    }

}
