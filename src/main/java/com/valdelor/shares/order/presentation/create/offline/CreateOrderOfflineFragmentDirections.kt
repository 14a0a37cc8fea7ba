/*
 * Builds the navigation actions that leave the offline order creation screen, and the companion
 * object's factory functions are the only way to get them. Each factory returns one of three
 * things: a private NavDirections class carrying typed arguments, an argument-free action for the
 * default destination, or directions taken from NavigationDirections. Each private action pairs a
 * fixed action id with a Bundle built in getArguments, and compares by value over all of its
 * fields.
 */
package com.valdelor.shares.order.presentation.create.offline

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

class CreateOrderOfflineFragmentDirections private constructor() {

    /**
     * Carries the six payment arguments. Each is written under a Bundle key spelled like its
     * field, so a destination that reads a different key will not find the value.
     */
    private class ActionCreateOrderOfflineFragmentToAccountPayFragment(
        val enterFragmentId: Int,
        val payType: Int,
        val payID: String,
        val payPrice: String,
        val useCoin: Boolean,
        val payAt: Long
    ) : NavDirections {
        /**
         * A new Bundle is built on every call, so no stored Bundle is shared between callers.
         */
        override fun getArguments(): Bundle {
            val b = Bundle()

            b.putInt("enterFragmentId", enterFragmentId)
            b.putInt("payType", payType)
            b.putString("payID", payID)
            b.putString("payPrice", payPrice)
            b.putBoolean("useCoin", useCoin)
            b.putLong("payAt", payAt)
            return b
        }

        override fun getActionId(): Int = R.id.action_createOrderOfflineFragment_to_AccountPayFragment

        override fun toString(): String {
            return "ActionCreateOrderOfflineFragmentToAccountPayFragment(enterFragmentId=" + enterFragmentId + ", payType=" + payType + ", payID=" + payID + ", payPrice=" + payPrice + ", useCoin=" + useCoin + ", payAt=" + payAt + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionCreateOrderOfflineFragmentToAccountPayFragment) return false
            if (enterFragmentId != other.enterFragmentId) return false
            if (payType != other.payType) return false
            if (payID != other.payID) return false
            if (payPrice != other.payPrice) return false
            if (useCoin != other.useCoin) return false
            if (payAt != other.payAt) return false
            return true
        }

        /**
         * Folds the fields in declaration order with multiplier 31, turning useCoin into 1 or 0.
         * For example, enterFragmentId 1 and payType 2 give 31 * 1 + 2 = 33 before the remaining
         * fields are folded in. Actions that are equal under equals therefore get equal hashes.
         */
        override fun hashCode(): Int {
            var result = enterFragmentId.hashCode()
            result = 31 * result + payType.hashCode()
            result = 31 * result + payID.hashCode()
            result = 31 * result + payPrice.hashCode()
            result = 31 * result + (if (useCoin) 1 else 0)
            result = 31 * result + payAt.hashCode()
            return result
        }
    }

    /**
     * Carries only the order id, written under the key orderId.
     */
    private class ActionCreateOrderOfflineFragmentToOrderDetailFragment(
        val orderId: String
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("orderId", this.orderId)
            return bundle
        }

        override fun getActionId(): Int = R.id.action_createOrderOfflineFragment_to_OrderDetailFragment

        override fun toString(): String {
            return "ActionCreateOrderOfflineFragmentToOrderDetailFragment(orderId=" + orderId + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionCreateOrderOfflineFragmentToOrderDetailFragment) return false
            if (orderId != other.orderId) return false
            return true
        }

        override fun hashCode(): Int {
            return orderId.hashCode()
        }
    }

    companion object {
        fun toAccountPayFragment(
            enterFragmentId: Int,
            payType: Int,
            payID: String,
            payPrice: String,
            useCoin: Boolean,
            payAt: Long
        ): NavDirections = ActionCreateOrderOfflineFragmentToAccountPayFragment(
            enterFragmentId,
            payType,
            payID,
            payPrice,
            useCoin,
            payAt
        )

        /**
         * ActionOnlyNavDirections carries just the action id, so this action passes no arguments.
         */
        fun toDefaultDestination(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_default_destination)

        fun toOrderDetailFragment(orderId: String): NavDirections =
            ActionCreateOrderOfflineFragmentToOrderDetailFragment(orderId)

        /**
         * These three delegate to NavigationDirections, so their action ids and arguments come
         * from there and not from this class.
         */
        fun toHomeFragment(): NavDirections = NavigationDirections.toHomeFragment()

        fun toDetailById(detailFragmentId: Int): NavDirections =
            NavigationDirections.toDetailById(detailFragmentId)

        fun toOrderListFragment(): NavDirections = NavigationDirections.toOrderListFragment()
    }
}
