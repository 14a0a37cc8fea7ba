/*
 * Binds a to-servers layout, exposing a button, an image, a RecyclerView, a toolbar and seven text
 * views as typed fields, with container holding the root itself. inflate loads the layout and
 * passes it to bind. bind looks up the eleven children in order and returns a binding only when
 * every one is present; otherwise it throws, naming the first missing id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class MyFragmentToServersBinding implements ViewBinding {
    public final MaterialButton btnRecord;
    /**
     * The same object as rootView. bind passes the single cast root for both, so container is
     * never looked up by id.
     */
    public final ConstraintLayout container;
    public final ImageView iv1;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView tv1;
    public final AppCompatTextView tv11;
    public final AppCompatTextView tv2;
    public final AppCompatTextView tv21;
    public final AppCompatTextView tv3;
    public final AppCompatTextView tv4;
    public final AppCompatTextView tvVideoLabel;

    private MyFragmentToServersBinding(ConstraintLayout rootView, MaterialButton btnRecord, ConstraintLayout container, ImageView iv1, RecyclerView recyclerView, MaterialToolbar toolbar, AppCompatTextView tv1, AppCompatTextView tv11, AppCompatTextView tv2, AppCompatTextView tv21, AppCompatTextView tv3, AppCompatTextView tv4, AppCompatTextView tvVideoLabel) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.container = container;
        this.iv1 = iv1;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv2 = tv2;
        this.tv21 = tv21;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvVideoLabel = tvVideoLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MyFragmentToServersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done through addView rather than by the inflater, so a true attachToParent
     * needs a non-null parent.
     */
    public static MyFragmentToServersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558683, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyFragmentToServersBinding bind(View rootView) {
        // Preset to btnRecord's id, the first lookup, so a missing button reports correctly
        // without an else branch.
        int id = 2131362118;
        MaterialButton btnRecord = (MaterialButton) rootView.findViewById(2131362118);
        if (btnRecord != null) {
            // Cast only after btnRecord is found. A missing button is therefore reported even when
            // the root has the wrong type, but once the button is found, a non-ConstraintLayout
            // root throws ClassCastException before the remaining lookups run.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            ImageView iv1 = (ImageView) rootView.findViewById(2131362501);
            if (iv1 != null) {
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131362814);
                if (recyclerView != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(2131363007);
                    if (toolbar != null) {
                        AppCompatTextView tv1 = (AppCompatTextView) rootView.findViewById(2131363028);
                        if (tv1 != null) {
                            AppCompatTextView tv11 = (AppCompatTextView) rootView.findViewById(2131363029);
                            if (tv11 != null) {
                                AppCompatTextView tv2 = (AppCompatTextView) rootView.findViewById(2131363031);
                                if (tv2 != null) {
                                    AppCompatTextView tv21 = (AppCompatTextView) rootView.findViewById(2131363032);
                                    if (tv21 != null) {
                                        AppCompatTextView tv3 = (AppCompatTextView) rootView.findViewById(2131363034);
                                        if (tv3 != null) {
                                            AppCompatTextView tv4 = (AppCompatTextView) rootView.findViewById(2131363035);
                                            if (tv4 != null) {
                                                AppCompatTextView tvVideoLabel = (AppCompatTextView) rootView.findViewById(2131363202);
                                                if (tvVideoLabel != null) {
                                                    // The one cast root fills two constructor slots, as
                                                    // rootView and as container.
                                                    return new MyFragmentToServersBinding(constraintLayout, btnRecord, constraintLayout, iv1, recyclerView, toolbar, tv1, tv11, tv2, tv21, tv3, tv4, tvVideoLabel);
                                                }
                                                // Set only when every view up to tv4 was found. It
                                                // records tvVideoLabel's id as the missing one.
                                                id = 2131363202;
                                            } else {
                                                id = 2131363035;
                                            }
                                        } else {
                                            id = 2131363034;
                                        }
                                    } else {
                                        id = 2131363032;
                                    }
                                } else {
                                    id = 2131363031;
                                }
                            } else {
                                id = 2131363029;
                            }
                        } else {
                            id = 2131363028;
                        }
                    } else {
                        id = 2131363007;
                    }
                } else {
                    id = 2131362814;
                }
            } else {
                // For example, if btnRecord is found but iv1 is not, id becomes iv1's id and none
                // of the later lookups run.
                id = 2131362501;
            }
        }
        // A single exit for all failed lookups; the message carries the resource name of the first
        // view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
