/*
 * Binds an order message card whose root is a MaterialCardView holding title, order id, price,
 * status, time and subtitle text views. inflate inflates the layout and passes its root to bind.
 * bind resolves the children by id, casts the root partway through, and then builds the binding.
 * The root and five of the text views end up in public final fields.
 */
package com.valdelor.message.databinding;

import app.resources.message.MessageLayoutIds;
import app.resources.message.MessageViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;


public final class MessageChatCustomOrderBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final TextView titleText;

    public final TextView orderIdText;

    public final TextView priceText;

    public final TextView statusText;

    public final TextView timeText;

    /**
     * materialCardView receives the same object as rootView, because bind passes the cast root for
     * both.
     */
    public MessageChatCustomOrderBinding(MaterialCardView rootView, TextView titleText,
            TextView orderIdText, MaterialCardView materialCardView, TextView priceText,
            TextView statusText, TextView timeText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.orderIdText = orderIdText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static MessageChatCustomOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageChatCustomOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Attach stays false so that the card root, not the parent, reaches bind, while the parent
        // still supplies layout params.
        View root = inflater.inflate(MessageLayoutIds.messageChatCustomOrder, parent, false);
        if (attachToRoot) {
            // With attachToRoot true the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageChatCustomOrderBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Checks stop at the first missing id. For example, with orderPriceText and orderTimeText
        // both absent, the error names orderPriceText.
        missingId: {
            id = MessageViewIds.orderTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = MessageViewIds.orderIdText;
            TextView orderIdText = rootView.findViewById(id);
            if (orderIdText == null) {
                break missingId;
            }

            // The root is cast mid-sequence. With a root of another type, a missing title or order
            // id still gives the missing-view error. Once those two lookups pass, this cast throws
            // ClassCastException before price, status, time and subtitle are checked.
            MaterialCardView materialCardView = (MaterialCardView) rootView;

            id = MessageViewIds.orderPriceText;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = MessageViewIds.orderStatusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = MessageViewIds.orderTimeText;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = MessageViewIds.orderSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // This second cast of the same root cannot fail, since the one above has already
            // succeeded.
            return new MessageChatCustomOrderBinding((MaterialCardView) rootView, titleText,
                    orderIdText, materialCardView, priceText, statusText, timeText, subtitleText);
        }
        // getResourceName converts the id to its resource name for the message, and it throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
