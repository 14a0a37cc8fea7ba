/*
 * Gives typed, ready-looked-up references to the views of the message fragment's main layout:
 * title, toolbar, conversation list and an included empty-list layout. Both inflate overloads
 * create the root and pass it to bind, so every way of getting a binding goes through the same
 * lookup chain. bind builds the object only when each required child is found, and throws
 * otherwise.
 */
package com.valdelor.message.databinding;

import generated.resources.message.MessageViewIds;
import generated.resources.message.MessageLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.common.databinding.CommonLayoutEmptyListBinding;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;


public final class MessageFragmentMainBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConversationListLayout conversationList;

    public final CommonLayoutEmptyListBinding emptyListBinding;

    public final TextView title;

    public final MaterialToolbar toolbar;

    public MessageFragmentMainBinding(ConstraintLayout constraintLayout, TextView textView, ConversationListLayout conversationListLayout, CommonLayoutEmptyListBinding commonLayoutEmptyListBinding, ConstraintLayout constraintLayout2, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.conversationList = conversationListLayout;
        this.emptyListBinding = commonLayoutEmptyListBinding;
        this.toolbar = materialToolbar;
    }

    public static MessageFragmentMainBinding bind(View view) {
        // Before each lookup, i is set to that view's ID, so when a lookup returns null the throw
        // below names exactly that view; for example, a layout with all views but the toolbar
        // reaches the throw with i equal to MessageViewIds.toolbar.
        int i = MessageViewIds.title;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = MessageViewIds.conversationList;
            ConversationListLayout conversationListLayout = (ConversationListLayout) view.findViewById(i);
            if (conversationListLayout != null) {
                i = MessageViewIds.emptyList;
                View findViewById = view.findViewById(i);
                if (findViewById != null) {
                    // The included layout's own binding class binds its inner views, starting from
                    // the view found under emptyList.
                    CommonLayoutEmptyListBinding bind = CommonLayoutEmptyListBinding.bind(findViewById);
                    // The root must be a ConstraintLayout; any other root type fails here with
                    // ClassCastException instead of the NullPointerException below.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = MessageViewIds.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(i);
                    if (materialToolbar != null) {
                        return new MessageFragmentMainBinding(constraintLayout, textView, conversationListLayout, bind, constraintLayout, materialToolbar);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric ID into its readable
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MessageFragmentMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MessageFragmentMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the new root itself, which bind needs, while
        // the parent still supplies layout parameters; z true attaches it and then needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(MessageLayoutIds.message_fragment_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
