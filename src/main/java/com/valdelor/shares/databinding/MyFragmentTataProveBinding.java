/*
 * Binds a tata-prove layout, holding typed references to thirteen child views: step1 to step4 and
 * tv1 to tv4 as text views, three untyped views vStep1 to vStep3, a toolbar and a ViewPager2.
 * inflate loads the layout and hands it to bind. bind walks the ids in constructor-argument order,
 * building the binding only if all thirteen are found, and otherwise throwing with the first
 * missing id's resource name.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

public final class MyFragmentTataProveBinding implements ViewBinding {
    public final AppCompatTextView step1;
    public final AppCompatTextView step2;
    public final AppCompatTextView step3;
    public final AppCompatTextView step4;
    /**
     * The top-level view, returned by getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView tv1;
    public final AppCompatTextView tv2;
    public final AppCompatTextView tv3;
    public final AppCompatTextView tv4;
    /**
     * Declared as plain View, so bind does no cast for these three, and any view type under their
     * ids is accepted.
     */
    public final View vStep1;
    public final View vStep2;
    public final View vStep3;
    public final ViewPager2 viewPager;

    /**
     * The argument order must match the call in bind. Many neighbouring parameters share the
     * AppCompatTextView type, so swapping two would still compile but would wire the wrong views
     * to the fields.
     */
    private MyFragmentTataProveBinding(ConstraintLayout rootView, AppCompatTextView step1, AppCompatTextView step2, AppCompatTextView step3, AppCompatTextView step4, MaterialToolbar toolbar, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3, AppCompatTextView tv4, View vStep1, View vStep2, View vStep3, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.vStep1 = vStep1;
        this.vStep2 = vStep2;
        this.vStep3 = vStep3;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MyFragmentTataProveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own; when attachToParent is true the root is added through
     * parent.addView, which requires a non-null parent.
     */
    public static MyFragmentTataProveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558682, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyFragmentTataProveBinding bind(View rootView) {
        // Seeded with step1's id so that the outermost failure already has its id recorded.
        int id = 2131362927;
        AppCompatTextView step1 = (AppCompatTextView) rootView.findViewById(2131362927);
        if (step1 != null) {
            AppCompatTextView step2 = (AppCompatTextView) rootView.findViewById(2131362928);
            if (step2 != null) {
                AppCompatTextView step3 = (AppCompatTextView) rootView.findViewById(2131362929);
                if (step3 != null) {
                    AppCompatTextView step4 = (AppCompatTextView) rootView.findViewById(2131362930);
                    if (step4 != null) {
                        MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(2131363007);
                        if (toolbar != null) {
                            AppCompatTextView tv1 = (AppCompatTextView) rootView.findViewById(2131363028);
                            if (tv1 != null) {
                                AppCompatTextView tv2 = (AppCompatTextView) rootView.findViewById(2131363031);
                                if (tv2 != null) {
                                    AppCompatTextView tv3 = (AppCompatTextView) rootView.findViewById(2131363034);
                                    if (tv3 != null) {
                                        AppCompatTextView tv4 = (AppCompatTextView) rootView.findViewById(2131363035);
                                        if (tv4 != null) {
                                            // From here to vStep3 the results are only
                                            // null-checked, never cast.
                                            View vStep1 = rootView.findViewById(2131363237);
                                            if (vStep1 != null) {
                                                View vStep2 = rootView.findViewById(2131363238);
                                                if (vStep2 != null) {
                                                    View vStep3 = rootView.findViewById(2131363239);
                                                    if (vStep3 != null) {
                                                        // The last lookup, and the only one that needs the
                                                        // ViewPager2 type.
                                                        ViewPager2 viewPager = (ViewPager2) rootView.findViewById(2131363256);
                                                        if (viewPager != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // pass. A root of another type fails here with
                                                            // ClassCastException, not with the missing-view
                                                            // message.
                                                            return new MyFragmentTataProveBinding((ConstraintLayout) rootView, step1, step2, step3, step4, toolbar, tv1, tv2, tv3, tv4, vStep1, vStep2, vStep3, viewPager);
                                                        }
                                                        id = 2131363256;
                                                    } else {
                                                        id = 2131363239;
                                                    }
                                                } else {
                                                    id = 2131363238;
                                                }
                                            } else {
                                                // For example, if the four step views, the toolbar
                                                // and tv1 to tv4 are all found but vStep1 is
                                                // missing, control lands here and the message names
                                                // vStep1's resource.
                                                id = 2131363237;
                                            }
                                        } else {
                                            id = 2131363035;
                                        }
                                    } else {
                                        id = 2131363034;
                                    }
                                } else {
                                    id = 2131363031;
                                }
                            } else {
                                id = 2131363028;
                            }
                        } else {
                            id = 2131363007;
                        }
                    } else {
                        id = 2131362930;
                    }
                } else {
                    id = 2131362929;
                }
            } else {
                id = 2131362928;
            }
        }
        // The shared exit for every failed lookup. getResourceName converts the recorded int into
        // a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
