/*
 * Shows the signed-in viewer's service profile (avatar, name, coin balance, VIP flag, total
 * income) and lets them pick a date price and a video-chat price from lists read from the app
 * config in MMKV. onFragmentViewReady wires the buttons and pickers, subscribes viewerObserver to
 * ViewerViewModel's live state and then calls initialize, so onViewerChanged fills the views from
 * each new state or leaves for the proving screen if the viewer is not accredited. The price
 * buttons' tags are the shared state: setPriceText writes them from the observer or from a picker,
 * the pickers read them to preselect a row, and saveAndExit reads both to send updateServicePrice.
 * Both the toolbar navigation and the system back button end in saveAndExit, which always pops the
 * screen.
 */
package com.valdelor.shares.profile.presentation.servers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import app.access.prompt.BiometricHelper
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.ReviewResult
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentServersCenterBinding
import com.valdelor.shares.profile.presentation.account.AccountNavActions
import com.valdelor.shares.profile.presentation.account.withdrawal.AccountWithdrawalFragment
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.kodein.di.generic.instance

@SuppressLint("SetTextI18n")
class ServersCenterFragment : BaseFragment(R.layout.my_fragment_servers_center) {

    /**
     * The delegate binds MyFragmentServersCenterBinding to this fragment, and binding reads
     * through it.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(
        MyFragmentServersCenterBinding::class.java,
        this
    )
    private val binding by bindingDelegate

    // 从 MMKV 读取应用配置
    private val priceConfig: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    /**
     * Kodein supplies the view model; its navManager runs every navigation on this screen.
     */
    private val viewerViewModel: ViewerViewModel by instance()

    /**
     * The button's tag keeps the bare number for saveAndExit and the pickers. In SpanUtils a
     * setter styles the span appended just before it, so only the header line is 12sp, above the
     * full price text.
     */
    private fun setPriceText(button: TextView, headerText: String, fullText: String, rawValue: String) {
        button.tag = rawValue
        SpanUtils.with(button).appendLine(headerText).setFontSize(12, true).append(fullText).create()
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.toolbar.title = "TaTa中心"

        binding.btnRight.text = "视频认证"
        // With no serviceAuth the result screen opens by id only; otherwise it gets the status and
        // a reason text. For reasons [VAGUE, UNQUALIFIED] the text is "原因：视频模糊无法认证,颜值不达标".
        binding.btnRight.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            val viewer = viewerViewModel.liveState.value?.viewerInfo
            viewer?.serviceAuth?.let {

                var stringBuild = StringBuilder()
                stringBuild.append("原因：")
                it.reason?.forEachIndexed { index, result ->
                    stringBuild.append(
                        when (result) {
                            ReviewResult.IRRELEVANT -> "与内容无关"
                            ReviewResult.INCONFORMITY -> "与真人不一致"
                            ReviewResult.VAGUE -> "视频模糊无法认证"
                            ReviewResult.UNQUALIFIED -> "颜值不达标"
                            ReviewResult.PASS -> "通过"
                            else -> "请咨询客服"
                        }
                    )
                    // A comma goes between entries only, never after the last one.
                    if (index != it.reason?.size?.minus(1)) {
                        stringBuild.append(",")
                    }
                }

                // A null status still opens the result screen, but with the fixed "ACCREDITED"
                // status and the success text.
                it.status?.rawValue?.let { status ->
                    viewerViewModel.navManager.navigate(
                        ServersResultDirections.actionWithResult(
                            R.id.btnRight, status,stringBuild.toString())
                    )
                } ?: viewerViewModel.navManager.navigate(
                    ServersResultDirections.actionWithResult(
                        R.id.btnRight, "ACCREDITED","认证成功"))

            } ?: viewerViewModel.navManager.navigate(ServersResultDirections.actionById(R.id.btnRight))
        }

        binding.tv1.text = "TaTa说明："

        binding.btnWithdrawalCoin.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            // onViewerChanged writes tvCoin as a bare number, so removing "金币" is enough for
            // toInt; withdrawal opens only when the balance is above zero.
            if (binding.tvCoin.text.toString().replace("金币", "").toInt() > 0) {
                viewerViewModel.navManager.navigate(AccountNavActions.accountDetailByType(2))
                // Registers the fingerprint prompt with the withdrawal screen;
                // showFingerprintPrompt clears it again, so one registration gives at most one
                // prompt.
                AccountWithdrawalFragment.setChatListener { showFingerprintPrompt(it) }
            } else {
                ToastUtils.showShort("余额不足")
            }
        }

        binding.btnReProve.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            viewerViewModel.navManager.navigate(NavigationDirections.actionToTaTaProve(R.id.btnRight))
        }

        // The observer is attached before initialize so the state that initialize produces reaches
        // onViewerChanged.
        observeSafely(viewerViewModel.liveState, viewerObserver)
        viewerViewModel.initialize()

        // 从 MMKV 获取价格选项数据
        try {
            // Without a config the method returns here, leaving both price buttons and the explain
            // text unwired.
            val config = priceConfig ?: return
            // This default uses UserPrefs.getGender(), while onViewerChanged picks its default from the
            // viewer's gender.
            val defaultKey = if (UserPrefs.getGender() == Gender.FEMALE) "womanDefault" else "manDefault"

            // 处理约会单价选项
            val skillOptions = AddressDataBuilder.skillPriceOptions(config)
            // getJSONObject and getString throw JSONException on a missing key; the catch below
            // then silently skips every step after the failing one.
            val skillPricesJson = config.getJSONObject("skillPrices")
            val skillUnit = skillPricesJson.getString("unit")

            binding.btnSkill.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                // Preselects the current price, or the gender default if no price has been loaded
                // or picked. Example: options ["100","200"] and tag "200" give index 1; a tag not
                // in the list gives -1, shown as row 0.
                val currentTag = binding.btnSkill.tag?.toString() ?: skillPricesJson.getString(defaultKey)
                var index = skillOptions.indexOf(currentTag)
                val pvOptions: OptionsPickerView<String> =
                    OptionsPickerBuilder(
                        it.context
                    ) { options1, option2, options3, v -> setPriceText(binding.btnSkill, "约会单价", skillOptions[options1] + skillUnit, skillOptions[options1]) }
                        .setTitleText("约会单价选择($skillUnit)").setGravity(Gravity.BOTTOM).build()

                pvOptions.setPicker(skillOptions)
                // indexOf returns -1 for a missing value, which setSelectOptions would not accept
                // as a row, hence the clamp to 0.
                pvOptions.setSelectOptions(if (index < 0) 0 else index)
                pvOptions.show()
            }

            // 处理视频单价选项
            val videoOptions = AddressDataBuilder.videoPriceOptions(config)
            val videoPricesJson = config.getJSONObject("videoPrices")
            val videoUnit = videoPricesJson.getString("unit")

            // Same flow as the date picker, using the videoPrices section of the config and the
            // video button's tag.
            binding.btnVideo.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                val currentTag = binding.btnVideo.tag?.toString() ?: videoPricesJson.getString(defaultKey)
                var index = videoOptions.indexOf(currentTag)
                val pvOptions: OptionsPickerView<String> =
                    OptionsPickerBuilder(
                        it.context
                    ) { options1, option2, options3, v -> setPriceText(binding.btnVideo, "视频单价", videoOptions[options1] + videoUnit, videoOptions[options1]) }
                        .setTitleText("视频单价选择($videoUnit)").setGravity(Gravity.BOTTOM).build()

                pvOptions.setPicker(videoOptions)
                pvOptions.setSelectOptions(if (index < 0) 0 else index)
                pvOptions.show()
            }

            // 处理说明文本
            binding.tvExplain.text = config.getString("ServiceProviderExplain")

        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * A field rather than a lambda at the call site, so observeSafely always gets this one
     * Observer instance.
     */
    private val viewerObserver = Observer<ViewerViewModel.ViewState>(::onViewerChanged)

    private fun onViewerChanged(state: ViewerViewModel.ViewState) {
        state.viewerInfo?.let { viewer ->
            val serviceStatus = viewer.serviceTataAuth?.status
            // A null status also counts as not accredited: this screen is popped and the proving
            // screen opens with id 0.
            if (serviceStatus  != ApprovalStatus.ACCREDITED) {
                viewerViewModel.navManager.popBackStack()
                viewerViewModel.navManager.navigate(NavigationDirections.actionToTaTaProve(0))
            } else {
                // Coil sizes the image to the ImageView's measured size instead of the source
                // size.
                binding.ivAvatar.load(viewer.avatar?.url) {
                    size(ViewSizeResolver(binding.ivAvatar))
                }
                binding.tvName.text = viewer.username
                binding.tvCoin.text = (viewer.wealth?.fragments?.wealth?.coin ?: 0).toString()

                // A VIP expiry still in the future shows the vipFlag view and hides the text flag;
                // otherwise the reverse.
                if (AppHelper.isFuture(viewer.vipExpiredAt?.toString())) {
                    binding.tvVipFlag.visibility = View.INVISIBLE
                    binding.vipFlag.root.visibility = View.VISIBLE
                } else {
                    binding.tvVipFlag.visibility = View.VISIBLE
                    binding.vipFlag.root.visibility = View.INVISIBLE
                }

                viewer.servicePrice?.let { price ->
                    val defaultKey = if (viewer.gender == Gender.FEMALE) "womanDefault" else "manDefault"
                    // 从配置获取单位
                    val config = priceConfig
                    val skillPricesJson = config?.getJSONObject("skillPrices")
                    val skillUnit = skillPricesJson?.getString("unit")
                    val videoPricesJson = config?.getJSONObject("videoPrices")
                    val videoUnit = videoPricesJson?.getString("unit")
                    // A stored price of 0 shows the config default but the tag keeps "0". Example:
                    // offlinePrice 0 and womanDefault "300" show "300" plus the unit, and
                    // saveAndExit sends 0 unless a price is picked.
                    val offlinePrice = price.offlinePrice.takeIf { it != 0 } ?: skillPricesJson?.getString(defaultKey)
                    setPriceText(binding.btnSkill, "约会单价","${offlinePrice}${skillUnit}", price.offlinePrice.toString())
                    val videoPrice = price.videoChatPrice.takeIf { it != 0 } ?: videoPricesJson?.getString(defaultKey)
                    setPriceText(binding.btnVideo, "视频单价", "${videoPrice}${videoUnit}", price.videoChatPrice.toString())
                }
                // Missing income data shows as 0.
                binding.tvAllIncome.text = "已累计总收入：${viewer.raes?.income ?: 0}金币"
            }
        }
    }

    /**
     * The prompt argument is never read. A dialog result of 1 starts biometric authentication, and
     * only a success stores FingerprintKey as true in the default MMKV.
     */
    private fun showFingerprintPrompt(prompt: Any?) {
        childFragmentManager.showConfirmDialog(
            title = "提示",
            message = "为了你账户的安全，建议开通指纹认证，开启后可快速提现",
            sureText = "去开通",
            cancelText = "下次再说",
            onResult = { result ->
                if (result == 1) {
                    BiometricHelper.authenticate(
                        requireActivity(),
                        "指纹验证",
                        "为了你账户的安全，请触摸指纹以验明正身"
                    ) { isSuccess ->
                        if (isSuccess) {
                            MMKV.defaultMMKV()?.encode("FingerprintKey", true)
                        }
                    }
                }
            }
        )
        // Runs right after the dialog is shown, not after the user answers it, so the withdrawal
        // screen holds no listener from here on.
        AccountWithdrawalFragment.setChatListener(null)
    }

    /**
     * Both tags are set only after onViewerChanged saw a servicePrice or the user picked both
     * prices; otherwise nothing is sent and the screen just closes.
     */
    fun saveAndExit() {
        // Prices are sent only after both have been loaded or picked. Leaving the screen pops it
        // in either case.
        if (binding.btnSkill.tag != null && binding.btnVideo.tag != null) {
            // Each tag is a picker option string or Int.toString output, so toInt works when the
            // options are integer strings.
            viewerViewModel.updateServicePrice(binding.btnSkill.tag.toString().toInt(),binding.btnVideo.tag.toString().toInt())
        }
        viewerViewModel.navManager.popBackStack()
    }

    /**
     * Toolbar navigation works like the back button: it saves and leaves.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClick(noUsedView: View) {
        saveAndExit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed; while it is enabled, system back runs saveAndExit instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    saveAndExit()
                }
            }
        )
    }

    override fun usesCachedView(): Boolean {
        return false
    }
}
