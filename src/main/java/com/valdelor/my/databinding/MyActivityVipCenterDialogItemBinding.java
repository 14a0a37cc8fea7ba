/*
 * Binds a list item layout rooted at a MaterialCardView that contains four text views for a label,
 * a value, a discount value and a VIP value. inflate creates the tree and hands it to bind. bind
 * checks the four text views in that order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException with the resource name of the first missing view.
 * Only the root is kept as a field.
 */
package com.valdelor.my.databinding;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;


public final class MyActivityVipCenterDialogItemBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final MaterialCardView root;

    /**
     * When called from bind, root and card are the same card view; the four text view arguments
     * are checked but not stored.
     */
    public MyActivityVipCenterDialogItemBinding(
            @NonNull MaterialCardView root, @NonNull MaterialCardView card, @NonNull TextView label, @NonNull TextView value, @NonNull TextView discountValue, @NonNull TextView vipValue) {
        this.root = root;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityVipCenterDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityVipCenterDialogItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; passing attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(LayoutIds.VIP_CENTER_DIALOG_ITEM, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityVipCenterDialogItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
            // ClassCastException rather than the missing-ID message.
            MaterialCardView card = (MaterialCardView) view;
            // label is found under TEXT_PRIMARY and value under TEXT_SECONDARY; the variable names
            // differ from the ID names.
            id = ViewIds.TEXT_PRIMARY;
            TextView label = view.findViewById(id);
            if (label != null) {
                id = ViewIds.TEXT_SECONDARY;
                TextView value = view.findViewById(id);
                if (value != null) {
                    id = ViewIds.DISCOUNT_VALUE;
                    TextView discountValue = view.findViewById(id);
                    if (discountValue != null) {
                        id = ViewIds.VIP_VALUE;
                        TextView vipValue = view.findViewById(id);
                        if (vipValue != null) {
                            return new MyActivityVipCenterDialogItemBinding(card, card, label, value, discountValue, vipValue);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id); // layout 中 view id 名称
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
