/*
 * Binds the picker bottom bar layout: cancel and confirm text views inside a LinearLayout root.
 * bind resolves the two texts by id and throws a NullPointerException naming the first missing
 * one. The buttonBar field holds no separate child; it is the root layout itself.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;
import app.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;


public final class IncludePickerviewBottombarBinding implements ViewBinding {
    private final LinearLayout root;
    public final AppCompatTextView cancelText;
    public final AppCompatTextView confirmText;
    public final LinearLayout buttonBar;
    private IncludePickerviewBottombarBinding(LinearLayout linearLayout,
                                              AppCompatTextView textView,
                                              AppCompatTextView textView2,
                                              LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.cancelText = textView;
        this.confirmText = textView2;
        this.buttonBar = linearLayout2;
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static IncludePickerviewBottombarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent for layout parameters only. If attachToParent is true, the view is
     * added afterwards, so parent must be non-null.
     */
    public static IncludePickerviewBottombarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(AppResources.includePickerviewBottombar, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only the cancel and confirm texts are looked up. A missing confirm text yields a message
     * naming ViewIds.confirmTextId, because i is reassigned before that lookup.
     */
    public static IncludePickerviewBottombarBinding bind(View view) {
        int i = ViewIds.cancelTextId;
        AppCompatTextView cancelText = view.findViewById(i);
        if(cancelText == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        i = ViewIds.confirmTextId;
        AppCompatTextView confirmText = view.findViewById(i);
        if (confirmText == null)throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        // The root is cast twice and used for both root and buttonBar, so the two fields are the
        // same LinearLayout. A root of another type throws ClassCastException.
        return new IncludePickerviewBottombarBinding((LinearLayout) view, cancelText, confirmText, (LinearLayout) view);
    }
}
