package com.valdelor.shares.app.presentation.usercenter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo

/**
 * Where the user centre leads: the report screen, the user's album and moments, the follow lists,
 * the VIP centre, chat, and other users' centres.
 */
class UserCenterFragmentDirections private constructor() {
    companion object {
        fun actionToReport(type: ReportableTypes, reportableId: String, userName: String?): NavDirections =
            ReportFragmentDirections.actionToReport(type, reportableId, userName)

        /** The user's album; the name shows in its title. */
        fun actionToUserTrend(uid: String, username: String?): NavDirections =
            NavigationDirections.actionToUserAlbum(uid, username)

        fun actionToMyAlbum(): NavDirections = ActionOnlyNavDirections(R.id.action_to_MyAlbumFragment)

        /** The user's moments. */
        fun actionToUserDetail(uid: String, nickname: String?): NavDirections =
            NavigationDirections.actionToDynamicForUser(uid, nickname)

        /** The user's following and followers lists. */
        fun actionToProfile(uid: String): NavDirections = NavigationDirections.actionToAttention(uid)

        fun actionToVipCenter(): NavDirections = NavigationDirections.actionGlobalVipPage()

        fun actionToChat(chatInfo: ChatInfo): NavDirections = NavigationDirections.actionToChat(chatInfo)

        /** Offline order creation for this user, entered from the user centre (the draft is kept). */
        fun actionToPage(enterFragmentId: Int): NavDirections = NavigationDirections.actionToCreateOrderOffline(enterFragmentId)

        fun actionUserCenter(uid: String): NavDirections = NavigationDirections.actionToUserCenter(uid, null)
    }
}
