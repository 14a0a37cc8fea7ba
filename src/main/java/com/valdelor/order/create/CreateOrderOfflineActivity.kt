/*
 * Drives a form for creating an offline service order: the viewer picks a theme, an address, a
 * time, a requirement and a reward, then submits. The chosen values live in the tags of the row
 * views tv1 to tv5, and a value's type there means the row is filled. Query data from the view
 * model fills the form in OrderStateObserver, and the pickers, dialogs and activity results
 * overwrite single rows. Each change that affects cost recomputes the reward row through
 * updatePrice, and the button checks all rows before it sends CreateServiceOfflineOrderInput and
 * starts payment.
 */
package com.valdelor.order.create

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.graphql.CreateOrderInfoQuery
import app.graphql.CreateServiceOfflineOrderMutation
import app.graphql.fragments.ThemeItem
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.Gender
import com.valdelor.common.ext.buildSexView
import com.valdelor.common.ext.formatTimeRange
import com.valdelor.common.ext.isTrtcVerified
import com.valdelor.common.ext.loadImage
import com.valdelor.common.ext.notifyOrderCreated
import com.valdelor.common.ext.parsePoiItem
import com.valdelor.common.ext.resolveUserPhoneStatus
import com.valdelor.common.ext.showNoticeDialog
import com.valdelor.common.ext.startPay
import com.valdelor.order.R
import com.valdelor.order.create.dialog.CreateDemandDialog
import com.valdelor.order.create.dialog.CreateRewardDialog
import com.valdelor.order.create.dialog.CreateTimeDialog
import com.valdelor.order.create.vm.CreateOrderViewModel
import com.valdelor.order.databinding.OrderActivityCreateOfflineBinding
import com.ralrario.base.dialog.ConfirmDialog
import com.ralrario.base.dialog.requestPermission
import com.ralrario.base.glide.GlideApp
import com.ralrario.base.glide.OssUrl
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import app.access.prompt.ResourceProvider as AppResources
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.apollographql.apollo.api.Error
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import org.json.JSONObject
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import java.util.TimeZone

/**
 * Form state lives in view tags: tv1 holds a ThemeItem, tv2 a PoiItem, tv3 a
 * CreateTimeDialog.CallbackData, tv4 a CreateDemandDialog.CallbackData, tv5 an Int reward, and
 * tvName a Boolean call flag.
 */
@Route(path = "/order/CreateOrderOfflineActivity")
class CreateOrderOfflineActivity : BaseActivity<CreateOrderViewModel, OrderActivityCreateOfflineBinding>(),
    View.OnClickListener {

    /**
     * Null means an open order for any number of people. Otherwise the order targets one user, and
     * the value comes from the "idKey" extra or from a single specified member of a loaded order.
     * It decides the price text, whether tv4 is shown and promoteServiceNum.
     */
    private var userId: String? = null
    /**
     * Chooses accreditedRate over rate in the fee factor, and is passed to the demand dialog. It
     * is set from isTrtcVerified on the viewer's memberExpireTime and again in
     * onViewerInfoRefresh.
     */
    private var viewerAccredited = false
    /**
     * True only when the viewer is female and the accredit status is ACCREDITED.
     */
    private var targetAccredited = false
    /**
     * Kept so onViewerInfoRefresh can push a new accreditation state into a dialog that is still
     * open; replaced on each tv4 click.
     */
    private var demandDialog: CreateDemandDialog? = null

    /**
     * Reads the extras, shows the configured tips text, starts the info query and wires the five
     * rows and the button to onClick.
     */
    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        userId = intent.getStringExtra("idKey")
        val themeId = intent.getStringExtra("themeID")
        val id = intent.getStringExtra("orderID")
        // A missing APPConfig entry or a missing orderDescription key throws, and the catch leaves
        // the tips text as laid out.
        try {
            binding.tvTips.text =
                JSONObject(defaultMMKV.decodeString("APPConfig")).getString("orderDescription")
        } catch (e: Exception) {

        }
        // showLoading is matched by hideLoading at the start of OrderStateObserver.onChanged, so
        // the spinner stays until the first query result arrives.
        showLoading()
        mViewModel.getOrderInfo()
            .observe(this, OrderStateObserver(this))
        mViewModel.createOrderInfoQuery(this.userId, themeId, id)
        binding.tv1.setOnClickListener(this)
        binding.tv2.setOnClickListener(this)
        binding.tv3.setOnClickListener(this)
        binding.tv4.setOnClickListener(this)
        binding.tv5.setOnClickListener(this)
        binding.button.setOnClickListener(this)

        // Undone in onDestroy.
        BusUtils.register(this)
    }

    /**
     * Applies query data in three passes, in order: the target user, the first service theme, and
     * the first existing order. A later pass overwrites rows set by an earlier one, so an order's
     * own theme and member win over the defaults.
     */
    private class OrderStateObserver(private val activity: CreateOrderOfflineActivity) :
        Observer<CreateOrderInfoQuery.Data> {

        override fun onChanged(resource: CreateOrderInfoQuery.Data) {
            activity.hideLoading()
            activity.targetAccredited = resource.viewer().gender() == Gender.FEMALE &&
                    resource.viewer().accredit()?.status() == AccreditStatus.ACCREDITED
            activity.viewerAccredited = isTrtcVerified(resource.viewer().memberExpireTime()?.toString())
            // Resets all five rows to placeholder text. The tv4 tag defaults to one person of the
            // target's gender, not anonymous, so the button's later cast of tv4 still works when
            // tv4 is hidden.
            resource.targetUser()?.user()?.fragments()?.userInfo()?.apply {
                activity.binding.avatar.loadImage(avatar()?.url())
                activity.binding.tvName.text = nickname()
                // onActivityResult casts this to Boolean to decide whether a video call may be
                // offered; a missing value counts as accepting.
                activity.binding.tvName.tag = acceptVideoCall() ?: true
                activity.binding.tvWork.text = occupation()
                activity.binding.tvWork.visibility = if (occupation() != null) View.VISIBLE else View.GONE
                buildSexView(activity.binding.sexLayout.tvSex, age(), gender())
                resolveUserPhoneStatus(activity.binding.phoneText, this, true)
                activity.binding.userGroup.visibility = View.VISIBLE
                activity.buildLabelText(activity.binding.tv1, "约Ta做什么", "请选择", false)
                activity.buildLabelText(activity.binding.tv2, "地址选择", "请选择", false)
                activity.buildLabelText(activity.binding.tv3, "时间", "请选择", false)
                activity.buildLabelText(activity.binding.tv4, "要求", "请选择", false)
                activity.buildLabelText(activity.binding.tv5, "打赏", "请选择", false)

                activity.binding.tv4.tag = CreateDemandDialog.CallbackData(gender(), 1, false)
            }
            // A themes list that is present must hold at least one item, since get(0) on an empty
            // list throws.
            resource.service().themes()?.get(0)?.fragments()?.themeItem()?.apply {
                // OSS signed urls are wrapped so the cache key ignores the signature
                GlideApp.with(activity.binding.icon)
                    .load(
                        if (image()?.url()?.contains("?OSSAccessKeyId=") == true) OssUrl(image()?.url())
                        else image()?.url()
                    )
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
                    .thumbnail(0.2f)
                    .error(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(activity.binding.icon)
                // Marking the row valid and storing the ThemeItem is what lets the button pass its
                // first check and gives tv2 its search keyword.
                activity.buildLabelText(activity.binding.tv1, "约Ta做什么", name(), true)
                activity.binding.tv1.tag = this

                // A new theme clears any earlier address, so the user must pick the address again.
                activity.buildLabelText(activity.binding.tv2, "地址选择", "请选择", false)
                if (activity.binding.tv2.tag is PoiItem) {
                    activity.binding.tv2.tag = null
                }

                // Time, requirement and reward picked earlier are kept; only rows with no stored
                // value get placeholder text.
                if (activity.binding.tv3.tag !is CreateTimeDialog.CallbackData) {
                    activity.buildLabelText(activity.binding.tv3, "时间", "请选择", false)
                }
                if (activity.binding.tv4.tag !is CreateDemandDialog.CallbackData) {
                    activity.buildLabelText(activity.binding.tv4, "要求", "请选择", false)
                }
                if (activity.binding.tv5.tag !is Int) {
                    activity.buildLabelText(activity.binding.tv5, "打赏", "请选择", false)
                }
            }
            resource.service().orders()?.list()?.get(0)?.fragments()?.orderDetail()?.apply orderDetail@{
                members()?.run {
                    // Only an order with exactly one member, who is not the creator and is
                    // specified, makes that member the target, and userId is overwritten with
                    // their id.
                    if (size == 1 && this[0]?.isCreator() == false && this[0]?.isSpecified() == true) {
                        this[0]?.user()?.fragments()?.userInfo()?.apply {
                            activity.userId = id()
                            activity.binding.avatar.loadImage(avatar()?.url())
                            activity.binding.tvName.text = nickname()
                            activity.binding.tvName.tag = acceptVideoCall() ?: true
                            activity.binding.tvWork.text = occupation()
                            activity.binding.tvWork.visibility = if (occupation() != null) View.VISIBLE else View.GONE
                            buildSexView(activity.binding.sexLayout.tvSex, age(), gender())
                            resolveUserPhoneStatus(activity.binding.phoneText, this, true)
                            activity.binding.userGroup.visibility = View.VISIBLE

                            activity.binding.tv4.tag = CreateDemandDialog.CallbackData(gender(), 1, false)
                        }
                    }
                }
                // The order's theme replaces whatever the themes pass stored in tv1.
                val theme = theme().fragments().themeItem()
                activity.binding.tv1.tag = theme
                GlideApp.with(activity.binding.icon)
                    .load(
                        if (theme.image()?.url()?.contains("?OSSAccessKeyId=") == true) OssUrl(theme.image()?.url())
                        else theme.image()?.url()
                    )
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
                    .thumbnail(0.2f)
                    .error(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_image)
                    .into(activity.binding.icon)
                activity.buildLabelText(activity.binding.tv1, "约Ta做什么", theme.name(), true)

                serviceInfo()?.offline()?.apply {
                    // The address is set in a callback, so tv2 may fill in after the rest of the
                    // form.
                    parsePoiItem(activity, location()) {
                        activity.binding.tv2.tag = it
                        activity.buildLabelText(activity.binding.tv2, "地址选择", it.title, true)
                    }
                    if (activity.binding.tv3.tag !is CreateTimeDialog.CallbackData) {
                        activity.buildLabelText(activity.binding.tv3, "时间", "请选择", false)
                    }
                    // The requirement is rebuilt from the order's gender, head count and
                    // anonymity.
                    activity.binding.tv4.tag =
                        CreateDemandDialog.CallbackData(gender(), this.num(), this@orderDetail.isAnonymity())
                    val sGender = when (gender()) {
                        Gender.MALE -> "男性"
                        Gender.FEMALE -> "女性"
                        else -> "TaTa"
                    }
                    val bNameNo = if (this@orderDetail.isAnonymity()) "，匿名" else ""
                    // With no target user the text uses the order count, e.g. num 3, FEMALE,
                    // anonymous gives "3位女性，匿名". With a target it is always one person, and any
                    // gender other than MALE shows as female.
                    activity.buildLabelText(
                        activity.binding.tv4, "要求",
                        if (activity.userId.isNullOrEmpty()) "${num()}位${sGender}$bNameNo"
                        else "1位${if (gender() == Gender.MALE) "男性" else "女性"}$bNameNo",
                        true
                    )

                    // toInt drops any fraction of the tip. With duration 0 and a nonzero count,
                    // updatePrice shows only the per-person hourly rate.
                    activity.binding.tv5.tag = tip().toInt()
                    activity.updatePrice(0f, num(), tip().toInt())
                }
            }

            // With a fixed target the requirement is always one person, so its row is hidden; v5
            // is toggled along with it.
            if (activity.userId != null) {
                activity.binding.tv4.visibility = View.GONE
                activity.binding.v5.visibility = View.GONE
            } else {
                activity.binding.tv4.visibility = View.VISIBLE
                activity.binding.v5.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Builds the reward row text. The fee factor cf is 1 plus the viewer's rate, or 1.0 when no
     * service fee is configured. For example, money 100, cf 1.1, number 2 and duration 1.5 give
     * "100元/人/小时，总价：330元（含手续费）". With no count and no duration, or with no count and no target
     * user, only the rate is shown.
     */
    private fun updatePrice(duration: Float, number: Int, money: Int) {
        val cf =
            (mViewModel.getOrderInfo().value as CreateOrderInfoQuery.Data?)
                ?.config()?.serviceFee()?.run {
                    if (viewerAccredited) accreditedRate()
                    else rate()
                }?.plus(1) ?: 1.0
        val price = if (number == 0 && duration == 0f) {
            if (userId.isNullOrEmpty()) "${money}元/人/小时"
            else "${money}元/小时"
        } else {
            if (number == 0) {
                // Count 0 with a target user prices one person: money 100, cf 1.2, duration 2
                // gives a total of 240.
                val amount = (money * cf * duration).toInt()
                if (userId.isNullOrEmpty()) "${money}元/人/小时"
                else "${money}元/小时，总价：${amount}元" + if (cf > 1) "（含手续费）" else ""
            } else {
                if (duration == 0f) "${money}元/人/小时"
                else "${money}元/人/小时，总价：${(money * cf * number * duration).toInt()}元" + if (cf > 1) "（含手续费）" else ""
            }
        }
        buildLabelText(binding.tv5, "打赏", price, true)
    }

    /**
     * with(view) makes create() write the text into view. The size and colour setters apply to the
     * last appended segment, so only the tips line is restyled: dark when valid, grey as a
     * placeholder. Callers ignore the returned builder.
     */
    private fun buildLabelText(
        view: TextView, label: String,
        tips: String, isValid: Boolean = false
    ): SpannableStringBuilder {
        return SpanUtils.with(view).let {
            it.appendLine(label).append(tips)
                .setFontSize(13, true)
                .setForegroundColor(AppResources.getInstance().getColor(if (isValid) R.color.color_333333 else R.color.color_999999))
                .create()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10000 returns a string, which is either an order id to reload or the fixed key
        // handled below.
        if (requestCode == 10000 && data != null) {
            val orderId = data.getStringExtra("ResponseKey")
            orderId?.run {
                // this key asks for a video call instead of reloading the order info
                if (orderId != "99d016d6-4ba2-4e3d-8c69-6460525103f7") {
                    // Reloads the form for the returned order id with the current target user.
                    mViewModel.createOrderInfoQuery(userId, this)
                } else {
                    if (userId.isNullOrEmpty()) {
                        // With no target user, the returned string itself is shown in a notice
                        // dialog.
                        showNoticeDialog(content = this)
                    } else {
                        if (!(binding.tvName.tag as Boolean)) {
                            ToastUtils.showShort("对方暂时不方便接听！")
                            return
                        }
                        val base = mViewModel.getOrderInfo().value as CreateOrderInfoQuery.Data?
                        val user = base?.targetUser()?.user()?.fragments()?.userInfo()
                        // Price fallback chain: the target's videoPrice, then the APPConfig
                        // videoPrices default chosen by the target's gender, then 40 when the
                        // config is absent or cannot be parsed.
                        var price = user?.price()?.videoPrice() ?: 0
                        if (price == 0) price = defaultMMKV.decodeString("APPConfig")?.run {
                            try {
                                JSONObject(this).getJSONObject("videoPrices")
                                    .getInt(if (user?.gender() == Gender.FEMALE) "womanDefault" else "manDefault")
                            } catch (e: Exception) {
                                40
                            }
                        } ?: 40

                        val amount = (mViewModel.getOrderInfo().value as CreateOrderInfoQuery.Data?)
                            ?.viewer()?.wallet()?.balance() ?: 0
                        // A balance below one unit of price blocks the call and offers a route to
                        // the recharge screen.
                        if (amount < price) {
                            val rechargeDialog = ConfirmDialog.newInstance(
                                ConfirmDialog.Params("提示", "你的余额不足通话1分钟", "去充值", "取消")
                            )
                            rechargeDialog.setCallback {
                                if (it) ARouter.getInstance().build("/my/AccountRechargeActivity").navigation()
                            }
                            rechargeDialog.show(supportFragmentManager)
                            return
                        }

                        val callDialog = ConfirmDialog.newInstance(
                            ConfirmDialog.Params("提示", "是否向${binding.tvName.text}发起通话？", "确定", "取消")
                        )
                        callDialog.setCallback {
                            // The call starts only after the user confirms and the permission
                            // request grants access.
                            if (it) requestPermission({
                                TRTCVideoCallActivity.startCallSomeone(
                                    this@CreateOrderOfflineActivity,
                                    userId,
                                    binding.tvName.text.toString()
                                )
                            }, "视频通话需要访问你的")
                        }
                        callDialog.show(supportFragmentManager)
                    }
                }
            }
        }
        // Request 10001 returns the chosen PoiItem, which fills the address row.
        if (requestCode == 10001 && data != null) {
            data.getParcelableExtra<PoiItem>("ResponseKey")?.apply {
                binding.tv2.tag = this
                buildLabelText(binding.tv2, "地址选择", this.title, true)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv1 -> {
                CreateOrderThemeActivity.launch(this)
            }
            R.id.tv2 -> {
                // The selected theme's keyword seeds the address search; it is null until a theme
                // is chosen.
                val keyword = if (binding.tv1.tag is ThemeItem) {
                    (binding.tv1.tag as ThemeItem).keyword()
                } else null
                CreateOrderAddressActivity.launch(this, keyword)
            }
            R.id.tv3 -> {
                val timeDialog = CreateTimeDialog.newInstance()
                timeDialog.setCallback {
                    binding.tv3.tag = it
                    buildLabelText(
                        binding.tv3, "时间",
                        formatTimeRange(it.startTime, it.endTime, it.duration), true
                    )

                    // The price is redrawn only once a reward exists. Dividing the duration by 60
                    // turns, e.g., 90 into 1.5 for the price multiplication.
                    if (binding.tv5.tag is Int) {
                        val number = if (binding.tv4.tag is CreateDemandDialog.CallbackData) {
                            (binding.tv4.tag as CreateDemandDialog.CallbackData).num
                        } else 0
                        updatePrice(
                            it.duration / 60f, number,
                            binding.tv5.tag as Int
                        )
                    }
                }
                timeDialog.show(supportFragmentManager)
                return
            }
            R.id.tv4 -> {
                // The first flag tells the dialog whether the order has a fixed target.
                val dialog = CreateDemandDialog.newInstance(
                    userId.isNullOrEmpty().not(), viewerAccredited
                )
                dialog.setCallback {
                    binding.tv4.tag = it
                    val sGender = when (it.gender) {
                        Gender.MALE -> "男性"
                        Gender.FEMALE -> "女性"
                        else -> "TaTa"
                    }
                    val bNameNo = if (it.anonymous) "，匿名" else ""
                    val text = if (userId.isNullOrEmpty()) {
                        it.num.toString() + "位" + sGender + bNameNo
                    } else {
                        "1位${if (!binding.sexLayout.tvSex.isSelected) "男性" else "女性"}$bNameNo"
                    }
                    buildLabelText(
                        binding.tv4, "要求", text, true
                    )

                    if (binding.tv5.tag is Int) {
                        val duration = if (binding.tv3.tag is CreateTimeDialog.CallbackData) {
                            (binding.tv3.tag as CreateTimeDialog.CallbackData).duration / 60f
                        } else 0f
                        updatePrice(
                            duration, it.num,
                            binding.tv5.tag as Int
                        )
                    }
                }
                demandDialog = dialog
                dialog.show(supportFragmentManager)
                return
            }
            R.id.tv5 -> {
                // Duration and count are captured now and reused by the callback, so later changes
                // to tv3 or tv4 reprice only through their own handlers.
                val duration = if (binding.tv3.tag is CreateTimeDialog.CallbackData) {
                    (binding.tv3.tag as CreateTimeDialog.CallbackData).duration / 60f
                } else {
                    0f
                }
                val number = if (binding.tv4.tag is CreateDemandDialog.CallbackData) {
                    (binding.tv4.tag as CreateDemandDialog.CallbackData).num
                } else 0
                val cf =
                    (mViewModel.getOrderInfo().value as CreateOrderInfoQuery.Data?)
                        ?.config()?.serviceFee()?.run {
                            if (viewerAccredited) accreditedRate()
                            else rate()
                        }?.plus(1) ?: 1.0
                // The target's offline price is null when no target user was loaded.
                val money = (mViewModel.getOrderInfo().value as CreateOrderInfoQuery.Data?)
                    ?.targetUser()?.user()?.fragments()?.userInfo()?.price()?.offlinePrice()
                val rewardDialog = CreateRewardDialog.newInstance(
                    if (userId.isNullOrEmpty().not()) 1 else number,
                    duration, money, cf
                )
                rewardDialog.setCallback {
                    binding.tv5.tag = it
                    updatePrice(
                        duration, number,
                        it
                    )
                }
                rewardDialog.show(supportFragmentManager)
                return
            }
            R.id.button -> {
                // Checks run in row order, and the first empty row stops submission with a toast.
                if (binding.tv1.tag !is ThemeItem) {
                    ToastUtils.showShort("请选择要做什么")
                    return
                }
                if (binding.tv2.tag !is PoiItem) {
                    LogUtils.eTag("TIMLog", binding.tv2.tag)
                    ToastUtils.showShort("请选择地址")
                    return
                }
                if (binding.tv3.tag !is CreateTimeDialog.CallbackData) {
                    ToastUtils.showShort("请选择时间")
                    return
                }
                // The requirement is mandatory only for open orders.
                if (userId == null && binding.tv4.tag !is CreateDemandDialog.CallbackData) {
                    ToastUtils.showShort("请选择要求")
                    return
                }
                if (binding.tv5.tag !is Int) {
                    ToastUtils.showShort("请选择打赏")
                    return
                }
                val label = binding.tv1.tag as ThemeItem
                val address = binding.tv2.tag as PoiItem
                val time = binding.tv3.tag as CreateTimeDialog.CallbackData
                // When userId is set, this cast relies on the default tag that OrderStateObserver
                // wrote.
                val amount = binding.tv4.tag as CreateDemandDialog.CallbackData
                val tip = (binding.tv5.tag as Int).toDouble()
                val timeZone = TimeZone.getDefault()
                // For example, in a UTC+8 zone a local start of 10:00 is shifted back by 8 hours
                // and printed as 02:00Z.
                val currentTimezone = timeZone.getOffset(time.startTime).toLong()

                // Times are sent as UTC text with a literal Z. millis2String formats in the device
                // zone, so subtracting the zone's offset at that instant makes the printed wall time
                // match UTC. The offset includes daylight saving where it applies.
                val input = CreateServiceOfflineOrderInput(
                    address.poiId,
                    Input.optional(amount.anonymous),
                    label.id(),
                    TimeUtils.millis2String(time.endTime - timeZone.getOffset(time.endTime), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    Input.optional(amount.gender),
                    Input.optional(userId),
                    if (userId.isNullOrEmpty()) Input.optional(viewerAccredited) else Input.optional(false),
                    tip,
                    TimeUtils.millis2String(time.startTime - currentTimezone, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    promoteServiceNum = if (userId.isNullOrEmpty()) amount.num else 1
                )
                // Disabling the button blocks repeat submissions. Only the error callback enables
                // it again, because success finishes the activity.
                v?.isEnabled = false
                val callback = MutableLiveData<Error>()
                callback.observe(this, object : Observer<Error> {
                    override fun onChanged(t: Error) {
                        ToastUtils.showLong(t.message)
                        v?.isEnabled = true
                    }

                })
                mViewModel.createOfflineOrder(input, callback)
                    .observe(this, object : Observer<CreateServiceOfflineOrderMutation.Data> {
                        override fun onChanged(t: CreateServiceOfflineOrderMutation.Data) {
                            notifyOrderCreated(t.createOrder().orderId())
                            t.createOrder().payInfo()?.discount()?.apply {
                                // Payment starts for targeted orders, or for open orders that have
                                // neither a reduction code nor a score. The amount passed is total
                                // plus score.
                                if (!userId.isNullOrEmpty() || (reductCode() == null && !isScore())) {
                                    startPay(2, t.createOrder().orderId(), total() + score(), false)
                                }
                            }
                            finish()
                        }

                    })
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initEventAndData.
        BusUtils.unregister(this)
    }

    /**
     * Applies the passed accreditation at once, then re-queries network-first and replaces it with
     * the isTrtcVerified result. Each call attaches another observer. The open dialog still gets
     * the passed flag, not the re-queried one.
     */
    fun onViewerInfoRefresh(accredited: Boolean?) {
        viewerAccredited = accredited ?: false
        demandDialog?.updateAccredited(accredited ?: false)

        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST)
            .observe(this) {
                viewerAccredited = isTrtcVerified(it.viewer().memberExpireTime()?.toString())
                demandDialog?.updateAccredited(accredited ?: false)

                // The reward row is repriced with the new fee rate only if a reward was already
                // chosen.
                if (binding.tv5.tag is Int) {
                    val duration = if (binding.tv3.tag is CreateTimeDialog.CallbackData) {
                        (binding.tv3.tag as CreateTimeDialog.CallbackData).duration / 60f
                    } else {
                        0f
                    }
                    val number = if (binding.tv4.tag is CreateDemandDialog.CallbackData) {
                        (binding.tv4.tag as CreateDemandDialog.CallbackData).num
                    } else 0
                    updatePrice(
                        duration, number,
                        binding.tv5.tag as Int
                    )
                }
            }
    }
}
