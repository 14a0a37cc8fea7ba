/*
 * Builds the navigation action from the album screen to the record screen, passing the given id as
 * the "enterFragmentId" integer argument.
 */
package com.valdelor.shares.profile.presentation.album

import android.os.Bundle
import androidx.navigation.NavDirections

class MyAlbumFragmentDirections {
    companion object {
        /**
         * Each call makes a new action object, and actions with the same id compare equal.
         */
        fun actionToRecord(fragmentId: Int): NavDirections = ToRecordFragmentAction(fragmentId)
    }

    private class ToRecordFragmentAction(private val fragmentId: Int) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("enterFragmentId", this.fragmentId)
            return result
        }

        override fun getActionId(): Int = com.valdelor.shares.R.id.action_MyAlbumFragment_to_RecordFragment

        /**
         * Equality and hashCode both rest only on fragmentId, so equal actions always share a hash
         * code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToRecordFragmentAction) return false
            if (this.fragmentId != other.fragmentId) return false
            return true
        }

        override fun hashCode(): Int {
            return this.fragmentId
        }

        override fun toString(): String = "ActionMyAlbumFragmentToRecordFragment(enterFragmentId=${this.fragmentId})"
    }
}
