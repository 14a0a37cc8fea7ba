/*
 * Binds a reusable list layout: a FrameLayout root containing an error text, a progress bar, a
 * RecyclerViewAtViewPager and a SmartRefreshLayout. inflate builds the layout and hands the root
 * to bind. bind checks four ids in a fixed order and returns a binding only when all are present,
 * else throws naming the first missing one. It uses the same field names as HomeFragmentSubBinding
 * plus refreshLayout.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.recyclerViewAtViewPager.RecyclerViewAtViewPager;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutRefreshRecyclerviewBinding implements ViewBinding {

    public final AppCompatTextView error;

    public final ProgressBar progressBar;

    /**
     * Typed as RecyclerViewAtViewPager, not plain RecyclerView, so the view with this id must be
     * that class or one of its subclasses for the assignment to hold.
     */
    public final RecyclerViewAtViewPager recyclerView;

    /**
     * Found by id like the others, so it is a separate view from the FrameLayout root.
     */
    public final SmartRefreshLayout refreshLayout;

    private final FrameLayout rootView;

    private LayoutRefreshRecyclerviewBinding(@NonNull final FrameLayout rootView,
            @NonNull final AppCompatTextView error, @NonNull final ProgressBar progressBar,
            @NonNull final RecyclerViewAtViewPager recyclerView,
            @NonNull final SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.error = error;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LayoutRefreshRecyclerviewBinding bind(@NonNull final View rootView) {
        int id;
        // The label is not used by any break. Falling past the nested ifs means a lookup failed,
        // and id still holds that lookup's id.
        missingId:
        {
            // Lookup order: error, progressBar, recyclerView, refreshLayout. For example, if
            // recyclerView and refreshLayout are both absent, only recyclerView's id is reported.
            id = R.id.error;
            final AppCompatTextView error = rootView.findViewById(id);
            if (error != null) {
                id = R.id.progressBar;
                final ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    final RecyclerViewAtViewPager recyclerView = rootView.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.refreshLayout;
                        final SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                        if (refreshLayout != null) {
                            // The FrameLayout cast happens after all lookups, so a wrong root type
                            // surfaces only when every child exists.
                            return new LayoutRefreshRecyclerviewBinding((FrameLayout) rootView, error,
                                    progressBar, recyclerView, refreshLayout);
                        }
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static LayoutRefreshRecyclerviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRefreshRecyclerviewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so that bind receives the root. When attachToParent is true, parent
        // must be non-null for addView below.
        final View root = inflater.inflate(R.layout.layout_refresh_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
