/*
 * Holds typed references to the views of a layout rooted in a LinearLayout: four switches, a plain
 * View, a toolbar and six text views. bind checks twelve child IDs in a fixed order and throws on
 * the first one it cannot find, so every field of a returned instance is set. The inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and then pass
 * the root to bind. getRoot returns that same root.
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

public final class MySetNotifyFragmentBinding implements ViewBinding {

    public final AppCompatTextView btnNotifySystem;

    /**
     * Typed as a plain View, so bind applies no cast and any widget type under this ID is
     * accepted.
     */
    public final View line;

    private final LinearLayout rootView;

    public final SwitchMaterial switchChat;

    public final SwitchMaterial switchOrder;

    public final SwitchMaterial switchVibrate;

    public final SwitchMaterial switchVoice;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView tv1;

    public final AppCompatTextView tv2;

    public final AppCompatTextView tv3;

    public final AppCompatTextView tv4;

    public final AppCompatTextView tvDisturbTime;

    private MySetNotifyFragmentBinding(LinearLayout rootView, AppCompatTextView btnNotifySystem, View line, SwitchMaterial switchChat, SwitchMaterial switchOrder, SwitchMaterial switchVibrate, SwitchMaterial switchVoice, MaterialToolbar toolbar, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3, AppCompatTextView tv4, AppCompatTextView tvDisturbTime) {
        this.rootView = rootView;
        this.btnNotifySystem = btnNotifySystem;
        this.line = line;
        this.switchChat = switchChat;
        this.switchOrder = switchOrder;
        this.switchVibrate = switchVibrate;
        this.switchVoice = switchVoice;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvDisturbTime = tvDisturbTime;
    }

    public static MySetNotifyFragmentBinding bind(View view) {
        // id tracks the ID of the lookup in progress so the throw after the chain can name it. If
        // only the switchVibrate view is absent, id is 2131362949 when control leaves the chain.
        int id = 2131362108;
        AppCompatTextView btnNotifySystem = (AppCompatTextView)view.findViewById(id);
        if (btnNotifySystem != null) {
            id = 2131362571;
            View line = view.findViewById(id);
            if (line != null) {
                id = 2131362941;
                // Each SwitchMaterial cast raises ClassCastException if the layout holds another
                // widget under that ID. That failure escapes bind directly rather than through the
                // missing-view message.
                SwitchMaterial switchChat = (SwitchMaterial)view.findViewById(id);
                if (switchChat != null) {
                    id = 2131362944;
                    SwitchMaterial switchOrder = (SwitchMaterial)view.findViewById(id);
                    if (switchOrder != null) {
                        id = 2131362949;
                        SwitchMaterial switchVibrate = (SwitchMaterial)view.findViewById(id);
                        if (switchVibrate != null) {
                            id = 2131362950;
                            SwitchMaterial switchVoice = (SwitchMaterial)view.findViewById(id);
                            if (switchVoice != null) {
                                id = 2131363007;
                                // The toolbar ID is the same one used by the other toolbar-bearing
                                // bindings in this package, so each of those layouts declares its
                                // toolbar under that shared ID.
                                MaterialToolbar toolbar = (MaterialToolbar)view.findViewById(id);
                                if (toolbar != null) {
                                    id = 2131363028;
                                    // tv1 and tv2 use the same IDs as tv1 and tv2 in
                                    // MyTataStep1FragmentBinding. findViewById searches only this
                                    // root's subtree, so reuse across layouts does not clash.
                                    AppCompatTextView tv1 = (AppCompatTextView)view.findViewById(id);
                                    if (tv1 != null) {
                                        id = 2131363031;
                                        AppCompatTextView tv2 = (AppCompatTextView)view.findViewById(id);
                                        if (tv2 != null) {
                                            id = 2131363034;
                                            AppCompatTextView tv3 = (AppCompatTextView)view.findViewById(id);
                                            if (tv3 != null) {
                                                id = 2131363035;
                                                AppCompatTextView tv4 = (AppCompatTextView)view.findViewById(id);
                                                if (tv4 != null) {
                                                    id = 2131363047;
                                                    AppCompatTextView tvDisturbTime = (AppCompatTextView)view.findViewById(id);
                                                    if (tvDisturbTime != null) {
                                                        // All twelve lookups must succeed to get here; the
                                                        // root is cast to LinearLayout to fit the field and
                                                        // getRoot.
                                                        return new MySetNotifyFragmentBinding((LinearLayout)view, btnNotifySystem, line, switchChat, switchOrder, switchVibrate, switchVoice, toolbar, tv1, tv2, tv3, tv4, tvDisturbTime);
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
        }

        // Reached after the first null lookup. Control leaves the whole nested chain at once, so
        // later views are never checked and only one missing ID is reported even when several are
        // absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MySetNotifyFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MySetNotifyFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only shapes the root's layout
        // params. Attaching is done by hand below and needs a non-null viewGroup when
        // attachToParent is true.
        View root = layoutInflater.inflate(2131558692, viewGroup, false);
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
