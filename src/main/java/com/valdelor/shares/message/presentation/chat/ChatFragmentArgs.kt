/*
 * Rebuilds the chat screen's single required argument, a ChatInfo, from a navigation Bundle for
 * the NavArgs contract. fromBundle is the only way to build it from a Bundle, and it throws rather
 * than return a partial object.
 */
package com.valdelor.shares.message.presentation.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valdelor.shares.message.data.ChatInfo
import java.io.Serializable

data class ChatFragmentArgs(
    val chatInfo: ChatInfo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // The class loader is set first so the Bundle can unpack the ChatInfo class when the
            // value is read.
            bundle.classLoader = ChatFragmentArgs::class.java.classLoader
            val __chatInfo: ChatInfo?
            if (bundle.containsKey("chatInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ChatInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChatInfo::class.java)
                ) {
                    __chatInfo = bundle.get("chatInfo") as ChatInfo?
                } else {
                    throw UnsupportedOperationException(ChatInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so chatInfo
                // is never null.
                if (__chatInfo == null) {
                    throw IllegalArgumentException("Argument \"chatInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatInfo\" is missing and does not have an android:defaultValue")
            }
            return ChatFragmentArgs(__chatInfo)
        }
    }
}
