/*
 * Wraps the others-center screen layout in typed view references. The inflate overloads build the
 * layout's view tree and pass it to bind. bind looks up nineteen views by id in a fixed order,
 * stops at the first one that is missing, and otherwise casts the root to CoordinatorLayout and
 * hands everything to the constructor. The constructor keeps the root and sixteen of the found
 * views in public final fields, and getRoot returns the root for use as a content view or as a
 * container child.
 */
package com.valdelor.home.databinding;

import app.home.res.HomeViewIds;
import app.home.res.HomeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;


public final class HomeActivityOthersCenterBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns this object.
     */
    public final CoordinatorLayout rootView;
    public final ImageView avatarImage;
    /**
     * Holds the MaterialButton that bind found under HomeViewIds.actionButton.
     */
    public final MaterialButton btnAttention;
    /**
     * Holds the ImageView that bind found under HomeViewIds.backgroundImage.
     */
    public final ImageView genderImage;
    /**
     * Holds the TextView found under HomeViewIds.followCountText; tvP2 takes the one under
     * fansCountText.
     */
    public final TextView tvP1;
    public final TextView tvP2;
    /**
     * Holds the ImageButton found under HomeViewIds.closeButton.
     */
    public final ImageButton backButton;
    /**
     * A ConstraintLayout Group found under HomeViewIds.actionGroup, so the views it references can
     * be shown or hidden together.
     */
    public final Group groupPrice;
    /**
     * Holds the ImageView found under HomeViewIds.coverImage.
     */
    public final ImageView btnPlayVideo;
    /**
     * Holds the ImageView found under HomeViewIds.chatImage.
     */
    public final ImageView ivP3;
    public final LinearLayout layoutAction;
    public final ConstraintLayout layoutTop;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    /**
     * Holds the TextView found under HomeViewIds.chatText; btnOrder takes giftText and tvP3 takes
     * nameText.
     */
    public final TextView followButton;
    public final TextView btnOrder;
    public final TextView tvP3;

    /**
     * Arguments arrive in the same order that bind looks the views up, and each field below is
     * filled from one of them. A caller building this directly must keep that order, because
     * several parameters share a type and a swap would compile without error.
     */
    public HomeActivityOthersCenterBinding(CoordinatorLayout root,
                                           AppBarLayout appBarLayout,
                                           ImageView avatarImage,
                                           MaterialButton actionButton,
                                           ImageView backgroundImage,
                                           TextView followCountText,
                                           TextView fansCountText,
                                           ImageButton close,
                                           Group actionGroup,
                                           ImageView coverImage,
                                           ImageView moreImage,
                                           ImageView shareImage,
                                           ImageView chatImage,
                                           LinearLayout bottomLayout,
                                           ConstraintLayout headerLayout,
                                           RecyclerView recyclerView,
                                           MaterialToolbar toolbar,
                                           TextView chatText,
                                           TextView giftText,
                                           TextView nameText) {
        this.rootView = root;
        this.avatarImage = avatarImage;
        this.btnAttention = actionButton;
        this.genderImage = backgroundImage;
        this.tvP1 = followCountText;
        this.tvP2 = fansCountText;
        this.backButton = close;
        this.groupPrice = actionGroup;
        this.btnPlayVideo = coverImage;
        this.ivP3 = chatImage;
        this.layoutAction = bottomLayout;
        this.layoutTop = headerLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.followButton = chatText;
        this.btnOrder = giftText;
        this.tvP3 = nameText;
    }

    @Override
    public CoordinatorLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root get no parent
     * LayoutParams and the view is left detached, ready to be used as a content view.
     */
    public static HomeActivityOthersCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so parent still supplies matching LayoutParams.
     * The view is added to parent separately when attachToParent is true, and parent must then be
     * non-null or addView throws. The result goes through bind, so a missing id fails the same way
     * for both overloads.
     */
    public static HomeActivityOthersCenterBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent,
                                                         boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeActivityOthersCenter, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Each lookup is nested inside the success of the one before, so the first null skips every
     * later lookup and falls through to the error below. id is reassigned before each lookup, so
     * at that point it holds exactly the view that was missing. For example, if chatImage is
     * absent, id still equals HomeViewIds.chatImage when the message is built. findViewById
     * searches root and all of its descendants.
     */
    public static HomeActivityOthersCenterBinding bind(View root) {
        int id;
        // The app bar is the first required view; if it is missing, no other lookup runs.
        id = HomeViewIds.appBarLayout;
        AppBarLayout appBarLayout = root.findViewById(id);
        if (appBarLayout != null) {
            id = HomeViewIds.avatarImage;
            ImageView avatarImage = root.findViewById(id);
            if (avatarImage != null) {
                id = HomeViewIds.actionButton;
                MaterialButton actionButton = root.findViewById(id);
                if (actionButton != null) {
                    id = HomeViewIds.backgroundImage;
                    ImageView backgroundImage = root.findViewById(id);
                    if (backgroundImage != null) {
                        id = HomeViewIds.followCountText;
                        TextView followCountText = root.findViewById(id);
                        if (followCountText != null) {
                            id = HomeViewIds.fansCountText;
                            TextView fansCountText = root.findViewById(id);
                            if (fansCountText != null) {
                                id = HomeViewIds.closeButton;
                                ImageButton close = root.findViewById(id);
                                if (close != null) {
                                    id = HomeViewIds.actionGroup;
                                    Group actionGroup = root.findViewById(id);
                                    if (actionGroup != null) {
                                        id = HomeViewIds.coverImage;
                                        ImageView coverImage = root.findViewById(id);
                                        if (coverImage != null) {
                                            id = HomeViewIds.moreImage;
                                            ImageView moreImage = root.findViewById(id);
                                            if (moreImage != null) {
                                                id = HomeViewIds.shareImage;
                                                ImageView shareImage = root.findViewById(id);
                                                if (shareImage != null) {
                                                    id = HomeViewIds.chatImage;
                                                    ImageView chatImage = root.findViewById(id);
                                                    if (chatImage != null) {
                                                        id = HomeViewIds.bottomLayout;
                                                        LinearLayout bottomLayout = root.findViewById(id);
                                                        if (bottomLayout != null) {
                                                            id = HomeViewIds.headerLayout;
                                                            ConstraintLayout headerLayout = root.findViewById(id);
                                                            if (headerLayout != null) {
                                                                id = HomeViewIds.recyclerView;
                                                                RecyclerView recyclerView = root.findViewById(id);
                                                                if (recyclerView != null) {
                                                                    id = HomeViewIds.toolbar;
                                                                    MaterialToolbar toolbar = root.findViewById(id);
                                                                    if (toolbar != null) {
                                                                        id = HomeViewIds.chatText;
                                                                        TextView chatText = root.findViewById(id);
                                                                        if (chatText != null) {
                                                                            id = HomeViewIds.giftText;
                                                                            TextView giftText = root.findViewById(id);
                                                                            if (giftText != null) {
                                                                                id = HomeViewIds.nameText;
                                                                                TextView nameText = root.findViewById(id);
                                                                                if (nameText != null) {
                                                                                    // The cast runs only after every lookup succeeds, so
                                                                                    // a root of another type throws ClassCastException
                                                                                    // here rather than the missing-view error.
                                                                                    return new HomeActivityOthersCenterBinding(
                                                                                        (CoordinatorLayout) root, appBarLayout, avatarImage, actionButton, backgroundImage, followCountText, fansCountText, close, actionGroup, coverImage, moreImage, shareImage, chatImage, bottomLayout, headerLayout, recyclerView, toolbar, chatText, giftText, nameText
                                                                                    );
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its full
        // package:type/entry name, and throws Resources.NotFoundException instead if root's
        // Resources do not know that id.
        String missingId = root.getResources().getResourceName(id);
        // Callers see a NullPointerException for a layout that lacks a required id, for example
        // when an id is renamed in the layout but not in HomeViewIds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
