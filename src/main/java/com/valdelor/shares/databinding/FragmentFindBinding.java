/*
 * Gives direct, typed access to the views of the fragment_find layout, so callers need no repeated
 * id lookups. Both inflate methods inflate the layout and then hand its root to bind; callers with
 * an already inflated tree call bind directly. Bind resolves every required id under the root and
 * only then calls the private constructor. The root must be a SmartRefreshLayout and every listed
 * id must be present, or bind throws before any instance exists. After construction the object
 * only holds the references and never reassigns them.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All fields are final and assigned once in the constructor, so a binding stays tied to the single
 * view tree it was built from; getRoot is the ViewBinding entry point for code that only knows the
 * interface.
 */
public final class FragmentFindBinding implements ViewBinding {
    /**
     * The layout's top-level view. Bind casts the given root to SmartRefreshLayout, so a layout
     * whose root has another type fails there with ClassCastException.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * Each public view field is filled by bind from findViewById on the root, using the id of the
     * same name, and is checked non-null before the constructor runs.
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final View bgb;

    @NonNull
    public final View bgt;

    @NonNull
    public final MaterialButton btnDating;

    @NonNull
    public final AppCompatImageView btnFilter;

    @NonNull
    public final AppCompatImageView btnHintClose;

    @NonNull
    public final MaterialButton btnOrder;

    @NonNull
    public final MaterialButton btnRankChange;

    @NonNull
    public final MaterialButton btnRedBag;

    @NonNull
    public final AppCompatTextView btnRelease;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordLayout;

    @NonNull
    public final View datingBadge;

    /**
     * The three ranked image and text fields share types, so only the ids used in bind keep
     * ivRank1, ivRank2 and ivRank3 apart.
     */
    @NonNull
    public final AppCompatImageView ivRank1;

    @NonNull
    public final AppCompatImageView ivRank2;

    @NonNull
    public final AppCompatImageView ivRank3;

    @NonNull
    public final AppCompatImageView ivRankMe;

    @NonNull
    public final TextView rankTitle;

    @NonNull
    public final View redBagBadge;

    /**
     * Not found by id: bind passes the root object itself, so this field and getRoot() always
     * return the same view.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextSwitcher tvHint;

    @NonNull
    public final AppCompatTextView tvRank1;

    @NonNull
    public final AppCompatTextView tvRank2;

    @NonNull
    public final AppCompatTextView tvRank3;

    @NonNull
    public final AppCompatTextView tvRankChange;

    @NonNull
    public final AppCompatTextView tvRankMe;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, which has already checked every argument. Many
     * parameters share a type, for example four AppCompatImageView ranks and several
     * AppCompatTextView fields. Swapping two in the call at the end of bind would still compile
     * but wire views to the wrong fields.
     */
    private FragmentFindBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull View bgb, @NonNull View bgt, @NonNull MaterialButton btnDating,
            @NonNull AppCompatImageView btnFilter, @NonNull AppCompatImageView btnHintClose,
            @NonNull MaterialButton btnOrder, @NonNull MaterialButton btnRankChange,
            @NonNull MaterialButton btnRedBag, @NonNull AppCompatTextView btnRelease,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout coordLayout,
            @NonNull View datingBadge, @NonNull AppCompatImageView ivRank1, @NonNull AppCompatImageView ivRank2,
            @NonNull AppCompatImageView ivRank3, @NonNull AppCompatImageView ivRankMe, @NonNull TextView rankTitle,
            @NonNull View redBagBadge, @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
            @NonNull ConstraintLayout toolbar, @NonNull TextSwitcher tvHint, @NonNull AppCompatTextView tvRank1,
            @NonNull AppCompatTextView tvRank2, @NonNull AppCompatTextView tvRank3,
            @NonNull AppCompatTextView tvRankChange, @NonNull AppCompatTextView tvRankMe,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.bgb = bgb;
        this.bgt = bgt;
        this.btnDating = btnDating;
        this.btnFilter = btnFilter;
        this.btnHintClose = btnHintClose;
        this.btnOrder = btnOrder;
        this.btnRankChange = btnRankChange;
        this.btnRedBag = btnRedBag;
        this.btnRelease = btnRelease;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordLayout = coordLayout;
        this.datingBadge = datingBadge;
        this.ivRank1 = ivRank1;
        this.ivRank2 = ivRank2;
        this.ivRank3 = ivRank3;
        this.ivRankMe = ivRankMe;
        this.rankTitle = rankTitle;
        this.redBagBadge = redBagBadge;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvHint = tvHint;
        this.tvRank1 = tvRank1;
        this.tvRank2 = tvRank2;
        this.tvRank3 = tvRank3;
        this.tvRankChange = tvRankChange;
        this.tvRankMe = tvRankMe;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the View return type of the interface to SmartRefreshLayout, so callers can use
     * refresh methods without a cast.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and false. Under the standard LayoutInflater rules, the root's layout_*
     * attributes then get no parent layout params, and the view stays detached until the caller
     * adds it somewhere.
     */
    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout params for the root even when it is not attached. If
     * attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
        // would return the parent instead of the layout root, and bind would search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.fragment_find, parent, false);
        if (attachToParent) {
            // Attaching happens before bind. If bind then throws for a missing id, the half-usable
            // view is already a child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants, so a required id may sit at any
     * depth. Only its presence is checked, so a view of another type under that id would fail on
     * assignment with ClassCastException.
     */
    @NonNull
    public static FragmentFindBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the failing
        // id. That skips the return, so the code after the block runs only on failure.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so only one missing view is
            // reported. For example, with both bgb and tabLayout absent, the message names bgb.
            id = R.id.appbarLayout;
            AppBarLayout appbarLayout = rootView.findViewById(id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.bgb;
            View bgb = rootView.findViewById(id);
            if (bgb == null) {
                break missingId;
            }

            id = R.id.bgt;
            View bgt = rootView.findViewById(id);
            if (bgt == null) {
                break missingId;
            }

            id = R.id.btnDating;
            MaterialButton btnDating = rootView.findViewById(id);
            if (btnDating == null) {
                break missingId;
            }

            id = R.id.btnFilter;
            AppCompatImageView btnFilter = rootView.findViewById(id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btnHintClose;
            AppCompatImageView btnHintClose = rootView.findViewById(id);
            if (btnHintClose == null) {
                break missingId;
            }

            id = R.id.btnOrder;
            MaterialButton btnOrder = rootView.findViewById(id);
            if (btnOrder == null) {
                break missingId;
            }

            id = R.id.btnRankChange;
            MaterialButton btnRankChange = rootView.findViewById(id);
            if (btnRankChange == null) {
                break missingId;
            }

            id = R.id.btnRedBag;
            MaterialButton btnRedBag = rootView.findViewById(id);
            if (btnRedBag == null) {
                break missingId;
            }

            id = R.id.btnRelease;
            AppCompatTextView btnRelease = rootView.findViewById(id);
            if (btnRelease == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.coordLayout;
            CoordinatorLayout coordLayout = rootView.findViewById(id);
            if (coordLayout == null) {
                break missingId;
            }

            id = R.id.datingBadge;
            View datingBadge = rootView.findViewById(id);
            if (datingBadge == null) {
                break missingId;
            }

            // ivRank1 to ivRank3 and the later tvRank1 to tvRank3 are checked one by one. A layout
            // missing only the third rank still fails the whole bind.
            id = R.id.ivRank1;
            AppCompatImageView ivRank1 = rootView.findViewById(id);
            if (ivRank1 == null) {
                break missingId;
            }

            id = R.id.ivRank2;
            AppCompatImageView ivRank2 = rootView.findViewById(id);
            if (ivRank2 == null) {
                break missingId;
            }

            id = R.id.ivRank3;
            AppCompatImageView ivRank3 = rootView.findViewById(id);
            if (ivRank3 == null) {
                break missingId;
            }

            id = R.id.ivRankMe;
            AppCompatImageView ivRankMe = rootView.findViewById(id);
            if (ivRankMe == null) {
                break missingId;
            }

            id = R.id.rankTitle;
            TextView rankTitle = rootView.findViewById(id);
            if (rankTitle == null) {
                break missingId;
            }

            id = R.id.redBagBadge;
            View redBagBadge = rootView.findViewById(id);
            if (redBagBadge == null) {
                break missingId;
            }

            // No lookup and no id change here; the root itself is cast. A root of another type
            // therefore throws ClassCastException, not the missing-view error.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            // Lookups resume after the cast. The id left over from redBagBadge is overwritten here
            // before any further break can use it.
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextSwitcher tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvRank1;
            AppCompatTextView tvRank1 = rootView.findViewById(id);
            if (tvRank1 == null) {
                break missingId;
            }

            id = R.id.tvRank2;
            AppCompatTextView tvRank2 = rootView.findViewById(id);
            if (tvRank2 == null) {
                break missingId;
            }

            id = R.id.tvRank3;
            AppCompatTextView tvRank3 = rootView.findViewById(id);
            if (tvRank3 == null) {
                break missingId;
            }

            id = R.id.tvRankChange;
            AppCompatTextView tvRankChange = rootView.findViewById(id);
            if (tvRankChange == null) {
                break missingId;
            }

            id = R.id.tvRankMe;
            AppCompatTextView tvRankMe = rootView.findViewById(id);
            if (tvRankMe == null) {
                break missingId;
            }

            // Last required lookup. Passing it means every field argument below is non-null.
            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast again for the first argument, so it and refreshLayout are one
            // object.
            return new FragmentFindBinding((SmartRefreshLayout) rootView, appbarLayout, bgb, bgt, btnDating,
                    btnFilter, btnHintClose, btnOrder, btnRankChange, btnRedBag, btnRelease, collapsingToolbarLayout,
                    coordLayout, datingBadge, ivRank1, ivRank2, ivRank3, ivRankMe, rankTitle, redBagBadge,
                    refreshLayout, tabLayout, toolbar, tvHint, tvRank1, tvRank2, tvRank3, tvRankChange, tvRankMe,
                    viewPager);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. Under the Android Resources contract it throws Resources.NotFoundException if
        // the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Every listed view is required and there is no optional path. A layout variant lacking
        // any one of these ids cannot be bound by this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
