/*
 * Shows one red packet's details: a header with the sender, message, totals and the viewer's own
 * share, and below it a list of everyone who collected from it. onFragmentViewReady wires the
 * toolbar, subscribes the state observer to the view model's liveState, requests the packet named
 * by the navigation argument redBagID, and requests it again on pull-to-refresh. Each emitted
 * ViewState goes through the observer, which merges the plain and password packet variants, fills
 * the adapter and rebuilds the header. Avatar, row and menu taps all navigate through the view
 * model's navManager.
 */
package com.valdelor.shares.app.presentation.redbag

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.databinding.AppFragmentRedbagDetailBinding
import com.valdelor.shares.databinding.AppFragmentRedbagDetailHeadBinding
import com.valdelor.shares.databinding.AppFragmentRedbagDetailHeadCoinBinding
import com.tencent.mmkv.MMKV
import app.access.prompt.UserPrefs
import app.ext.getAppConfig
import app.graphql.fragments.RedBagCollect
import app.res.theme.notch.addFragmentTopPadding
import app.ui.fragment.BaseFragment
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import org.kodein.di.instance

@SuppressLint("SetTextI18n")
class RedBagDetailFragment : BaseFragment(R.layout.app_fragment_redbag_detail) {

    override fun usesCachedView(): Boolean = false

    /**
     * Greeting read once from the app config under the key "redLucky", with a built-in default; it
     * replaces the packet message whenever that message is null or empty.
     */
    private val redLucky: String = MMKV.defaultMMKV()?.let { getAppConfig(it) }.run {
        JsonUtils.getString(this, "redLucky", "恭喜发财，大吉大利")
    }

    private val binding: AppFragmentRedbagDetailBinding by FragmentViewBindingDelegate(
        AppFragmentRedbagDetailBinding::class.java,
        this
    )
    private val viewModel by instance<RedBagViewModel>()

    private val args: RedBagDetailFragmentArgs by navArgs()

    /**
     * Runs on every state emission, refreshes included, so it first stops the refresh animation.
     * It reads adapter, declared below, only when it fires, and by then construction has
     * initialized that field.
     */
    private val state = Observer<RedBagViewModel.ViewState> {
        binding.refreshLayout.closeHeaderOrFooter()
        it.redBagOne?.let { res ->
            val collections = arrayListOf<RedBagCollect>()
            // coins grabbed by the current viewer
            var coin = 0
            // Starts as the running sum of coins already collected and is later turned into the
            // amount still left.
            var surplus = 0
            res.fragments.redBagItem?.run {
                // A response for a different packet ends the whole let block, so the list and
                // header keep their previous content; the same check guards the password variant
                // below.
                if (id != args.redBagID) return@let
                this.collections.forEach { i ->
                    collections.add(i.fragments.redBagCollect)
                    // Only a collection made by the viewing user sets coin; if several match, the
                    // last one wins, and with none it stays 0.
                    if (i.fragments.redBagCollect.user.asViewer != null)
                        coin = i.fragments.redBagCollect.coin
                    surplus += i.fragments.redBagCollect.coin
                }
            }
            res.fragments.pwdRedBagItem?.run {
                if (id != args.redBagID) return@let
                this.collections.forEach { i ->
                    collections.add(i.fragments.redBagCollect)
                    if (i.fragments.redBagCollect.user.asViewer != null)
                        coin = i.fragments.redBagCollect.coin
                    surplus += i.fragments.redBagCollect.coin
                }
            }
            adapter.setList(collections)
            // Each field prefers the plain packet and falls back to the password packet, trying
            // both the asUser and asViewer forms of the publisher; uid reads only the asUser form,
            // so it is null when the publisher is typed asViewer.
            val uid = res.fragments.redBagItem?.publisher?.asUser?.id
                ?: res.fragments.pwdRedBagItem?.publisher?.asUser?.id
            val avatar = res.fragments.redBagItem?.publisher?.asUser?.avatar?.url
                ?: res.fragments.redBagItem?.publisher?.asViewer?.avatar?.url
                ?: res.fragments.pwdRedBagItem?.publisher?.asUser?.avatar?.url
                ?: res.fragments.pwdRedBagItem?.publisher?.asViewer?.avatar?.url
            val userName = res.fragments.redBagItem?.publisher?.asUser?.username
                ?: res.fragments.redBagItem?.publisher?.asViewer?.username
                ?: res.fragments.pwdRedBagItem?.publisher?.asUser?.username
                ?: res.fragments.pwdRedBagItem?.publisher?.asViewer?.username
            val message = res.fragments.redBagItem?.message
                ?: res.fragments.pwdRedBagItem?.message
            // isRandom checks the password packet first, unlike the other fields; the defaults of
            // true, 1 and 1 keep the arithmetic below defined when neither variant is present.
            val isRandom = res.fragments.pwdRedBagItem?.isRandom
                ?: res.fragments.redBagItem?.isRandom
                ?: true
            val redCoin = res.fragments.redBagItem?.coin
                ?: res.fragments.pwdRedBagItem?.coin
                ?: 1
            val total = res.fragments.redBagItem?.total
                ?: res.fragments.pwdRedBagItem?.total
                ?: 1
            // For a random packet coin is the whole pool, otherwise it is the amount per share.
            // Example: fixed, coin 10, total 5 gives allCoin 50; three collections of 10 leave
            // surplus 20 and the text "3/5个红包,共50金币,剩余20金币". The remainder part is left out when
            // surplus is 0 or less.
            val allCoin = if (isRandom) redCoin else redCoin * total
            surplus = allCoin - surplus
            val text = "${collections.size}/${total}个红包,共${allCoin}金币${if (surplus > 0) ",剩余${surplus}金币" else ""}"
            // A coin of 0 means the viewer has no collection, or got 0 coins, and selects the
            // header without a personal amount; otherwise the coin header also shows the viewer's
            // share.
            val headView = if (coin == 0) {
                AppFragmentRedbagDetailHeadBinding.inflate(
                    LayoutInflater.from(binding.root.context)
                ).run {
                    ivAvatar.load(avatar) { size(ViewSizeResolver(ivAvatar)) }
                    tvName.text = "来自${userName}的红包"
                    tvMessage.text = message.takeUnless { m -> m.isNullOrEmpty() } ?: redLucky
                    tvTotal.text = text
                    ivAvatar.setClickListener {
                        // With no asUser id for the publisher, the tap opens the profile for the
                        // id from UserPrefs.getUserId().
                        if (uid != null) {
                            viewModel.navManager.navigate(RedBagUserDirections.actionToUser(uid))
                        } else {
                            viewModel.navManager.navigate(
                                RedBagUserDirections.actionToUser(
                                    UserPrefs.getUserId()
                                )
                            )
                        }
                    }
                    root
                }
            } else {
                AppFragmentRedbagDetailHeadCoinBinding.inflate(
                    LayoutInflater.from(binding.root.context)
                ).run {
                    ivAvatar.load(avatar) { size(ViewSizeResolver(ivAvatar)) }
                    tvName.text = "来自${userName}的红包"
                    tvMessage.text = message.takeUnless { m -> m.isNullOrEmpty() } ?: redLucky
                    tvCoin.text = "${coin}金币"
                    tvTotal.text = text
                    ivAvatar.setClickListener {
                        if (uid != null) {
                            viewModel.navManager.navigate(RedBagUserDirections.actionToUser(uid))
                        } else {
                            viewModel.navManager.navigate(
                                RedBagUserDirections.actionToUser(
                                    UserPrefs.getUserId()
                                )
                            )
                        }
                    }
                    root
                }
            }
            // Clearing first keeps repeated emissions from stacking headers; headerWithEmptyEnable
            // keeps the header visible beside the empty view when nobody has collected yet.
            adapter.removeAllHeaderView()
            adapter.addHeaderView(headView)
            adapter.headerWithEmptyEnable = true
            // The empty view is created only once, and later emissions reuse it.
            if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                adapter.setEmptyView(R.layout.common_layout_empty_list)
                adapter.emptyLayout?.apply {
                    findViewById<TextView>(R.id.message)?.text = "暂无相关内容～"
                }
            }
        }
    }

    private val adapter = object :
        BaseQuickAdapter<RedBagCollect, BaseViewHolder>(layoutResId = R.layout.app_adapter_redbag_detail_item) {
        init {
            // Row taps open the collector's profile, preferring the asUser id and falling back to
            // the asViewer id; with neither, nothing happens.
            setOnItemClickListener { _, _, position ->
                data[position].user.asUser?.id?.let {
                    viewModel.navManager.navigate(RedBagUserDirections.actionToUser(it))
                } ?: data[position].user.asViewer?.id?.let {
                    viewModel.navManager.navigate(RedBagUserDirections.actionToUser(it))
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: RedBagCollect) {
            val url = item.user.asUser?.avatar?.url ?: item.user.asViewer?.avatar?.url
            holder.getView<ImageView>(R.id.ivAvatar)
                .load(url) { size(ViewSizeResolver(holder.getView<ImageView>(R.id.ivAvatar))) }
            holder.setText(R.id.tvName, item.user.asUser?.username ?: item.user.asViewer?.username)
            // createdAt is passed in its string form to AppHelper.formatTimeAgo to get a relative
            // time label.
            holder.setText(R.id.tvTime, AppHelper.formatTimeAgo(item.createdAt.toString()))
            holder.setText(R.id.tvCoin, "${item.coin}金币")
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.run {
            addFragmentTopPadding(this)
            setNavigationOnClickListener {
                viewModel.navManager.popBackStack()
            }
            // The first menu item loses its icon and becomes a text entry leading to the red
            // packet home; the listener returns false.
            menu.findItem(R.id.menu1).setIcon(0).title = "红包记录"
            setOnMenuItemClickListener {
                viewModel.navManager.navigate(RedBagUserDirections.actionToRedBagHome())
                false
            }
        }
        // Subscribes first, then requests; a refresh repeats the request for the same redBagID,
        // and the observer closes the refresh header when the new state arrives.
        observeSafely(viewModel.liveState, state)
        viewModel.getRedBagDetail(args.redBagID)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getRedBagDetail(args.redBagID)
        }
        binding.recyclerView.adapter = adapter
    }
}
