/*
 * Shows a turntable game during a call. The call view model's game options fill the wheel. The
 * start button either asks the call view model to pick a random option or, while a request is
 * pending, reports code 1 through onResult. When the wheel's animation ends, onLuckResult
 * re-enables close and reports code 0 with the landed option. Winning ids arrive from the
 * turntableGame LiveData or from callViewModel.errorMessage, and each is matched against the
 * wheel's data to pick an index to highlight. The hasGift argument decides whether this side may
 * start a round, and requestSent gates both the start and close buttons.
 */
package com.valdelor.shares.message.presentation.call.ui.luck

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ext.showConfirmDialog
import app.graphql.RandomTurntableGameOptionMutation
import app.graphql.TurntableGameOptionsQuery
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.DialogGameLuckBinding
import com.valdelor.shares.message.presentation.call.trtc.TrtcCallViewModel
import com.valdelor.shares.message.presentation.chat.ChatViewModel
import com.valdelor.shares.profile.presentation.account.recharge.RechargeDialog
import org.kodein.di.instance

/**
 * 幸运游戏
 */
class LuckGameDialog : DialogFragmentBuilder(R.layout.dialog_game_luck) {
    /**
     * Codes passed: 0 with the landed option when the wheel stops, and 1 with null when start is
     * pressed while requestSent is true.
     */
    var onResult: ((Int, TurntableGameOptionsQuery.ChatTurntableGameOption?) -> Unit)? = null
    private val binding by FragmentViewBindingDelegate(DialogGameLuckBinding::class.java, this)
    private val userViewModel: ViewerViewModel by instance()
    private val callViewModel: TrtcCallViewModel by instance()
    private val chatViewModel: ChatViewModel by instance()

    init {
        // Marks the dialog non-cancelable at construction, before any view exists.
        cancelable(false)
    }

    private val userObserver = Observer<ViewerViewModel.ViewState> {
        val user = it.viewerInfo
    }

    private val callObserver = Observer<TrtcCallViewModel.ViewState> {
        val option = it.gameOptions
        if (option != null) {
            // Each new option list replaces the wheel's data, which highlightWinner and
            // onGameStartResult later search by id.
            binding.luckpanLayout.setData(option.chatTurntableGameOptions.toMutableList())
        }
    }

    /**
     * 动画结束的回调
     */
    private fun onLuckResult(position: Int, luckyItem: TurntableGameOptionsQuery.ChatTurntableGameOption?) {
        // Ignores the callback once the dialog is detached or hidden, or while the wheel still
        // animates. In those cases close stays disabled.
        if (!isAdded || !isVisible || binding.luckpanLayout.isAnimating) return
        binding.ivClose.isEnabled = true
        onResult?.invoke(0, luckyItem)
    }

    /**
     * 游戏服务有结果的回调
     *
     * @param luckyId String?
     */
    private fun highlightWinner(luckyId: String?) {
        // A null id means there is nothing to show. An empty wheel also returns here, before close
        // is disabled.
        luckyId ?: return
        val datum = binding.luckpanLayout.data
        if (datum.isNullOrEmpty()) return
        binding.ivClose.isEnabled = false
        for ((index, item) in datum.withIndex()) {
            if (item.id == luckyId) {
                // Skips a match while a spin is running, so no highlight is requested mid-spin.
                if (binding.luckpanLayout.isAnimating) continue
                    binding.luckpanLayout.highlight(index)
            }
        }
    }

    /**
     * 通信票发起游戏
     *
     * @param it Data?
     */
    private fun onGameStartResult(it: RandomTurntableGameOptionMutation.Data?) {
        // A null result re-enables both buttons that the start click disabled, so the user can try
        // again.
        if (it == null) {
            binding.idStartBtn.isEnabled = true
            binding.ivClose.isEnabled = true
        } else {
            val datum = binding.luckpanLayout.data
            datum ?: return
            for ((index, item) in datum.withIndex()) {
                // On a match with the mutation's chosen option the spin starts. Close is
                // re-enabled later by onLuckResult.
                if (item.id == it.randomChatTurntableGameOption.id) {
                    binding.luckpanLayout.highlight(index)
                }
            }
        }
    }

    //标志请求是否已发送
    var requestSent = true

    /**
     * 是否正在游戏中
     *
     * @return Boolean
     */
    fun isGameReady() = isAdded && isVisible && !binding.idStartBtn.isEnabled

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the value so that a later observer of this LiveData isn't handed a stale id for
        // highlightWinner.
        callViewModel.errorMessage.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is stored under "isUsed" by newInstance. A missing argument counts as false,
        // and then only the other side may start the game.
        val hasGift = arguments?.getBoolean("isUsed")?:false

        binding.luckpanLayout.setAnimationEndListener(::onLuckResult)
        binding.idStartBtn.setClickListener {
            if(hasGift){
                //使用通信票使用逻辑
                if (requestSent) {
                    //请求已发送
                    onResult?.invoke(1, null)
                    ToastUtils.showShort("已发送请求，等待对方同意即可开始游戏")
                    return@setClickListener
                }
                //这边发起，走通信票发起逻辑，需要判断余额
                val balance = userViewModel.liveState.value?.viewerWealth?.coin?.minus(callViewModel.chargeAmount.value?:0)
                // Example: 500 coins minus a charge of 100 gives 400, and minus the 30 reserve
                // gives 370, which must reach chargeInterval. A null wallet counts as 0, giving
                // -30.
                val clear = (balance ?: 0).minus(30) //预留30金币
                if (clear < callViewModel.chargeInterval) {
                    //提示帐号余额不足
                    mActivity.supportFragmentManager.showConfirmDialog("提示", "你的金币余额不足", "充值", "取消", false, onResult = {
                        if (it == 1) {
                            // 去充值
                            RechargeDialog().showDialog(mActivity.supportFragmentManager)
                        }
                    })
                    return@setClickListener
                }
                // Both buttons stay disabled until onGameStartResult gets null or onLuckResult
                // runs. isGameReady reads the disabled start button as a round in progress.
                binding.ivClose.isEnabled = false
                binding.idStartBtn.isEnabled = false
                // The !! throws if no current chat user is set.
                val result = callViewModel.turntableGame(chatViewModel.currentUser.value!!.id)
                result.observe(this, Observer {
                    onGameStartResult(it)
                })
            }else {
                if (requestSent) {
                    //请求已发送
                    onResult?.invoke(1, null)
                    ToastUtils.showShort("已发送请求，等待对方同意即可开始游戏")
                    return@setClickListener
                }
                ToastUtils.showShort("只能由对方开始游戏哦")
            }
        }
        binding.ivClose.setClickListener {
            // Only the starting side with no pending request is asked to confirm ending the round.
            // Every other case dismisses at once.
            if(hasGift&&!requestSent) {
                childFragmentManager.showConfirmDialog("提示", "确定要结束本轮游戏吗，下次游戏需要对方同意哦", "结束", "再玩一会", onResult = { which ->
                    when (which) {
                        1 -> {
                            dismiss()
                        }
                    }
                })
            }else {
                dismiss()
            }
        }
        observeSafely(userViewModel.liveState, userObserver)
        observeSafely(callViewModel.liveState, callObserver)
        // Each value here is treated as the winning option's id.
        callViewModel.errorMessage.observe(this) {
            highlightWinner(it)
        }
        // Requests fresh state, whose game options reach callObserver.
        callViewModel.refresh()
    }

    companion object Factory {
        fun newInstance(hasGift: Boolean): LuckGameDialog {
            val dialog = LuckGameDialog()
            val args = Bundle()
            args.putBoolean("isUsed", hasGift)
            dialog.arguments = args
            return dialog
        }
    }
}
