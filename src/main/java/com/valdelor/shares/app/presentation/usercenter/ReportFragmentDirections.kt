/*
 * Gathers the navigation requests from the user center screen. Most companion functions forward
 * straight to the app-wide NavigationDirections, so their IDs and arguments are defined there.
 * Only actionToReport builds a local request: a private data class that writes the report type,
 * the reported item's ID and an optional user name into a Bundle.
 */
package com.valdelor.shares.app.presentation.usercenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo
import java.io.Serializable

public class ReportFragmentDirections private constructor() {
  private data class ActionUserCenterFragmentToReportFragment(
    public val type: ReportableTypes,
    public val reportableId: String,
    public val userName: String?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_userCenterFragment_to_ReportFragment

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The type is stored according to the interface ReportableTypes implements, checked at
        // runtime: Parcelable first, then Serializable. An enum implements Serializable, so it
        // lands in the second branch. If neither applies, the exception is thrown when
        // getArguments builds the Bundle, not when actionToReport creates the request.
        if (Parcelable::class.java.isAssignableFrom(ReportableTypes::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportableTypes::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(ReportableTypes::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("reportableId", this.reportableId)
        // userName may be null. putString still records the key, so the receiving side sees the
        // key as present with a null value.
        result.putString("userName", this.userName)
        return result
      }
  }

  public companion object {
    @Suppress("FunctionName")
    public fun actionToProfile(uid: String): NavDirections = NavigationDirections.actionToProfile(uid)

    @Suppress("FunctionName")
    public fun actionToChat(chatInfo: ChatInfo): NavDirections = NavigationDirections.actionToChat(chatInfo)

    @Suppress("FunctionName")
    public fun actionToUserDetail(uid: String, avatar: String?): NavDirections =
        NavigationDirections.actionToUserDetail(uid, avatar)

    @Suppress("FunctionName")
    public fun actionToHome(): NavDirections = NavigationDirections.actionToHome()

    @Suppress("FunctionName")
    public fun actionToUserTrend(uid: String, avatar: String?): NavDirections =
        NavigationDirections.actionToUserTrend(uid, avatar)

    /**
     * avatar defaults to null here, whereas actionToUserDetail and actionToUserTrend require it to
     * be passed explicitly.
     */
    @Suppress("FunctionName")
    public fun actionToUserSettings(uid: String, avatar: String? = null): NavDirections =
        NavigationDirections.actionToUserSettings(uid, avatar)

    @Suppress("FunctionName")
    public fun actionToMessages(): NavDirections = NavigationDirections.actionToMessages()

    /**
     * This is the only function in the companion that builds its request without going through
     * NavigationDirections.
     */
    @Suppress("FunctionName")
    public fun actionToReport(
      type: ReportableTypes,
      reportableId: String,
      userName: String?,
    ): NavDirections = ActionUserCenterFragmentToReportFragment(type, reportableId, userName)

    @Suppress("FunctionName")
    public fun actionToPage(page: Int): NavDirections = NavigationDirections.actionToPage(page)
  }
}
