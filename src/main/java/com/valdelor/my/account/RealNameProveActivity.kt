/*
 * Shows the viewer's real-name verification state and lets an unverified or rejected user submit a
 * name and ID card number. initEventAndData queries the viewer and picks one of four show methods
 * by the identity status; it also fills the fee text in tv4 from the system config. showUnverified
 * wires the submit button to validate input, confirm the fee in a dialog, send the identity, and
 * then switch to the pending view with the returned identity. Each show method rewrites the shared
 * views tv1, card, proveGroup and btnSubmit, so the screen shows whatever the last call set.
 */
package com.valdelor.my.account

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.valdelor.apollo.type.UserIdentityCreateInput
import com.valdelor.my.account.vm.RealNameProveViewModel
import com.valdelor.my.databinding.*
import app.graphql.fragments.UserIdentity as UserIdentityInfo
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.common.utils.ContentUtils
import com.ralrario.base.dialog.ConfirmDialog as CommonDialog
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.RegexUtils
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import java.util.Calendar

@Route(path = "/my/RealNameProveActivity")
class RealNameProveActivity : BaseActivity<RealNameProveViewModel, MyActivityAccountProveBinding>() {

    /**
     * Runs on every global layout of the root and treats the gap between the root's height and the
     * bottom of the visible window frame as the keyboard height. Example: a root height of 2000
     * with a frame bottom of 1200 gives 800, which is above the 100 threshold, so the root
     * scrolls. Any gap of 100 or less scrolls back to the top.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)
        var screenHeight = binding.root.height;//屏幕高度
        var heightDifference = screenHeight - rect.bottom; //键盘占用高度

        if (heightDifference > 100) {//大于100为键盘显示状态，否则为隐藏状态
            val firstInputLocation = IntArray(2)
            binding.etIdCard.getLocationInWindow(firstInputLocation)
            // The field's window y plus its height is its bottom edge, and subtracting the visible
            // bottom gives the overflow. Example: a field at 1100 with height 150 gives 1250 -
            // 1200 = 50 pixels of scroll.
            var scrollHeight = firstInputLocation[1] + binding.etIdCard.height - rect.bottom
            binding.root.scrollTo(0, scrollHeight)
        } else {
            binding.root.scrollTo(0, 0)
        }

    }

    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }

        showLoading()
        // NETWORK_FIRST tries the network before the HTTP cache, so the status reflects the latest
        // review. A missing identity and any status other than the three handled ones both lead to
        // the unverified form.
        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST).observe(this) {
            hideLoading()
            val accreditStatus = it.viewer.fragments.viewerItem.identity?.fragments?.userIdentity
            if (accreditStatus == null) {
                showUnverified()
            } else {
                when (accreditStatus.status()) {
                    AccreditStatus.ACCREDITED -> {
                        showVerified(accreditStatus)
                    }
                    AccreditStatus.AWAITING -> {
                        showPending(accreditStatus)
                    }
                    AccreditStatus.REJECTED -> {
                        showRejected(accreditStatus)
                    }
                    else -> {
                        showUnverified()

                    }
                }
            }


        }

        // The observer ignores the emitted value and uses the emission only as the moment to fill
        // tv4. The price defaults to 1 and the coin rate to 10, so a missing config reads as 1
        // yuan or 10 coins. A price of 6 at rate 10 gives 60 coins, and toInt truncates any
        // fraction.
        mViewModel.viewerWealthQuery().observe(this) {
            binding.tv4.text =
                "实名认证需要支付${AppConfigViewModel.sysConfig?.system_common?.identityAuthPrice ?: 1}元or${((AppConfigViewModel.sysConfig?.system_common?.identityAuthPrice ?: 1).toDouble() * (AppConfigViewModel.sysConfig?.system_common?.cny2coin?.toDouble() ?: 10.0)).toInt()}金币"
        }

    }

    /*
    * 认证状态
    * **/
    fun showVerified(accreditStatus: UserIdentityInfo) {
        binding.tv1.text = "认证成功"

        binding.card.visibility = View.VISIBLE
        binding.tvName.text = accreditStatus.name()
        binding.tvIdCard.text = accreditStatus.idCard()
        binding.tvTimeL.text = "认证日期"
        // The date shown is updatedAt when it is present, otherwise createdAt; showPending and
        // showRejected pick it the same way.
        var dateTime = if (accreditStatus.updatedAt() == null) {
            accreditStatus.createdAt().toString()
        } else {
            accreditStatus.updatedAt().toString()
        }
        binding.tvTime.text = ContentUtils.formatDate(dateTime)

        // Notifies any BusUtils subscribers registered for this tag once verification is
        // confirmed.
        BusUtils.post("ViewerInfoRefresh")

    }

    /**
     *
     * 待审核
     *
     * **/
    fun showPending(accreditStatus: UserIdentityInfo) {
        binding.tv1.text = "等待审核中"

        binding.card.visibility = View.VISIBLE
        binding.tvName.text = accreditStatus.name()
        binding.tvIdCard.text = accreditStatus.idCard()
        binding.tvTimeL.text = "提交日期"
        var dateTime = if (accreditStatus.updatedAt() == null) {
            accreditStatus.createdAt().toString()
        } else {
            accreditStatus.updatedAt().toString()
        }
        binding.tvTime.text = ContentUtils.formatDate(dateTime)
        // Hides the form group and the button, leaving only the card. showUnverified also calls
        // this after a successful submit.
        binding.proveGroup.visibility = View.INVISIBLE
        binding.btnSubmit.visibility = View.INVISIBLE
    }

    /**
     * 被拒绝
     *
     */
    fun showRejected(accreditStatus: UserIdentityInfo) {
        binding.tv1.text = "实名认证失败"

        binding.card.visibility = View.VISIBLE
        binding.tvName.text = accreditStatus.name()
        binding.tvIdCard.text = accreditStatus.idCard()
        binding.tvTimeL.text = "提交日期"
        var dateTime = if (accreditStatus.updatedAt() == null) {
            accreditStatus.createdAt().toString()
        } else {
            accreditStatus.updatedAt().toString()
        }
        binding.tvTime.text = ContentUtils.formatDate(dateTime)
        // The button here only switches to the form. showUnverified then replaces this click
        // listener with the submit handler.
        binding.btnSubmit.visibility = View.VISIBLE
        binding.btnSubmit.setOnClickListener {
            showUnverified()
        }
    }

    /*
    * 未认证状态
    * **/
    fun showUnverified() {
        binding.tv1.text = "为了你的账户安全，请进行实名认证"
        // The listener set below replaces any earlier one on btnSubmit.
        binding.card.visibility = View.INVISIBLE
        binding.tv5.visibility = View.VISIBLE
        binding.proveGroup.visibility = View.VISIBLE
        binding.btnSubmit.visibility = View.VISIBLE


        binding.btnSubmit.setOnClickListener {


            val name = binding.etName.text?.toString()
            if (name.isNullOrEmpty()) {
                ToastUtils.showShort("请输入真实姓名")
                return@setOnClickListener
            }
            // A lowercase x becomes X, so the final check character passes the regex in either
            // case.
            var card = binding.etIdCard.text?.toString()?.replace("x", "X")
            if (card.isNullOrEmpty()) {
                ToastUtils.showShort("请输入身份证号码")
                return@setOnClickListener
            }

            // Only lengths 15 and 18 pass, and each length is checked by its own regex. For
            // example, a 17-character entry fails the length test here.
            if ((card.length == 15 && !RegexUtils.isIDCard15(card)) || (card.length != 15 && card.length != 18)) {
                ToastUtils.showShort("身份证号码不正确")
                return@setOnClickListener

            }
            if (card.length == 18 && !RegexUtils.isIDCard18(card)) {
                ToastUtils.showShort("身份证号码不正确")
                return@setOnClickListener

            }

            // Calendar.MONTH is zero-based, hence the +1. Only 18-digit numbers get the age check,
            // which compares the birth digits 6 to 13 with today's date minus 18 years.
            val calendar = Calendar.getInstance()
            val currentDateYear = calendar.get(Calendar.YEAR)
            val currentDateMonth = calendar.get(Calendar.MONTH) + 1
            val currentDateDay = calendar.get(Calendar.DATE)
            val date = currentDateYear - 18

            if (card.length == 18) {

                val cardYear = card.substring(6, 10).toInt()
                val cardMonth = card.substring(10, 12).toInt()
                val cardDate = card.substring(12, 14).toInt()
                if (cardYear > date) {
                    ToastUtils.showShort("未满18岁，不能实认证")
                    return@setOnClickListener
                } else if (cardYear == date) {
                    if (currentDateMonth < cardMonth) {
                        ToastUtils.showShort("未满18岁，不能实认证")
                        return@setOnClickListener

                    } else {
                        if (currentDateMonth == cardMonth) {
                            if (currentDateDay < cardDate) {
                                ToastUtils.showShort("未满18岁，不能实认证")
                                return@setOnClickListener
                            }
                        }
                    }
                }
            }

            // The dialog body reuses tv4's fee text. Only a confirm result sends the request.
            var dialog = CommonDialog.newInstance(
                CommonDialog.Params(
                    "提示", binding.tv4.text.toString(),
                    "确定",
                    "取消"
                )
            )
            dialog.setOnResultListener {

                if (it) {
                    showLoading()
                    // By this point name and card have been checked as non-empty. The identity the
                    // server returns drives showPending, so the pending card shows the stored
                    // data.
                    mViewModel.upViewerIdentityQuery(UserIdentityCreateInput(name, card)).observe(this) {
                        hideLoading()
                        showPending(it.viewer.identity.createOrUpdate.fragments.userIdentity)
                    }
                }
            }
            dialog.show(supportFragmentManager)


        }
        // Removing before adding keeps a single registration of the keyboard listener, even though
        // showUnverified can run several times, such as when a rejected user taps the button.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)


    }

}
