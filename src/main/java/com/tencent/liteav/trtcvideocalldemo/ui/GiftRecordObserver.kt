/*
 * Tallies gift and luck-game events from a gift-record subscription into counters on the activity,
 * and drives the luck-game dialogs. A gift counts only if its time is later than the cutoff held
 * in sysTime, a Ref.LongRef of the kind SysTimeObserver writes. Gifts sent by userId go to one set
 * of totals and all others to the mirrored set. Game events with a result are only counted. Events
 * with a draw but no result also show the LuckGameDialog, push the luck value 500 ms later, and
 * are then counted.
 */
package com.tencent.liteav.trtcvideocalldemo.ui

import androidx.lifecycle.Observer

import app.api.model.GiftRecordSubscription

import com.tencent.liteav.dialog.game.LuckGameDialog
import com.tencent.liteav.dialog.game.LuckGameResultDialog

import g.f.a.b.i0
import g.f.a.b.t

import kotlin.jvm.internal.Ref

class GiftRecordObserver<T>(
    private val activity: TRTCVideoCallActivity,
    private val sysTime: Ref.LongRef,
    private val userId: String
) : Observer<GiftRecordSubscription.Data> {
    override fun onChanged(event: GiftRecordSubscription.Data) {

        t.u(TRTCVideoCallActivity.TAG, event)
        val gift = event.giftRecord().gift()
        gift?.let {
            // The trailing Z of createdAt becomes " UTC", so the string ends the way the pattern's
            // final " Z" expects. The value is then compared as a number with sysTime.element.
            val actionTimeLong = i0.d(
                it.createdAt().toString().replace("Z", " UTC"),
                i0.a("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            )

            // The comparison is strict, so an event stamped exactly at the cutoff is skipped too.
            if (actionTimeLong > sysTime.element) {
                // The side is chosen only by senderId matching userId. In both branches income and
                // price land in opposite-role counters.
                if (it.senderId() == userId) {
                    activity.coinGift += it.income()
                    activity.numGift += 1
                    activity.coinGiftConsumeOther += it.giftInfo().price()

                } else {
                    activity.coinGiftConsume += it.giftInfo().price()
                    activity.numGiftConsume += 1
                    activity.coinGiftOther += it.income()
                }

            }

        }
        val luckGift = event.giftRecord().game()

        luckGift?.let {
            // A non-null result means the game has finished. It is only counted here and no dialog
            // is touched.
            if (it.state().result() != null) {
                activity.coinGameConsume += it.cost()
                activity.numGame += 1
                activity.coinGame += it.reward()
            } else {
                if (it.state().draw() != null) {

                    // The dialog and its rsp callback are created once and kept on the activity.
                    // Later draws only re-show it.
                    if (activity.luckGameDialog == null) {

                        activity.luckGameDialog = LuckGameDialog.newInstance(
                            activity.otherUserId,
                            activity.mCallType == 2
                        ).apply {
                            // Only code 0 with non-null data leads to a result dialog. Any other
                            // reply is ignored.
                            rsp = { code, data ->
                                if (code == 0 && data != null) {


                                    var isJPL = false
                                    // Every gift whose id equals data.giftId plays its effect and
                                    // replaces the result dialog with one flagged true. The loop
                                    // does not stop at the first match.
                                    for (item in activity.giftList) {
                                        if (item.id() == data.giftId()) {
                                            activity.showGift(item.effect())
                                            isJPL = true
                                            activity.luckGameResultDialog?.dismiss()
                                            activity.luckGameResultDialog =
                                                LuckGameResultDialog.newInstance(
                                                    data.result(), false, true
                                                )
                                            activity.luckGameResultDialog?.show(activity.supportFragmentManager)

                                        }
                                    }
                                    // With no matching gift, a single result dialog is shown with
                                    // the flag false.
                                    if (!isJPL) {
                                        activity.luckGameResultDialog?.dismiss()
                                        activity.luckGameResultDialog = LuckGameResultDialog.newInstance(
                                            data.result(), false, isJPL
                                        )
                                        activity.luckGameResultDialog?.show(activity.supportFragmentManager)
                                    }
                                }
                            }

                        }

                        activity.luckGameDialog?.show(activity.supportFragmentManager)

                    } else {
                        // Show is called only when the dialog is known to be not visible.
                        if (activity.luckGameDialog?.isVisible == false) {
                            activity.luckGameDialog?.show(activity.supportFragmentManager)

                        }
                    }

                        // This runs 500 ms later, after the show above, and uses the luck of this
                        // event's game. It also closes any result dialog still open.
                        activity.binding.root.postDelayed({
                            activity.luckGameDialog?.setLuck(it.luck())
                            activity.luckGameResultDialog?.dismiss()
                        }, 500)



                    // This adds the same totals as the finished-game branch: cost, reward and one
                    // game.
                    activity.coinGame += it.reward()
                    activity.coinGameConsume += it.cost()
                    activity.numGame += 1


                }
            }
        }
    }

}
