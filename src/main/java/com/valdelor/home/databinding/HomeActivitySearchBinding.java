/*
 * Binds the search screen: a toolbar with a search field, a cancel text and a clear icon, two
 * FlowLayouts named historyFlow and hotFlow, and a RecyclerView inside a SmartRefreshLayout and a
 * result layout. bind looks up the required views in order and stops at the first one missing. It
 * casts the root to ConstraintLayout partway through the chain. The constructor keeps the root and
 * nine views in public fields.
 */
package com.valdelor.home.databinding;

import app.home.res.HomeViewIds;
import app.home.res.HomeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;


public final class HomeActivitySearchBinding implements ViewBinding {
    /**
     * bind passes the same ConstraintLayout as both root and rootLayout, and this field keeps the
     * root argument.
     */
    public final ConstraintLayout rootView;
    public final TextView cancelText;
    public final ImageView clearImage;
    public final AppCompatEditText searchEdit;
    public final FlowLayout historyFlow;
    public final FlowLayout hotFlow;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    /**
     * A separate ConstraintLayout found by id inside the tree; it is not the root.
     */
    public final ConstraintLayout resultLayout;
    public final MaterialToolbar toolbar;

    /**
     * Parameter order matches bind's lookup order, with the root cast slotted in as rootLayout
     * after clearImage.
     */
    public HomeActivitySearchBinding(ConstraintLayout root,
                                     TextView cancelText,
                                     ImageView clearImage,
                                     ConstraintLayout rootLayout,
                                     AppCompatEditText searchEdit,
                                     FlowLayout historyFlow,
                                     FlowLayout hotFlow,
                                     RecyclerView recyclerView,
                                     SmartRefreshLayout refreshLayout,
                                     ConstraintLayout resultLayout,
                                     MaterialToolbar toolbar,
                                     TextView titleText,
                                     TextView clearHistoryText) {
        this.rootView = root;
        this.cancelText = cancelText;
        this.clearImage = clearImage;
        this.searchEdit = searchEdit;
        this.historyFlow = historyFlow;
        this.hotFlow = hotFlow;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.resultLayout = resultLayout;
        this.toolbar = toolbar;
    }

    public static HomeActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for LayoutParams, attaches only when asked (parent must then be
     * non-null), and validates through bind.
     */
    public static HomeActivitySearchBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        View v = inflater.inflate(HomeLayoutIds.homeActivitySearch, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Nested lookups end at the first null, and id keeps the id of that failed lookup for the
     * message below.
     */
    public static HomeActivitySearchBinding bind(View root) {
        int id;
        id = HomeViewIds.cancelText;
        TextView cancelText = root.findViewById(id);
        if (cancelText != null) {
            id = HomeViewIds.clearImage;
            ImageView clearImage = root.findViewById(id);
            if (clearImage != null) {
                // The cast runs after cancelText and clearImage are found but before searchEdit. A
                // root of another type therefore throws ClassCastException only when those two
                // views exist; if either is missing, the missing-view error comes first.
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                id = HomeViewIds.searchEdit;
                AppCompatEditText searchEdit = root.findViewById(id);
                if (searchEdit != null) {
                    id = HomeViewIds.historyFlow;
                    FlowLayout historyFlow = root.findViewById(id);
                    if (historyFlow != null) {
                        id = HomeViewIds.hotFlow;
                        FlowLayout hotFlow = root.findViewById(id);
                        if (hotFlow != null) {
                            id = HomeViewIds.recyclerView;
                            RecyclerView recyclerView = root.findViewById(id);
                            if (recyclerView != null) {
                                id = HomeViewIds.refreshLayout;
                                SmartRefreshLayout refreshLayout = root.findViewById(id);
                                if (refreshLayout != null) {
                                    id = HomeViewIds.resultLayout;
                                    ConstraintLayout resultLayout = root.findViewById(id);
                                    if (resultLayout != null) {
                                        id = HomeViewIds.toolbar;
                                        MaterialToolbar toolbar = root.findViewById(id);
                                        if (toolbar != null) {
                                            // titleText and clearHistoryText are required like the
                                            // rest, and a missing one makes bind throw.
                                            id = HomeViewIds.titleText;
                                            TextView titleText = root.findViewById(id);
                                            if (titleText != null) {
                                                id = HomeViewIds.clearHistoryText;
                                                TextView clearHistoryText = root.findViewById(id);
                                                if (clearHistoryText != null) {
                                                    // rootLayout is passed twice, filling both the root
                                                    // and rootLayout parameters with the same view.
                                                    return new HomeActivitySearchBinding(
                                                        rootLayout, cancelText, clearImage,
                                                        rootLayout, searchEdit, historyFlow, hotFlow, recyclerView, refreshLayout, resultLayout, toolbar, titleText, clearHistoryText
                                                    );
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
        // Reached only after a null lookup. For example, with no toolbar, id equals
        // HomeViewIds.toolbar, and titleText and clearHistoryText are never searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view given to bind, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() { return rootView; }
}
