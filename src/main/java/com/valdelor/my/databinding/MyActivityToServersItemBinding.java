/*
 * Wraps a list item layout rooted at a MaterialCardView so callers reach its root through one
 * object. inflate builds the view tree from the layout resource and always passes it to bind,
 * which checks that the icon child exists before it constructs the binding. A layout without that
 * child therefore fails in bind, whichever path created the view.
 */
package com.valdelor.my.databinding;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;


public final class MyActivityToServersItemBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final MaterialCardView root;

    /**
     * Only root is assigned to a field; bind checks the icon argument but does not store it.
     */
    public MyActivityToServersItemBinding(@NonNull MaterialCardView root, @NonNull ImageView icon) {
        this.root = root;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityToServersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityToServersItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while
        // leaving attachment to the addView below; attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(LayoutIds.TO_SERVERS_ITEM, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityToServersItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // id holds the ID under lookup, so when icon is null the exception below names that
            // view by its full resource name from getResourceName.
            id = ViewIds.ICON;
            ImageView icon = view.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            return new MyActivityToServersItemBinding((MaterialCardView) view, icon);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
