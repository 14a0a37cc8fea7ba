/*
 * Binds a call cost message layout that has a ConstraintLayout root and fourteen required text
 * views. inflate inflates the layout and passes its root to bind. bind looks the views up by id in
 * a fixed order, stops at the first missing one and throws with its resource name. Otherwise it
 * hands every view to the constructor, which keeps the root and the twelve numbered text views as
 * public final fields.
 */
package com.valdelor.message.databinding;

import app.resources.message.MessageLayoutIds;
import app.resources.message.MessageViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;


public final class MessageChatCustomCallCostBinding implements ViewBinding {
    /**
     * The inflated root. bind casts the view it receives, so a root of another type fails there.
     */
    public final ConstraintLayout rootView;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final TextView textSeven;

    public final TextView textEight;

    public final TextView textNine;

    public final TextView textTen;

    public final TextView textEleven;

    public final TextView textTwelve;

    /**
     * The parameters are fourteen TextViews in lookup order, with layoutTwo placed between
     * textEleven and textTwelve. Because they share a type, a swapped argument compiles and binds
     * the wrong view, so keep this order in step with the call in bind.
     */
    public MessageChatCustomCallCostBinding(ConstraintLayout rootView, TextView layoutOne,
            TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, TextView textSix, TextView textSeven, TextView textEight,
            TextView textNine, TextView textTen, TextView textEleven, TextView layoutTwo,
            TextView textTwelve) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MessageChatCustomCallCostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageChatCustomCallCostBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // The parent only supplies layout params. Attaching is done separately, so bind always
        // gets the layout root.
        View root = inflater.inflate(MessageLayoutIds.messageChatCustomCallCost, parent, false);
        if (attachToRoot) {
            // With attachToRoot true the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root fails at the first findViewById. The root's type is checked only by the cast at
     * the end, after all fourteen lookups.
     */
    public static MessageChatCustomCallCostBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // For example, if callCostTextThree and callCostTextNine are both missing, the block exits
        // at textThree and the error names only that id. The missing textNine shows up on a later
        // bind, once textThree is present.
        missingId: {
            id = MessageViewIds.callCostLayoutOne;
            TextView layoutOne = rootView.findViewById(id);
            if (layoutOne == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextOne;
            TextView textOne = rootView.findViewById(id);
            if (textOne == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextTwo;
            TextView textTwo = rootView.findViewById(id);
            if (textTwo == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextThree;
            TextView textThree = rootView.findViewById(id);
            if (textThree == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextFour;
            TextView textFour = rootView.findViewById(id);
            if (textFour == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextFive;
            TextView textFive = rootView.findViewById(id);
            if (textFive == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextSix;
            TextView textSix = rootView.findViewById(id);
            if (textSix == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextSeven;
            TextView textSeven = rootView.findViewById(id);
            if (textSeven == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextEight;
            TextView textEight = rootView.findViewById(id);
            if (textEight == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextNine;
            TextView textNine = rootView.findViewById(id);
            if (textNine == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextTen;
            TextView textTen = rootView.findViewById(id);
            if (textTen == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextEleven;
            TextView textEleven = rootView.findViewById(id);
            if (textEleven == null) {
                break missingId;
            }

            // Because layoutTwo is looked up between textEleven and textTwelve, a missing
            // layoutTwo is reported before a missing textTwelve.
            id = MessageViewIds.callCostLayoutTwo;
            TextView layoutTwo = rootView.findViewById(id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = MessageViewIds.callCostTextTwelve;
            TextView textTwelve = rootView.findViewById(id);
            if (textTwelve == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new MessageChatCustomCallCostBinding((ConstraintLayout) rootView, layoutOne,
                    textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight,
                    textNine, textTen, textEleven, layoutTwo, textTwelve);
        }
        // getResourceName converts the id to its resource name for the message, and it throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
