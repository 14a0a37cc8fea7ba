/*
 * Binds the order_create_demand_dialog_video layout, a ConstraintLayout root with three
 * MaterialButtons, three AppCompatTextViews, a SwitchMaterial and one plain View. The inflate
 * overloads inflate the layout and then call bind, which checks the eight child IDs in order and
 * constructs the binding only when all are present. Every field of a returned binding is therefore
 * non-null and fixed.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdelor.shares.R;

public final class OrderCreateDemandDialogVideoBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final MaterialButton mbAll;

    public final AppCompatTextView mbCancel;

    public final MaterialButton mbMan;

    public final AppCompatTextView mbSure;

    public final MaterialButton mbWoman;

    /**
     * Typed as SwitchMaterial, so the layout's switch_anonymous view must be that class or a
     * subclass, or the cast in bind fails.
     */
    public final SwitchMaterial switchAnonymous;

    public final AppCompatTextView tv1;

    public final View v1;

    /**
     * The eight children plus the root arrive in the order bind passes them. The buttons and the
     * text views each share a type, so reordering either the parameters or the arguments would
     * wire views to the wrong fields without a compile error.
     */
    private OrderCreateDemandDialogVideoBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, AppCompatTextView appCompatTextView, MaterialButton materialButton2, AppCompatTextView appCompatTextView2, MaterialButton materialButton3, SwitchMaterial switchMaterial, AppCompatTextView appCompatTextView3, View view) {
        this.rootView = constraintLayout;
        this.mbAll = materialButton;
        this.mbCancel = appCompatTextView;
        this.mbMan = materialButton2;
        this.mbSure = appCompatTextView2;
        this.mbWoman = materialButton3;
        this.switchAnonymous = switchMaterial;
        this.tv1 = appCompatTextView3;
        this.v1 = view;
    }

    /**
     * Eight lookups run in fixed order, with id reassigned before each one. For example, if
     * mb_woman is missing, the first four succeed, id is R.id.mb_woman when the fifth returns
     * null, and the exception names mb_woman. Lookups after the failure are skipped, so one call
     * reports one missing ID.
     */
    public static OrderCreateDemandDialogVideoBinding bind(View view) {
        int id = R.id.mb_all;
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
                                    id = R.id.v_1;
                                    View findViewById = view.findViewById(id);
                                    if (findViewById != null) {
                                        // Reached only when all eight lookups are non-null. The
                                        // root must be a ConstraintLayout or the cast throws
                                        // ClassCastException.
                                        return new OrderCreateDemandDialogVideoBinding((ConstraintLayout) view, materialButton, appCompatTextView, materialButton2, appCompatTextView2, materialButton3, switchMaterial, appCompatTextView3, findViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed nested check falls through to here. getResourceName makes the message show
        // the readable resource name rather than the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OrderCreateDemandDialogVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static OrderCreateDemandDialogVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the inflater build layout params for the root without attaching
        // it. Attachment happens only through addView when attachToParent is true, and requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.order_create_demand_dialog_video, viewGroup, false);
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
