/*
 * Shows the service-provider centre screen. It reads the app config JSON from MMKV, sets up two
 * price pickers (date and video), then loads the viewer's profile through the view model to fill
 * in the name, coin balance, VIP flag, current prices and income. applyPriceLabel keeps each
 * chosen price in its button's tag. The pickers read that tag back as their starting selection,
 * and onBackPressed reads it to save the prices. Viewers who are not accredited are sent to
 * certification and the screen closes.
 */
package com.valdelor.my.servers

import android.widget.TextView
import androidx.lifecycle.Observer
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.ImageLoader
import com.valdelor.common.utils.PriceItemFactory
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.common.widget.dialog.AddressDialog
import com.valdelor.common.widget.picker.address.model.AddressItem
import com.valdelor.common.widget.picker.address.model.AddressPriceProvider
import com.valdelor.apollo.type.ApprovalStatus as AccreditStatus
import com.valdelor.apollo.type.Gender
import com.ralrario.base.mvvm.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.my.account.AccountWithdrawalActivity
import com.valdelor.my.databinding.*
import com.valdelor.my.profile.vm.EditProfileViewModel
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

@Route(path = "/my/ServersCenterActivity")
class ServersCenterActivity : BaseActivity<EditProfileViewModel, MyActivityServersCenterBinding>() {

    /**
     * Any exception while parsing the stored config falls back to an empty object. With that
     * fallback, the getJSONObject calls in initEventAndData throw, and its catch skips the rest of
     * the setup.
     */
    val appConfig: JSONObject = try {
        JSONObject(defaultMMKV.decodeString("APPConfig"))
    } catch (e: Exception) {
        JSONObject()
    }


    // Stores the chosen price in the view's tag and shows label and value as styled text
    fun applyPriceLabel(
        priceTextView: TextView,
        label: String,
        unit: String,
        selectedValue: Int?
    ) {
        // The tag holds the raw Int price, or null when nothing is chosen. onBackPressed saves
        // only when both buttons carry a non-null tag.
        priceTextView.setTag(selectedValue)
        // In SpanUtils a style applies to the text appended just before it, so the 12dp size goes
        // to the label line and the value-plus-unit text keeps the default size.
        SpanUtils.with(priceTextView).apply {
            appendLine(label)
            setFontSize(12, true)
            append(unit)
            create()
        }
    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { this.onBackPressed() }
        binding.toolbar.setTitle("TaTa中心")

        binding.tv1.text = "TaTa说明："
        binding.statusView.setOnClickListener {
            // tvCoin holds the plain coin number, and any "金币" suffix is stripped. For example,
            // "120" parses to 120 and opens withdrawal, while "null" or "0" gives 0 and shows the
            // toast.
            val value = binding.tvCoin.text
                    .toString().replace("金币", "").toIntOrNull() ?: 0
            if (value > 0) {
                AccountWithdrawalActivity.start(this, 2)
            } else {
                ToastUtils.showShort("余额不足！")
            }
        }
        try {
            // Each price object in the config has a per-gender default key, used as the initial
            // picker selection only while the button has no tag.
            val defaultKey =
                    if (OrderStatusText.getGender() == Gender.FEMALE) "womanDefault" else "manDefault"
            val skillItems = AddressPriceProvider.datePriceItems(appConfig)
            val skillPrices = appConfig.getJSONObject("skillPrices")
            val skillUnit = skillPrices.getString("unit")
            binding.btnSkill.setOnClickListener {
                // The starting selection is the tag's value if a price was already set or loaded,
                // otherwise the config default; it is matched against the picker items.
                AddressDialog.newInstance("约会单价选择($skillUnit)", skillItems, arrayOf<AddressItem?>(PriceItemFactory.findByValue(skillItems, binding.btnSkill.tag?.toString() ?: skillPrices.getString(defaultKey)))).apply {
                    setOnSelectListener { addressItemArray ->
                        applyPriceLabel(binding.btnSkill,
                                "约会单价",
                                addressItemArray[0]?.text()?.toString() + skillUnit,
                                addressItemArray[0]?.value())
                    }
                }.show(supportFragmentManager)
            }
            val videoItems = AddressPriceProvider.videoPriceItems(appConfig)
            val videoPrices = appConfig.getJSONObject("videoPrices")
            val videoUnit = videoPrices.getString("unit")
            binding.btnVideo.setOnClickListener {
                AddressDialog.newInstance("视频单价选择($videoUnit)", videoItems, arrayOf<AddressItem?>(PriceItemFactory.findByValue(videoItems, binding.btnVideo.tag?.toString() ?: videoPrices.getString(defaultKey)))).apply {
                    setOnSelectListener { addressItemArray ->
                        applyPriceLabel(binding.btnVideo,
                                "视频单价",
                                addressItemArray[0]?.text()?.toString() + videoUnit,
                                addressItemArray[0]?.value())
                    }
                }.show(supportFragmentManager)
            }

            binding.tvExplain.text = appConfig.getString("ServiceProviderExplain")

            // This runs on every emission of the viewer query, so the prices shown and tagged
            // below are refreshed each time.
            mViewModel.myViewerQuery().observe(this, Observer {
                val user = it.viewer.fragments.viewerItem


                if (user.serviceTataAuth?.status != AccreditStatus.ACCREDITED) {
                    AppPrefs.startCertification()
                    finish();
                    return@Observer
                }
                ImageLoader.loadImage(binding.avatarView, user.avatar?.url)
                binding.tvName.text = user.username
                // If any link in the wealth chain is null, the text becomes "null", which the
                // status click handler treats as zero.
                binding.tvCoin.text = user.wealth?.fragments?.wealth?.coin.toString()
                if (ContentUtils.isVip(user.vipExpiredAt?.toString())) {
                    binding.tvVipFlag.text = "VIP"
                } else {
                    binding.tvVipFlag.text = "普通用户"
                    // The VIP branch keeps the layout's drawable; only ordinary users have it
                    // cleared.
                    binding.tvVipFlag.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                }


                // Tagging the loaded prices means leaving the screen saves them back even if the
                // user changed nothing.
                user.servicePrice?.let { servicePrice ->
                    applyPriceLabel(binding.btnSkill,
                            "约会单价",
                            servicePrice.offlinePrice.toString() + skillUnit,
                            servicePrice.offlinePrice)
                    applyPriceLabel(binding.btnVideo,
                            "视频单价",
                            servicePrice.videoChatPrice.toString() + videoUnit,
                            servicePrice.videoChatPrice)
                }

                // A missing income shows as "已累计总收入：0金币".
                binding.tvAllIncome.text = "已累计总收入：" + (user.raes?.income ?: 0) + "金币"
            })
        } catch (e: Exception) {
        }
    }

    // Saves the chosen prices before leaving the screen
    override fun onBackPressed() {
        // Once both prices are set, both prices are saved. The screen closes only after the save
        // response arrives, following the "ViewerInfoRefresh" broadcast.
        if (binding.btnSkill.tag != null && binding.btnVideo.tag != null)
            // The tags were set from Int values, so their string forms parse back to the same
            // prices.
            mViewModel.changeServicePrice(binding.btnSkill.tag.toString().toInt(),
                    binding.btnVideo.tag.toString().toInt()).observe(this, Observer {
                BusUtils.post("ViewerInfoRefresh")
                super.onBackPressed()
            })
        else
            super.onBackPressed()
    }
}
