/*
 * Builds the NavDirections for leaving the TaTa proof screen: to face compare, home, servers or
 * main. Actions that carry arguments are private data classes that pack their fields into a
 * Bundle. They use the same keys the matching Args classes read, so key names must change
 * together. The other two directions carry no arguments of their own.
 */
package com.valdelor.shares.profile.presentation.tata

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.R

class TaTaProveNavDirections private constructor() {
    public companion object {
        public fun actionToFaceCompare(imgPath: String, mimeType: String): NavDirections =
            ActionTaTaProveFragmentToFaceCompareFragment(imgPath, mimeType)

        /**
         * Carries no arguments; TaTaProveFragment uses it when the flow was entered from
         * mainFragment.
         */
        public fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_TaTaProveFragment_to_mainFragment)

        public fun actionToServers(enterFragmentId: Int): NavDirections =
            ActionTaTaProveFragmentToToServersFragment(enterFragmentId)

        /**
         * Delegates to the shared NavigationDirections action instead of one scoped to this
         * screen.
         */
        public fun actionToMain(): NavDirections =
            NavigationDirections.actionToMain()
    }

    /**
     * The keys imgPath and mimeType must match what FaceCompareFragmentArgs.fromBundle requires.
     * Renaming either key on one side only makes that call throw.
     */
    private data class ActionTaTaProveFragmentToFaceCompareFragment(
        public  val imgPath: String,
        public  val mimeType: String,
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_TaTaProveFragment_to_FaceCompareFragment

        public override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("imgPath", this.imgPath)
                result.putString("mimeType", this.mimeType)
                return result
            }
    }

    /**
     * Stores enterFragmentId under the same key that TaTaProveFragmentArgs reads.
     */
    private data class ActionTaTaProveFragmentToToServersFragment(
        public  val enterFragmentId: Int,
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_TaTaProveFragment_to_ToServersFragment

        public override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putInt("enterFragmentId", this.enterFragmentId)
                return result
            }
    }
}
