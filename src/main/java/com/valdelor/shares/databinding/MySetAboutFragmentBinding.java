/*
 * Holds typed references to the views of one layout whose root is a LinearLayout: three
 * MaterialButtons, a toolbar and a text view. Callers can inflate the layout through an inflate
 * overload, which hands the new root to bind. They can also pass an already inflated root straight
 * to bind. bind returns an instance only after every lookup succeeds, so each public field of a
 * returned object is non-null.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class MySetAboutFragmentBinding implements ViewBinding {

    public final MaterialButton btnAgreementPrivacy;

    public final MaterialButton btnAgreementUser;

    public final MaterialButton btnCheckUpdate;

    private final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView tvVersion;

    private MySetAboutFragmentBinding(LinearLayout rootView, MaterialButton btnAgreementPrivacy, MaterialButton btnAgreementUser, MaterialButton btnCheckUpdate, MaterialToolbar toolbar, AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.btnAgreementPrivacy = btnAgreementPrivacy;
        this.btnAgreementUser = btnAgreementUser;
        this.btnCheckUpdate = btnCheckUpdate;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    public static MySetAboutFragmentBinding bind(View view) {
        // id sits outside the nested checks and is updated before each lookup. When a lookup
        // returns null, control falls through to the throw with id still holding the failed ID. If
        // only the third lookup misses, the message names resource 2131362083.
        int id = 2131362073;
        MaterialButton btnAgreementPrivacy = (MaterialButton)view.findViewById(id);
        if (btnAgreementPrivacy != null) {
            id = 2131362074;
            MaterialButton btnAgreementUser = (MaterialButton)view.findViewById(id);
            if (btnAgreementUser != null) {
                id = 2131362083;
                MaterialButton btnCheckUpdate = (MaterialButton)view.findViewById(id);
                if (btnCheckUpdate != null) {
                    id = 2131363007;
                    MaterialToolbar toolbar = (MaterialToolbar)view.findViewById(id);
                    if (toolbar != null) {
                        id = 2131363200;
                        AppCompatTextView tvVersion = (AppCompatTextView)view.findViewById(id);
                        if (tvVersion != null) {
                            // The root is cast to LinearLayout, so a root of another type raises
                            // ClassCastException instead of the missing-view error.
                            return new MySetAboutFragmentBinding((LinearLayout)view, btnAgreementPrivacy, btnAgreementUser, btnCheckUpdate, toolbar, tvVersion);
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MySetAboutFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MySetAboutFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes the root's layout params, because attachToRoot is false.
        // Attaching is done below, and that needs a non-null viewGroup whenever attachToParent is
        // true.
        View root = layoutInflater.inflate(2131558690, viewGroup, false);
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
