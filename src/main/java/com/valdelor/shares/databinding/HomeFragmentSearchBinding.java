/*
 * Gives typed access to the views of the search screen layout, so callers can reach the search
 * box, the clear buttons, the two flow layouts, the list, the refresh layout, the toolbar and the
 * labels without repeated lookups. inflate builds the layout and passes its root to bind. bind
 * looks up each required child by id in a fixed order and creates an instance only when every
 * lookup succeeds; otherwise it throws, naming the first id that was not found. All fields are
 * final and set once, so a binding always refers to the view tree it was built from.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.FlowLayout;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeFragmentSearchBinding implements ViewBinding {

    public final AppCompatTextView btnClearHis;

    public final ImageView btnSearchClear;

    /**
     * The same object as rootView: bind casts the root itself instead of looking up a child, so
     * this field and getRoot always return one instance.
     */
    public final ConstraintLayout container;

    public final AppCompatEditText etSearch;

    public final FlowLayout flowLayoutHis;

    public final FlowLayout flowLayoutHot;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView tv1;

    public final AppCompatTextView tv2;

    /**
     * Returned by getRoot. It must be a ConstraintLayout, or the cast in bind throws
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Unlike container, this is a child found by id, so it is a separate view inside the root.
     */
    public final ConstraintLayout searchLayout;

    /**
     * Private, so bind is the only way to get an instance, and every argument it passes has
     * already passed a null check.
     */
    private HomeFragmentSearchBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatTextView btnClearHis, @NonNull final ImageView btnSearchClear,
            @NonNull final ConstraintLayout container, @NonNull final AppCompatEditText etSearch,
            @NonNull final FlowLayout flowLayoutHis, @NonNull final FlowLayout flowLayoutHot,
            @NonNull final RecyclerView recyclerView, @NonNull final SmartRefreshLayout refreshLayout,
            @NonNull final ConstraintLayout searchLayout, @NonNull final MaterialToolbar toolbar,
            @NonNull final AppCompatTextView tv1, @NonNull final AppCompatTextView tv2) {
        this.rootView = rootView;
        this.btnClearHis = btnClearHis;
        this.btnSearchClear = btnSearchClear;
        this.container = container;
        this.etSearch = etSearch;
        this.flowLayoutHis = flowLayoutHis;
        this.flowLayoutHot = flowLayoutHot;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @NonNull
    public static HomeFragmentSearchBinding bind(@NonNull final View rootView) {
        int id;
        // The label is never the target of a break. When any lookup returns null, control leaves
        // the nested ifs and falls out of this block, and id still holds the id that failed.
        missingId:
        {
            // Each step stores its id before the lookup, so the order of lookups decides which
            // view is reported. For example, if both etSearch and toolbar are absent, the etSearch
            // check fails first and only that id reaches the exception.
            id = R.id.btnClearHis;
            final AppCompatTextView btnClearHis = rootView.findViewById(id);
            if (btnClearHis != null) {
                id = R.id.btnSearchClear;
                final ImageView btnSearchClear = rootView.findViewById(id);
                if (btnSearchClear != null) {
                    // The cast runs between lookups: a root that is not a ConstraintLayout throws
                    // ClassCastException here, after btnClearHis and btnSearchClear were found but
                    // before etSearch is checked.
                    final ConstraintLayout container = (ConstraintLayout) rootView;
                    id = R.id.etSearch;
                    final AppCompatEditText etSearch = rootView.findViewById(id);
                    if (etSearch != null) {
                        id = R.id.flowLayout_his;
                        final FlowLayout flowLayoutHis = rootView.findViewById(id);
                        if (flowLayoutHis != null) {
                            id = R.id.flowLayout_hot;
                            final FlowLayout flowLayoutHot = rootView.findViewById(id);
                            if (flowLayoutHot != null) {
                                id = R.id.recyclerView;
                                final RecyclerView recyclerView = rootView.findViewById(id);
                                if (recyclerView != null) {
                                    id = R.id.refreshLayout;
                                    final SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                                    if (refreshLayout != null) {
                                        id = R.id.searchLayout;
                                        final ConstraintLayout searchLayout = rootView.findViewById(id);
                                        if (searchLayout != null) {
                                            id = R.id.toolbar;
                                            final MaterialToolbar toolbar = rootView.findViewById(id);
                                            if (toolbar != null) {
                                                id = R.id.tv1;
                                                final AppCompatTextView tv1 = rootView.findViewById(id);
                                                if (tv1 != null) {
                                                    id = R.id.tv2;
                                                    final AppCompatTextView tv2 = rootView.findViewById(id);
                                                    if (tv2 != null) {
                                                        // container is passed twice, as the root and as the
                                                        // container field, because both come from the same
                                                        // cast root view.
                                                        return new HomeFragmentSearchBinding(container, btnClearHis,
                                                                btnSearchClear, container, etSearch, flowLayoutHis,
                                                                flowLayoutHot, recyclerView, refreshLayout,
                                                                searchLayout, toolbar, tv1, tv2);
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
        // getResourceName turns the numeric id into its "package:type/entry" name, so the message
        // is readable. If the id is unknown to these resources, it throws
        // Resources.NotFoundException instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static HomeFragmentSearchBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentSearchBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent instead of
        // the inflated root, and bind would then search the wrong view. The parent, when given, is
        // still used to build the root's layout params.
        final View root = inflater.inflate(R.layout.home_fragment_search, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, so lookups only search
        // this layout's own subtree.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
