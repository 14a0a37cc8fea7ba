/*
 * Binds the auto-reply message layout: a LinearLayout root, a divider view, a text view and a
 * RecyclerView list. bind uses the root itself as layoutMsg and then checks three ids in order,
 * throwing with the first missing id's resource name. Two of those ids and the layout id are
 * written as integer literals, and line1 comes from the R class imported above.
 */
package com.valdelor.shares.databinding;

import com.vivo.push.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;


public final class MessageAdapterContentAutoReplyBinding implements ViewBinding {

    public final LinearLayout layoutMsg;

    /**
     * Typed as plain View, so whatever view carries this id is accepted.
     */
    public final View line1;

    public final AppCompatTextView msgBodyTv;

    public final RecyclerView questionList;

    private final LinearLayout rootView;

    private MessageAdapterContentAutoReplyBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout layoutMsg, @NonNull final View line1,
            @NonNull final AppCompatTextView msgBodyTv, @NonNull final RecyclerView questionList) {
        this.rootView = rootView;
        this.layoutMsg = layoutMsg;
        this.line1 = line1;
        this.msgBodyTv = msgBodyTv;
        this.questionList = questionList;
    }

    @NonNull
    public static MessageAdapterContentAutoReplyBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // The root is cast first, so a non-LinearLayout root throws ClassCastException before
            // any lookup.
            final LinearLayout layoutMsg = (LinearLayout) rootView;
            // R here is the class imported at the top of this file, so this id resolves against
            // that class.
            id = R.id.line1;
            final View line1 = rootView.findViewById(id);
            if (line1 != null) {
                // This id, and the one for questionList, is an integer literal. The lookup
                // succeeds only if a view in this tree has exactly that value.
                id = 2131362664;
                final AppCompatTextView msgBodyTv = rootView.findViewById(id);
                if (msgBodyTv != null) {
                    id = 2131362801;
                    final RecyclerView questionList = rootView.findViewById(id);
                    if (questionList != null) {
                        return new MessageAdapterContentAutoReplyBinding((LinearLayout) rootView,
                                layoutMsg, line1, msgBodyTv, questionList);
                    }
                }
            }
        }
        // On failure this converts whichever id was last set, literal or not, to its resource
        // name. An id unknown to these resources makes getResourceName throw
        // Resources.NotFoundException instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static MessageAdapterContentAutoReplyBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentAutoReplyBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The layout is selected by an integer literal rather than an R.layout constant. It is
        // still inflated unattached so that the root reaches bind.
        final View root = inflater.inflate(2131558595, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
