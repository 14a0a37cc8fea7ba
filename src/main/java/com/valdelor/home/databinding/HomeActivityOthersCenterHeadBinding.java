/*
 * Binds the header block of the others-center screen: two cards, an album list, several text views
 * and three nested layouts. bind finds each view in turn and stops at the first one missing. For
 * the sex, servers and vip views it finds a root view under the id and wraps it with that layout's
 * own binding class before moving on. The constructor keeps the album list, the three nested
 * bindings and six text views in public fields, and getRoot returns the ConstraintLayout root.
 */
package com.valdelor.home.databinding;

import app.home.res.HomeViewIds;
import app.home.res.HomeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.valdelor.common.databinding.CommonServersViewBinding;
import com.valdelor.common.databinding.CommonSexViewBinding;
import com.valdelor.common.databinding.CommonVipViewBinding;

import androidx.viewbinding.ViewBinding;


public final class HomeActivityOthersCenterHeadBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Holds the RecyclerView found under HomeViewIds.albumList.
     */
    public final RecyclerView layoutAlbum;
    /**
     * A nested binding built over the view found under HomeViewIds.sexView; that layout's children
     * are reached through its own fields.
     */
    public final CommonSexViewBinding viewSex;
    /**
     * Holds the TextView found under HomeViewIds.ageText.
     */
    public final TextView tvName;
    /**
     * Holds the TextView found under HomeViewIds.heightText.
     */
    public final TextView avatarImage;
    /**
     * Holds the TextView found under HomeViewIds.cityText.
     */
    public final TextView tvAlbum;
    /**
     * Holds the TextView found under HomeViewIds.weightText. This is separate from viewSex, which
     * is the nested binding.
     */
    public final TextView sexView;
    /**
     * Holds the TextView found under HomeViewIds.jobText; tvIntro takes the one under
     * signatureText.
     */
    public final TextView tvWork;
    public final TextView tvIntro;
    /**
     * Nested bindings built by bind from the views under serversView and vipView.
     */
    public final CommonServersViewBinding viewServers;
    public final CommonVipViewBinding viewVip;

    /**
     * Parameters follow bind's lookup order, and the three Common bindings arrive already built.
     * The text parameters share one type, so their order must match exactly.
     */
    public HomeActivityOthersCenterHeadBinding(ConstraintLayout root,
                                               MaterialCardView avatarCard,
                                               MaterialCardView infoCard,
                                               RecyclerView albumList,
                                               CommonSexViewBinding sexView,
                                               TextView titleText,
                                               TextView ageText,
                                               TextView heightText,
                                               TextView cityText,
                                               TextView weightText,
                                               TextView jobText,
                                               TextView signatureText,
                                               CommonServersViewBinding serversView,
                                               CommonVipViewBinding vipView) {
        this.rootView = root;
        this.layoutAlbum = albumList;
        this.viewSex = sexView;
        this.tvName = ageText;
        this.avatarImage = heightText;
        this.tvAlbum = cityText;
        this.sexView = weightText;
        this.tvWork = jobText;
        this.tvIntro = signatureText;
        this.viewServers = serversView;
        this.viewVip = vipView;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    public static HomeActivityOthersCenterHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for LayoutParams without attaching, then attaches by hand when
     * asked; parent must be non-null in that case. Either overload ends in bind.
     */
    public static HomeActivityOthersCenterHeadBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent,
                                                             boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeActivityOthersCenterHead, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Uses the same fall-through scheme as the other bindings. id always holds the id of the
     * lookup that just ran, so a missing cityText yields a message naming cityText, and no later
     * views are looked up.
     */
    public static HomeActivityOthersCenterHeadBinding bind(View root) {
        int id;
        id = HomeViewIds.avatarCard;
        MaterialCardView avatarCard = root.findViewById(id);
        if (avatarCard != null) {
            id = HomeViewIds.infoCard;
            MaterialCardView infoCard = root.findViewById(id);
            if (infoCard != null) {
                id = HomeViewIds.albumList;
                RecyclerView albumList = root.findViewById(id);
                if (albumList != null) {
                    id = HomeViewIds.sexView;
                    // This lookup only checks that a view exists. It is typed as plain View
                    // because it is handed to CommonSexViewBinding.bind instead of being cast
                    // here.
                    View view = root.findViewById(id);
                    if (view != null) {
                        // The nested binding is built before titleText is looked up, so anything
                        // that goes wrong inside it happens ahead of the rest of this chain.
                        CommonSexViewBinding sexView = CommonSexViewBinding.bind(view);
                        id = HomeViewIds.titleText;
                        TextView titleText = root.findViewById(id);
                        if (titleText != null) {
                            id = HomeViewIds.ageText;
                            TextView ageText = root.findViewById(id);
                            if (ageText != null) {
                                id = HomeViewIds.heightText;
                                TextView heightText = root.findViewById(id);
                                if (heightText != null) {
                                    id = HomeViewIds.cityText;
                                    TextView cityText = root.findViewById(id);
                                    if (cityText != null) {
                                        id = HomeViewIds.weightText;
                                        TextView weightText = root.findViewById(id);
                                        if (weightText != null) {
                                            id = HomeViewIds.jobText;
                                            TextView jobText = root.findViewById(id);
                                            if (jobText != null) {
                                                id = HomeViewIds.signatureText;
                                                TextView signatureText = root.findViewById(id);
                                                if (signatureText != null) {
                                                    id = HomeViewIds.serversView;
                                                    // Same pattern as sexView: find the view, then wrap
                                                    // it with CommonServersViewBinding.bind before going
                                                    // on.
                                                    View serversRoot = root.findViewById(id);
                                                    if (serversRoot != null) {
                                                        CommonServersViewBinding serversView = CommonServersViewBinding.bind(serversRoot);
                                                        id = HomeViewIds.vipView;
                                                        View vipRoot = root.findViewById(id);
                                                        if (vipRoot != null) {
                                                            // The vip view is the last lookup; once it is
                                                            // wrapped, every required view is known to exist.
                                                            CommonVipViewBinding vipView = CommonVipViewBinding.bind(vipRoot);
                                                            // The root is cast to ConstraintLayout only here,
                                                            // after all lookups and nested binds succeed.
                                                            return new HomeActivityOthersCenterHeadBinding(
                                                                (ConstraintLayout) root,
                                                                avatarCard,
                                                                infoCard,
                                                                albumList,
                                                                sexView,
                                                                titleText,
                                                                ageText,
                                                                heightText,
                                                                cityText,
                                                                weightText,
                                                                jobText,
                                                                signatureText,
                                                                serversView,
                                                                vipView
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
        // id still names the view whose lookup returned null. For example, if serversView is
        // absent, the message carries its resource name and the vip view is never checked.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
