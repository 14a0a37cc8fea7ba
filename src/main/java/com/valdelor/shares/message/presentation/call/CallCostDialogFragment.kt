/*
 * Shows a summary dialog for a finished call, with its duration, call cost, game cost, gifts and
 * totals, plus a button that closes it. The `Factory` packs a `CallEndInfo` into the arguments
 * under "callInfo", and `onViewCreated` reads it back to fill every row. The `isCaller` flag
 * decides throughout whether the coins spent or the coins earned are shown. `CallEndInfo` travels
 * through the `Bundle` as a `Parcelable`, so its parcel constructor and `writeToParcel` must keep
 * the same field order.
 */
package com.valdelor.shares.message.presentation.call

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.databinding.DialogCallCostBinding
import com.valdelor.shares.message.util.TimeFormatter
import com.tencent.mmkv.MMKV
import app.ui.dialog.DialogFragmentBuilder
import app.ui.view.setClickListener
import app.ext.getAppConfig
import org.json.JSONObject

class CallCostDialogFragment : DialogFragmentBuilder(R.layout.dialog_call_cost) {
    
    /**
     * Evaluated once when the fragment object is built, and stays null if `MMKV.defaultMMKV()`
     * returns null.
     */
    private val settings: JSONObject? = MMKV.defaultMMKV()?.let { getAppConfig(it) }

    private val binding by FragmentViewBindingDelegate(DialogCallCostBinding::class.java, this)
    /**
     * Set only when the arguments carry a `CallEndInfo`; otherwise it stays null.
     */
    private var callEndInfo: CallEndInfo? = null
    
    init {
        // The dialog cannot be cancelled, so the dismiss in the `btnComplete` listener below is
        // how it closes.
        cancelable(false)
    }
    
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 从 arguments 获取 callEndInfo
        val info2 = arguments?.getParcelable<CallEndInfo>("callInfo")
        // Without a "callInfo" argument, every view keeps its layout defaults and only the button
        // is wired.
        if (info2 != null) {
            callEndInfo = info2
            
            // 计算通话时长
            val sa = AppHelper.getFixTimeMillis(info2.chatStartAt)
            val ea = AppHelper.getFixTimeMillis(info2.chatEndAt)
            // A result of 0 from either timestamp is treated as unusable, and the stored
            // `duration` (in seconds) is used instead. For example, start 1,000,000 ms and end
            // 1,125,500 ms give 125 seconds, because integer division drops the remainder.
            val diffSeconds = if (sa != 0L && ea != 0L) {
                (ea - sa) / 1000
            } else {
                info2.duration.toLong()
            }
            
            val durationText = TimeFormatter.formatDuration(diffSeconds)
            binding.tvDuration.text = "通话总时长：$durationText"
            
            // 通话费用
            val totalCoin = binding.tvD12
            val totalTime = binding.tvD13
            // The duration text goes into `tvD12`, and the coin amount goes into `tvD13`.
            totalCoin.text = durationText
            // The caller sees what the call cost them; the other side sees what the call earned
            // them.
            val coinTime = if (info2.isCaller) info2.totalCoinConsume else info2.totalCoin
            totalTime.text = "${coinTime}金币"
            binding.tvD11.isVisible = false
            binding.tvD121.isVisible = false
            binding.tvD131.isVisible = false
            
            // 游戏（如果有）
            if (info2.numGame == 0) {
                binding.tvD2.isVisible = false
                binding.tvD22.isVisible = false
                binding.tvD23.isVisible = false
            } else {
                binding.tvD22.text = "x${info2.numGame}次"
                val gameCoin = if (info2.isCaller) info2.coinGameConsume else info2.coinGame
                binding.tvD23.text = "${gameCoin}金币"
            }
            
            val tvD3 = binding.tvD3
            val tvD4 = binding.tvD4
            val tvD32 = binding.tvD32
            val tvD33 = binding.tvD33
            val tvD42 = binding.tvD42
            val tvD43 = binding.tvD43
            // Row `tvD3` holds this side's own action and row `tvD4` the other direction: for the
            // caller, `tvD3` is gifts sent and `tvD4` is gifts received, and for the callee it is
            // the reverse. Any row whose count is 0 is hidden completely.
            if (info2.isCaller) {
                tvD3.text = "送礼物"
                if (info2.numGiftConsume == 0) {
                    tvD3.isVisible = false
                    tvD32.isVisible = false
                    tvD33.isVisible = false
                } else {
                    tvD32.text = "x${info2.numGiftConsume}件"
                    tvD33.text = "${info2.coinGiftConsume}金币"
                }
                tvD4.text = "收礼物"
                if (info2.numGift == 0) {
                    tvD4.isVisible = false
                    tvD42.isVisible = false
                    tvD43.isVisible = false
                } else {
                    tvD42.text = "x${info2.numGift}件"
                    tvD43.text = "${info2.coinGift}金币"
                }
            } else {
                tvD3.text = "收礼物"
                if (info2.numGift == 0) {
                    tvD3.isVisible = false
                    tvD32.isVisible = false
                    tvD33.isVisible = false
                } else {
                    tvD32.text = "x${info2.numGift}件"
                    tvD33.text = "${info2.coinGift}金币"
                }
                tvD4.text = "送礼物"
                if (info2.numGiftConsume == 0) {
                    tvD4.isVisible = false
                    tvD42.isVisible = false
                    tvD43.isVisible = false
                } else {
                    tvD42.text = "x${info2.numGiftConsume}件"
                    tvD43.text = "${info2.coinGiftConsume}金币"
                }
            }

            // 总结
            val p = SpanUtils.with(binding.tvTotalCoin)
            // For the caller, spending is summed over call, game and gifts, for example 30 + 10 +
            // 20 = 60, giving "总消费 60 金币". A second line for gifts received is added only if
            // `coinGift` is above 0. When both amounts are 0, nothing is appended.
            if (info2.isCaller) {
                val totalConsume = info2.totalCoinConsume + info2.coinGameConsume + info2.coinGiftConsume
                if (totalConsume > 0) {
                    p.append("总消费   ${totalConsume} 金币")
                    if (info2.coinGift > 0) {
                        p.appendLine()
                        p.append("总收益   ${info2.coinGift} 金币")
                    }
                } else {
                    if (info2.coinGift > 0) {
                        p.append("总收益   ${info2.coinGift} 金币")
                    }
                }
            } else {
                // This mirrors the caller case: the callee's earnings are summed over call, game
                // and gifts, and only gift spending can appear as a second line.
                val totalIncome = info2.totalCoin + info2.coinGame + info2.coinGift
                if (totalIncome > 0) {
                    p.append("总收益   ${totalIncome} 金币")
                    if (info2.coinGiftConsume > 0) {
                        p.appendLine()
                        p.append("总消费   ${info2.coinGiftConsume} 金币")
                    }
                } else {
                    if (info2.coinGiftConsume > 0) {
                        p.append("总消费   ${info2.coinGiftConsume} 金币")
                    }
                }
            }
            // `create()` applies the appended spans to `tvTotalCoin`; until it runs, the view
            // keeps its old text.
            p.create()
        }
        
        // Wired whether or not `CallEndInfo` was present, so the dialog can always be closed.
        binding.btnComplete.setClickListener {
            dismiss()
        }
    }
    
    companion object Factory {
        /**
         * 创建 CallCostDialogFragment 实例
         */
        fun newInstance(callEndInfo: CallEndInfo): CallCostDialogFragment {
            return CallCostDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("callInfo", callEndInfo)
                }
            }
        }
    }
    
    /**
     * 通话结束信息数据类
     */
    data class CallEndInfo(
        var chatStartAt: String? = null,
        var chatEndAt: String? = null,
        var duration: Int = 0,
        var totalCoin: Int = 0,
        var totalCoinConsume: Int = 0,
        var coinGame: Int = 0,
        var coinGameConsume: Int = 0,
        var numGame: Int = 0,
        var coinGift: Int = 0,
        var coinGiftOther: Int = 0,
        var numGift: Int = 0,
        var coinGiftConsume: Int = 0,
        var coinGiftConsumeOther: Int = 0,
        var numGiftConsume: Int = 0,
        var isCaller: Boolean = true
    ) : Parcelable {

        /**
         * Reads fields in exactly the order `writeToParcel` writes them. A null time string comes
         * back as an empty string rather than null, and the final byte is read as true whenever it
         * is non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()
        )
        
        /**
         * Resets every amount, count and timestamp to its default, but leaves `isCaller`
         * unchanged.
         */
        fun clear() {
            chatStartAt = null
            chatEndAt = null
            duration = 0
            totalCoin = 0
            totalCoinConsume = 0
            coinGame = 0
            coinGiftConsume = 0
            coinGift = 0
            coinGiftConsumeOther = 0
            coinGiftOther = 0
            numGiftConsume = 0
            numGift = 0
            numGame = 0
            coinGameConsume = 0
        }

        /**
         * The order here must match the parcel constructor field for field. `isCaller` is written
         * as a single byte, 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chatStartAt)
            parcel.writeString(chatEndAt)
            parcel.writeInt(duration)
            parcel.writeInt(totalCoin)
            parcel.writeInt(totalCoinConsume)
            parcel.writeInt(coinGame)
            parcel.writeInt(coinGameConsume)
            parcel.writeInt(numGame)
            parcel.writeInt(coinGift)
            parcel.writeInt(coinGiftOther)
            parcel.writeInt(numGift)
            parcel.writeInt(coinGiftConsume)
            parcel.writeInt(coinGiftConsumeOther)
            parcel.writeInt(numGiftConsume)
            parcel.writeByte(if (isCaller) 1 else 0)
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used by the `Parcelable` framework to rebuild instances, for example when
         * `getParcelable` reads "callInfo" from the arguments.
         */
        companion object CREATOR : Parcelable.Creator<CallEndInfo> {
            override fun createFromParcel(parcel: Parcel): CallEndInfo {
                return CallEndInfo(parcel)
            }

            override fun newArray(size: Int): Array<CallEndInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
