/*
 * Gives typed access to a layout with a FrameLayout root that holds a completion button, a toolbar
 * and two text views. inflate loads the layout and binds it. bind looks the four views up in order
 * and throws, naming the first missing id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class MyFragmentServersResultBinding implements ViewBinding {
    public final MaterialButton btnComplete;
    /**
     * The FrameLayout root, which getRoot returns with that concrete type.
     */
    private final FrameLayout rootView;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView tvPayResult;
    public final AppCompatTextView tvPayResultEn;

    private MyFragmentServersResultBinding(FrameLayout rootView, MaterialButton btnComplete, MaterialToolbar toolbar, AppCompatTextView tvPayResult, AppCompatTextView tvPayResultEn) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.toolbar = toolbar;
        this.tvPayResult = tvPayResult;
        this.tvPayResultEn = tvPayResultEn;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static MyFragmentServersResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * directly.
     */
    public static MyFragmentServersResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558680, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyFragmentServersResultBinding bind(View rootView) {
        // Starts as the first looked-up id, so a missing btnComplete reaches the throw with the
        // right id already set.
        int id = 2131362089;
        MaterialButton btnComplete = (MaterialButton) rootView.findViewById(2131362089);
        if (btnComplete != null) {
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(2131363007);
            if (toolbar != null) {
                AppCompatTextView tvPayResult = (AppCompatTextView) rootView.findViewById(2131363158);
                if (tvPayResult != null) {
                    AppCompatTextView tvPayResultEn = (AppCompatTextView) rootView.findViewById(2131363159);
                    if (tvPayResultEn != null) {
                        // The root is cast only after all four views are found. A root of the
                        // wrong type therefore shows up as ClassCastException, not as a
                        // missing-view error.
                        return new MyFragmentServersResultBinding((FrameLayout) rootView, btnComplete, toolbar, tvPayResult, tvPayResultEn);
                    }
                    // If tvPayResult is found but tvPayResultEn is not, this branch records the
                    // latter's id and the message names it.
                    id = 2131363159;
                } else {
                    id = 2131363158;
                }
            } else {
                id = 2131363007;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
