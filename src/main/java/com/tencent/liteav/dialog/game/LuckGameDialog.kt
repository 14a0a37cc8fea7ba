/*
 * Runs a wheel-spin game in a dialog. Once the view model delivers the options, they are set on
 * the LuckyPanView. A result id given to setLuck spins the wheel to the matching option, or is
 * held in resultId until the dialog is visible and the options have loaded. The start button
 * either sends a request through rsp with code 1 while needApply is true, or, when isUsed, asks
 * the view model for a result and spins to it. The stop listener reports code 0 with the item the
 * wheel landed on.
 */
package com.tencent.liteav.dialog.game

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.common.base.dialog.vm.BaseVmDialog
import com.common.base.widget.CommonDialog
import com.data.model.LuckyItems
import com.network.api.error.ApiError
import com.tencent.hheq.widget.LuckyPanView
import com.tencent.liteav.AVCallViewModel
import com.tencent.qcloud.tim.uikit.databinding.DialogGameLuckBinding

class LuckGameDialog : BaseVmDialog<AVCallViewModel, DialogGameLuckBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(uid: String?, isUsed: Boolean): LuckGameDialog = LuckGameDialog().apply {
            arguments = Bundle().apply {
                putString("uid", uid)
                putBoolean("isUsed", isUsed)
            }
        }
    }

    init {
        setOutCancel(false)
    }

    /**
     * While true, a start tap from either side only sends a request (rsp code 1) instead of
     * spinning, and the close button skips its confirmation.
     */
    var needApply: Boolean = true

    /**
     * Receives codes from this dialog: 0 with the item the wheel stopped on, 1 for a start
     * request, and 4 when a running spin is reset from the start button.
     */
    var rsp: ((Int, LuckyItems.LuckyItem?) -> Unit)? = null

    override fun initEventAndData() {
        val isUsed = arguments?.getBoolean("isUsed") ?: false
        val uid = arguments?.getString("uid") ?: ""

        mViewModel.turntableGameOptionsQuery().observe(this, Observer {
            binding.idLuckypan.setData(it.options.toMutableList())
            // Apply a result that arrived before the options were loaded
            if (resultId != null) {
                setLuck(resultId!!)
            }
        })

        binding.idLuckypan.setStopListener(object : LuckyPanView.StopListener {
            override fun onStop(index: Int, item: LuckyItems.LuckyItem?) {
                // Waits 500 ms and then checks again that the wheel is not spinning, so a new spin
                // started in that window is not reported. It returns quietly if the binding is
                // already gone.
                _binding?.idLuckypan?.postDelayed({
                    if (!(_binding?.idLuckypan?.isSpinning() ?: return@postDelayed)) {
                        _binding?.ivClose?.isEnabled = true
                        rsp?.invoke(0, item)
                    }
                }, 500)
            }
        })
        binding.idStartBtn.setOnClickListener {
            if (isUsed) {
                if (needApply) {
                    rsp?.invoke(1, null)
                    ToastUtils.showShort("已发送请求，等待对方同意即可开始游戏")
                } else {
                    // Starts a spin only when the wheel is idle. Both buttons stay disabled until
                    // the error observer or a matching result re-enables the start button.
                    if (!binding.idLuckypan.isSpinning()) {
                        binding.ivClose.isEnabled = false
                        binding.idStartBtn.isEnabled = false
                        // The error LiveData is created for each tap and observed before the
                        // mutation runs, so a failure shows its message and re-enables both
                        // buttons.
                        mViewModel.turntableGameOptionMutation(uid, MutableLiveData<ApiError>().apply {
                            observe(this@LuckGameDialog, Observer {
                                ToastUtils.showShort(it?.message)
                                binding.ivClose.isEnabled = true
                                binding.idStartBtn.isEnabled = true
                            })
                        }).observe(this@LuckGameDialog, Observer {
                            // For example, with option ids a, b and c, a returned id b spins to
                            // index 1.
                            binding.idLuckypan.data.forEachIndexed { index, item ->
                                if (item.id == it.option.id) {
                                    binding.idLuckypan.spinTo(index)
                                    binding.idStartBtn.isEnabled = true
                                }
                            }
                        })
                    } else {
                        // A second tap during a spin reports code 4 and resets the rotation,
                        // unless the wheel is already slowing to a stop.
                        if (!binding.idLuckypan.isStopping()) {
                            rsp?.invoke(4, null)
                            binding.idLuckypan.resetRotation()
                        }
                    }
                }
            } else {
                if (needApply) {
                    rsp?.invoke(1, null)
                    ToastUtils.showShort("已发送请求，等待对方同意即可开始游戏")
                } else {
                    ToastUtils.showShort("只能由对方开始游戏哦！")
                }
            }
        }
        binding.ivClose.setOnClickListener {
            // Asks for confirmation only while this side can run the game. The callback dismisses
            // only when it receives true.
            if (isUsed && !needApply) {
                val commonDialog = CommonDialog.create(
                    CommonDialog.Params("提示", "确定要结束本轮游戏吗，下次游戏需要对方同意哦！", "结束", "再玩一会")
                )
                commonDialog.setCallback { if (it) dismiss() }
                commonDialog.show(childFragmentManager)
            } else {
                dismiss()
            }
        }
    }

    fun isStart(): Boolean {
        if (_binding?.idLuckypan?.isSpinning() == true) {
            return true
        }
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops a pending result so a later showing does not spin to a stale option.
        resultId = null
    }

    private var resultId: String? = null
    fun setLuck(id: String) {
        // Both checks are needed because the target index is looked up in the wheel's loaded data.
        if (isVisible && !binding.idLuckypan.data.isNullOrEmpty()) {
            binding.ivClose.isEnabled = false
            binding.idLuckypan.data.forEachIndexed { index, item ->
                if (item.id == id) {
                    if (!binding.idLuckypan.isSpinning()) {
                        binding.idLuckypan.spinTo(index)
                    } else {
                        // A result that arrives mid-spin resets the rotation instead of starting
                        // another spin.
                        if (!binding.idLuckypan.isStopping()) {
                            binding.idLuckypan.resetRotation()
                        }
                    }
                }
            }
        } else {
            // Keep the result until the dialog is visible and the options are loaded
            resultId = id
        }
    }

    fun stopLuckGame() {
        if (isVisible) {
            if (!binding.idLuckypan.isStopping()) {
                binding.idLuckypan.resetRotation()
            }
        }
    }
}
