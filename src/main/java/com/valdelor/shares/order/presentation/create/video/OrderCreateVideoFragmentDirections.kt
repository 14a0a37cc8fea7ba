/*
 * Builds the navigation actions that lead away from the video order-creation screen. One is a
 * local action to order detail that carries the order id in a Bundle. The others hand off to the
 * global default and web-view actions. Callers reach all of them through the companion's
 * factories, since the constructor is private.
 */
package com.valdelor.shares.order.presentation.create.video

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

class OrderCreateVideoFragmentDirections private constructor() {

    companion object {

        fun actionToOrderDetail(orderId: String): NavDirections {
            return ToOrderDetailAction(orderId)
        }

        fun actionDefault(): NavDirections {
            return NavigationDirections.actionGlobalDefault()
        }

        /**
         * A null name is passed through unchanged to the global web-view action.
         */
        fun actionToWebView(url: String, name: String? = null): NavDirections {
            return NavigationDirections.actionGlobalWebView(url, name)
        }
    }

    private class ToOrderDetailAction( val orderId:  String) : NavDirections {

        override fun getArguments() :  Bundle
            {
                val result = Bundle()
                // The id travels to the destination under the Bundle key "orderId".
                result.putString("orderId", this.orderId)
                return result
            }

        override fun getActionId() : Int
            {
                return R.id.action_createOrderVideoFragment_to_OrderDetailFragment
            }

        /**
         * Two actions are equal only when they have the same runtime class and an equal orderId,
         * which matches hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other != null && javaClass == other.javaClass) {
                val that = other as ToOrderDetailAction
                if (this.orderId == that.orderId)
                    return true
            }
            return false
        }

        override fun hashCode(): Int {
            return orderId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionCreateOrderVideoFragmentToOrderDetailFragment(orderId=" + orderId + ")"
        }
    }
}
