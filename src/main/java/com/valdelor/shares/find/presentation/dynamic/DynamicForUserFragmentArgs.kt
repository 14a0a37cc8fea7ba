/*
 * Rebuilds the per-user dynamic screen's arguments from a Bundle, requiring a non-null "uid" and
 * treating "nickname" as optional, with equality and hashing over both fields.
 */
package com.valdelor.shares.find.presentation.dynamic

import android.os.Bundle
import androidx.navigation.NavArgs

class DynamicForUserFragmentArgs(
    val uid: String,
    val nickname: String?
) : NavArgs {

    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DynamicForUserFragmentArgs {
            // The class loader is set before any read so that values unpacked from the bundle
            // resolve against this class's loader.
            bundle.classLoader = DynamicForUserFragmentArgs::class.java.classLoader

            // A missing key and a key holding null both throw IllegalArgumentException, each with
            // its own message.
            val uid = if (bundle.containsKey("uid")) bundle.getString("uid")
                ?: throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.")
            else throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")

            // An absent key and a stored null both end as a null nickname.
            val nickname = if (bundle.containsKey("nickname")) bundle.getString("nickname") else null

            return DynamicForUserFragmentArgs(uid = uid, nickname = nickname)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DynamicForUserFragmentArgs

        if (uid != that.uid) return false
        if (nickname != that.nickname) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + (nickname?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DynamicForUserFragmentArgs(uid=$uid, nickname=$nickname)"
    }
}
