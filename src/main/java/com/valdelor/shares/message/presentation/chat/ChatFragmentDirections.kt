/*
 * Builds the navigation targets that the chat screen can reach. Only the question screen action
 * carries its own arguments, which a private data class packs into a Bundle. The chat screen
 * action has no arguments, and the other targets hand their parameters unchanged to the shared
 * NavigationDirections builders. The class cannot be instantiated, so callers use the companion
 * functions.
 */
package com.valdelor.shares.message.presentation.chat

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R
import com.valdelor.shares.message.data.ChatInfo

class ChatFragmentDirections private constructor() {
    private data class ActionChatFragmentToQuestionFragment(
        val isCustomerQuestions: Boolean = false,
        val customerQuestionsId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_ChatFragment_to_QuestionFragment

        /**
         * Both keys are always written, so with the defaults the receiver gets isCustomerQuestions
         * false and a null customerQuestionsId rather than absent keys.
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putBoolean("isCustomerQuestions", this.isCustomerQuestions)
                result.putString("customerQuestionsId", this.customerQuestionsId)
                return result
            }
    }

    companion object {
        /**
         * Only the action id is used, with no argument Bundle of its own.
         */
        fun actionToChatFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_ChatFragment)

        fun toQuestionFragment(isCustomerQuestions: Boolean, customerQuestionsId: String?):
                NavDirections = ActionChatFragmentToQuestionFragment(isCustomerQuestions,
            customerQuestionsId)

        fun toHomeFragment(): NavDirections = NavigationDirections.toHomeFragment()

        fun toChatInfoFragment(chatInfo: ChatInfo): NavDirections =
            NavigationDirections.toChatInfoFragment(chatInfo)

        fun toOrderFragment(orderId: String): NavDirections =
            NavigationDirections.toOrderFragment(orderId)

        /**
         * from defaults to null and is passed through unchanged.
         */
        fun toUserFragment(uid: String, from: String? = null): NavDirections =
            NavigationDirections.toUserFragment(uid, from)

        fun toNoticeFragment(): NavDirections = NavigationDirections.toNoticeFragment()

        fun toPageFragment(orderId: Int): NavDirections = NavigationDirections.toPageFragment(orderId)
    }
}
