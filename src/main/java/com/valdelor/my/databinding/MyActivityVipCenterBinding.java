/*
 * Binds the VIP center screen layout, rooted at a ConstraintLayout, to one object that exposes its
 * toolbar, list, button, avatar, several text views and a divider as fields. inflate creates the
 * tree from the layout resource and always hands it to bind. bind looks up eleven child views in a
 * fixed order and builds the binding only when every one is found. The first missing child stops
 * the search, and its resource name goes into a NullPointerException message. Callers then use the
 * fields instead of repeating findViewById lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;


public final class MyActivityVipCenterBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The card and primaryText arguments are checked by bind but get no field; subtitle and label
     * are stored as textSubtitle and textLabel.
     */
    public MyActivityVipCenterBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView textTitle,
            @NonNull MaterialButton button,
            @NonNull MaterialCardView card,
            @NonNull ShapeableImageView avatar,
            @NonNull RecyclerView list, @NonNull MaterialToolbar toolbar,
            @NonNull TextView primaryText,
            @NonNull TextView priceText,
            @NonNull TextView subtitle,
            @NonNull TextView label,
            @NonNull View divider) {
        this.root = root;
        this.button = button;
        this.textTitle = textTitle;
        this.avatar = avatar;
        this.list = list;
        this.toolbar = toolbar;
        this.priceText = priceText;
        this.textSubtitle = subtitle;
        this.textLabel = label;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to create LayoutParams for the root from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityVipCenterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only to create layout params; attaching is left to the addView
        // below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(LayoutIds.VIP_CENTER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityVipCenterBinding bind(@NonNull View view) {
        // id is assigned before each lookup, so when a null result leaves the block it still holds
        // the ID of the view that failed.
        int id;
        missingId:
        {
            // The nesting stops at the first null: if both TITLE_TEXT and BUTTON were missing,
            // only TITLE_TEXT would be reported.
            id = ViewIds.TITLE_TEXT;
            TextView textTitle = view.findViewById(id);
            if (textTitle != null) {
                id = ViewIds.BUTTON;
                MaterialButton button = view.findViewById(id);
                if (button != null) {
                    id = ViewIds.CARD;
                    MaterialCardView card = view.findViewById(id);
                    if (card != null) {
                        id = ViewIds.AVATAR;
                        ShapeableImageView avatar = view.findViewById(id);
                        if (avatar != null) {
                            id = ViewIds.RECYCLER_VIEW;
                            RecyclerView list = view.findViewById(id);
                            if (list != null) {
                                id = ViewIds.TOOLBAR;
                                MaterialToolbar toolbar = view.findViewById(id);
                                if (toolbar != null) {
                                    id = ViewIds.TEXT_PRIMARY;
                                    TextView primaryText = view.findViewById(id);
                                    if (primaryText != null) {
                                        id = ViewIds.PRICE_TEXT;
                                        TextView priceText = view.findViewById(id);
                                        if (priceText != null) {
                                            id = ViewIds.SUBTITLE;
                                            TextView subtitle = view.findViewById(id);
                                            if (subtitle != null) {
                                                id = ViewIds.LABEL;
                                                TextView label = view.findViewById(id);
                                                if (label != null) {
                                                    id = ViewIds.SEPARATOR;
                                                    View divider = view.findViewById(id);
                                                    if (divider != null) {
                                                        // The cast requires the passed view to be the
                                                        // ConstraintLayout root; a view of another type
                                                        // raises ClassCastException here, after all eleven
                                                        // children were found.
                                                        return new MyActivityVipCenterBinding((ConstraintLayout) view, textTitle, button, card, avatar, list, toolbar, primaryText, priceText, subtitle, label, divider);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full resource name and throws Resources.NotFoundException if the id has no name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Each field is final and set once in the constructor from views that bind found, so on a
     * binding built by bind none of them is null.
     */
    @NonNull
    public final MaterialButton button;
    public final TextView textTitle;
    public final ShapeableImageView avatar;
    public final MaterialToolbar toolbar;
    public final TextView priceText;
    public final TextView textSubtitle;
    public final TextView textLabel;
    public final View divider;
    public final RecyclerView list;
}
