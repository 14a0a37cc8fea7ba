/*
 * Builds the navigation actions that lead away from the main screen. Each one is returned as a
 * NavDirections carrying an action id and an argument Bundle for a NavController. Two private
 * classes hold the arguments for the filter and report screens and pack them into a Bundle only
 * when getArguments is called. Routes without arguments use ActionOnlyNavDirections, and the other
 * routes delegate to NavigationDirections. Callers go through the companion functions, because the
 * outer class cannot be constructed.
 */
package com.valdelor.shares.app.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo
import java.io.Serializable

class MainFragmentDirections private constructor() {
  /**
   * Holds the three filter-screen arguments. Two instances with equal fields are equal and hash
   * alike, so they can be compared or used as keys.
   */
  private class ActionMainToFilter(
    private val enterFragmentId: Int,
    private val enableCity: Boolean,
    private val filter: Filter?
  ) : NavDirections {
    /**
     * The Bundle keys must match the argument names the destination reads. The choice between
     * Parcelable and Serializable is made from the Filter class, not from the value, so a null
     * filter is still stored under the same key with the same put method.
     */
    override fun getArguments(): Bundle {
      val bundle = Bundle()
      bundle.putInt("enterFragmentId", this.enterFragmentId)
      bundle.putBoolean("enableCity", this.enableCity)
      if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
        bundle.putParcelable("filter", this.filter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
        bundle.putSerializable("filter", this.filter as Serializable?)
      } else {
        // Reached only if Filter implements neither interface. The failure shows up when the
        // arguments are read, not when openFilter builds the object.
        throw UnsupportedOperationException(Filter::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return bundle
    }

    override fun getActionId(): Int = R.id.action_mainFragment_to_filterFragment

    /**
     * Compares field by field. The filter is compared with Filter's own equals, so two actions
     * holding distinct but equal filters count as equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainToFilter) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      if (this.enableCity != other.enableCity) return false
      if (this.filter != other.filter) return false
      return true
    }

    /**
     * Example: enterFragmentId 5, enableCity true and filter null give 5, then 31*5+1 = 156, then
     * 31*156+0 = 4836.
     */
    override fun hashCode(): Int {
      var result = this.enterFragmentId
      result = 31 * result + (if (this.enableCity) 1 else 0)
      result = 31 * result + (this.filter?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionMainFragmentToFilterFragment(enterFragmentId=${this.enterFragmentId}, enableCity=${this.enableCity}, filter=${this.filter})"
  }

  /**
   * Arguments for the report screen. type and reportableId are non-null, while userName may be
   * null and is then stored as a null string.
   */
  private class ActionMainToReport(
    private val type: ReportableTypes,
    private val reportableId: String,
    private val userName: String?
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val bundle = Bundle()
      // Uses the same class-level check as the filter action, but the cast here is non-null
      // because type cannot be null.
      if (Parcelable::class.java.isAssignableFrom(ReportableTypes::class.java)) {
        bundle.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReportableTypes::class.java)) {
        bundle.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(ReportableTypes::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      bundle.putString("reportableId", this.reportableId)
      bundle.putString("userName", this.userName)
      return bundle
    }

    override fun getActionId(): Int = R.id.action_mainFragment_to_ReportFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMainToReport) return false
      if (this.type != other.type) return false
      if (this.reportableId != other.reportableId) return false
      if (this.userName != other.userName) return false
      return true
    }

    /**
     * Starts from the hash of type and folds in the id and the optional userName with the factor
     * 31. A null userName adds 0.
     */
    override fun hashCode(): Int {
      var result = this.type.hashCode()
      result = 31 * result + this.reportableId.hashCode()
      result = 31 * result + (this.userName?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionMainFragmentToReportFragment(type=${this.type}, reportableId=${this.reportableId}, userName=${this.userName})"
  }

  /**
   * Entry points for navigation from the main screen. Each call returns a new NavDirections object
   * and does not navigate by itself.
   */
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    fun openMainTab(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_editProfileFragment)

    /**
     * enterFragmentId and enableCity are passed through unchecked, and filter may be null.
     */
    fun openFilter(
      enterFragmentId: Int,
      enableCity: Boolean,
      filter: Filter?
    ): NavDirections = ActionMainToFilter(enterFragmentId, enableCity,filter)

    fun openReport(
      type: ReportableTypes,
      reportableId: String,
      userName: String?
    ): NavDirections = ActionMainToReport(type, reportableId, userName)

    fun openNotice(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_QuestionFragment)

    fun openAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_setting)

    /**
     * From here on, each route delegates to NavigationDirections with its arguments unchanged and
     * in the same order.
     */
    fun openPayment(): NavDirections = NavigationDirections.actionShowPayment()

    fun openPaymentList(): NavDirections = NavigationDirections.actionShowPaymentList()

    /**
     * All six payment-result values go to actionShowPaymentResult as given, with no checks on the
     * id, price or timestamp.
     */
    fun openPaymentResult(
      enterFragmentId: Int,
      payType: Int,
      payID: String,
      payPrice: String,
      useCoin: Boolean,
      payAt: Long
    ): NavDirections = NavigationDirections.actionShowPaymentResult(enterFragmentId, payType,
        payID, payPrice, useCoin, payAt)

    fun openCoupon(): NavDirections = NavigationDirections.actionShowCoupon()

    fun openOrder(enterFragmentId: Int): NavDirections = NavigationDirections.actionShowOrders(enterFragmentId)

    fun openChat(uid: String): NavDirections =
        NavigationDirections.actionShowChatList(uid)

    fun openChatRoom(chatInfo: ChatInfo): NavDirections =
        NavigationDirections.actionShowChatRoom(chatInfo)

    fun openNotification(enterFragmentId: Int): NavDirections =
        NavigationDirections.actionShowNotification(enterFragmentId)

    fun openCart(): NavDirections = NavigationDirections.actionShowCart()

    fun openHelp(): NavDirections = NavigationDirections.actionShowHelp()

    /**
     * title defaults to null, so callers may pass only the uid.
     */
    fun openUserDetail(uid: String, title: String? = null): NavDirections =
        NavigationDirections.actionMain(uid, title)

    fun openEdit(): NavDirections = NavigationDirections.actionShowEdit()

    fun openBalance(): NavDirections = NavigationDirections.actionShowBalance()

    fun openRewards(): NavDirections = NavigationDirections.actionShowRewards()

    fun openMyOrders(): NavDirections = NavigationDirections.actionShowMyOrders()

    fun openRedeem(enterFragmentId: Int): NavDirections =
        NavigationDirections.actionShowRedeem(enterFragmentId)

    fun openOrderTracking(orderId: String): NavDirections =
        NavigationDirections.actionShowOrderTracking(orderId)

    fun openCheckout(): NavDirections = NavigationDirections.actionShowCheckout()

    fun openPrivacy(): NavDirections = NavigationDirections.actionShowPrivacy()

    fun openRedBag(redBagID: String): NavDirections = NavigationDirections.actionShowRedBag(redBagID)

    fun openHome(): NavDirections = NavigationDirections.actionShowHome()

    fun openTabAt(enterFragmentId: Int): NavDirections =
        NavigationDirections.actionShowTabAt(enterFragmentId)

    fun openSettings(): NavDirections = NavigationDirections.actionShowSettings()

    fun openAccount(): NavDirections = NavigationDirections.actionShowAccount()

    fun openResult(
      enterFragmentId: Int,
      result: String,
      msg: String?
    ): NavDirections = NavigationDirections.actionShowResult(enterFragmentId, result, msg)

    fun openWallet(): NavDirections = NavigationDirections.actionShowWallet()

    fun openOrderDetail(orderId: Int): NavDirections =
        NavigationDirections.actionShowOrderDetail(orderId)

    fun openHistory(): NavDirections = NavigationDirections.actionShowHistory()

    fun openItemById(itemId: Int): NavDirections = NavigationDirections.actionShowItemById(itemId)

    fun openUserProfile(uid: String, title: String? = null): NavDirections =
        NavigationDirections.actionShowUserProfile(uid, title)

    fun openLogin(): NavDirections = NavigationDirections.actionShowLogin()

    fun openRegister(): NavDirections = NavigationDirections.actionShowRegister()

    fun openWebPage(url: String, title: String?): NavDirections =
        NavigationDirections.actionShowWebPage(url, title)

    fun openByCode(codeId: Int): NavDirections = NavigationDirections.actionShowByCode(codeId)

    fun toAuthFilter(enterFragmentId: Int, result: String, errMessage: String?): NavDirections =
        NavigationDirections.actionToServersResult(enterFragmentId, result, errMessage)

    fun toVideoAuth(enterFragmentId: Int): NavDirections = NavigationDirections.actionToToServers(enterFragmentId)
  }
}
