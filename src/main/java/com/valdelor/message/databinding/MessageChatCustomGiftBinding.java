/*
 * Binds a gift message layout with a LinearLayout root and four children: a title, an image, a
 * price and a count. inflate inflates the layout and passes its root to bind. bind requires all
 * four children by id, in that order, before it builds the binding. The constructor only copies
 * references into public final fields.
 */
package com.valdelor.message.databinding;

import app.resources.message.MessageLayoutIds;
import app.resources.message.MessageViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


public final class MessageChatCustomGiftBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final ImageView giftImage;

    public final TextView priceText;

    public final TextView countText;

    public MessageChatCustomGiftBinding(LinearLayout rootView, TextView titleText,
            ImageView giftImage, TextView priceText, TextView countText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.giftImage = giftImage;
        this.priceText = priceText;
        this.countText = countText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessageChatCustomGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageChatCustomGiftBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflating against the parent without attaching gives the root its layout params while
        // returning the root itself for bind.
        View root = inflater.inflate(MessageLayoutIds.messageChatCustomGift, parent, false);
        if (attachToRoot) {
            // With attachToRoot true the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageChatCustomGiftBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // The block exits at the first failure. If giftImage and giftCountText are both missing,
        // id is left at giftImage and only that view is named.
        missingId: {
            id = MessageViewIds.giftTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = MessageViewIds.giftImage;
            ImageView giftImage = rootView.findViewById(id);
            if (giftImage == null) {
                break missingId;
            }

            id = MessageViewIds.giftPriceText;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = MessageViewIds.giftCountText;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, and it is
            // reached only after all four lookups pass.
            return new MessageChatCustomGiftBinding((LinearLayout) rootView, titleText, giftImage,
                    priceText, countText);
        }
        // getResourceName turns the id into its resource name for the message, and it throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
