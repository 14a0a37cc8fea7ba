/*
 * Holds typed references to twenty-two required children of one inflated layout under a
 * ConstraintLayout root; one of them is wrapped as a nested CommonSexViewBinding rather than kept
 * as a view. inflate builds the layout from its resource and hands the root to bind. bind finds
 * each child in declaration order and throws on the first one that is null. The nested child is
 * located here as a plain view and then handed to CommonSexViewBinding.bind before the remaining
 * lookups continue, so that binding is built only when everything before it was found.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.databinding.CommonSexViewBinding;

public final class OrderFragmentCreateOfflineBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * btnSubmit is the first lookup, so when the bound view lacks nearly everything, its ID is the
     * one reported.
     */
    public final MaterialButton btnSubmit;

    /**
     * Typed as ShapeableImageView, so the cast in bind requires that class or a subclass.
     */
    public final ShapeableImageView ivAvatar;

    public final ImageView ivBg;

    /**
     * Unlike the other fields, this holds a binding object for a child view rather than the view
     * itself.
     */
    public final CommonSexViewBinding sexLayout;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView tv1;

    public final AppCompatTextView tv2;

    public final AppCompatTextView tv2Sub;

    public final AppCompatTextView tv3;

    public final AppCompatTextView tv4;

    public final AppCompatTextView tv5;

    public final AppCompatTextView tvInfo;

    public final AppCompatTextView tvName;

    /**
     * Typed as MaterialButton, so the view with this ID must be a MaterialButton or a subclass or
     * bind throws ClassCastException.
     */
    public final MaterialButton tvTips;

    public final AppCompatTextView tvWork;

    /**
     * A ConstraintLayout Group; it is found and cast like any other child, so the layout must
     * declare it with this ID.
     */
    public final Group userGroup;

    public final View v1;

    public final View v2;

    public final View v3;

    public final View v4;

    public final View v5;

    public final View v6;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private OrderFragmentCreateOfflineBinding(ConstraintLayout rootView, MaterialButton btnSubmit, ShapeableImageView ivAvatar, ImageView ivBg, CommonSexViewBinding sexLayout, MaterialToolbar toolbar, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv2Sub, AppCompatTextView tv3, AppCompatTextView tv4, AppCompatTextView tv5, AppCompatTextView tvInfo, AppCompatTextView tvName, MaterialButton tvTips, AppCompatTextView tvWork, Group userGroup, View v1, View v2, View v3, View v4, View v5, View v6) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        // Stored as the binding that CommonSexViewBinding.bind returned for the child view.
        this.sexLayout = sexLayout;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv2Sub = tv2Sub;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvTips = tvTips;
        this.tvWork = tvWork;
        this.userGroup = userGroup;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
        this.v5 = v5;
        this.v6 = v6;
    }

    public static OrderFragmentCreateOfflineBinding bind(View view) {
        // id is set before each lookup so that the throw below names whichever child came back
        // null; e.g. if tvWork is absent, id is 2131363206 at the throw.
        int id = 2131362145;
        MaterialButton btnSubmit = (MaterialButton)view.findViewById(2131362145);
        if (btnSubmit != null) {
            id = 2131362515;
            // ivAvatar is looked up before ivBg although its ID constant is larger; the order of
            // the checks, not the ID values, decides which missing child is reported.
            ShapeableImageView ivAvatar = (ShapeableImageView)view.findViewById(2131362515);
            if (ivAvatar != null) {
                id = 2131362504;
                ImageView ivBg = (ImageView)view.findViewById(2131362504);
                if (ivBg != null) {
                    id = 2131362882;
                    // The nested child is first fetched as a plain View, so a missing one is
                    // caught by this same null check and reported with its ID like any other
                    // child.
                    View sexLayoutView = view.findViewById(2131362882);
                    if (sexLayoutView != null) {
                        // Wrapping happens as soon as the view is found, before toolbar is looked
                        // up. Anything CommonSexViewBinding.bind throws propagates from here
                        // unchanged, and the lookups after it are skipped.
                        CommonSexViewBinding sexLayout = CommonSexViewBinding.bind(sexLayoutView);
                        id = 2131363007;
                        MaterialToolbar toolbar = (MaterialToolbar)view.findViewById(2131363007);
                        if (toolbar != null) {
                            id = 2131363028;
                            AppCompatTextView tv1 = (AppCompatTextView)view.findViewById(2131363028);
                            if (tv1 != null) {
                                id = 2131363031;
                                AppCompatTextView tv2 = (AppCompatTextView)view.findViewById(2131363031);
                                if (tv2 != null) {
                                    id = 2131363033;
                                    AppCompatTextView tv2Sub = (AppCompatTextView)view.findViewById(2131363033);
                                    if (tv2Sub != null) {
                                        id = 2131363034;
                                        AppCompatTextView tv3 = (AppCompatTextView)view.findViewById(2131363034);
                                        if (tv3 != null) {
                                            id = 2131363035;
                                            AppCompatTextView tv4 = (AppCompatTextView)view.findViewById(2131363035);
                                            if (tv4 != null) {
                                                id = 2131363040;
                                                AppCompatTextView tv5 = (AppCompatTextView)view.findViewById(2131363040);
                                                if (tv5 != null) {
                                                    id = 2131363130;
                                                    AppCompatTextView tvInfo = (AppCompatTextView)view.findViewById(2131363130);
                                                    if (tvInfo != null) {
                                                        id = 2131363146;
                                                        AppCompatTextView tvName = (AppCompatTextView)view.findViewById(2131363146);
                                                        if (tvName != null) {
                                                            id = 2131363186;
                                                            // A missing or wrongly typed tvTips stops binding
                                                            // here, after the nested sexLayout binding has
                                                            // already been built and then dropped.
                                                            MaterialButton tvTips = (MaterialButton)view.findViewById(2131363186);
                                                            if (tvTips != null) {
                                                                id = 2131363206;
                                                                AppCompatTextView tvWork = (AppCompatTextView)view.findViewById(2131363206);
                                                                if (tvWork != null) {
                                                                    id = 2131363221;
                                                                    Group userGroup = (Group)view.findViewById(2131363221);
                                                                    if (userGroup != null) {
                                                                        id = 2131363227;
                                                                        // v1 through v6 are plain View with no cast, and use
                                                                        // the same six ID constants as
                                                                        // OrderCreateTimeDialogBinding.
                                                                        View v1 = view.findViewById(2131363227);
                                                                        if (v1 != null) {
                                                                            id = 2131363228;
                                                                            View v2 = view.findViewById(2131363228);
                                                                            if (v2 != null) {
                                                                                id = 2131363229;
                                                                                View v3 = view.findViewById(2131363229);
                                                                                if (v3 != null) {
                                                                                    id = 2131363230;
                                                                                    View v4 = view.findViewById(2131363230);
                                                                                    if (v4 != null) {
                                                                                        id = 2131363231;
                                                                                        View v5 = view.findViewById(2131363231);
                                                                                        if (v5 != null) {
                                                                                            id = 2131363232;
                                                                                            View v6 = view.findViewById(2131363232);
                                                                                            if (v6 != null) {
                                                                                                // Reached only after all twenty-two checks pass; the
                                                                                                // root cast throws ClassCastException if the bound
                                                                                                // view is not a ConstraintLayout.
                                                                                                return new OrderFragmentCreateOfflineBinding((ConstraintLayout)view, btnSubmit, ivAvatar, ivBg, sexLayout, toolbar, tv1, tv2, tv2Sub, tv3, tv4, tv5, tvInfo, tvName, tvTips, tvWork, userGroup, v1, v2, v3, v4, v5, v6);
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
                }
            }
        }

        // id still holds the constant of the failed lookup, and getResourceName turns it into a
        // resource name for the NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached.
     */
    public static OrderFragmentCreateOfflineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static OrderFragmentCreateOfflineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the inflated root itself rather than
        // the parent, which is the view bind needs. addView attaches it only when the flag is
        // true, and a null parent with true fails there.
        View root = inflater.inflate(2131558728, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
