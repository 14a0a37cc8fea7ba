/*
 * Rebuilds the chat room screen's single required argument, a ChatInfo, from a navigation Bundle.
 * fromBundle is the only entry point, and it throws rather than returning a partial result.
 */
package com.valdelor.shares.message.presentation.chatroom

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valdelor.shares.message.data.ChatInfo
import java.io.Serializable

data class ChatRoomFragmentArgs(
    val chatInfo: ChatInfo,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.valdelor.shares.message.presentation.chatroom.ChatRoomFragmentArgs {
            // Sets the class loader first so the bundle can unparcel or deserialize ChatInfo from
            // this app's classes.
            bundle.setClassLoader(com.valdelor.shares.message.presentation.chatroom.ChatRoomFragmentArgs::class.java.classLoader)
            val __chatInfo : ChatInfo?
            if (bundle.containsKey("chatInfo")) {
                // bundle.get can only return ChatInfo if it is Parcelable or Serializable. Any
                // other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ChatInfo::class.java) ||
                            Serializable::class.java.isAssignableFrom(ChatInfo::class.java)) {
                    __chatInfo = bundle.get("chatInfo") as ChatInfo?
                } else {
                    throw UnsupportedOperationException(ChatInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, because chatInfo is
                // non-null.
                if (__chatInfo == null) {
                    throw IllegalArgumentException("Argument \"chatInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatInfo\" is missing and does not have an android:defaultValue")
            }
            return com.valdelor.shares.message.presentation.chatroom.ChatRoomFragmentArgs(__chatInfo)
        }
    }
}
