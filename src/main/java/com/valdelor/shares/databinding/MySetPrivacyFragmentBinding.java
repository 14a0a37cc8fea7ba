/*
 * Holds typed references to the views of a layout rooted in a LinearLayout: a MaterialTextView,
 * four switches and a toolbar. bind checks six child IDs in field order and throws on the first
 * missing one. Both inflate overloads finish by calling bind on the freshly inflated root, and
 * getRoot returns the view given to bind.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class MySetPrivacyFragmentBinding implements ViewBinding {

    public final MaterialTextView btnLogOff;

    private final LinearLayout rootView;

    public final SwitchMaterial switchAllowCall;

    public final SwitchMaterial switchOverlays;

    public final SwitchMaterial switchShowHome;

    public final SwitchMaterial switchShowLocation;

    public final MaterialToolbar toolbar;

    private MySetPrivacyFragmentBinding(LinearLayout rootView, MaterialTextView btnLogOff, SwitchMaterial switchAllowCall, SwitchMaterial switchOverlays, SwitchMaterial switchShowHome, SwitchMaterial switchShowLocation, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnLogOff = btnLogOff;
        this.switchAllowCall = switchAllowCall;
        this.switchOverlays = switchOverlays;
        this.switchShowHome = switchShowHome;
        this.switchShowLocation = switchShowLocation;
        this.toolbar = toolbar;
    }

    public static MySetPrivacyFragmentBinding bind(View view) {
        // id carries the ID of each lookup into the throw below, so the message names the first
        // view found missing. If only switchOverlays is absent, id is 2131362945 at that point.
        int id = 2131362103;
        // Cast to MaterialTextView rather than the AppCompatTextView used for text fields
        // elsewhere in this package. The widget declared under this ID must match, or the cast
        // throws ClassCastException.
        MaterialTextView btnLogOff = (MaterialTextView)view.findViewById(id);
        if (btnLogOff != null) {
            id = 2131362939;
            SwitchMaterial switchAllowCall = (SwitchMaterial)view.findViewById(id);
            if (switchAllowCall != null) {
                id = 2131362945;
                SwitchMaterial switchOverlays = (SwitchMaterial)view.findViewById(id);
                if (switchOverlays != null) {
                    id = 2131362947;
                    SwitchMaterial switchShowHome = (SwitchMaterial)view.findViewById(id);
                    if (switchShowHome != null) {
                        id = 2131362948;
                        SwitchMaterial switchShowLocation = (SwitchMaterial)view.findViewById(id);
                        if (switchShowLocation != null) {
                            id = 2131363007;
                            MaterialToolbar toolbar = (MaterialToolbar)view.findViewById(id);
                            if (toolbar != null) {
                                // Reached only when all six views exist; the root cast assumes the
                                // layout's top-level view is a LinearLayout.
                                return new MySetPrivacyFragmentBinding((LinearLayout)view, btnLogOff, switchAllowCall, switchOverlays, switchShowHome, switchShowLocation, toolbar);
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MySetPrivacyFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, leaving the caller to add the root wherever
        // it belongs.
        return inflate(layoutInflater, null, false);
    }

    public static MySetPrivacyFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater returns the root itself. A true
        // attachToParent then adds it manually and needs a non-null viewGroup.
        View root = layoutInflater.inflate(2131558693, viewGroup, false);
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
