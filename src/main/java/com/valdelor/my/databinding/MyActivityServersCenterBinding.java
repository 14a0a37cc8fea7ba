/*
 * Holds typed references to the views of the servers-center layout. The inflate overloads create
 * the layout and pass it to bind, which also serves callers that already have the view tree. bind
 * finds twelve views by ID in a fixed order and throws on the first absent one, naming its
 * resource. The score card is only checked; the other eleven are kept in fields next to the root.
 */
package com.valdelor.my.databinding;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;


public final class MyActivityServersCenterBinding implements ViewBinding {
    /**
     * Cast from the view that bind receives, so the layout's top-level element must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView levelView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Bound to ViewIds.text1 rather than to an ID matching its name, so a change to that ID in the
     * layout affects this field.
     */
    @NonNull
    public final TextView balanceView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView rankView;

    @NonNull
    public final TextView scoreView;

    @NonNull
    public final TextView infoView;

    // The card only has to exist in the layout and is not kept.
    public MyActivityServersCenterBinding(@NonNull ConstraintLayout root,
            @NonNull TextView nameView, @NonNull TextView levelView, @NonNull TextView statusView,
            @NonNull MaterialCardView scoreCard, @NonNull ShapeableImageView avatarView,
            @NonNull MaterialToolbar toolbar, @NonNull TextView balanceView,
            @NonNull TextView countView, @NonNull TextView timeView, @NonNull TextView rankView,
            @NonNull TextView scoreView, @NonNull TextView infoView) {
        // Stores each argument without checking it; the non-null guarantee comes from bind's
        // lookups, and scoreCard is dropped here.
        this.root = root;
        this.nameView = nameView;
        this.levelView = levelView;
        this.statusView = statusView;
        this.avatarView = avatarView;
        this.toolbar = toolbar;
        this.balanceView = balanceView;
        this.countView = countView;
        this.timeView = timeView;
        this.rankView = rankView;
        this.scoreView = scoreView;
        this.infoView = infoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityServersCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityServersCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends layout params to the root, while attaching is left to the branch
        // below so that both paths share bind.
        View root = inflater.inflate(LayoutIds.myActivityServersCenter, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityServersCenterBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup fails it names that view for the
        // message below.
        int id = ViewIds.nameView;
        missingId: {
            TextView nameView = rootView.findViewById(id);
            if (nameView == null) {
                break missingId;
            }

            id = ViewIds.levelView;
            TextView levelView = rootView.findViewById(id);
            if (levelView == null) {
                break missingId;
            }

            id = ViewIds.statusView;
            TextView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            // bind requires scoreCard even though the binding keeps no field for it; if the card
            // disappears from the layout, binding fails.
            id = ViewIds.scoreCard;
            MaterialCardView scoreCard = rootView.findViewById(id);
            if (scoreCard == null) {
                break missingId;
            }

            id = ViewIds.avatarView;
            // A view carrying this ID but of another class fails at this assignment with
            // ClassCastException, not at the null check.
            ShapeableImageView avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.text1;
            TextView balanceView = rootView.findViewById(id);
            if (balanceView == null) {
                break missingId;
            }

            id = ViewIds.countView;
            TextView countView = rootView.findViewById(id);
            if (countView == null) {
                break missingId;
            }

            id = ViewIds.timeView;
            TextView timeView = rootView.findViewById(id);
            if (timeView == null) {
                break missingId;
            }

            id = ViewIds.rankView;
            TextView rankView = rootView.findViewById(id);
            if (rankView == null) {
                break missingId;
            }

            id = ViewIds.scoreView;
            TextView scoreView = rootView.findViewById(id);
            if (scoreView == null) {
                break missingId;
            }

            id = ViewIds.infoView;
            TextView infoView = rootView.findViewById(id);
            if (infoView == null) {
                break missingId;
            }

            // Arguments must follow the constructor order, because the many TextView parameters
            // would silently accept a swapped view.
            return new MyActivityServersCenterBinding((ConstraintLayout) rootView, nameView, levelView, statusView, scoreCard, avatarView, toolbar, balanceView, countView, timeView, rankView, scoreView, infoView);
        }
        // Only a failed lookup gets here; the resource name makes the message readable instead of
        // showing a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
