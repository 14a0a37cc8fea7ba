/*
 * Binds the order_create_demand_dialog_girl layout: a ConstraintLayout root with five
 * MaterialButtons, seven AppCompatTextViews and four plain Views, each exposed as a public final
 * field. The inflate overloads inflate the layout and delegate to bind, which resolves the sixteen
 * child IDs in a fixed order and hands them, together with the root, to the private constructor.
 * Because bind either returns a fully populated instance or throws, every field of a returned
 * binding is non-null and refers to the same view for the binding's lifetime.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class OrderCreateDemandDialogGirlBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Declared as AppCompatTextView, and bind casts the et_num lookup to that type, so the
     * layout's et_num view must be an AppCompatTextView or a subclass of it.
     */
    public final AppCompatTextView etNum;

    public final MaterialButton mbAa;

    public final MaterialButton mbAll;

    /**
     * Although it shares the mb prefix with the MaterialButton fields, this field and mbSure are
     * typed and cast as AppCompatTextView. Code that treats them as MaterialButton would fail at
     * the cast.
     */
    public final AppCompatTextView mbCancel;

    public final MaterialButton mbMan;

    public final AppCompatTextView mbSure;

    public final MaterialButton mbTa;

    public final MaterialButton mbWoman;

    public final AppCompatTextView tv1;

    public final AppCompatTextView tv2;

    public final AppCompatTextView tv3;

    public final AppCompatTextView tv4;

    public final View v1;

    public final View v2;

    public final View v3;

    public final View v4;

    /**
     * The parameters are positional and several share a type: five buttons, seven text views and
     * four Views. The order here must match the argument order in bind exactly, because swapping
     * two same-typed arguments would still compile but would wire the wrong views to the fields.
     */
    private OrderCreateDemandDialogGirlBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, MaterialButton materialButton, MaterialButton materialButton2, AppCompatTextView appCompatTextView2, MaterialButton materialButton3, AppCompatTextView appCompatTextView3, MaterialButton materialButton4, MaterialButton materialButton5, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, View view, View view2, View view3, View view4) {
        this.rootView = constraintLayout;
        this.etNum = appCompatTextView;
        this.mbAa = materialButton;
        this.mbAll = materialButton2;
        this.mbCancel = appCompatTextView2;
        this.mbMan = materialButton3;
        this.mbSure = appCompatTextView3;
        this.mbTa = materialButton4;
        this.mbWoman = materialButton5;
        this.tv1 = appCompatTextView4;
        this.tv2 = appCompatTextView5;
        this.tv3 = appCompatTextView6;
        this.tv4 = appCompatTextView7;
        this.v1 = view;
        this.v2 = view2;
        this.v3 = view3;
        this.v4 = view4;
    }

    /**
     * Resolves sixteen IDs in nested checks, each reassigning id before its lookup, and stops at
     * the first null. For example, if the layout lacks tv3, lookups one through ten succeed, id
     * holds R.id.tv3 when the eleventh returns null, and the message names tv3. Any IDs after it
     * are never looked up, so only the first missing one is ever reported.
     */
    public static OrderCreateDemandDialogGirlBinding bind(View view) {
        int id = R.id.et_num;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(id);
        if (appCompatTextView != null) {
            id = R.id.mb_aa;
            MaterialButton materialButton = (MaterialButton) view.findViewById(id);
            if (materialButton != null) {
                id = R.id.mb_all;
                MaterialButton materialButton2 = (MaterialButton) view.findViewById(id);
                if (materialButton2 != null) {
                    id = R.id.mb_cancel;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(id);
                    if (appCompatTextView2 != null) {
                        id = R.id.mb_man;
                        MaterialButton materialButton3 = (MaterialButton) view.findViewById(id);
                        if (materialButton3 != null) {
                            id = R.id.mb_sure;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(id);
                            if (appCompatTextView3 != null) {
                                id = R.id.mb_ta;
                                MaterialButton materialButton4 = (MaterialButton) view.findViewById(id);
                                if (materialButton4 != null) {
                                    id = R.id.mb_woman;
                                    MaterialButton materialButton5 = (MaterialButton) view.findViewById(id);
                                    if (materialButton5 != null) {
                                        id = R.id.tv1;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(id);
                                        if (appCompatTextView4 != null) {
                                            id = R.id.tv2;
                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) view.findViewById(id);
                                            if (appCompatTextView5 != null) {
                                                id = R.id.tv3;
                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) view.findViewById(id);
                                                if (appCompatTextView6 != null) {
                                                    id = R.id.tv4;
                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) view.findViewById(id);
                                                    if (appCompatTextView7 != null) {
                                                        id = R.id.v_1;
                                                        // The last four lookups keep the plain View type, so
                                                        // any view class in the layout satisfies them. Only
                                                        // their presence is checked.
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
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null. The root cast to ConstraintLayout throws
                                                                        // ClassCastException if the layout's root is a
                                                                        // different type.
                                                                        return new OrderCreateDemandDialogGirlBinding((ConstraintLayout) view, appCompatTextView, materialButton, materialButton2, appCompatTextView2, materialButton3, appCompatTextView3, materialButton4, materialButton5, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, findViewById, findViewById2, findViewById3, findViewById4);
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
        // getResourceName converts the numeric id into its package:type/entry name so the failure
        // identifies the missing view. It is reached from any of the sixteen failed checks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderCreateDemandDialogGirlBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so no parent supplies layout params for the root and
        // nothing is attached. The caller must add getRoot() to a container itself.
        return inflate(layoutInflater, null, false);
    }

    public static OrderCreateDemandDialogGirlBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches the root; when attachToParent is true, addView does so
        // afterwards and dereferences viewGroup. bind runs after attaching, so a missing child
        // still throws even though the root is already in the parent.
        View inflate = layoutInflater.inflate(R.layout.order_create_demand_dialog_girl, viewGroup, false);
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
