/*
 * Shows the order list screen with two tabs and a release button whose visibility and click action
 * follow the viewer's auth states from ViewerViewModel. When the view is ready it resets and
 * refreshes the viewer data, sets up the pager, then observes liveState, and each update decides
 * whether the button shows and binds its click handler again. A click branches on the video auth
 * status. Accredited viewers are checked against a daily free limit read from the MMKV-backed
 * config before navigating to publish, rejected ones are sent to the auth screen with their joined
 * reasons, and other states get dialogs.
 */
package com.valdelor.shares.order.presentation.list.dating

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.JsonUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.ReviewResult
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.fragment.BaseFragment
import app.ui.nav.NavHandler
import app.ui.view.setClickListener
import app.res.theme.notch.addFragmentTopPadding
import app.ext.createFragmentAdapter
import app.ext.getAppConfig
import app.ext.setupTabLayout
import app.ext.showConfirmDialog
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.OrderFragmentListGirlBinding
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.valdelor.shares.order.presentation.list.OrderListFragment
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import org.kodein.di.instance

class OrderListGirlFragment : BaseFragment(R.layout.order_fragment_list_girl) {
    private val binding by FragmentViewBindingDelegate(OrderFragmentListGirlBinding::class.java, this)
    private val navManager: NavHandler by instance()
    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    /**
     * The config is read once for each fragment instance and is null when the default MMKV
     * instance is null.
     */
    private val cache = MMKV.defaultMMKV()?.run { getAppConfig(this) }

    override fun onFragmentViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        addFragmentTopPadding(binding.toolbar)
        // Resets vipCount to 0 before asking for fresh viewer data.
        viewerViewModel.vipCount.value = 0
        viewerViewModel.refresh()
        binding.toolbar.setNavigationOnClickListener { navManager.popBackStack() }
        initViewPager()
        // Visibility is re-evaluated on every state update, so the button stays hidden only
        // until viewerInfo is loaded.
        viewerViewModel.liveState.observe(viewLifecycleOwner) { viewListState ->
        val viewerInfo = viewListState?.viewerInfo
        if (viewerInfo != null && viewerInfo.gender == Gender.FEMALE) {
            val sta = viewerInfo.serviceTataAuth
            // Visibility depends on serviceTataAuth, while the click below branches on
            // serviceAuth, so a shown button can still lead to the awaiting, rejected or
            // unverified branches.
            if (sta?.status == ApprovalStatus.ACCREDITED) {
                binding.btnRelease.visibility = View.VISIBLE
                binding.btnRelease.setClickListener {
                    // viewerInfo was captured at the latest state update, so this status is the one
                    // read then. Today's created count below is read fresh on each click.
                    when (viewerInfo.serviceAuth?.status) {
                        ApprovalStatus.ACCREDITED -> {
                            // The fast double click guard applies only in this branch; the other
                            // branches open their dialogs without it.
                            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                            val maxNumber = JsonUtils.getInt(cache, "freeOrderNumber", 2)
                            val viewLive = viewerViewModel.liveState.value
                            // 通过
                            if (maxNumber - (viewLive?.createdDatingsTodayNumber ?: 0) > 0) {
                                navManager.navigate(DatingListDirections.toDatingList(R.id.menuOrderPublish))
                                orderCreateViewModel.publishOrderDetail(null)
                            } else {
                                childFragmentManager.showConfirmDialog(
                                    "提示",
                                    "今日已无免费下单机会，请明天再来",
                                    "知道了"
                                )
                            }
                        }
                        ApprovalStatus.AWAITING -> {
                            childFragmentManager.showConfirmDialog(
                                "提示", "视频认证审核中,请耐心等待", "知道了"
                            )
                        }
                        ApprovalStatus.REJECTED -> {
                            //去上传审核失败的
                            val signs = viewerInfo.serviceAuth
                            signs?.run {
                                val sb = StringBuilder()
                                sb.append("原因：")
                                // Builds the prefix followed by each reason's label, with commas
                                // between labels and none after the last, so two reasons give
                                // label1,label2.
                                reason?.forEachIndexed { index, it ->
                                    sb.append(
                                        when (it) {
                                            ReviewResult.UNQUALIFIED -> "颜值不达标"
                                            ReviewResult.IRRELEVANT -> "与内容无关"
                                            ReviewResult.VAGUE -> "视频模糊无法认证"
                                            ReviewResult.INCONFORMITY -> "与真人不一致"
                                            ReviewResult.PASS -> "通过"
                                            else -> "请咨询客服"
                                        }
                                    )
                                    if (index != reason?.lastIndex) {
                                        sb.append(",")
                                    }
                                }
                                // Navigation happens only when the status has a raw value, which
                                // is passed along with 0 and the joined reasons as errMessage.
                                status?.rawValue?.run {
                                    val action = MainFragmentDirections.toAuthFilter(0, this, errMessage = sb.toString())
                                    navManager.navigate(action)
                                }
                            }
                        }
                        else -> {
                            childFragmentManager.showConfirmDialog(
                                "提示", "你还未通过视频认证 ", "去认证", "取消",
                                listener = { dialog_type ->
                                    if (dialog_type == 1) {
                                        val action = MainFragmentDirections.toVideoAuth(0)
                                        navManager.navigate(action)
                                    }
                                }
                            )
                        }
                    }
                }
            } else {
                // INVISIBLE keeps the button's layout space, unlike GONE.
                binding.btnRelease.visibility = View.INVISIBLE
            }

        } else {
            binding.btnRelease.visibility = View.INVISIBLE
        }
        }
        // This is read right after the observer is registered; when no viewerInfo is present yet,
        // a second refresh is requested on top of the one made at the start.
        val viewListStateLater = viewerViewModel.liveState.value
        if (null == viewListStateLater?.viewerInfo) {
            viewerViewModel.refresh()
        }
    }

    override fun usesCachedView(): Boolean = false

    private fun initViewPager() {
        val tabStrings = arrayOf("女神有约", "@我")
        // usesCachedView returns false, so the ViewPager2 keeps saving its state.
        binding.viewPager.isSaveEnabled = !usesCachedView()
        // There are two pages: index 1 is DatingOrderFragment and index 0 is OrderListFragment
        // with arguments 5 and -1, in the same order as the tab labels.
        binding.viewPager.adapter = createFragmentAdapter(this, 2) {
            if (it == 1) {
                DatingOrderFragment.newInstance()
            } else {
                OrderListFragment.newInstance(5, -1)
            }
        }
        binding.tabLayout.setupTabLayout(binding.viewPager, tabStrings)
    }

}
