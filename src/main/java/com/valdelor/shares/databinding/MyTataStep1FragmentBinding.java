/*
 * Holds typed references to the views of a layout whose root is a NestedScrollView: a
 * MaterialButton, a SelectedImageLayout and four text views. bind checks the six child IDs in
 * field order and throws on the first missing one, reporting it by resource name. The inflate
 * overloads inflate without attaching, optionally add the root to a parent, and then call bind.
 * getRoot returns the scroll view itself.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.common.meett.widget.selectedImageLayout.SelectedImageLayout;

public final class MyTataStep1FragmentBinding implements ViewBinding {

    public final MaterialButton btnNext;

    private final NestedScrollView rootView;

    /**
     * A custom layout class from another package. bind casts to it directly, so the layout must
     * use this class under that ID.
     */
    public final SelectedImageLayout selectImgLayout;

    public final AppCompatTextView tv1;

    public final AppCompatTextView tv11;

    public final AppCompatTextView tv2;

    public final AppCompatTextView tv21;

    private MyTataStep1FragmentBinding(NestedScrollView rootView, MaterialButton btnNext, SelectedImageLayout selectImgLayout, AppCompatTextView tv1, AppCompatTextView tv11, AppCompatTextView tv2, AppCompatTextView tv21) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.selectImgLayout = selectImgLayout;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv2 = tv2;
        this.tv21 = tv21;
    }

    public static MyTataStep1FragmentBinding bind(View view) {
        // This ID and the ones for tv1 and tv2 recur in other bindings in this package.
        // findViewById searches only this root's subtree, so the shared IDs do not collide.
        int id = 2131362106;
        MaterialButton btnNext = (MaterialButton)view.findViewById(id);
        if (btnNext != null) {
            id = 2131362873;
            SelectedImageLayout selectImgLayout = (SelectedImageLayout)view.findViewById(id);
            if (selectImgLayout != null) {
                id = 2131363028;
                AppCompatTextView tv1 = (AppCompatTextView)view.findViewById(id);
                if (tv1 != null) {
                    id = 2131363029;
                    AppCompatTextView tv11 = (AppCompatTextView)view.findViewById(id);
                    if (tv11 != null) {
                        id = 2131363031;
                        AppCompatTextView tv2 = (AppCompatTextView)view.findViewById(id);
                        if (tv2 != null) {
                            id = 2131363032;
                            AppCompatTextView tv21 = (AppCompatTextView)view.findViewById(id);
                            if (tv21 != null) {
                                // The root is cast to NestedScrollView, matching getRoot's return
                                // type; a root of another type throws ClassCastException.
                                return new MyTataStep1FragmentBinding((NestedScrollView)view, btnNext, selectImgLayout, tv1, tv11, tv2, tv21);
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MyTataStep1FragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MyTataStep1FragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's root. The manual
        // addView below needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(2131558695, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
