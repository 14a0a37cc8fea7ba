/*
 * Holds typed references to the three views of a layout rooted in a LinearLayout: a text view, a
 * switch and a toolbar. Instances come only from bind, which both inflate overloads call. bind
 * throws naming the first of the three IDs it cannot find.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class MySetSafeFragmentBinding implements ViewBinding {

    public final AppCompatTextView btnAgreementPrivacy;

    private final LinearLayout rootView;

    public final SwitchMaterial switchFingerprint;

    public final MaterialToolbar toolbar;

    private MySetSafeFragmentBinding(LinearLayout rootView, AppCompatTextView btnAgreementPrivacy, SwitchMaterial switchFingerprint, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnAgreementPrivacy = btnAgreementPrivacy;
        this.switchFingerprint = switchFingerprint;
        this.toolbar = toolbar;
    }

    public static MySetSafeFragmentBinding bind(View view) {
        // This ID is also looked up in MySetAboutFragmentBinding, where it is cast to
        // MaterialButton. Here it is cast to AppCompatTextView, so each layout must declare the
        // widget type its own binding expects.
        int id = 2131362073;
        AppCompatTextView btnAgreementPrivacy = (AppCompatTextView)view.findViewById(id);
        if (btnAgreementPrivacy != null) {
            id = 2131362943;
            SwitchMaterial switchFingerprint = (SwitchMaterial)view.findViewById(id);
            if (switchFingerprint != null) {
                id = 2131363007;
                MaterialToolbar toolbar = (MaterialToolbar)view.findViewById(id);
                if (toolbar != null) {
                    // Reached only when all three lookups succeed; the root must be a
                    // LinearLayout.
                    return new MySetSafeFragmentBinding((LinearLayout)view, btnAgreementPrivacy, switchFingerprint, toolbar);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MySetSafeFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MySetSafeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes layout params, since attachToRoot is false. With attachToParent
        // true, a null viewGroup fails at addView.
        View root = layoutInflater.inflate(2131558694, viewGroup, false);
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
