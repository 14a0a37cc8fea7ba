/*
 * Companion factories forward to the shared NavigationDirections actions, and the private
 * constructor leaves them as the only entry points.
 */
package com.valdelor.shares.order.presentation.list.myorder

import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections

class MyOrderListDirections private constructor() {

  companion object {

    fun openOrdersByType(
        index: Int
    ): NavDirections = NavigationDirections.openOrdersByType(index)

    fun openOrderDetail(
            orderId : String
    ): NavDirections = NavigationDirections.openOrderDetail(orderId)

    fun openMyOrders(
    ): NavDirections = NavigationDirections.openMyOrders()
  }
}
