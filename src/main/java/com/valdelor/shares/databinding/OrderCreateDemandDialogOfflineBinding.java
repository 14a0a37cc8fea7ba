/*
 * Binds the order_create_demand_dialog_offline layout: a ConstraintLayout root holding a
 * TextInputEditText, a ConstraintLayout Group, three MaterialButtons, six AppCompatTextViews, a
 * SwitchMaterial and four plain Views. The inflate overloads inflate the layout and pass it to
 * bind, which resolves the sixteen IDs in order and only then calls the private constructor. A
 * returned instance therefore has every field set to a non-null view, and the root it returns is
 * the same object bind was given.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.valdelor.shares.R;

public final class OrderCreateDemandDialogOfflineBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Unlike a plain text view, this is an editable input field, and bind requires the et_num view
     * to be a TextInputEditText or a subclass of it.
     */
    public final TextInputEditText etNum;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to the views it references in
     * the layout XML, so changing this one field affects several views at once.
     */
    public final Group groupNum;

    public final MaterialButton mbAll;

    public final AppCompatTextView mbCancel;

    public final MaterialButton mbMan;

    public final AppCompatTextView mbSure;

    public final MaterialButton mbWoman;

    /**
     * A SwitchMaterial, so its on or off state is read through the checked state it inherits from
     * CompoundButton.
     */
    public final SwitchMaterial switchAnonymous;

    public final AppCompatTextView tv1;

    public final AppCompatTextView tv2;

    public final AppCompatTextView tv3;

    public final AppCompatTextView tv4;

    public final View v1;

    public final View v2;

    public final View v3;

    public final View v4;

    /**
     * The seventeen parameters, root included, are positional. Several share a type, so the order
     * must match the call in bind or same-typed views would be silently swapped.
     */
    private OrderCreateDemandDialogOfflineBinding(ConstraintLayout constraintLayout, TextInputEditText textInputEditText, Group group, MaterialButton materialButton, AppCompatTextView appCompatTextView, MaterialButton materialButton2, AppCompatTextView appCompatTextView2, MaterialButton materialButton3, SwitchMaterial switchMaterial, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, View view, View view2, View view3, View view4) {
        this.rootView = constraintLayout;
        this.etNum = textInputEditText;
        this.groupNum = group;
        this.mbAll = materialButton;
        this.mbCancel = appCompatTextView;
        this.mbMan = materialButton2;
        this.mbSure = appCompatTextView2;
        this.mbWoman = materialButton3;
        this.switchAnonymous = switchMaterial;
        this.tv1 = appCompatTextView3;
        this.tv2 = appCompatTextView4;
        this.tv3 = appCompatTextView5;
        this.tv4 = appCompatTextView6;
        this.v1 = view;
        this.v2 = view2;
        this.v3 = view3;
        this.v4 = view4;
    }

    /**
     * Each nested check assigns id before calling findViewById and stops at the first null. For
     * example, if switch_anonymous is absent, the first seven lookups succeed, id equals
     * R.id.switch_anonymous on the eighth, and the thrown message names that view. Later IDs are
     * not checked, so only one missing view is reported per call.
     */
    public static OrderCreateDemandDialogOfflineBinding bind(View view) {
        int id = R.id.et_num;
        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(id);
        if (textInputEditText != null) {
            id = R.id.group_num;
            // Group is a ConstraintHelper and is itself a View, so findViewById can return it like
            // any child. The cast requires the layout to declare group_num as a Group.
            Group group = (Group) view.findViewById(id);
            if (group != null) {
                id = R.id.mb_all;
                MaterialButton materialButton = (MaterialButton) view.findViewById(id);
                if (materialButton != null) {
                    id = R.id.mb_cancel;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(id);
                    if (appCompatTextView != null) {
                        id = R.id.mb_man;
                        MaterialButton materialButton2 = (MaterialButton) view.findViewById(id);
                        if (materialButton2 != null) {
                            id = R.id.mb_sure;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(id);
                            if (appCompatTextView2 != null) {
                                id = R.id.mb_woman;
                                MaterialButton materialButton3 = (MaterialButton) view.findViewById(id);
                                if (materialButton3 != null) {
                                    id = R.id.switch_anonymous;
                                    SwitchMaterial switchMaterial = (SwitchMaterial) view.findViewById(id);
                                    if (switchMaterial != null) {
                                        id = R.id.tv1;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(id);
                                        if (appCompatTextView3 != null) {
                                            id = R.id.tv2;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(id);
                                            if (appCompatTextView4 != null) {
                                                id = R.id.tv3;
                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) view.findViewById(id);
                                                if (appCompatTextView5 != null) {
                                                    id = R.id.tv4;
                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) view.findViewById(id);
                                                    if (appCompatTextView6 != null) {
                                                        id = R.id.v_1;
                                                        View findViewById = view.findViewById(id);
                                                        if (findViewById != null) {
                                                            id = R.id.v_2;
                                                            View findViewById2 = view.findViewById(id);
                                                            if (findViewById2 != null) {
                                                                id = R.id.v_3;
                                                                View findViewById3 = view.findViewById(id);
                                                                if (findViewById3 != null) {
                                                                    id = R.id.v_4;
                                                                    View findViewById4 = view.findViewById(id);
                                                                    if (findViewById4 != null) {
                                                                        // Runs only after all sixteen lookups succeed. The
                                                                        // root is cast to ConstraintLayout, which throws
                                                                        // ClassCastException for any other root type.
                                                                        return new OrderCreateDemandDialogOfflineBinding((ConstraintLayout) view, textInputEditText, group, materialButton, appCompatTextView, materialButton2, appCompatTextView2, materialButton3, switchMaterial, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, findViewById, findViewById2, findViewById3, findViewById4);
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
        // Shared exit for every failed lookup. getResourceName resolves the last assigned id into
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderCreateDemandDialogOfflineBinding inflate(LayoutInflater layoutInflater) {
        // Convenience form with no parent: the root gets no parent layout params and is not
        // attached, so the caller places getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    public static OrderCreateDemandDialogOfflineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, then attaches through addView when requested, so a true
        // attachToParent requires a non-null viewGroup. bind runs after that step, so a bind
        // failure can leave the root already added.
        View inflate = layoutInflater.inflate(R.layout.order_create_demand_dialog_offline, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
