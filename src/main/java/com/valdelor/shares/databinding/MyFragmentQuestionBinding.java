/*
 * Binds a question-screen layout and exposes its child views as typed public fields, so callers
 * don't need repeated findViewById lookups. A caller gets an instance from an inflate overload,
 * which loads the layout and passes the new tree to bind, or calls bind directly on a tree it
 * already holds. bind looks up each required child in a fixed order and throws at the first one
 * that is absent, so a returned binding has no null fields.
 */
package com.valdelor.shares.databinding;

import com.vivo.push.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class MyFragmentQuestionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Holds the same ConstraintLayout object as rootView, because bind passes the root for both
     * arguments; it is not looked up by id.
     */
    public final ConstraintLayout container;
    public final AppCompatTextView content;
    public final LinearLayout llContent;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final AppCompatTextView title;
    public final MaterialToolbar toolbar;

    private MyFragmentQuestionBinding(ConstraintLayout rootView, ConstraintLayout container, AppCompatTextView content, LinearLayout llContent, RecyclerView recyclerView, NestedScrollView scrollView, AppCompatTextView title, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static MyFragmentQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so it can build fitting layout params. Attaching
     * happens separately through addView, so parent must be non-null when attachToParent is true.
     */
    public static MyFragmentQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558678, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyFragmentQuestionBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException instead of the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id starts at the first id looked up, so when content is missing no branch has to set it
        // before the throw.
        int id = R.id.content;
        AppCompatTextView content = (AppCompatTextView) rootView.findViewById(R.id.content);
        if (content != null) {
            LinearLayout llContent = (LinearLayout) rootView.findViewById(2131362580);
            if (llContent != null) {
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131362818);
                if (recyclerView != null) {
                    NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        AppCompatTextView title = (AppCompatTextView) rootView.findViewById(R.id.title);
                        if (title != null) {
                            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(2131363007);
                            if (toolbar != null) {
                                return new MyFragmentQuestionBinding((ConstraintLayout) rootView, constraintLayout, content, llContent, recyclerView, scrollView, title, toolbar);
                            }
                            // Each else branch records the id of the lookup that failed. For
                            // example, if content through title are found but toolbar is not, id
                            // becomes the toolbar's id and the message names that resource.
                            id = 2131363007;
                        } else {
                            id = R.id.title;
                        }
                    } else {
                        id = R.id.scrollView;
                    }
                } else {
                    id = 2131362818;
                }
            } else {
                id = 2131362580;
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded int into
        // its full resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
