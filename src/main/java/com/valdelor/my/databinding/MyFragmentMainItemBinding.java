/*
 * Binds an item rooted at a FrameLayout with an indicator icon, a label text and an indicator
 * view. inflate builds the tree and calls bind. bind finds the icon, the label text and the
 * indicator in that order and throws a NullPointerException naming the first one missing. The root
 * FrameLayout serves as both the binding root and the label layout argument, and indicator is the
 * only child kept as a field.
 */
package com.valdelor.my.databinding;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class MyFragmentMainItemBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final FrameLayout root;

    /**
     * When called from bind, root and labelLayout are the same FrameLayout; indicatorIcon and
     * labelText are checked but not stored.
     */
    public MyFragmentMainItemBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView indicatorIcon,
            @NonNull FrameLayout labelLayout,
            @NonNull TextView labelText,
            @NonNull View indicator) {
        this.root = root;
        this.indicator = indicator;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyFragmentMainItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFragmentMainItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; attachToParent true requires a non-null parent
        // for the addView below.
        View root = inflater.inflate(LayoutIds.FRAGMENT_MAIN_ITEM, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFragmentMainItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ViewIds.INDICATOR_ICON;
            ImageView indicatorIcon = view.findViewById(id);
            if (indicatorIcon != null) {
                // the root view itself doubles as the label container
                FrameLayout labelLayout = (FrameLayout) view;
                id = ViewIds.LABEL_TEXT;
                TextView labelText = view.findViewById(id);
                if (labelText != null) {
                    // INDICATOR is looked up last; if both LABEL_TEXT and INDICATOR are missing,
                    // only LABEL_TEXT is named.
                    id = ViewIds.INDICATOR;
                    View indicator = view.findViewById(id);
                    if (indicator != null) {
                        return new MyFragmentMainItemBinding(labelLayout, indicatorIcon, labelLayout, labelText, indicator);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id); // layout 中 view id 名称
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Final and set once in the constructor from the view bind found under INDICATOR.
     */
    @NonNull
    public final View indicator;
}
