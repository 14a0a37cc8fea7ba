/*
 * Shows the details of one red packet. It fetches the packet by the id passed in the launching
 * intent, lists every receive and send record under a header, and summarises how many packets were
 * opened and how many coins remain. Each emission of the view model's query rebuilds the list, the
 * totals and the header, and the header is swapped rather than stacked. Nested click listeners
 * open a user's id through openUrl and otherwise open login. The title opens RedbagRecordActivity.
 */
package com.valdelor.my.redbag

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.my.databinding.*
import com.valdelor.my.databinding.MyActivityRedbagDetailHeadBinding
import com.valdelor.my.databinding.MyActivityRedbagDetailHeadCoinBinding
import com.valdelor.my.redbag.vm.RedbagViewModel
import app.graphql.fragments.RedBagCollect as RedBagDetailRecord
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.ImageLoader
import app.core.ui.LayoutIds
import app.core.ui.ViewIds
import com.ralrario.base.mvvm.activity.BaseActivity as MvvmBaseActivity
import org.json.JSONObject

@Route(path = "/my/RedbagDetailActivity")
class RedbagDetailActivity : MvvmBaseActivity<RedbagViewModel, MyActivityRedbagDetailBinding>() {

    /**
     * Reads the "redLucky" field from the JSON stored under "APPConfig". Any exception, such as a
     * missing value, bad JSON or an absent key, falls back to the literal text. The value is
     * worked out once, when the activity instance is built.
     */
    private val defaultMessage = try {
        JSONObject(defaultMMKV.decodeString("APPConfig")).getString("redLucky")
    } catch (e: Exception) {
        "恭喜发财，大吉大利"
    }
    private val adapter = RedbagDetailAdapter(LayoutIds.itemRedbagDetail)

    override fun initEventAndData() {

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.titleText.setOnClickListener(RecordOpenListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Without an "idKey" extra nothing is queried and the list stays empty.
        intent.getStringExtra("idKey")?.run {
            mViewModel.redBagOneQuery(this).observe(this@RedbagDetailActivity) {
                val list = ArrayList<RedBagDetailRecord>()
                // coin ends as the coin of the last record whose user is a visitor, or 0 if there
                // is none, and it picks the header layout below. count adds up the coins of all
                // records from both fragments.
                var coin = 0
                var count = 0
                it.redBagOne?.fragments?.redBagReceive?.run {
                        records.forEach {
                            list.add(it.fragments.redBagDetailReceive)
                            if (it.fragments.redBagDetailReceive.user.asVisitor != null) {
                                coin = it.fragments.redBagDetailReceive.coin
                            }
                            count += it.fragments.redBagDetailReceive.coin
                        }
                    }
                it.redBagOne?.fragments?.redBagSend?.run {
                    records.forEach {
                        list.add(it.fragments.redBagDetailSend)
                        if (it.fragments.redBagDetailSend.user.asVisitor != null) {
                            coin = it.fragments.redBagDetailSend.coin
                        }
                        count += it.fragments.redBagDetailSend.coin
                    }
                }
                adapter.setList(list)

                val redbagDetail = it.redBagOne?.fragments
                // Only a user owner yields an id. A visitor owner leaves openId null, so a click
                // on the header opens login.
                val openId = redbagDetail?.redBagReceive?.owner?.asUser?.id ?: redbagDetail?.redBagSend?.owner?.asUser?.id
                val portrait =
                    redbagDetail?.redBagReceive?.owner?.asUser?.avatar?.url ?: redbagDetail?.redBagReceive?.owner?.asVisitor?.avatar?.url
                    ?: redbagDetail?.redBagSend?.owner?.asUser?.avatar?.url ?: redbagDetail?.redBagSend?.owner?.asVisitor?.avatar?.url
                val nickname = redbagDetail?.redBagReceive?.owner?.asUser?.nickname ?: redbagDetail?.redBagReceive?.owner?.asVisitor?.nickname
                    ?: redbagDetail?.redBagSend?.owner?.asUser?.nickname ?: redbagDetail?.redBagSend?.owner?.asVisitor?.nickname
                val message = redbagDetail?.redBagReceive?.message ?: redbagDetail?.redBagSend?.message
                // Each value prefers one fragment and falls back to the other, then to a default:
                // totalFixed true, amount 1 and count 1.
                val plateSplit = redbagDetail?.redBagSend?.totalFixed ?: redbagDetail?.redBagReceive?.totalFixed ?: true
                val total = (redbagDetail?.redBagReceive?.amount ?: redbagDetail?.redBagSend?.amount) ?: 1
                val packetCount = (redbagDetail?.redBagReceive?.count ?: redbagDetail?.redBagSend?.count) ?: 1
                // when the amount is given per packet, the whole sum is amount times packet count
                val sum = if (plateSplit) {
                    total
                } else {
                    total * packetCount
                }
                // Example: totalFixed false, amount 10 and count 5 give a sum of 50. Records worth
                // 30 leave get at 20, so the remaining-coins part is appended. At 0 or below it is
                // left out.
                val get = sum - count
                // list.size counts records from both fragments and is shown against packetCount.
                val content = "${list.size}/${packetCount}个红包,共${sum}金币" + if (get > 0) ",剩余${get}金币" else ""

                // Both header layouts show the avatar, name, message and totals. The coin variant
                // also shows the coin value.
                val headView = if (coin == 0) {
                    val headBinding = MyActivityRedbagDetailHeadBinding.inflate(LayoutInflater.from(this@RedbagDetailActivity))
                    ImageLoader.load(headBinding.avatarImage, portrait)
                    headBinding.tvName.text = "来自" + nickname + "的红包"
                    // A null or empty message falls back to defaultMessage.
                    headBinding.tvMessage.text = message.takeUnless { str -> str.isNullOrEmpty() } ?: defaultMessage
                    headBinding.tvTotal.text = content
                    headBinding.avatarImage.setOnClickListener(HeadClickListener(openId))
                    headBinding.root
                } else {
                    val headBinding = MyActivityRedbagDetailHeadCoinBinding.inflate(LayoutInflater.from(this@RedbagDetailActivity))
                    ImageLoader.load(headBinding.avatarImage, portrait)
                    headBinding.tvName.text = "来自" + nickname + "的红包"
                    headBinding.tvMessage.text = message.takeUnless { str -> str.isNullOrEmpty() } ?: defaultMessage
                    headBinding.tvCoin.text = "$coin" + "金币"
                    headBinding.tvTotal.text = content
                    headBinding.avatarImage.setOnClickListener(HeadCoinClickListener(openId))
                    headBinding.root
                }
                // Clearing first keeps a single header when the query emits again or the screen is
                // set up again.
                adapter.removeAllHeaderView()
                adapter.addHeaderView(headView)

            }
        }


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This must run before initEventAndData, so that intent.getStringExtra reads the new id
        // rather than the one from the first launch.
        setIntent(intent)
        initEventAndData()
    }

    class RedbagDetailAdapter(id: Int) :
        BaseQuickAdapter<RedBagDetailRecord, BaseViewHolder>(id) {
            init {
                // User rows open their id through openUrl and return early, which skips the
                // visitor branch. Visitor rows open login, and a row with neither does nothing.
                setOnItemClickListener { _, _, position ->
                    data[position].user.asUser?.id?.run {
                        AppPrefs.openUrl(this)
                        return@setOnItemClickListener
                    }
                    data[position].user.asVisitor?.id?.run {
                        AppPrefs.openLogin()
                    }
                }
            }

        override fun convert(holder: BaseViewHolder, item: RedBagDetailRecord) {
            val view = holder.getView<ImageView>(ViewIds.ivAvatar)
            val url =
                item.user.asUser?.avatar?.url ?: item.user.asVisitor?.avatar?.url
            ImageLoader.load(view, url)
            holder.setText(ViewIds.tvName, item.user.asUser?.nickname ?: item.user.asVisitor?.nickname)
            // createTime is passed to ContentUtils.formatTime as a string.
            holder.setText(ViewIds.tvTime, ContentUtils.formatTime(item.createTime.toString()))
            holder.setText(ViewIds.tvCoin, item.coin.toString() + "金币")
        }
    }

    object RecordOpenListener : View.OnClickListener {
        override fun onClick(v: View) {
            RedbagRecordActivity.startRecordActivity(v.context)
        }
    }


    /**
     * A non-null id is opened as a user. A null id, from a visitor owner or missing data, leads to
     * login.
     */
    class HeadClickListener(private val openId: String?) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (openId != null)
                AppPrefs.openUrl(openId)
            else
                AppPrefs.openLogin()
        }
    }

    /**
     * Behaves the same as HeadClickListener but is attached to the coin header.
     */
    class HeadCoinClickListener(private val openId: String?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (openId != null)
                AppPrefs.openUrl(openId)
            else
                AppPrefs.openLogin()
        }
    }

}
