/*
 * Builds the NavDirections objects that screens hand to the Jetpack Navigation NavController. Each
 * companion function returns one of two kinds of object. The first is an ActionOnlyNavDirections
 * that carries only an action or destination id. The second is a new instance of one of the
 * private classes below, which pairs a fixed action id with constructor values. When getArguments
 * is called, those values are copied into a fresh Bundle under fixed string keys, and the target
 * destination must read them back under the same keys and types. Many functions differ only in
 * name and produce the same action id and arguments. No state is kept between calls.
 */
package com.valdelor.shares

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.message.data.ChatInfo
import java.io.Serializable

/**
 * Holds no members of its own. Callers use the companion functions, and the argument-carrying
 * classes are private, so code outside this file can only create them through those functions.
 */
class NavigationDirections {
  /**
   * A function that takes no arguments returns ActionOnlyNavDirections, whose Bundle is empty. A
   * function that takes arguments returns a private class instance whose keys match its parameter
   * names.
   */
  companion object {
    /**
     * The destination behind this action id receives no arguments, so it must cope with an empty
     * Bundle.
     */
    fun actionToCreateAttention(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_VisitorFragment)

    /**
     * Uses the same action id as actionToDynamicAlbum, actionToLoadUserAlbum and
     * actionShowMyOrders, so all four lead to the same place with no arguments.
     */
    fun actionToCreateAvatarAlbum(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_MyAlbumFragment)

    /**
     * All six values travel in the Bundle under keys spelled like the parameters, with payAt
     * stored as a Long. actionShowPaymentResult and actionGlobalPayment build exactly the same
     * object.
     */
    fun actionToAccountPay(
      enterFragmentId: Int,
      payType: Int,
      payID: String,
      payPrice: String,
      useCoin: Boolean,
      payAt: Long
    ): NavDirections =
        ActionToAccountPayFragment(enterFragmentId, payType, payID, payPrice, useCoin, payAt)

    /**
     * Shares its action id with actionToPayRecharge, actionShowPayment, actionShowCheckout,
     * accountRecharge, actionGlobalRecharge and defaultAction.
     */
    fun actionToAccountRecharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AccountRechargeFragment)

    /**
     * withType is sent as an Int under the key withType. accountDetailByType builds the same
     * object.
     */
    fun actionToAccountWithdrawal(withType: Int): NavDirections =
        ActionToAccountWithdrawalFragment(withType)

    /**
     * Sends uid under the key uid. actionShowChatList also routes here, to the Attention action
     * rather than to a chat screen.
     */
    fun actionToAttention(uid: String): NavDirections = ActionToAttentionFragment(uid)

    /**
     * The Bundle entry is filled only when navigation asks for arguments, so a ChatInfo that can
     * be neither parcelled nor serialized fails at navigate time, not here.
     */
    fun actionToChat(chatInfo: ChatInfo): NavDirections = ActionToChatFragment(chatInfo)

    /**
     * Its class uses R.id.to_createOrderOfflineFragment, an id without the action_ prefix the
     * other classes use. actionShowByCode, toDemandDetail and toPublishDetail return the same
     * thing.
     */
    fun actionToCreateOrderOffline(enterFragmentId: Int): NavDirections =
        ToCreateOrderOfflineFragment(enterFragmentId)

    fun actionToCreateOrderThemeList(enterFragmentId: Int): NavDirections =
        ActionToCreateOrderThemeListFragment(enterFragmentId)

    /**
     * Points at the FindOrderFragment action, the same as actionShowCart.
     */
    fun actionToDirectMessageList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_FindOrderFragment)

    fun actionToDynamicAlbum(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_MyAlbumFragment)

    /**
     * nickname may be null; Bundle.putString then stores the key with a null value, so the
     * receiver's getString returns null rather than a default.
     */
    fun actionToDynamicForUser(uid: String, nickname: String?): NavDirections =
        ActionToDynamicForUserFragment(uid, nickname)

    /**
     * The target is the TagEditFragment action, which takes no arguments.
     */
    fun actionToEditUser(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_TagEditFragment)

    fun actionToFreeDynamic(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_DynamicCircleFragment)

    /**
     * The flag is always written, so the login screen reads an explicit true or false.
     * actionToMain(true) is the only call in this file that fixes it.
     */
    fun actionToLogin(showJVerification: Boolean): NavDirections =
        ActionToLoginFragment(showJVerification)

    fun actionToLoadUserAlbum(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_MyAlbumFragment)

    /**
     * Any Int is passed through unchanged. toOrderListFragment and openMyOrders always pass 1,
     * while openOrdersByType and actionShowRedeem forward the caller's value.
     */
    fun actionToMyOrderList(type: Int): NavDirections = ActionToMyOrderListFragment(type)

    /**
     * orderId goes under the key orderId. actionShowOrderTracking, toOrderFragment and
     * openOrderDetail produce the same directions.
     */
    fun actionToOrderDetail(orderId: String): NavDirections = ActionToOrderDetailFragment(orderId)

    fun actionToPayRecharge(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AccountRechargeFragment)

    /**
     * Shares the RealNameProveFragment action with actionToVerification and
     * actionToVerificationWithType. None of these three sends arguments.
     */
    fun actionToPrudeAppeal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_RealNameProveFragment)

    /**
     * redBagID is sent under the key redBagID, spelled with the same capitals, and the receiver
     * has to read it with that exact key.
     */
    fun actionToRedBagDetail(redBagID: String): NavDirections =
        ActionToRedBagDetailFragment(redBagID)

    /**
     * Same action id as actionToRedBagSelectPay, actionShowCoupon and actionList.
     */
    fun actionToRedBagBill(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_RedBagListFragment)

    /**
     * actionShowTabAt builds this same object, so the Int it receives becomes enterFragmentId for
     * the red bag send action.
     */
    fun actionToRedBagSend(enterFragmentId: Int): NavDirections =
        ActionToRedBagSendFragment(enterFragmentId)

    fun actionToRedBagSelectPay(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_RedBagListFragment)

    /**
     * actionToUserReport and actionShowEdit use this same FeedBackFragment action.
     */
    fun actionToReportList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_FeedBackFragment)

    /**
     * result is required and reason is nullable. The three are sent together, and
     * actionShowResult, actionWithResult and toDatingDetail build the same object.
     */
    fun actionToServersResult(
      enterFragmentId: Int,
      result: String,
      reason: String?
    ): NavDirections = ActionToServersResultFragment(enterFragmentId, result, reason)

    /**
     * actionShowOrderDetail also returns this, passing its Int as enterFragmentId.
     */
    fun actionToTaTaProve(enterFragmentId: Int): NavDirections =
        ActionToTaTaProveFragment(enterFragmentId)

    fun actionToToCreateOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_createOrderVideoFragment)

    /**
     * actionShowNotification, actionShowItemById and actionById all build this same object with
     * the caller's Int.
     */
    fun actionToToServers(enterFragmentId: Int): NavDirections =
        ActionToToServersFragment(enterFragmentId)

    /**
     * username may be null and is stored as a null String under the key username.
     */
    fun actionToUserAlbum(uid: String, username: String?): NavDirections =
        ActionToUserAlbumFragment(uid, username)

    /**
     * avatar may be null. About a dozen functions below also build this class, some passing a
     * title, a fixed null or their own avatar in this slot.
     */
    fun actionToUserCenter(uid: String, avatar: String?): NavDirections =
        ActionToUserCenterFragment(uid, avatar)

    fun actionToUserReport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_FeedBackFragment)

    /**
     * actionShowLogin and actionGlobalVipPage go to this same VipCenterFragment action, not to the
     * login action.
     */
    fun actionToUserSpecial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_VipCenterFragment)

    /**
     * url is required and title is nullable. actionShowWebPage and actionGlobalWebView return
     * identical directions.
     */
    fun actionToWeb(url: String, title: String?): NavDirections = ActionToWebFragment(url, title)

    /**
     * Same AccountInfoFragment action as actionShowPaymentList, accountHome and toAccount.
     */
    fun actionToWallet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AccountInfoFragment)

    /**
     * Same AccountDetailedFragment action as actionShowBalance, actionShowHistory and
     * accountDetail.
     */
    fun actionToWxPayResult(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_AccountDetailedFragment)

    /**
     * To the main screen, or to login first when the caller knows the user must sign in.
     * The main screen is reached by its destination id, from whichever screen calls this.
     */
    fun actionToMain(needLogin: Boolean = false): NavDirections =
        if (needLogin) actionToLogin(true) else ActionOnlyNavDirections(R.id.mainFragment)

    // The main screen's entries (MainFragmentDirections.open*): each goes where its caller's
    // label and arguments point.
    fun actionShowPayment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountRechargeFragment)

    fun actionShowPaymentList(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountInfoFragment)

    /**
     * Identical to actionToAccountPay: same class, same keys, same order of arguments.
     */
    fun actionShowPaymentResult(
      enterFragmentId: Int,
      payType: Int,
      payID: String,
      payPrice: String,
      useCoin: Boolean,
      payAt: Long
    ): NavDirections = ActionToAccountPayFragment(enterFragmentId, payType, payID, payPrice, useCoin, payAt)

    fun actionShowCoupon(): NavDirections = ActionOnlyNavDirections(R.id.action_to_RedBagListFragment)

    fun actionShowOrders(enterFragmentId: Int): NavDirections =
        ActionToCreateOrderThemeListFragment(enterFragmentId)

    /**
     * Despite the name, this reaches the Attention action with uid only.
     */
    fun actionShowChatList(uid: String): NavDirections = ActionToAttentionFragment(uid)

    /**
     * Unlike the private classes, this anonymous object does not override equals or hashCode, so
     * two calls with the same ChatInfo never compare equal.
     */
    fun actionShowChatRoom(chatInfo: ChatInfo): NavDirections = object : NavDirections {
      // This is a different action id from the one ActionToChatFragment uses, so the two chat
      // routes can lead to different places.
      override fun getActionId(): Int = R.id.action_show_chat_room
      // Always stores chatInfo with putSerializable under the key chatInfo. That call compiles
      // only because ChatInfo is Serializable. ActionToChatFragment checks Parcelable first, so
      // the receiver of each route may need a different getter.
      override fun getArguments(): Bundle = Bundle().apply { putSerializable("chatInfo", chatInfo) }
    }

    fun actionShowNotification(enterFragmentId: Int): NavDirections = ActionToToServersFragment(enterFragmentId)

    fun actionShowCart(): NavDirections = ActionOnlyNavDirections(R.id.action_to_FindOrderFragment)

    /**
     * NavController.navigate throws IllegalArgumentException when the current destination cannot
     * resolve an action id. An action whose id names mainFragment is only safe to use where the
     * graph defines it.
     */
    fun actionShowHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_QuestionFragment)

    /**
     * The title argument is sent as the nickname key of DynamicForUser.
     */
    fun actionMain(uid: String, title: String?): NavDirections = ActionToDynamicForUserFragment(uid, title)

    fun actionShowEdit(): NavDirections = ActionOnlyNavDirections(R.id.action_to_FeedBackFragment)

    fun actionShowBalance(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountDetailedFragment)

    fun actionShowRewards(): NavDirections = ActionOnlyNavDirections(R.id.action_to_InvListFragment)

    /**
     * Goes to the album action, the same as actionToCreateAvatarAlbum, with no arguments.
     */
    fun actionShowMyOrders(): NavDirections = ActionOnlyNavDirections(R.id.action_to_MyAlbumFragment)

    fun actionShowRedeem(type: Int): NavDirections = ActionToMyOrderListFragment(type)

    fun actionShowOrderTracking(orderId: String): NavDirections = ActionToOrderDetailFragment(orderId)

    fun actionShowCheckout(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountRechargeFragment)

    /**
     * actionShowSettings uses this same action id.
     */
    fun actionShowPrivacy(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_setting)

    fun actionShowRedBag(redBagID: String): NavDirections = ActionToRedBagDetailFragment(redBagID)

    /**
     * R.id.mainFragment is a destination id, not an action. NavController first looks for an
     * action with that id on the current destination, then treats it as a destination id.
     */
    fun actionShowHome(): NavDirections = ActionOnlyNavDirections(R.id.mainFragment)

    fun actionShowTabAt(enterFragmentId: Int): NavDirections = ActionToRedBagSendFragment(enterFragmentId)

    fun actionShowSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_setting)

    fun actionShowAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_to_ServersCenterFragment)

    fun actionShowResult(enterFragmentId: Int, result: String, msg: String?): NavDirections =
        ActionToServersResultFragment(enterFragmentId, result, msg)

    /**
     * Uses the signFragment action, which no other function here reaches.
     */
    fun actionShowWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_to_signFragment)

    fun actionShowOrderDetail(enterFragmentId: Int): NavDirections = ActionToTaTaProveFragment(enterFragmentId)

    fun actionShowHistory(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountDetailedFragment)

    fun actionShowItemById(enterFragmentId: Int): NavDirections = ActionToToServersFragment(enterFragmentId)

    /**
     * The title argument fills the avatar key of the user center directions.
     */
    fun actionShowUserProfile(uid: String, title: String?): NavDirections = ActionToUserCenterFragment(uid, title)

    fun actionShowLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_to_VipCenterFragment)

    fun actionShowRegister(): NavDirections = ActionOnlyNavDirections(R.id.action_to_VisitorFragment)

    fun actionShowWebPage(url: String, title: String?): NavDirections = ActionToWebFragment(url, title)

    /**
     * The Int becomes enterFragmentId for the offline order action.
     */
    fun actionShowByCode(enterFragmentId: Int): NavDirections = ToCreateOrderOfflineFragment(enterFragmentId)

    // The other screens' Directions classes delegate to these. A parameter named after a
    // destination (page, id, direct...) is a destination id that is navigated to directly.
    fun toHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.mainFragment)

    /**
     * Identical to toHomeFragment, actionGlobalDefault and actionToHome: a direct jump to the
     * mainFragment destination.
     */
    fun toFallback(): NavDirections = ActionOnlyNavDirections(R.id.mainFragment)

    /**
     * The id is passed through unchecked. navigate accepts it if it is an action on the current
     * destination or a destination in the graph, and throws otherwise. toDestinationById,
     * actionDirect, actionToPage, actionWithId, toPageFragment and toResult behave the same way.
     */
    fun toDetailById(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)

    fun toDestinationById(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)

    /**
     * Always sends type 1, the same as openMyOrders. Use openOrdersByType to pick another value.
     */
    fun toOrderListFragment(): NavDirections = ActionToMyOrderListFragment(1)

    fun accountHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountInfoFragment)

    fun accountDetail(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountDetailedFragment)

    fun accountDetailByType(withType: Int): NavDirections = ActionToAccountWithdrawalFragment(withType)

    fun accountRecharge(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountRechargeFragment)

    /**
     * Same as actionToChat, actionGlobalChat, toChatInfoFragment, toChat and toChatDetail: each
     * builds ActionToChatFragment.
     */
    fun chatDetail(chatInfo: ChatInfo): NavDirections = ActionToChatFragment(chatInfo)

    fun actionWithResult(enterFragmentId: Int, result: String, reason: String?): NavDirections =
        ActionToServersResultFragment(enterFragmentId, result, reason)

    fun actionById(enterFragmentId: Int): NavDirections = ActionToToServersFragment(enterFragmentId)

    fun actionDirect(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)

    fun actionGlobalDefault(): NavDirections = ActionOnlyNavDirections(R.id.mainFragment)

    fun actionGlobalWebView(url: String, title: String?): NavDirections = ActionToWebFragment(url, title)

    fun actionGlobalUserDetail(uid: String, avatar: String?): NavDirections = ActionToUserCenterFragment(uid, avatar)

    /**
     * Builds user center directions from uid and avatar, like toUser. It never reaches the
     * AccountPayFragment action.
     */
    fun actionToAccountPayFragment(uid: String, avatar: String?): NavDirections = ActionToUserCenterFragment(uid, avatar)

    fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.mainFragment)

    /**
     * Jumps straight to the mainFragment destination and carries no arguments.
     */
    fun actionToMessages(): NavDirections = ActionOnlyNavDirections(R.id.mainFragment)

    fun actionToPage(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)

    /**
     * Sends uid with a null avatar.
     */
    fun actionToProfile(uid: String): NavDirections = ActionToUserCenterFragment(uid, null)

    fun actionToUserDetail(uid: String, avatar: String?): NavDirections = ActionToUserCenterFragment(uid, avatar)

    fun actionToUserSettings(uid: String, avatar: String?): NavDirections = ActionToUserCenterFragment(uid, avatar)

    fun actionToUserTrend(uid: String, avatar: String?): NavDirections = ActionToDynamicForUserFragment(uid, null)

    /**
     * Always returns the recharge action with no arguments.
     */
    fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountRechargeFragment)

    fun actionWithId(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)

    /**
     * name is sent under the key nickname.
     */
    fun actionWithUid(uid: String, name: String?): NavDirections = ActionToDynamicForUserFragment(uid, name)

    fun actionDetail(redBagID: String): NavDirections = ActionToRedBagDetailFragment(redBagID)

    fun actionList(uid: String, allowType: String?): NavDirections = ActionOnlyNavDirections(R.id.action_to_RedBagListFragment)

    fun actionGlobalChat(chatInfo: ChatInfo): NavDirections = ActionToChatFragment(chatInfo)

    fun actionGlobalPayment(
      enterFragmentId: Int,
      payType: Int,
      payID: String,
      payPrice: String,
      useCoin: Boolean,
      payAt: Long
    ): NavDirections = ActionToAccountPayFragment(enterFragmentId, payType, payID, payPrice, useCoin, payAt)

    fun actionGlobalVipPage(): NavDirections = ActionOnlyNavDirections(R.id.action_to_VipCenterFragment)

    fun actionGlobalRecharge(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountRechargeFragment)

    fun actionToVerification(): NavDirections = ActionOnlyNavDirections(R.id.action_to_RealNameProveFragment)

    /**
     * Returns the same argument-free RealNameProveFragment directions as actionToVerification.
     */
    fun actionToVerificationWithType(type: Int): NavDirections = ActionOnlyNavDirections(R.id.action_to_RealNameProveFragment)

    fun toChatInfoFragment(chatInfo: ChatInfo): NavDirections = ActionToChatFragment(chatInfo)

    /**
     * The action id's name ties it to ChatFragment, so navigate resolves it only from a
     * destination whose graph defines that action.
     */
    fun toNoticeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_ChatFragment_to_QuestionFragment)

    fun toOrderFragment(orderId: String): NavDirections = ActionToOrderDetailFragment(orderId)

    fun toPageFragment(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)

    fun toUserFragment(uid: String, avatar: String?): NavDirections = ActionToUserCenterFragment(uid, avatar)

    /**
     * Fixed type 1, equal to what toOrderListFragment returns.
     */
    fun openMyOrders(): NavDirections = ActionToMyOrderListFragment(1)

    fun openOrderDetail(orderId: String): NavDirections = ActionToOrderDetailFragment(orderId)

    fun openOrdersByType(type: Int): NavDirections = ActionToMyOrderListFragment(type)

    fun redBagDetail(redBagID: String): NavDirections = ActionToRedBagDetailFragment(redBagID)

    /**
     * Returns the same directions as redBagDetail, with redBagID as the only Bundle entry.
     */
    fun redBagDetailFor(redBagID: String, type: String?): NavDirections = ActionToRedBagDetailFragment(redBagID)

    fun toAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_to_AccountInfoFragment)

    fun toChat(chatInfo: ChatInfo): NavDirections = ActionToChatFragment(chatInfo)

    /**
     * Uses the OrderListGirlFragment action, which no other function here reaches.
     */
    fun toDating(): NavDirections = ActionOnlyNavDirections(R.id.action_to_OrderListGirlFragment)

    fun toDatingDetail(enterFragmentId: Int, result: String, reason: String?): NavDirections =
        ActionToServersResultFragment(enterFragmentId, result, reason)

    fun toDemandDetail(enterFragmentId: Int): NavDirections = ToCreateOrderOfflineFragment(enterFragmentId)

    fun toResult(destinationId: Int): NavDirections = ActionOnlyNavDirections(destinationId)

    fun toUser(uid: String, avatar: String?): NavDirections = ActionToUserCenterFragment(uid, avatar)

    fun toChatDetail(chatInfo: ChatInfo): NavDirections = ActionToChatFragment(chatInfo)

    fun toPublishDetail(enterFragmentId: Int): NavDirections = ToCreateOrderOfflineFragment(enterFragmentId)

    fun toUserProfile(uid: String, nickname: String?): NavDirections = ActionToDynamicForUserFragment(uid, nickname)

    /**
     * Another action named for mainFragment, with the same resolution limit as actionShowHelp.
     */
    fun toEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_editProfileFragment)
  }

  /**
   * Immutable carrier for the payment screen. The receiver must read enterFragmentId and payType
   * with getInt, payID and payPrice with getString, useCoin with getBoolean and payAt with
   * getLong. Bundle returns the getter's default when the stored type differs.
   */
  private class ActionToAccountPayFragment(
    private val enterFragmentId: Int,
    private val payType: Int,
    private val payID: String,
    private val payPrice: String,
    private val useCoin: Boolean,
    private val payAt: Long
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_AccountPayFragment

    /**
     * A new Bundle is built from the final fields on every call, so repeated calls give
     * independent Bundles with equal contents.
     */
    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        result.putInt("payType", this.payType)
        result.putString("payID", this.payID)
        result.putString("payPrice", this.payPrice)
        result.putBoolean("useCoin", this.useCoin)
        result.putLong("payAt", this.payAt)
        return result
      }

    /**
     * Compares the same six fields that hashCode mixes, so equal objects always hash equally.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToAccountPayFragment) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      if (this.payType != other.payType) return false
      if (this.payID != other.payID) return false
      if (this.payPrice != other.payPrice) return false
      if (this.useCoin != other.useCoin) return false
      if (this.payAt != other.payAt) return false
      return true
    }

    /**
     * The fields are mixed with a factor of 31 in declaration order, and Int overflow wraps
     * silently. For example, enterFragmentId 2 and payType 1 give 31*2+1 = 63 before the string
     * terms. useCoin adds 1 or 0, and a payAt of 5 hashes to 5.
     */
    override fun hashCode(): Int {
      var result = this.enterFragmentId
      result = 31 * result + this.payType
      result = 31 * result + this.payID.hashCode()
      result = 31 * result + this.payPrice.hashCode()
      result = 31 * result + (if (this.useCoin) 1 else 0)
      result = 31 * result + this.payAt.hashCode()
      return result
    }

    /**
     * Prints every field, including payID and payPrice, so logging this object logs those values.
     */
    override fun toString(): String =
        "ActionToAccountPayFragment(enterFragmentId=${this.enterFragmentId}, payType=${this.payType}, payID=${this.payID}, payPrice=${this.payPrice}, useCoin=${this.useCoin}, payAt=${this.payAt})"
  }

  /**
   * Carries one Int, which the receiver reads with getInt under the key withType.
   */
  private class ActionToAccountWithdrawalFragment(
    private val withType: Int
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_AccountWithdrawalFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("withType", this.withType)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToAccountWithdrawalFragment) return false
      if (this.withType != other.withType) return false
      return true
    }

    /**
     * The Int itself is the hash, matching equals.
     */
    override fun hashCode(): Int = this.withType

    override fun toString(): String = "ActionToAccountWithdrawalFragment(withType=${this.withType})"
  }

  /**
   * Carries a non-null uid for the Attention action.
   */
  private class ActionToAttentionFragment(
    private val uid: String
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_AttentionFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("uid", this.uid)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToAttentionFragment) return false
      if (this.uid != other.uid) return false
      return true
    }

    override fun hashCode(): Int = this.uid.hashCode()

    override fun toString(): String = "ActionToAttentionFragment(uid=${this.uid})"
  }

  /**
   * Carries a ChatInfo to the action_to_ChatFragment action.
   */
  private class ActionToChatFragment(
    private val chatInfo: ChatInfo
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_ChatFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Parcelable is tested before Serializable on the declared class, so a ChatInfo
        // implementing both travels as a Parcelable and must be read with getParcelable.
        if (Parcelable::class.java.isAssignableFrom(ChatInfo::class.java)) {
          result.putParcelable("chatInfo", this.chatInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatInfo::class.java)) {
          result.putSerializable("chatInfo", this.chatInfo as Serializable)
        } else {
          throw UnsupportedOperationException(ChatInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToChatFragment) return false
      // Relies on ChatInfo's own equals, and hashCode below relies on ChatInfo's hashCode, so
      // value equality here is only as fine-grained as ChatInfo's.
      if (this.chatInfo != other.chatInfo) return false
      return true
    }

    override fun hashCode(): Int = this.chatInfo.hashCode()

    override fun toString(): String = "ActionToChatFragment(chatInfo=${this.chatInfo})"
  }

  /**
   * Carries the caller's enterFragmentId to the offline order action, which has no action_ prefix.
   */
  private class ToCreateOrderOfflineFragment(
    private val enterFragmentId: Int
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.to_createOrderOfflineFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToCreateOrderOfflineFragment) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      return true
    }

    override fun hashCode(): Int = this.enterFragmentId

    override fun toString(): String =
        "ToCreateOrderOfflineFragment(enterFragmentId=${this.enterFragmentId})"
  }

  /**
   * Carries enterFragmentId to the theme list action, as actionToCreateOrderThemeList and
   * actionShowOrders do.
   */
  private class ActionToCreateOrderThemeListFragment(
    private val enterFragmentId: Int
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_createOrderThemeListFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToCreateOrderThemeListFragment) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      return true
    }

    override fun hashCode(): Int = this.enterFragmentId

    override fun toString(): String =
        "ActionToCreateOrderThemeListFragment(enterFragmentId=${this.enterFragmentId})"
  }

  /**
   * uid is required and nickname is optional. Both are always written, nickname possibly as null.
   */
  private class ActionToDynamicForUserFragment(
    private val uid: String,
    private val nickname: String?
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_DynamicForUserFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("uid", this.uid)
        result.putString("nickname", this.nickname)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToDynamicForUserFragment) return false
      if (this.uid != other.uid) return false
      if (this.nickname != other.nickname) return false
      return true
    }

    /**
     * A null nickname contributes 0. For example, uid "a" (hash 97) with a null nickname gives
     * 31*97 + 0 = 3007.
     */
    override fun hashCode(): Int {
      var result = this.uid.hashCode()
      result = 31 * result + (this.nickname?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionToDynamicForUserFragment(uid=${this.uid}, nickname=${this.nickname})"
  }

  /**
   * The default of false is used only when a caller omits the flag.
   */
  private class ActionToLoginFragment(
    private val showJVerification: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_loginFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putBoolean("showJVerification", this.showJVerification)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToLoginFragment) return false
      if (this.showJVerification != other.showJVerification) return false
      return true
    }

    /**
     * True hashes to 1 and false to 0, so the two possible values never collide.
     */
    override fun hashCode(): Int = if (this.showJVerification) 1 else 0

    override fun toString(): String =
        "ActionToLoginFragment(showJVerification=${this.showJVerification})"
  }

  /**
   * type is passed unchanged as an Int under the key type.
   */
  private class ActionToMyOrderListFragment(
    private val type: Int
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_MyOrderListFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("type", this.type)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToMyOrderListFragment) return false
      if (this.type != other.type) return false
      return true
    }

    override fun hashCode(): Int = this.type

    override fun toString(): String = "ActionToMyOrderListFragment(type=${this.type})"
  }

  /**
   * Carries a non-null orderId String.
   */
  private class ActionToOrderDetailFragment(
    private val orderId: String
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_OrderDetailFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToOrderDetailFragment) return false
      if (this.orderId != other.orderId) return false
      return true
    }

    override fun hashCode(): Int = this.orderId.hashCode()

    override fun toString(): String = "ActionToOrderDetailFragment(orderId=${this.orderId})"
  }

  /**
   * Carries a non-null redBagID String under a key with the same capitals.
   */
  private class ActionToRedBagDetailFragment(
    private val redBagID: String
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_RedBagDetailFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("redBagID", this.redBagID)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToRedBagDetailFragment) return false
      if (this.redBagID != other.redBagID) return false
      return true
    }

    override fun hashCode(): Int = this.redBagID.hashCode()

    override fun toString(): String = "ActionToRedBagDetailFragment(redBagID=${this.redBagID})"
  }

  /**
   * Carries enterFragmentId to the red bag send action.
   */
  private class ActionToRedBagSendFragment(
    private val enterFragmentId: Int
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_RedBagSendFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToRedBagSendFragment) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      return true
    }

    override fun hashCode(): Int = this.enterFragmentId

    override fun toString(): String =
        "ActionToRedBagSendFragment(enterFragmentId=${this.enterFragmentId})"
  }

  /**
   * The constructor property result is a String, and getArguments and hashCode both declare a
   * local named result that shadows it.
   */
  private class ActionToServersResultFragment(
    private val enterFragmentId: Int,
    private val result: String,
    private val reason: String?
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_ServersResultFragment

    override fun getArguments(): Bundle
      {
        // From here on, the bare name result is the Bundle, while this.result is the String field
        // passed on the next line.
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        result.putString("result", this.result)
        result.putString("reason", this.reason)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToServersResultFragment) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      if (this.result != other.result) return false
      if (this.reason != other.reason) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.enterFragmentId
      // The local result is the running hash, and this.result is the String field being folded in.
      result = 31 * result + this.result.hashCode()
      // A null reason contributes 0, like the other nullable fields in this file.
      result = 31 * result + (this.reason?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionToServersResultFragment(enterFragmentId=${this.enterFragmentId}, result=${this.result}, reason=${this.reason})"
  }

  /**
   * Carries enterFragmentId for the TaTaProve action.
   */
  private class ActionToTaTaProveFragment(
    private val enterFragmentId: Int
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_TaTaProveFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToTaTaProveFragment) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      return true
    }

    override fun hashCode(): Int = this.enterFragmentId

    override fun toString(): String =
        "ActionToTaTaProveFragment(enterFragmentId=${this.enterFragmentId})"
  }

  /**
   * Carries enterFragmentId for the ToServers action, which several differently named functions
   * share.
   */
  private class ActionToToServersFragment(
    private val enterFragmentId: Int
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_ToServersFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putInt("enterFragmentId", this.enterFragmentId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToToServersFragment) return false
      if (this.enterFragmentId != other.enterFragmentId) return false
      return true
    }

    override fun hashCode(): Int = this.enterFragmentId

    override fun toString(): String =
        "ActionToToServersFragment(enterFragmentId=${this.enterFragmentId})"
  }

  /**
   * uid is required and username is optional. The receiver reads username with getString and may
   * get null.
   */
  private class ActionToUserAlbumFragment(
    private val uid: String,
    private val username: String?
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_UserAlbumFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("uid", this.uid)
        result.putString("username", this.username)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToUserAlbumFragment) return false
      if (this.uid != other.uid) return false
      if (this.username != other.username) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.uid.hashCode()
      result = 31 * result + (this.username?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionToUserAlbumFragment(uid=${this.uid}, username=${this.username})"
  }

  /**
   * The most shared target in the file: uid plus an optional String under the key avatar, which
   * some callers fill with a title.
   */
  private class ActionToUserCenterFragment(
    private val uid: String,
    private val avatar: String?
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_userCenterFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("uid", this.uid)
        result.putString("avatar", this.avatar)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToUserCenterFragment) return false
      if (this.uid != other.uid) return false
      if (this.avatar != other.avatar) return false
      return true
    }

    /**
     * Built the same way as the other two-String hashes. For example, uid "a" with a null avatar
     * gives 3007.
     */
    override fun hashCode(): Int {
      var result = this.uid.hashCode()
      result = 31 * result + (this.avatar?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionToUserCenterFragment(uid=${this.uid}, avatar=${this.avatar})"
  }

  /**
   * url is required and title is optional. Both are read back with getString.
   */
  private class ActionToWebFragment(
    private val url: String,
    private val title: String?
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_to_webFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToWebFragment) return false
      if (this.url != other.url) return false
      if (this.title != other.title) return false
      return true
    }

    /**
     * A null title adds 0, so the hash depends on url alone in that case.
     */
    override fun hashCode(): Int {
      var result = this.url.hashCode()
      result = 31 * result + (this.title?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ActionToWebFragment(url=${this.url}, title=${this.title})"
  }
}
