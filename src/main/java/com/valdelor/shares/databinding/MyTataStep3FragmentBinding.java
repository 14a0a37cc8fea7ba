/*
 * Holds two views of a layout rooted in a LinearLayout, an AppCompatTextView and a MaterialButton.
 * bind looks them up in order and throws naming the first missing one, and the inflate overloads
 * funnel into bind.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class MyTataStep3FragmentBinding implements ViewBinding {

    public final AppCompatTextView btnComplete;

    public final MaterialButton btnNext;

    private final LinearLayout rootView;

    private MyTataStep3FragmentBinding(LinearLayout rootView, AppCompatTextView btnComplete, MaterialButton btnNext) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.btnNext = btnNext;
    }

    public static MyTataStep3FragmentBinding bind(View view) {
        // btnComplete is cast to AppCompatTextView while btnNext is a MaterialButton. If this
        // first lookup fails, id is still 2131362089 and the message names that resource.
        int id = 2131362089;
        AppCompatTextView btnComplete = (AppCompatTextView)view.findViewById(id);
        if (btnComplete != null) {
            // Same ID as btnNext in MyTataStep1FragmentBinding; lookups are scoped to this root,
            // so the reuse is harmless.
            id = 2131362106;
            MaterialButton btnNext = (MaterialButton)view.findViewById(id);
            if (btnNext != null) {
                return new MyTataStep3FragmentBinding((LinearLayout)view, btnComplete, btnNext);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MyTataStep3FragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyTataStep3FragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the root itself is returned. The addView below needs
        // a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(2131558697, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
