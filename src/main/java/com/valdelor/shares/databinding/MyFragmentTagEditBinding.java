/*
 * Binds a tag-edit layout with a ConstraintLayout root holding a submit text view, a RecyclerView,
 * a toolbar and the tvChecked text view. inflate loads the layout and passes it to bind. bind
 * finds the four children by id in that order and throws on the first missing one, so callers
 * receive either a fully populated binding or an exception.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class MyFragmentTagEditBinding implements ViewBinding {
    public final AppCompatTextView btnSubmit;
    public final RecyclerView recyclerView;
    /**
     * Private, unlike the view fields around it; getRoot is the only way to reach it.
     */
    private final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView tvChecked;

    private MyFragmentTagEditBinding(ConstraintLayout rootView, AppCompatTextView btnSubmit, RecyclerView recyclerView, MaterialToolbar toolbar, AppCompatTextView tvChecked) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvChecked = tvChecked;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MyFragmentTagEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Even when not attaching, a non-null parent lets the inflater create layout params for the
     * root. parent must be non-null if attachToParent is true.
     */
    public static MyFragmentTagEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558681, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyFragmentTagEditBinding bind(View rootView) {
        // Preset to btnSubmit's id, the first lookup, so its failure needs no else branch.
        int id = 2131362068;
        AppCompatTextView btnSubmit = (AppCompatTextView) rootView.findViewById(2131362068);
        if (btnSubmit != null) {
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131362814);
            if (recyclerView != null) {
                MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(2131363007);
                if (toolbar != null) {
                    AppCompatTextView tvChecked = (AppCompatTextView) rootView.findViewById(2131363084);
                    if (tvChecked != null) {
                        // All four lookups succeeded, and only now is the root cast to
                        // ConstraintLayout.
                        return new MyFragmentTagEditBinding((ConstraintLayout) rootView, btnSubmit, recyclerView, toolbar, tvChecked);
                    }
                    id = 2131363084;
                } else {
                    id = 2131363007;
                }
            } else {
                id = 2131362814;
            }
        }
        // Reached with id holding the failed lookup's id. For example, if btnSubmit and the
        // RecyclerView are found but the toolbar is not, the message names the toolbar's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
