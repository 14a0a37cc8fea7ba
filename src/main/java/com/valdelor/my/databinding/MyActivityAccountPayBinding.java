/*
 * Binds the my_activity_account_pay layout: a ConstraintLayout root with a title text, two
 * buttons, two switches, a toolbar and eight more text views. bind requires all fourteen of these
 * children and passes them to the constructor in one call. The inflate overloads create the root
 * and hand it to bind, so every binding goes through the same checks.
 */
package com.valdelor.my.databinding;

import generated.resources.my.ViewIds;
import generated.resources.my.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;


public final class MyActivityAccountPayBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton firstButton;

    public final SwitchMaterial firstSwitch;

    public final MaterialButton secondButton;

    public final SwitchMaterial secondSwitch;

    public final MaterialToolbar toolbar;

    /**
     * Filled from the payTitleText lookup, the first child bind checks.
     */
    public final TextView titleText;

    /**
     * Holds the view bind finds under paySeventhText; secondText holds the one under
     * payEighthText.
     */
    public final TextView firstText;

    public final TextView secondText;

    /**
     * Parameters textView2 through textView9 line up with the payFirstText through payEighthText
     * lookups in order; keep this order in step with the call in bind.
     */
    public MyActivityAccountPayBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, MaterialButton materialButton, MaterialButton materialButton2, SwitchMaterial switchMaterial, SwitchMaterial switchMaterial2, MaterialToolbar materialToolbar, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.firstSwitch = switchMaterial;
        this.secondSwitch = switchMaterial2;
        this.toolbar = materialToolbar;
        this.firstText = textView8;
        this.secondText = textView9;
    }

    public static MyActivityAccountPayBinding bind(View view) {
        // Each lookup first stores its ID in i so the throw below names the first missing child;
        // for example, a layout lacking only payFifthText passes ten lookups and reports that ID.
        int i = ViewIds.payTitleText;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            // The root is cast right after the title is found, so a root that is not a
            // ConstraintLayout throws ClassCastException before any other child is checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = ViewIds.payFirstButton;
            MaterialButton materialButton = (MaterialButton) view.findViewById(i);
            if (materialButton != null) {
                i = ViewIds.paySecondButton;
                MaterialButton materialButton2 = (MaterialButton) view.findViewById(i);
                if (materialButton2 != null) {
                    i = ViewIds.payFirstSwitch;
                    // The switches are cast to SwitchMaterial; a view of another class under these
                    // IDs throws ClassCastException instead of failing the null check.
                    SwitchMaterial switchMaterial = (SwitchMaterial) view.findViewById(i);
                    if (switchMaterial != null) {
                        i = ViewIds.paySecondSwitch;
                        SwitchMaterial switchMaterial2 = (SwitchMaterial) view.findViewById(i);
                        if (switchMaterial2 != null) {
                            i = ViewIds.toolbar;
                            MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(i);
                            if (materialToolbar != null) {
                                i = ViewIds.payFirstText;
                                TextView textView2 = (TextView) view.findViewById(i);
                                if (textView2 != null) {
                                    i = ViewIds.paySecondText;
                                    TextView textView3 = (TextView) view.findViewById(i);
                                    if (textView3 != null) {
                                        i = ViewIds.payThirdText;
                                        TextView textView4 = (TextView) view.findViewById(i);
                                        if (textView4 != null) {
                                            i = ViewIds.payFourthText;
                                            TextView textView5 = (TextView) view.findViewById(i);
                                            if (textView5 != null) {
                                                i = ViewIds.payFifthText;
                                                TextView textView6 = (TextView) view.findViewById(i);
                                                if (textView6 != null) {
                                                    i = ViewIds.paySixthText;
                                                    TextView textView7 = (TextView) view.findViewById(i);
                                                    if (textView7 != null) {
                                                        i = ViewIds.paySeventhText;
                                                        TextView textView8 = (TextView) view.findViewById(i);
                                                        if (textView8 != null) {
                                                            i = ViewIds.payEighthText;
                                                            TextView textView9 = (TextView) view.findViewById(i);
                                                            if (textView9 != null) {
                                                                // The root goes in both as rootView and as the
                                                                // second layout argument; swapping two same-typed
                                                                // arguments, such as the two switches, still
                                                                // compiles but binds the wrong widgets.
                                                                return new MyActivityAccountPayBinding(constraintLayout, textView, constraintLayout, materialButton, materialButton2, switchMaterial, switchMaterial2, materialToolbar, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
        // Reached only when a lookup returned null; the resource name makes the missing ID
        // readable in the crash message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MyActivityAccountPayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyActivityAccountPayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating detached returns the root itself for bind, with the parent supplying only
        // layout parameters; z true attaches it and requires a non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.my_activity_account_pay, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root as ConstraintLayout, so callers can skip a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
