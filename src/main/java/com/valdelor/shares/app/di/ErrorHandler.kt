/*
 * Turns an API error code into feedback on whichever activity is on top. A banned account is sent
 * to login with a notice, an unauthorized error reopens login, and insufficient-balance codes
 * offer a recharge. The "网络开小差" marker is split into offline and online cases, and any other
 * string is toasted as it is. Each branch shows a confirm dialog when the top activity is an
 * AppCompatActivity, since that needs its supportFragmentManager, and falls back to a short toast
 * otherwise. The only state is the injected NavHandler, and the top activity is looked up fresh on
 * each call.
 */
package com.valdelor.shares.app.di

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.access.prompt.UserPrefs
import app.ui.nav.NavHandler
import app.ext.showConfirmDialog
import app.network.auth.TokenStore
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.meett.dialog.ToastDialog
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.presentation.call.TRTCVideoCallActivity
import com.valdelor.shares.profile.presentation.account.recharge.RechargeDialog
import com.valdelor.shares.profile.presentation.account.recharge.RechargeNavigation

class ErrorHandler(private val navManager: NavHandler) {
    fun showError(error: String?) {
        // Every call is logged, null included, with a new Throwable so the log shows which caller
        // reported the error; the stack trace appears both in the message and as the attached
        // throwable.
        Log.e(
            ErrorHandler::class.java.simpleName,
            "error: $error,${
                Log.getStackTraceString(Throwable())
            }",
            Throwable(),
        )
        // A null error is only logged and shows no UI.
        error ?: return
        /*
            api 错误消息处理
         */
        val currentActivity = ActivityUtils.getTopActivity()
        // Exact matches are checked first, so "WEALTH_COIN_BALANCE_INSUFFICIENT" takes its own
        // branch, while the same code with a suffix falls through to else.
        when (error) {
            "USER_BANNED" -> {
                // Navigation to login happens before the notice, and the notice is shown on the
                // activity captured earlier.
                navManager.navigateTo(R.id.action_to_loginFragment)
                if (currentActivity is AppCompatActivity) {
                    currentActivity.supportFragmentManager.showConfirmDialog(
                        "提示",
                        "你的账号已被禁止登录，如有疑问请联系客服",
                    )
                } else {
                    ToastUtils.showShort("你的账号已被禁止登录，如有疑问请联系客服")
                }
            }

            "UNAUTHORIZED", "Unauthorized" -> {
                val userId = UserPrefs.getUserId()
                val refreshToken = TokenStore.getRefreshToken()
                // A signed-out user (no session) meets login for the first time: one-tap is offered.
                navManager.navigate(NavigationDirections.actionToLogin(userId.isNullOrBlank() && refreshToken.isNullOrBlank()))
                // Both values blank means there is no stored session: the login action gets true
                // and the expired-session toast is skipped. For example, userId "42" with no token
                // gives actionToLogin(false) followed by the toast.
                if (userId.isNullOrBlank() && refreshToken.isNullOrBlank()) {
                    return
                }
                ToastUtils.showShort("登录信息过期，请重新登录")
            }

            "WEALTH_COIN_BALANCE_INSUFFICIENT" -> {
                if (currentActivity is AppCompatActivity) {
                    ToastDialog.Builder()
                        .setTitle("提示")
                        .setMessage("你的金币余额不足")
                        .setSureText("充值")
                        .setCancelText("取消")
                        .setCancelable(false)
                        .setListener { position ->
                            if (position == 1) {
                                // Inside TRTCVideoCallActivity recharge opens as a RechargeDialog
                                // on that activity's fragment manager; anywhere else the
                                // NavHandler navigates to RechargeNavigation.navController.
                                if (currentActivity is TRTCVideoCallActivity) {
                                    val rechargeDialog = RechargeDialog()
                                    rechargeDialog.showDialog(currentActivity.supportFragmentManager)
                                } else {
                                    navManager.navigate(RechargeNavigation.navController)
                                }
                            }
                        }
                        .build(currentActivity.supportFragmentManager)
                } else {
                    ToastUtils.showShort("你的金币余额不足")
                }
            }

            else -> {
                // 余额不足提醒
                if (error.startsWith("WEALTH_COIN_BALANCE_INSUFFICIENT_")) {
                    // What follows the prefix is put into the message as the amount, so
                    // "WEALTH_COIN_BALANCE_INSUFFICIENT_50" gives s = "50".
                    val s =
                        error.replace("WEALTH_COIN_BALANCE_INSUFFICIENT_", "")
                    // This is the same recharge dialog as the exact-code branch; only the message
                    // differs, because it includes the amount.
                    if (currentActivity is AppCompatActivity) {
                        ToastDialog.Builder()
                            .setTitle("提示")
                            .setMessage("小金库告急，余额不足${s}金币哟")
                            .setSureText("充值")
                            .setCancelText("取消")
                            .setCancelable(false)
                            .setListener { position ->
                                if (position == 1) {
                                    if (currentActivity is TRTCVideoCallActivity) {
                                        val rechargeDialog = RechargeDialog()
                                        rechargeDialog.showDialog(currentActivity.supportFragmentManager)
                                    } else {
                                        navManager.navigate(RechargeNavigation.navController)
                                    }
                                }
                            }
                            .build(currentActivity.supportFragmentManager)
                    } else {
                        ToastUtils.showShort("小金库告急，余额不足${s}金币哟")
                    }
                } else if (error == "网络开小差") {
                    // The fetchers return "网络开小差" when the response is null; when NetworkUtils.isConnected()
                    // is false the user is asked to check the connection instead.
                    if (NetworkUtils.isConnected()) {
                        if (currentActivity is AppCompatActivity) {
                            currentActivity.supportFragmentManager.showConfirmDialog(
                                "提示",
                                "网络开小差",
                            )
                        } else {
                            ToastUtils.showShort("网络开小差")
                        }
                    } else {
                        if (currentActivity is AppCompatActivity) {
                            currentActivity.supportFragmentManager.showConfirmDialog(
                                "提示",
                                "请检查网络连接",
                            )
                        } else {
                            ToastUtils.showShort("请检查网络连接")
                        }
                    }
                } else {
                    // Any other code or message text is toasted as it is, with no dialog even when
                    // an AppCompatActivity is on top.
                    ToastUtils.showShort(error)
                }
            }
        }
    }
}
