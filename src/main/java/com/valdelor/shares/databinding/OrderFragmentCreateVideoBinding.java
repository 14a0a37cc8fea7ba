/*
 * Holds typed references to thirteen required children of one inflated layout under a
 * ConstraintLayout root, one of which is itself a ConstraintLayout. inflate builds the layout from
 * its resource and hands the root to bind. bind finds each child in declaration order and throws a
 * NullPointerException naming the first one missing. The constructor is private and only called
 * after every check passes, so no instance has a null field.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class OrderFragmentCreateVideoBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton btnSubmit;
    /**
     * A ConstraintLayout nested inside the root; it is a separate view from rootView and is
     * required like every other child.
     */
    public final ConstraintLayout guideLayout;
    public final ImageView ivBg;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView tv1;
    public final AppCompatTextView tv2;
    public final AppCompatTextView tv3;
    /**
     * Typed as MaterialButton, so the view with this ID must be that class or a subclass or the
     * cast in bind throws.
     */
    public final MaterialButton tvTips;
    public final AppCompatTextView tvTitle;
    /**
     * v1 through v4 are plain View with no cast; they use the same four ID constants as v1 to v4
     * in the other bindings here.
     */
    public final View v1;
    public final View v2;
    public final View v3;
    public final View v4;

    private OrderFragmentCreateVideoBinding(ConstraintLayout rootView, MaterialButton btnSubmit, ConstraintLayout guideLayout, ImageView ivBg, MaterialToolbar toolbar, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3, MaterialButton tvTips, AppCompatTextView tvTitle, View v1, View v2, View v3, View v4) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.guideLayout = guideLayout;
        this.ivBg = ivBg;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
    }

    public static OrderFragmentCreateVideoBinding bind(View view) {
        // id is set before each lookup, so the throw names the child that was null; if tv3 is
        // missing, id is 2131363034 there. Lookups after a failure are never made.
        int id = 2131362145;
        MaterialButton btnSubmit = (MaterialButton)view.findViewById(2131362145);
        if (btnSubmit != null) {
            id = 2131362448;
            ConstraintLayout guideLayout = (ConstraintLayout)view.findViewById(2131362448);
            if (guideLayout != null) {
                id = 2131362504;
                ImageView ivBg = (ImageView)view.findViewById(2131362504);
                if (ivBg != null) {
                    id = 2131363007;
                    MaterialToolbar toolbar = (MaterialToolbar)view.findViewById(2131363007);
                    if (toolbar != null) {
                        id = 2131363028;
                        AppCompatTextView tv1 = (AppCompatTextView)view.findViewById(2131363028);
                        if (tv1 != null) {
                            id = 2131363031;
                            AppCompatTextView tv2 = (AppCompatTextView)view.findViewById(2131363031);
                            if (tv2 != null) {
                                id = 2131363034;
                                AppCompatTextView tv3 = (AppCompatTextView)view.findViewById(2131363034);
                                if (tv3 != null) {
                                    id = 2131363186;
                                    MaterialButton tvTips = (MaterialButton)view.findViewById(2131363186);
                                    if (tvTips != null) {
                                        id = 2131363189;
                                        AppCompatTextView tvTitle = (AppCompatTextView)view.findViewById(2131363189);
                                        if (tvTitle != null) {
                                            id = 2131363227;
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
                                                            // Reached only when all thirteen checks pass; the
                                                            // root cast throws ClassCastException if the bound
                                                            // view is not a ConstraintLayout.
                                                            return new OrderFragmentCreateVideoBinding((ConstraintLayout)view, btnSubmit, guideLayout, ivBg, toolbar, tv1, tv2, tv3, tvTips, tvTitle, v1, v2, v3, v4);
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

        // getResourceName converts the saved ID to a resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With no parent, the root gets no parent layout params and is left detached.
     */
    public static OrderFragmentCreateVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static OrderFragmentCreateVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root itself, which is what
        // bind must receive. addView attaches it only when asked, and then needs a non-null
        // parent.
        View root = inflater.inflate(2131558729, parent, false);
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
