/*
 * Binds a layout whose root is a ChatLayout, so rootView and chatLayout hold the same object and
 * no child lookup is done. inflate inflates the layout and passes its root to bind, which rejects
 * null and then casts.
 */
package com.valdelor.message.databinding;

import app.resources.message.MessageLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.shares.message.presentation.chat.ui.ChatLayout;

import androidx.viewbinding.ViewBinding;


public final class MessageActivityChatBinding implements ViewBinding {
    public final ChatLayout rootView;

    public final ChatLayout chatLayout;

    public MessageActivityChatBinding(ChatLayout rootView, ChatLayout chatLayout) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
    }

    @Override
    public ChatLayout getRoot() {
        return rootView;
    }

    public static MessageActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Attach stays false so that the layout root, not the parent, reaches bind.
        View root = inflater.inflate(MessageLayoutIds.messageActivityChat, parent, false);
        if (attachToRoot) {
            // With attachToRoot true the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageActivityChatBinding bind(View rootView) {
        // Null is rejected with a NullPointerException whose message is rootView. A root of
        // another type fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ChatLayout chatLayout = (ChatLayout) rootView;
        return new MessageActivityChatBinding((ChatLayout) rootView, chatLayout);
    }
}
