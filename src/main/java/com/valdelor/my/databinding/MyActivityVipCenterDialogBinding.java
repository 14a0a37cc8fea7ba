/*
 * Binds the VIP center dialog layout, a ConstraintLayout holding a title, a RecyclerView list and
 * a footer text, to one object. inflate creates the view tree and passes it to bind. bind finds
 * the three children in the order title, list, footer and throws a NullPointerException that names
 * the first one absent. The fields give callers direct access to those three views.
 */
package com.valdelor.my.databinding;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class MyActivityVipCenterDialogBinding implements ViewBinding {

    /**
     * root view 和 binding 绑定的 view 相同
     */
    @NonNull
    public final ConstraintLayout root;

    public MyActivityVipCenterDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView title,
            @NonNull RecyclerView list,
            @NonNull TextView footer) {
        // The title and footer arguments are stored as textTitle and textFooter.
        this.root = root;
        this.textTitle = title;
        this.list = list;
        this.textFooter = footer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyActivityVipCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityVipCenterDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; attachToParent true requires a non-null parent for
        // the addView below.
        View root = inflater.inflate(LayoutIds.VIP_CENTER_DIALOG, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityVipCenterDialogBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Each id assignment comes before its lookup, so the exception below reports the view
            // that was not found.
            id = ViewIds.DIALOG_TITLE;
            TextView title = view.findViewById(id);
            if (title != null) {
                id = ViewIds.RECYCLER_VIEW;
                RecyclerView list = view.findViewById(id);
                if (list != null) {
                    id = ViewIds.TEXT_FOOTER;
                    TextView textfooter = view.findViewById(id);
                    if (textfooter != null) {
                        // The cast requires the bound view to be a ConstraintLayout; any other
                        // root type raises ClassCastException.
                        return new MyActivityVipCenterDialogBinding((ConstraintLayout) view, title, list,textfooter);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final TextView textTitle;
    public final RecyclerView list;

    public final TextView textFooter;
}
