/*
 * Binds one account-detail row, whose ConstraintLayout root must contain three text views. bind
 * checks that all three exist before it builds the binding, and the binding exposes only the root.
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


public final class MyActivityAccountDetailedFragmentItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public MyActivityAccountDetailedFragmentItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
    }

    public static MyActivityAccountDetailedFragmentItemBinding bind(View view) {
        // The three IDs are checked in order first, second, third; the first one missing stops the
        // chain, and its ID stays in i for the exception message.
        int i = ViewIds.itemFirstText;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = ViewIds.itemSecondText;
            TextView textView2 = (TextView) view.findViewById(i);
            if (textView2 != null) {
                i = ViewIds.itemThirdText;
                TextView textView3 = (TextView) view.findViewById(i);
                if (textView3 != null) {
                    // The cast needs a ConstraintLayout root; any other type throws
                    // ClassCastException.
                    return new MyActivityAccountDetailedFragmentItemBinding((ConstraintLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MyActivityAccountDetailedFragmentItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyActivityAccountDetailedFragmentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent without attaching lets the parent supply layout parameters while bind
        // gets the row root; z true adds the row to the parent at once and needs a non-null
        // parent.
        View inflate = layoutInflater.inflate(LayoutIds.my_activity_account_detailed_fragment_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
