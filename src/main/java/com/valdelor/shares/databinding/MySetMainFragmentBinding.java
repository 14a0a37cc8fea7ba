/*
 * Holds typed references to the views of a layout rooted in a LinearLayout: nine AppCompatTextView
 * fields, one MaterialButton and a toolbar. Instances come only from bind, which looks up eleven
 * child IDs in a fixed order and stops at the first one it cannot find. Both inflate overloads end
 * in bind, so the layout is checked the same way whether it was inflated here or elsewhere. A
 * returned instance therefore has every field set, and getRoot gives back the same view that was
 * passed to bind.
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

public final class MySetMainFragmentBinding implements ViewBinding {

    public final AppCompatTextView btnSetAbout;

    public final AppCompatTextView btnSetBlacklist;

    public final AppCompatTextView btnSetInputInvCode;

    public final AppCompatTextView btnSetInvCode;

    public final MaterialButton btnSetLogout;

    public final AppCompatTextView btnSetNotify;

    public final AppCompatTextView btnSetPrivacy;

    public final AppCompatTextView btnSetSafe;

    private final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView tvInvCode;

    public final AppCompatTextView tvInvUser;

    /**
     * Private, so that instances come only from bind after every view has been found.
     */
    private MySetMainFragmentBinding(LinearLayout rootView, AppCompatTextView btnSetAbout, AppCompatTextView btnSetBlacklist, AppCompatTextView btnSetInputInvCode, AppCompatTextView btnSetInvCode, MaterialButton btnSetLogout, AppCompatTextView btnSetNotify, AppCompatTextView btnSetPrivacy, AppCompatTextView btnSetSafe, MaterialToolbar toolbar, AppCompatTextView tvInvCode, AppCompatTextView tvInvUser) {
        this.rootView = rootView;
        this.btnSetAbout = btnSetAbout;
        this.btnSetBlacklist = btnSetBlacklist;
        this.btnSetInputInvCode = btnSetInputInvCode;
        this.btnSetInvCode = btnSetInvCode;
        this.btnSetLogout = btnSetLogout;
        this.btnSetNotify = btnSetNotify;
        this.btnSetPrivacy = btnSetPrivacy;
        this.btnSetSafe = btnSetSafe;
        this.toolbar = toolbar;
        this.tvInvCode = tvInvCode;
        this.tvInvUser = tvInvUser;
    }

    public static MySetMainFragmentBinding bind(View view) {
        // id is declared before the chain and overwritten ahead of each lookup, so the throw below
        // reports the view whose lookup came back null. For example, a layout lacking only the
        // view cast to MaterialButton leaves id at 2131362133, and the message names that
        // resource.
        int id = 2131362129;
        AppCompatTextView btnSetAbout = (AppCompatTextView)view.findViewById(id);
        if (btnSetAbout != null) {
            id = 2131362130;
            AppCompatTextView btnSetBlacklist = (AppCompatTextView)view.findViewById(id);
            if (btnSetBlacklist != null) {
                id = 2131362131;
                AppCompatTextView btnSetInputInvCode = (AppCompatTextView)view.findViewById(id);
                if (btnSetInputInvCode != null) {
                    id = 2131362132;
                    AppCompatTextView btnSetInvCode = (AppCompatTextView)view.findViewById(id);
                    if (btnSetInvCode != null) {
                        id = 2131362133;
                        // This one lookup is cast to MaterialButton while its neighbours are
                        // AppCompatTextView. A layout that puts a different widget under this ID
                        // fails with ClassCastException, not with the missing-view message.
                        MaterialButton btnSetLogout = (MaterialButton)view.findViewById(id);
                        if (btnSetLogout != null) {
                            id = 2131362134;
                            AppCompatTextView btnSetNotify = (AppCompatTextView)view.findViewById(id);
                            if (btnSetNotify != null) {
                                id = 2131362135;
                                AppCompatTextView btnSetPrivacy = (AppCompatTextView)view.findViewById(id);
                                if (btnSetPrivacy != null) {
                                    id = 2131362137;
                                    AppCompatTextView btnSetSafe = (AppCompatTextView)view.findViewById(id);
                                    if (btnSetSafe != null) {
                                        // The toolbar is looked up under the same ID as in the
                                        // other bindings of this package that have a toolbar.
                                        id = 2131363007;
                                        MaterialToolbar toolbar = (MaterialToolbar)view.findViewById(id);
                                        if (toolbar != null) {
                                            id = 2131363132;
                                            AppCompatTextView tvInvCode = (AppCompatTextView)view.findViewById(id);
                                            if (tvInvCode != null) {
                                                id = 2131363133;
                                                AppCompatTextView tvInvUser = (AppCompatTextView)view.findViewById(id);
                                                if (tvInvUser != null) {
                                                    // The root is cast to LinearLayout, matching the
                                                    // return type of getRoot.
                                                    return new MySetMainFragmentBinding((LinearLayout)view, btnSetAbout, btnSetBlacklist, btnSetInputInvCode, btnSetInvCode, btnSetLogout, btnSetNotify, btnSetPrivacy, btnSetSafe, toolbar, tvInvCode, tvInvUser);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null; getResourceName turns the failing ID into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MySetMainFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and no attachment, so the root gets no parent-derived layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    public static MySetMainFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent. When attachToParent is set, the root is added afterwards, which
        // requires viewGroup to be non-null.
        View root = layoutInflater.inflate(2131558691, viewGroup, false);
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
