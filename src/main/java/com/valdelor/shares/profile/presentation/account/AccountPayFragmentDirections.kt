/*
 * Builds the one navigation action from the pay screen to order detail and carries the order id in
 * the action's argument Bundle.
 */
package com.valdelor.shares.profile.presentation.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valdelor.shares.R

class AccountPayFragmentDirections private constructor() {
  private data class ActionAccountPayFragmentToOrderDetailFragment(
    private val orderId: String
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_AccountPayFragment_to_OrderDetailFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The key orderId must match the argument name that the destination reads.
        result.putString("orderId", this.orderId)
        return result
      }
  }

  companion object {
    fun toOrderDetail(orderId: String): NavDirections = ActionAccountPayFragmentToOrderDetailFragment(orderId)
  }
}
