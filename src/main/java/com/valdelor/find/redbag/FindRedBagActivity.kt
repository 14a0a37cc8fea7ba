/*
 * Shows a paged feed of red packets, where each item holds either a single or a group red-packet
 * fragment, and lets the viewer open the sender, claim a packet or view its details. On start, the
 * viewer query fills the audience filter list, and every list request after that sends it. Refresh
 * asks for the first page with a null cursor, while load-more passes the id of the last loaded
 * item. One observer on the view model's result merges pages into the adapter and stops the
 * refresh layout's spinners. The adapter marks the content text as selected when a packet looks
 * claimable; the click handler reads that flag, and a claim result comes back as a String payload
 * that redraws only the status line.
 */
package com.valdelor.find.redbag

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.feature.api.RedBagListQuery
import app.graphql.MyViewerQuery as ViewerQuery
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.AudienceType as RedBagFilter
import com.valdelor.common.ui.dialog.RedBagDialog
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.loadImage
import com.valdelor.find.R
import com.valdelor.find.databinding.FindActivityRedBagBinding
import com.valdelor.find.redbag.vm.RedBagViewModel
import com.ralrario.base.mvvm.activity.BaseActivity
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BusUtils
import org.json.JSONObject
import com.valdelor.find.R as BaseR

@Route(path = "/find/FindRedBagActivity")
class FindRedBagActivity :
    BaseActivity<RedBagViewModel, FindActivityRedBagBinding>() {
    /**
     * Read once, when the activity is constructed. Any failure, such as no stored config, invalid
     * JSON or no "redLucky" key, falls back to the built-in greeting. Every row with empty content
     * shows this text as its first line.
     */
    private val luckyMessage = try {
        JSONObject(defaultMMKV.decodeString("APPConfig")).getString("redLucky")
    } catch (e: Exception) {
        "恭喜发财，大吉大利"
    }

    private val adapter: BaseQuickAdapter<RedBagListQuery.RedBag, BaseViewHolder> =
        object : BaseQuickAdapter<RedBagListQuery.RedBag, BaseViewHolder>(
            R.layout.find_item_red_bag
        ) {
            // Child click ids must be registered here, or setOnItemChildClickListener never fires
            // for these views.
            init {
                addChildClickViewIds(R.id.iv_avatar, R.id.tv_nickname, R.id.tv_content)
                setOnItemChildClickListener { _, view, position ->
                    val redBag: RedBagListQuery.RedBag = data[position]
                    when (view.id) {
                        // Avatar and nickname open the sender. A user sender opens its profile, a
                        // system sender opens the system page, and a sender with neither id does
                        // nothing.
                        R.id.iv_avatar, R.id.tv_nickname -> {
                            val fragments = redBag.fragments
                            // the sender may come from either fragment
                            val userId = fragments.redBagFragment?.sender?.asUser?.id
                                ?: fragments.groupRedBagFragment?.sender?.asUser?.id
                            if (userId != null) {
                                AppPrefs.openUserProfile(
                                    userId,
                                    fragments.redBagFragment?.sender?.asUser?.nickname
                                        ?: fragments.groupRedBagFragment?.sender?.asUser?.nickname
                                )
                            } else if ((fragments.redBagFragment?.sender?.asSystem?.id
                                    ?: fragments.groupRedBagFragment?.sender?.asSystem?.id) != null
                            ) {
                                AppPrefs.openSystemPage()
                            }
                        }
                        // Both fragments are checked in turn, so an item that carried both would
                        // run both branches.
                        R.id.tv_content -> {
                            redBag.fragments.redBagFragment?.let {
                                // view.isSelected is the claimable flag that convert sets. Expiry
                                // is checked only here, so an expired packet from a user still
                                // falls through to the detail page.
                                if (it.sender.asSystem == null
                                    && !it.isExpired
                                    && !it.isReceived
                                    && view.isSelected
                                ) {
                                    RedBagDialog.newInstance(it.id).apply {
                                        // The claim result is sent back as a payload, so only the
                                        // partial convert below rebinds this row. The position is
                                        // the one captured at click time.
                                        setOnReceiveListener { value ->
                                            notifyItemChanged(position, value)
                                        }
                                        show(this@FindRedBagActivity.supportFragmentManager)
                                    }
                                } else {
                                    // Packets from the system and packets that are expired,
                                    // received, sold out or not flagged all open the detail page
                                    // instead of the dialog.
                                    AppPrefs.openRedBagDetail(it.id)
                                }
                            }
                            redBag.fragments.groupRedBagFragment?.let {
                                if (it.sender.asSystem == null
                                    && !it.isExpired
                                    && !it.isReceived
                                    && view.isSelected
                                ) {
                                    RedBagDialog.newInstance(it.id).apply {
                                        setOnReceiveListener { value ->
                                            notifyItemChanged(position, value)
                                        }
                                        show(this@FindRedBagActivity.supportFragmentManager)
                                    }
                                } else {
                                    AppPrefs.openRedBagDetail(it.id)
                                }
                            }
                        }
                    }
                }
            }

            // Draws a row in full. The first text line is the content or luckyMessage, and the
            // second line is a status label shown at 11sp.
            override fun convert(holder: BaseViewHolder, item: RedBagListQuery.RedBag) {
                item.fragments.redBagFragment?.let {
                    holder.getView<ImageView>(R.id.iv_avatar)
                        .loadImage(
                            it.sender.asUser?.avatar?.url ?: it.sender.asSystem?.avatar?.url
                        )
                    holder.setText(
                        R.id.tv_nickname,
                        it.sender.asUser?.nickname ?: it.sender.asSystem?.nickname
                    )
                    // Single packets always use one icon, while group packets switch between the
                    // lucky and normal icons by isLucky.
                    holder.getView<TextView>(R.id.tv_content).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.find_ic_red_bag, 0, 0, 0
                    )
                    SpanUtils.with(holder.getView<TextView>(R.id.tv_content)).apply {
                        appendLine(
                            it.content.let { content ->
                                if (content.isEmpty()) {
                                    luckyMessage
                                } else content
                            }
                        )
                        // The first match wins, so the order matters. Example: received=false,
                        // quantity 5, 5 records → the sold-out label, even for a system sender.
                        append(
                            when {
                                it.isReceived -> "已领取"
                                it.records.size == it.quantity -> "已抢光"
                                it.sender.asSystem != null -> "点击查看详情"
                                else -> "点击领取红包"
                            }
                        )
                        setFontSize(11, true)
                        // SpanUtils builds the text and sets it on the TextView only when create()
                        // runs. Without it, the row keeps the text of the recycled view.
                        create()
                    }
                    holder.getView<View>(R.id.tv_content).apply {
                        // Example: user sender, not received, 3 of 5 records → selected; the same
                        // packet at 5 of 5 → not selected.
                        isSelected = it.sender.asSystem == null
                            && !it.isReceived
                            && it.records.size != it.quantity
                    }
                }
                // Same as the single-packet branch, but when the sender is not a system, the label
                // is tested directly rather than falling to the else branch.
                item.fragments.groupRedBagFragment?.let {
                    holder.getView<ImageView>(R.id.iv_avatar)
                        .loadImage(
                            it.sender.asUser?.avatar?.url ?: it.sender.asSystem?.avatar?.url
                        )
                    holder.setText(R.id.tv_nickname, it.sender.asUser?.nickname ?: it.sender.asSystem?.nickname)
                    holder.getView<TextView>(R.id.tv_content).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (it.isLucky) R.drawable.find_ic_red_bag_lucky
                        else R.drawable.find_ic_red_bag_normal,
                        0, 0, 0
                    )
                    SpanUtils.with(holder.getView<TextView>(R.id.tv_content)).apply {
                        appendLine(it.content.let { content ->
                            if (content.isEmpty()) {
                                luckyMessage
                            } else content
                        })
                        append(
                            when {
                                it.isReceived -> "已领取"
                                it.records.size == it.quantity -> "已抢光"
                                it.sender.asSystem == null -> "点击领取红包"
                                else -> "点击查看详情"
                            }
                        )
                        setFontSize(11, true)
                        create()
                    }
                    holder.getView<View>(R.id.tv_content).apply {
                        isSelected = it.sender.asSystem == null
                            && !it.isReceived
                            && it.records.size != it.quantity
                    }
                }
            }

            // Partial rebind for payloads sent from the receive listener. Only String payloads are
            // handled, and they replace the status line with the given text.
            override fun convert(
                holder: BaseViewHolder,
                item: RedBagListQuery.RedBag,
                payloads: List<Any>
            ) {
                super.convert(holder, item, payloads)
                // Several payloads can be merged into one rebind. Each one rewrites the text, so
                // the last String decides what is shown.
                payloads.forEach { value ->
                    when (value) {
                        is String -> {
                            item.fragments.redBagFragment?.let {
                                SpanUtils.with(holder.getView<TextView>(R.id.tv_content)).apply {
                                    appendLine(
                                        it.content.let { content ->
                                            if (content.isEmpty()) {
                                                luckyMessage
                                            } else content
                                        }
                                    )
                                    append(value)
                                    setFontSize(11, true)
                                    create()
                                }
                            }
                            item.fragments.groupRedBagFragment?.let {
                                SpanUtils.with(holder.getView<TextView>(R.id.tv_content)).apply {
                                    appendLine(
                                        it.content.let { content ->
                                            if (content.isEmpty()) {
                                                luckyMessage
                                            } else content
                                        }
                                    )
                                    append(value)
                                    setFontSize(11, true)
                                    create()
                                }
                            }
                            // The row stays claimable unless the dialog reported the received or
                            // sold-out label. Any other string keeps it selected.
                            holder.getView<View>(R.id.tv_content)
                                .apply { isSelected = value != "已领取" && value != "已抢光" }
                        }
                    }
                }
            }
        }
    /**
     * Passed into myViewerQuery. The filter builder reads its value, not the observer's argument.
     */
    private val viewerLiveData = MutableLiveData<ViewerQuery.Data>()
    /**
     * Stays empty until the viewer query first emits, so a refresh before that sends an empty
     * filter list.
     */
    private val selectedTypes = ArrayList<RedBagFilter>()
    override fun initEventAndData() {

        binding.toolbarView.setNavigationOnClickListener {
            onBackPressed()
        }

        // The title opens the red-packet send screen by route path.
        binding.toolbarTitleView.setOnClickListener {
            AppPrefs.navigate("/my/RedbagSendActivity")
        }

        binding.contentList.apply {
            layoutManager = LinearLayoutManager(this@FindRedBagActivity)
            adapter = this@FindRedBagActivity.adapter
        }

        // One observer serves both paging modes. The refresh layout's isLoading tells a load-more
        // page (appended) from a refresh page (replaces the list).
        mViewModel.resultLiveData.observe(
            this@FindRedBagActivity,
            Observer { re ->
                binding.refreshLayout.apply {
                    if (isLoading) {
                        adapter.addData(re.redBags)
                    } else {
                        adapter.setList(re.redBags)
                        // The emptyLayout null check makes the empty view and its tip get set up
                        // only once, on the first empty refresh.
                        if (adapter.data.isEmpty()
                            && adapter.emptyLayout == null
                        ) {
                            adapter.setEmptyView(BaseR.layout.base_layout_empty)
                            adapter.emptyLayout?.findViewById<TextView>(BaseR.id.tv_empty_tip)
                                ?.setText("暂无相关内容")
                        }
                    }
                    // Finishes with no delay and success. A null or empty page sets no-more-data,
                    // which stops further load-more calls until the state is reset.
                    finishLoadMore(0, true,
                        re.redBags.isNullOrEmpty()
                    )
                    finishRefresh()
                }
            }
        )

        binding.refreshLayout.apply {
            // A null cursor asks for the first page with the current filters.
            setOnRefreshListener(OnRefreshListener {
                mViewModel.redBagList(null, Input.optional(selectedTypes))
            })
            setOnLoadMoreListener(OnLoadMoreListener {
                // Cursor paging: the id of the last item, from whichever fragment it holds, is the
                // cursor for the next page.
                if (adapter.data.isNotEmpty()) {
                    adapter.data.last().fragments.let {
                        mViewModel.redBagList(
                            it.redBagFragment?.id ?: it.groupRedBagFragment?.id,
                            Input.optional(selectedTypes)
                        )
                    }
                } else {
                    // With nothing loaded there is no cursor, so paging is marked finished and the
                    // spinner ends after 1000 ms.
                    it.setNoMoreData(true)
                    it.finishLoadMore(1000)
                }
            })
        }


        // Each emission rebuilds the filters and reloads page one, so the list reflects the
        // viewer's current status.
        mViewModel.myViewerQuery(myViewEr = viewerLiveData).observe(
            this,
            Observer {
                selectedTypes.apply {
                    // Cleared first, so a later emission does not pile up duplicate filters.
                    clear()
                    add(RedBagFilter.ALL)
                    // The list always has three entries: ALL, a role filter, then a gender filter.
                    // Example: an accredited female viewer → [ALL, PROVIDER, FEMALE]; an unknown
                    // or null viewer → [ALL, CONSUMER, MALE].
                    if (viewerLiveData.value?.viewer?.fragments?.viewerItem?.serviceTataAuth
                            ?.status == AccreditStatus.ACCREDITED
                    ) {
                        add(RedBagFilter.PROVIDER)
                    } else {
                        add(RedBagFilter.CONSUMER)
                    }

                    if (viewerLiveData.value?.viewer?.fragments?.viewerItem?.gender ==
                        Gender.FEMALE
                    ) {
                        add(RedBagFilter.FEMALE)
                    } else {
                        add(RedBagFilter.MALE)
                    }
                }
                mViewModel.redBagList(null, Input.optional(selectedTypes))
            }
        )
    }

    override fun onDestroy() {
        // Posts tag "redBagMessage" with 0 on the BusUtils bus before teardown, for any subscriber
        // registered to that tag.
        BusUtils.post("redBagMessage", 0)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent to this activity reloads the first page with the filters already built.
        mViewModel.redBagList(null, Input.optional(selectedTypes))
    }
}
