/*
 * Binds the account-information layout, whose ConstraintLayout root holds six buttons, a card, a
 * separator view, a toolbar and four text views. bind looks up these thirteen children in a fixed
 * order and builds the binding only when every one is found; otherwise it throws with the name of
 * the first missing ID. Both inflate overloads create the root from the layout resource and pass
 * it to bind, so each entry point runs the same checks.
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
import com.google.android.material.card.MaterialCardView;


public final class MyActivityAccountInfoBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton firstButton;

    public final MaterialButton fifthButton;

    public final MaterialButton fourthButton;

    public final MaterialButton secondButton;

    /**
     * Typed as a plain View because bind does not cast it; any view class under that ID is
     * accepted.
     */
    public final View separator;

    public final MaterialButton sixthButton;

    public final MaterialToolbar toolbar;

    public final MaterialButton thirdButton;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Parameters come in the order bind finds the views, so a new child must be added at matching
     * positions in both the constructor and the call in bind.
     */
    public MyActivityAccountInfoBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialCardView materialCardView, ConstraintLayout constraintLayout2, View view, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.fourthButton = materialButton4;
        this.fifthButton = materialButton5;
        this.sixthButton = materialButton6;
        this.separator = view;
        this.toolbar = materialToolbar;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
    }

    public static MyActivityAccountInfoBinding bind(View view) {
        // i is overwritten before each lookup, so the throw below reports whichever child came
        // back null; for example, a layout missing only the fourth text passes twelve lookups and
        // reports ViewIds.infoFourthText.
        int i = ViewIds.infoFirstButton;
        MaterialButton materialButton = (MaterialButton) view.findViewById(i);
        if (materialButton != null) {
            i = ViewIds.infoSecondButton;
            MaterialButton materialButton2 = (MaterialButton) view.findViewById(i);
            if (materialButton2 != null) {
                i = ViewIds.infoThirdButton;
                MaterialButton materialButton3 = (MaterialButton) view.findViewById(i);
                if (materialButton3 != null) {
                    i = ViewIds.infoFourthButton;
                    MaterialButton materialButton4 = (MaterialButton) view.findViewById(i);
                    if (materialButton4 != null) {
                        i = ViewIds.infoFifthButton;
                        MaterialButton materialButton5 = (MaterialButton) view.findViewById(i);
                        if (materialButton5 != null) {
                            i = ViewIds.infoSixthButton;
                            MaterialButton materialButton6 = (MaterialButton) view.findViewById(i);
                            if (materialButton6 != null) {
                                i = ViewIds.cardView;
                                MaterialCardView materialCardView = (MaterialCardView) view.findViewById(i);
                                if (materialCardView != null) {
                                    // The root cast sits in the middle of the chain: a root that
                                    // is not a ConstraintLayout throws ClassCastException only
                                    // once the six buttons and the card have been found, while an
                                    // earlier miss still gives the NullPointerException.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    i = ViewIds.separator;
                                    // Looked up with no cast, matching the separator field's plain
                                    // View type.
                                    View findViewById = view.findViewById(i);
                                    if (findViewById != null) {
                                        i = ViewIds.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(i);
                                        if (materialToolbar != null) {
                                            i = ViewIds.itemFirstText;
                                            TextView textView = (TextView) view.findViewById(i);
                                            if (textView != null) {
                                                i = ViewIds.infoSecondText;
                                                TextView textView2 = (TextView) view.findViewById(i);
                                                if (textView2 != null) {
                                                    i = ViewIds.infoThirdText;
                                                    TextView textView3 = (TextView) view.findViewById(i);
                                                    if (textView3 != null) {
                                                        i = ViewIds.infoFourthText;
                                                        TextView textView4 = (TextView) view.findViewById(i);
                                                        if (textView4 != null) {
                                                            // Two same-typed arguments swapped here, such as two
                                                            // buttons, still compile but bind the wrong widgets,
                                                            // so the order must match the constructor exactly.
                                                            return new MyActivityAccountInfoBinding(constraintLayout, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialButton6, materialCardView, constraintLayout, findViewById, materialToolbar, textView, textView2, textView3, textView4);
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
        // Runs only after a null lookup; getResourceName gives the package:type/entry form of the
        // ID for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MyActivityAccountInfoBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets default layout parameters and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static MyActivityAccountInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so inflate returns the root for bind; the parent only supplies
        // layout parameters unless z is true, in which case it must be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.my_activity_account_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without
     * a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
