/*
 * Builds and submits a video-chat service order request. `initEventAndData` shows loading,
 * observes the order info from `CreateOrderViewModel` and only then starts `createOrderInfoQuery`.
 * The observer fills the skill icon and default region, demand and reward rows, while district
 * data loads separately into `selectedAddresses`. Each row keeps its current choice in its view
 * tag, and the button reads those tags to build `CreateServiceVideoChatOrderInput`. The
 * `anonymous` flag is written by the order-info observer and `onViewerInfoRefresh`, and read when
 * the demand dialog opens.
 */
package com.valdelor.order.create

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput
import com.valdelor.apollo.type.Gender
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.common.widget.dialog.AddressDialog
import com.valdelor.common.widget.picker.address.model.AddressItem
import com.valdelor.common.widget.picker.address.model.DistrictParser
import com.valdelor.order.R
import com.valdelor.order.create.dialog.CreateDemandVideoDialog
import com.valdelor.order.create.dialog.PriceDialog
import com.valdelor.order.create.vm.CreateOrderViewModel
import com.valdelor.order.databinding.OrderActivityCreateVideoBinding
import com.ralrario.base.glide.GlideApp
import com.ralrario.base.glide.OssGlideUrl
import com.ralrario.base.mvvm.activity.BaseActivity
import app.access.prompt.ResourceProvider as AppResources
import com.ralrario.base.utils.ActivityUtils
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BusUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import org.json.JSONObject

@Route(path = "/order/CreateOrderVideoActivity")
class CreateOrderVideoActivity : BaseActivity<CreateOrderViewModel, OrderActivityCreateVideoBinding>(), View.OnClickListener {

    /**
     * Stays null until `DistrictLoader` delivers; while it is null, tapping the region row does
     * nothing.
     */
    private var selectedAddresses: ArrayList<AddressItem>? = null

    /**
     * Gives two lines: the title, then the content. The font size and colour calls follow
     * `append(content)`, so by `SpanUtils`'s convention they style only the content part.
     */
    private fun TextView.setSpanText(title: String, content: String): SpannableStringBuilder {
        return SpanUtils.with(this).run {
            appendLine(title)
            append(content)
            setFontSize(13, true)
            setForegroundColor(AppResources.getInstance().getColor(R.color.span_content))
            create()
        }
    }

    override fun initEventAndData() {
        ActivityUtils.setStatusBar(this)
        ActivityUtils.fitToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // May be null; it is passed unchanged as the query id.
        val orderID = intent.getStringExtra("orderID")

        showLoading()
        mViewModel.getOrderInfo().observe(this) {
            hideLoading()
            // The demand dialog's anonymous option is enabled only when the viewer has a valid
            // `vipExpireAt` value.
            anonymous = ContentUtils.isValid(it.myViewer().vipExpireAt()?.toString())
            // Only the first skill node supplies the icon.
            it.skills().nodes()?.get(0)?.fragments()?.skillFragment()?.let { data ->
                GlideApp.with(binding.icon)
                    // signed OSS URLs are loaded through OssGlideUrl
                    .load(if (data.icon()?.url()?.contains("?OSSAccessKeyId=") == true) OssGlideUrl(data.icon()?.url()) else data.icon()?.url())
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
                    .thumbnail(0.2f)
                    .error(R.drawable.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(binding.icon)
            }
            binding.tv1.setSpanText("地区", "不限地区")
            binding.tv2.run {
                // The default demand is the opposite gender. A female viewer gets male, and any
                // other gender, unknown included, gets female, with anonymous off.
                setSpanText("要求", "1位" + (if (OrderStatusText.currentGender() == Gender.FEMALE) "男" else "女") + "性")
                // This `CallbackData` tag is what the submit button casts and reads.
                tag = CreateDemandVideoDialog.CallbackData(if (OrderStatusText.currentGender() == Gender.FEMALE) Gender.MALE else Gender.FEMALE, false)
            }
            try {
                // Reads the `APPConfig` JSON from MMKV and takes `videoPrices.womanDefault` for
                // female viewers, otherwise `manDefault`.
                val price = JSONObject(defaultMMKV.decodeString("APPConfig")).getJSONObject("videoPrices")
                    .getInt(if (OrderStatusText.currentGender() == Gender.FEMALE) "womanDefault" else "manDefault")
                binding.tv3.setSpanText("打赏", "${price}金币/分钟")
                // An `Int` tag marks a usable price. If the config read fails, the tag stays
                // unset.
                binding.tv3.tag = price
            } catch (e: Exception) {
                // a missing or malformed config leaves the reward unset
            }

        }
        mViewModel.createOrderInfoQuery(id = orderID)
        DistrictLoader.load(this) {
            selectedAddresses = DistrictParser.parse(it, "不限地区");
        }
        binding.tv1.setOnClickListener(this)
        binding.tv2.setOnClickListener(this)
        binding.tv3.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        // Paired with BusUtils.unregister in onDestroy.
        BusUtils.register(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Preselects the first entry and the first child of the second entry, so the district
            // list must hold at least two entries.
            R.id.tv1 -> selectedAddresses?.let {
                AddressDialog.newInstance(
                    title = "地区选择", district = it,
                    selectedAddress = arrayOf(it[0], it[1].children()?.get(0), null)
                ).also { dialog ->
                    dialog.setOnConfirmListener { address ->
                        if (address?.get(1) != null) {
                            // When a second-level item is chosen, its adcode becomes the address,
                            // and the label shows both names as "first-second".
                            binding.tv1.tag = address[1]?.district()?.adcode
                            binding.tv1.setSpanText("地区", "${address[0]?.name()}-${address[1]?.name()}")
                        } else {
                            // The "不限地区" entry leaves the tag null, which the submit step treats
                            // as no address.
                            binding.tv1.tag = address?.get(0)?.takeIf { it.name() != "不限地区" }?.district()?.adcode
                            binding.tv1.setSpanText("地区", address?.get(0)?.name() ?: "不限地区")
                        }
                    }
                }.show(supportFragmentManager)
            }
            // Each confirmation replaces the tag. Any gender other than male or female is shown as
            // "TaTa", and "，匿名" is appended when the choice is anonymous.
            R.id.tv2 -> CreateDemandVideoDialog.newInstance(anonymous).also { dialog ->
                dialog.setCallback {
                    binding.tv2.tag = it
                    binding.tv2.setSpanText("要求", "1位" + (when (it.gender()) {
                        Gender.MALE -> "男性"
                        Gender.FEMALE -> "女性"
                        else -> "TaTa"
                    }) + if (it.isAnonymous()) "，匿名" else "")
                }
            }.show(supportFragmentManager)
            R.id.tv3 -> PriceDialog.newInstance().also { dialog ->
                dialog.setCallback {
                    // The tag gets the picked price, which the submit step reads as the reward.
                    binding.tv3.tag = it
                    binding.tv3.setSpanText("打赏", "${it}金币/分钟")
                }
            }.show(supportFragmentManager)
            R.id.button -> {
                val demand = binding.tv2.tag as CreateDemandVideoDialog.CallbackData
                // With no `Int` price tag, submission is abandoned and the price dialog opens
                // instead, by re-entering `onClick` with `tv3`.
                val price = binding.tv3.tag as? Int ?: return onClick(binding.tv3)
                // A null region tag sends the address as `Input.absent()`; otherwise the tag's
                // string is sent. The `skillId` is a fixed constant.
                val input = CreateServiceVideoChatOrderInput(
                    address = (if (binding.tv1.tag == null) Input.absent() else Input.optional(binding.tv1.tag.toString())),
                    anonymous = Input.optional(demand.isAnonymous()),
                    skillId = "99d016d6-4ba2-4e3d-8c69-6460525103f7",
                    price = price,
                    demand = Input.optional(demand.gender())
                )
                showLoading()
                // Disabling the button blocks repeat taps. It is enabled again only when the error
                // LiveData emits.
                v?.isEnabled = false
                mViewModel.createVideoChatOrder(input, MutableLiveData<Error>().also {
                    it.observe(this) { _ ->
                        v?.isEnabled = true
                    }
                }).observe(this) {
                    // On success, the new order id goes to `AppPrefs.update` before the screen
                    // closes.
                    AppPrefs.update(it.createServiceVideoChatOrder().id())
                    finish()
                }
            }

        }
    }

    /**
     * Balances `BusUtils.register` in `initEventAndData`.
     */
    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    /**
     * Defaults to false until a viewer query result arrives.
     */
    private var anonymous = false

    /**
     * Re-queries the viewer with `NETWORK_FIRST` and recomputes `anonymous` by the same
     * `vipExpireAt` rule. A demand dialog opened afterwards then sees the refreshed state.
     */
    fun onViewerInfoRefresh() {
        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST).observe(this) {
            anonymous = ContentUtils.isValid(it.myViewer().vipExpireAt()?.toString())
        }
    }
}
