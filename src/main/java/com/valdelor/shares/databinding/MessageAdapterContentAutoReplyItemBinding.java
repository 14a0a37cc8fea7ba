/*
 * Binds a layout that consists of a single AppCompatTextView. bind casts the root and stores it as
 * both the root and msgBodyTv2, with no child lookups. inflate creates the view, optionally adds
 * it to a parent, and binds it.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageAdapterContentAutoReplyItemBinding implements ViewBinding {

    public final AppCompatTextView msgBodyTv2;

    private final AppCompatTextView rootView;

    private MessageAdapterContentAutoReplyItemBinding(@NonNull final AppCompatTextView rootView,
            @NonNull final AppCompatTextView msgBodyTv2) {
        this.rootView = rootView;
        this.msgBodyTv2 = msgBodyTv2;
    }

    @NonNull
    public static MessageAdapterContentAutoReplyItemBinding bind(@NonNull final View rootView) {
        // Null is rejected explicitly, with the message "rootView", because there is no id lookup
        // to fail on.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The only type check: a root that is not an AppCompatTextView throws ClassCastException.
        final AppCompatTextView msgBodyTv2 = (AppCompatTextView) rootView;

        return new MessageAdapterContentAutoReplyItemBinding((AppCompatTextView) rootView,
                msgBodyTv2);
    }

    @NonNull
    public static MessageAdapterContentAutoReplyItemBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentAutoReplyItemBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot false makes inflate return the text view itself, which bind needs. parent
        // must be non-null if attaching.
        final View root = inflater.inflate(
                R.layout.message_adapter_content_auto_reply_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public AppCompatTextView getRoot() {
        return this.rootView;
    }
}
