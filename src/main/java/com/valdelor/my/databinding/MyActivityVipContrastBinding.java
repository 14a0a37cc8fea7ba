/*
 * Binds the VIP comparison screen, a ConstraintLayout root with a card, a RecyclerView list, a
 * toolbar and two separators. inflate creates the tree and hands it to bind. bind looks up the
 * five children in order and throws a NullPointerException that names the first missing one. Only
 * list and toolbar become fields, yet bind still needs the other three children to be present.
 */
package com.valdelor.my.databinding;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;


public final class MyActivityVipContrastBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * cardView, separator and separatorSecond are checked but not stored; only root, list and
     * toolbar are assigned.
     */
    public MyActivityVipContrastBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialCardView cardView,
            @NonNull RecyclerView list,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView separator,
            @NonNull ImageView separatorSecond) {
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityVipContrastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityVipContrastBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only to build layout params; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(LayoutIds.VIP_CONTRAST, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityVipContrastBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // id records the ID under lookup, so the exception below can name whichever child
            // turned out missing.
            id = ViewIds.CARD_VIEW;
            MaterialCardView cardView = view.findViewById(id);
            if (cardView != null) {
                id = ViewIds.RECYCLER_VIEW;
                RecyclerView list = view.findViewById(id);
                if (list != null) {
                    id = ViewIds.TOOLBAR;
                    MaterialToolbar toolbar = view.findViewById(id);
                    if (toolbar != null) {
                        id = ViewIds.SEPARATOR;
                        // SEPARATOR must resolve to a TextView and SEPARATOR_SECOND to an
                        // ImageView; because findViewById is generic, a view of another class
                        // fails with ClassCastException at the assignment.
                        TextView separator = view.findViewById(id);
                        if (separator != null) {
                            id = ViewIds.SEPARATOR_SECOND;
                            ImageView separatorSecond = view.findViewById(id);
                            if (separatorSecond != null) {
                                // The cast assumes a ConstraintLayout root and is reached only
                                // after all five children were found.
                                return new MyActivityVipContrastBinding((ConstraintLayout) view, cardView, list, toolbar, separator, separatorSecond);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final RecyclerView list;
    public final MaterialToolbar toolbar;
}
