/*
 * Binds the my_activity_account_prove layout: a ConstraintLayout root holding a submit button, a
 * card, two text input fields, a constraint Group, a toolbar and nine text views. bind checks all
 * fifteen children in one nested chain. Once every lookup succeeds, it passes them to the
 * constructor, which stores the root, the controls and seven labels. Both inflate overloads end in
 * bind, so both entry points apply the same required-view checks.
 */
package com.valdelor.my.databinding;

import generated.resources.my.ViewIds;
import generated.resources.my.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;


public final class MyActivityAccountProveBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialCardView cardView;

    /**
     * A ConstraintLayout Group lists other views by ID, and setting its visibility applies that
     * visibility to all the views it references together.
     */
    public final Group group;

    public final TextInputEditText firstInput;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    public final TextView labelSeven;

    public final MaterialButton submitButton;

    public final TextInputEditText secondInput;

    public final MaterialToolbar toolbar;

    /**
     * labelOne takes textView, and labelTwo through labelSeven take textView4 through textView9 in
     * order, so a change to the argument order in bind shifts which label each field holds.
     */
    public MyActivityAccountProveBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialCardView materialCardView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, Group group, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootView = constraintLayout;
        this.submitButton = materialButton;
        this.cardView = materialCardView;
        this.firstInput = textInputEditText;
        this.secondInput = textInputEditText2;
        this.group = group;
        this.toolbar = materialToolbar;
        this.labelOne = textView;
        this.labelTwo = textView4;
        this.labelThree = textView5;
        this.labelFour = textView6;
        this.labelFive = textView7;
        this.labelSix = textView8;
        this.labelSeven = textView9;
    }

    public static MyActivityAccountProveBinding bind(View view) {
        // i is set before each lookup, so the throw names the first absent child; for example, if
        // everything through the toolbar exists but nothing is under payFirstText, six lookups
        // pass and that ID is reported.
        int i = ViewIds.submitButton;
        MaterialButton materialButton = (MaterialButton) view.findViewById(i);
        if (materialButton != null) {
            i = ViewIds.cardView;
            MaterialCardView materialCardView = (MaterialCardView) view.findViewById(i);
            if (materialCardView != null) {
                i = ViewIds.firstInput;
                // The input fields are cast to TextInputEditText, so a view of another class under
                // these IDs throws ClassCastException rather than failing the null check.
                TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(i);
                if (textInputEditText != null) {
                    i = ViewIds.secondInput;
                    TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(i);
                    if (textInputEditText2 != null) {
                        i = ViewIds.group;
                        // The Group is required like the visible children; a layout without it
                        // stops the chain here.
                        Group group = (Group) view.findViewById(i);
                        if (group != null) {
                            i = ViewIds.toolbar;
                            MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(i);
                            if (materialToolbar != null) {
                                // ViewIds is shared by every binding in this package, so
                                // payFirstText here is the same constant the pay binding looks up,
                                // each in its own inflated layout.
                                i = ViewIds.payFirstText;
                                TextView textView = (TextView) view.findViewById(i);
                                if (textView != null) {
                                    i = ViewIds.proveSecondText;
                                    TextView textView2 = (TextView) view.findViewById(i);
                                    if (textView2 != null) {
                                        i = ViewIds.paySecondText;
                                        TextView textView3 = (TextView) view.findViewById(i);
                                        if (textView3 != null) {
                                            i = ViewIds.payThirdText;
                                            TextView textView4 = (TextView) view.findViewById(i);
                                            if (textView4 != null) {
                                                i = ViewIds.proveFifthText;
                                                TextView textView5 = (TextView) view.findViewById(i);
                                                if (textView5 != null) {
                                                    i = ViewIds.proveSixthText;
                                                    TextView textView6 = (TextView) view.findViewById(i);
                                                    if (textView6 != null) {
                                                        i = ViewIds.proveSeventhText;
                                                        TextView textView7 = (TextView) view.findViewById(i);
                                                        if (textView7 != null) {
                                                            i = ViewIds.itemThirdText;
                                                            TextView textView8 = (TextView) view.findViewById(i);
                                                            if (textView8 != null) {
                                                                i = ViewIds.proveNinthText;
                                                                TextView textView9 = (TextView) view.findViewById(i);
                                                                if (textView9 != null) {
                                                                    // The root is cast last, only after all fifteen
                                                                    // children are found; a root that is not a
                                                                    // ConstraintLayout then throws ClassCastException.
                                                                    return new MyActivityAccountProveBinding((ConstraintLayout) view, materialButton, materialCardView, textInputEditText, textInputEditText2, group, materialToolbar, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
        // Only reached after a null lookup; getResourceName makes the reported ID readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MyActivityAccountProveBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, leaving the root unattached and with default layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static MyActivityAccountProveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false makes inflate return the root for bind while the parent supplies
        // layout parameters; when z is true the parent must be non-null for addView.
        View inflate = layoutInflater.inflate(LayoutIds.my_activity_account_prove, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers can use the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
