/*
 * Builds a dialog that breaks down a finished call's duration and its coin, game and gift figures.
 * A caller creates it with newInstance, which parcels a CallInfo into the arguments.
 * initEventAndData reads that back, turns the start and end timestamps into millis with
 * getFixTimeMillis, fills each row, hides rows whose count is zero and writes the summary into
 * closeText. The isUsed flag decides whether spent or earned figures are shown and which gift row
 * comes first.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.call.video.core.util.time.DurationFormatter
import app.common.base.ui.dialog.BaseBindingDialog
import com.tencent.qcloud.tim.uikit.databinding.DialogCallCostBinding
import g.f.a.b.e0
import g.f.a.b.i0

/**
 * 通话费用明细
 */
class CallCostDialog : BaseBindingDialog<DialogCallCostBinding>() {

    /**
     * Set from the arguments in initEventAndData; stays null if none were passed, and then every
     * label keeps its layout text.
     */
    var callInfo: CallInfo? = null

    init {
        setOutCancel(false)
    }

    @SuppressLint("SetTextI18n")
    override fun initEventAndData() {
        // The key must match the one newInstance writes, or this is null and only the close
        // listener is set.
        val callInfo = arguments?.getParcelable<CallInfo>("callInfo")
        if (callInfo != null) {
            this.callInfo = callInfo
            val chatStartAt = getFixTimeMillis(callInfo.chatStartAt)
            val chatEndAt = getFixTimeMillis(callInfo.chatEndAt)
            // Measured seconds win when both timestamps parse to non-zero, e.g. 90 500 ms apart
            // gives 90 s because integer division drops the rest; otherwise the stored duration is
            // used as seconds.
            val realDuration =
                if (chatStartAt != 0L && chatEndAt != 0L)((chatEndAt - chatStartAt) / 1000L) else callInfo.duration.toLong()
            val format = DurationFormatter.format(realDuration)
            binding.tvDuration.text = "通话总时长：$format"
            binding.tvD12.text = format
            // isUsed selects the spent total, otherwise the earned total; the game row below
            // follows the same rule.
            binding.tvD13.text =
                "${if (callInfo.isUsed) callInfo.totalCoinConsume else callInfo.totalCoin}金币"
            // A zero count hides the label, count and coin views together so no empty row is left.
            if (callInfo.numGame == 0) {
                binding.tvD2.visibility = View.GONE
                binding.tvD22.visibility = View.GONE
                binding.tvD23.visibility = View.GONE
            } else {
                binding.tvD22.text = "x${callInfo.numGame}次"
                binding.tvD23.text =
                    "${if (callInfo.isUsed) callInfo.coinGameConsume else callInfo.coinGame}金币"
            }

            // Rows 3 and 4 swap meaning: with isUsed, row 3 is gifts sent and row 4 gifts
            // received; without it the order is reversed. Each row hides itself when its count is
            // zero.
            if (callInfo.isUsed) {
                binding.tvD3.text = "送礼物"
                if (callInfo.numGiftConsume == 0) {
                    binding.tvD3.visibility = View.GONE
                    binding.tvD32.visibility = View.GONE
                    binding.tvD33.visibility = View.GONE
                } else {
                    binding.tvD32.text = "x${callInfo.numGiftConsume}件"
                    binding.tvD33.text = "${callInfo.coinGiftConsume}金币"
                }

                binding.tvD4.text = "收礼物"
                if (callInfo.numGift == 0) {
                    binding.tvD4.visibility = View.GONE
                    binding.tvD42.visibility = View.GONE
                    binding.tvD43.visibility = View.GONE
                } else {
                    binding.tvD42.text = "x${callInfo.numGift}件"
                    binding.tvD43.text = "${callInfo.coinGift}金币"
                }
            } else {
                binding.tvD3.text = "收礼物"
                if (callInfo.numGift == 0) {
                    binding.tvD3.visibility = View.GONE
                    binding.tvD32.visibility = View.GONE
                    binding.tvD33.visibility = View.GONE
                } else {
                    binding.tvD32.text = "x${callInfo.numGift}件"
                    binding.tvD33.text = "${callInfo.coinGift}金币"
                }

                binding.tvD4.text = "送礼物"
                if (callInfo.numGiftConsume == 0) {
                    binding.tvD4.visibility = View.GONE
                    binding.tvD42.visibility = View.GONE
                    binding.tvD43.visibility = View.GONE
                } else {
                    binding.tvD42.text = "x${callInfo.numGiftConsume}件"
                    binding.tvD43.text = "${callInfo.coinGiftConsume}金币"
                }
            }

            // The summary starts with the total for the side chosen by isUsed, and adds the
            // opposite gift total only when it is above zero. Calls on sb run in this order.
            val sb = e0.r(binding.closeText)
            if (callInfo.isUsed) {
                // E.g. totalCoinConsume 100, coinGameConsume 20 and coinGiftConsume 30 give "总计消费
                // 150 金币".
                sb.a(
                    "总计消费   ${
                        (callInfo.totalCoinConsume + callInfo.coinGameConsume + callInfo.coinGiftConsume).toString()
                    } 金币"
                )
                if (callInfo.coinGift > 0) {
                    sb.c()
                    sb.a("总计收益   ${callInfo.coinGift} 金币")
                }
            } else {
                sb.a(
                    "总计收益   ${
                        (callInfo.totalCoin + callInfo.coinGame + callInfo.coinGift).toString()
                    } 金币"
                )
                if (callInfo.coinGiftConsume > 0) {
                    sb.c()
                    sb.a("总计消费   ${callInfo.coinGiftConsume} 金币")
                }
            }
            sb.i()
        }
        // Set even without a CallInfo, so the dialog can always be closed.
        binding.costLabel.setOnClickListener { dismiss() }
    }

    /**
     * Carries the call figures between newInstance and the dialog through a Parcel.
     */
    data class CallInfo(
        val chatStartAt: String?,
        val chatEndAt: String?,
        val duration: Int,
        val totalCoin: Int,
        val totalCoinConsume: Int,
        val coinGame: Int,
        val coinGameConsume: Int,
        val numGame: Int,
        val coinGift: Int,
        val coinGiftOther: Int,
        val numGift: Int,
        val coinGiftConsume: Int,
        val coinGiftConsumeOther: Int,
        val numGiftConsume: Int,
        val isUsed: Boolean,
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a null string comes back as
         * "", which getFixTimeMillis maps to 0.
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
         * Any field added or moved here must be mirrored in the Parcel constructor, or later
         * fields are read shifted.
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
            parcel.writeByte(if (isUsed) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Lets the framework rebuild CallInfo from a Parcel, as getParcelable needs.
         */
        companion object CREATOR : Parcelable.Creator<CallInfo> {
            override fun createFromParcel(parcel: Parcel): CallInfo {
                return CallInfo(parcel)
            }

            override fun newArray(size: Int): Array<CallInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getFixTimeMillis(time: String?): Long {
            // Null or empty input yields 0, which initEventAndData treats as "no timestamp" and
            // falls back to duration.
            if (time.isNullOrEmpty()) return 0L
            // A trailing "Z" is rewritten to " UTC" so the zone follows a space, as in the pattern
            // string passed with it.
            return i0.d(time.replace("Z", " UTC", false),
                i0.a("yyyy-MM-dd'T'HH:mm:ss.SSS Z"))
        }

        @JvmStatic
        fun newInstance(callInfo: CallInfo): CallCostDialog {
            val dialog = CallCostDialog()
            val bundle = Bundle()
            bundle.putParcelable("callInfo", callInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

}
