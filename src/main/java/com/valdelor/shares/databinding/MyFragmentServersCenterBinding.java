/*
 * Binds a servers-center layout, holding typed references to fifteen child views plus a nested
 * CommonVipViewBinding built over one more child. inflate loads the layout and feeds the new tree
 * to bind. bind checks sixteen ids one after another and constructs the binding only when every
 * lookup succeeds; otherwise it throws, naming the first id that was missing. All fields are
 * final, so an instance never changes after bind returns it.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.databinding.CommonVipViewBinding;

public final class MyFragmentServersCenterBinding implements ViewBinding {
    public final MaterialButton btnReProve;
    public final AppCompatTextView btnRight;
    public final AppCompatTextView btnSkill;
    public final AppCompatTextView btnVideo;
    public final AppCompatTextView btnWithdrawalCoin;
    public final MaterialCardView card;
    public final ShapeableImageView ivAvatar;
    public final NestedScrollView nestedScrollView;
    /**
     * The top-level view of the inflated tree, kept private and reachable only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView tv1;
    public final AppCompatTextView tvAllIncome;
    public final AppCompatTextView tvCoin;
    public final AppCompatTextView tvExplain;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvVipFlag;
    /**
     * Not a view but a second binding object. It is created from the child found under its id, so
     * that layout's own children are reached through it.
     */
    public final CommonVipViewBinding vipFlag;

    /**
     * Private, so instances come only from bind, which passes every argument already null-checked.
     */
    private MyFragmentServersCenterBinding(ConstraintLayout rootView, MaterialButton btnReProve, AppCompatTextView btnRight, AppCompatTextView btnSkill, AppCompatTextView btnVideo, AppCompatTextView btnWithdrawalCoin, MaterialCardView card, ShapeableImageView ivAvatar, NestedScrollView nestedScrollView, MaterialToolbar toolbar, AppCompatTextView tv1, AppCompatTextView tvAllIncome, AppCompatTextView tvCoin, AppCompatTextView tvExplain, AppCompatTextView tvName, AppCompatTextView tvVipFlag, CommonVipViewBinding vipFlag) {
        this.rootView = rootView;
        this.btnReProve = btnReProve;
        this.btnRight = btnRight;
        this.btnSkill = btnSkill;
        this.btnVideo = btnVideo;
        this.btnWithdrawalCoin = btnWithdrawalCoin;
        this.card = card;
        this.ivAvatar = ivAvatar;
        this.nestedScrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tvAllIncome = tvAllIncome;
        this.tvCoin = tvCoin;
        this.tvExplain = tvExplain;
        this.tvName = tvName;
        this.tvVipFlag = tvVipFlag;
        this.vipFlag = vipFlag;
    }

    /**
     * Narrows ViewBinding.getRoot to ConstraintLayout, so callers get the concrete type without
     * casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and no attaching.
     */
    public static MyFragmentServersCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView is called here instead. With a null
     * parent and attachToParent true, parent.addView throws NullPointerException.
     */
    public static MyFragmentServersCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource to inflate. Its root must be a ConstraintLayout, or the cast at
        // construction fails.
        View root = inflater.inflate(2131558679, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that contains these ids, not only one from inflate. Each lookup goes
     * through rootView.findViewById, which searches the root and all its descendants.
     */
    public static MyFragmentServersCenterBinding bind(View rootView) {
        // Seeded with the id of the first lookup, so a missing btnReProve reaches the throw with
        // no branch of its own.
        int id = 2131362062;
        MaterialButton btnReProve = (MaterialButton) rootView.findViewById(2131362062);
        if (btnReProve != null) {
            AppCompatTextView btnRight = (AppCompatTextView) rootView.findViewById(2131362121);
            if (btnRight != null) {
                AppCompatTextView btnSkill = (AppCompatTextView) rootView.findViewById(2131362142);
                if (btnSkill != null) {
                    AppCompatTextView btnVideo = (AppCompatTextView) rootView.findViewById(2131362150);
                    if (btnVideo != null) {
                        AppCompatTextView btnWithdrawalCoin = (AppCompatTextView) rootView.findViewById(2131362154);
                        if (btnWithdrawalCoin != null) {
                            MaterialCardView card = (MaterialCardView) rootView.findViewById(2131362170);
                            if (card != null) {
                                ShapeableImageView ivAvatar = (ShapeableImageView) rootView.findViewById(2131362515);
                                if (ivAvatar != null) {
                                    NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(2131362706);
                                    if (nestedScrollView != null) {
                                        // The toolbar is checked in the middle of the chain. If it
                                        // is absent, none of the text views after it are looked up
                                        // at all.
                                        MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(2131363007);
                                        if (toolbar != null) {
                                            AppCompatTextView tv1 = (AppCompatTextView) rootView.findViewById(2131363028);
                                            if (tv1 != null) {
                                                AppCompatTextView tvAllIncome = (AppCompatTextView) rootView.findViewById(2131363075);
                                                if (tvAllIncome != null) {
                                                    AppCompatTextView tvCoin = (AppCompatTextView) rootView.findViewById(2131363088);
                                                    if (tvCoin != null) {
                                                        AppCompatTextView tvExplain = (AppCompatTextView) rootView.findViewById(2131363119);
                                                        if (tvExplain != null) {
                                                            AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(2131363146);
                                                            if (tvName != null) {
                                                                AppCompatTextView tvVipFlag = (AppCompatTextView) rootView.findViewById(2131363204);
                                                                if (tvVipFlag != null) {
                                                                    // Fetched as a plain View with no cast. Typed access
                                                                    // to its contents comes from the nested binding
                                                                    // built next.
                                                                    View vipFlagView = rootView.findViewById(2131363269);
                                                                    if (vipFlagView != null) {
                                                                        // Runs only after all fifteen other lookups have
                                                                        // succeeded. Its result becomes the vipFlag field.
                                                                        CommonVipViewBinding vipFlag = CommonVipViewBinding.bind(vipFlagView);
                                                                        // The root is cast only here, after all sixteen
                                                                        // lookups succeed. A tree whose root is some other
                                                                        // ViewGroup passes every check and then fails with
                                                                        // ClassCastException.
                                                                        return new MyFragmentServersCenterBinding((ConstraintLayout) rootView, btnReProve, btnRight, btnSkill, btnVideo, btnWithdrawalCoin, card, ivAvatar, nestedScrollView, toolbar, tv1, tvAllIncome, tvCoin, tvExplain, tvName, tvVipFlag, vipFlag);
                                                                    }
                                                                    // Each else branch in this ladder stores the id
                                                                    // whose lookup failed at that depth. For example, if
                                                                    // btnReProve through tvCoin are found but tvExplain
                                                                    // is null, control lands in the branch that records
                                                                    // tvExplain's id, and the deeper lookups never run.
                                                                    id = 2131363269;
                                                                } else {
                                                                    id = 2131363204;
                                                                }
                                                            } else {
                                                                id = 2131363146;
                                                            }
                                                        } else {
                                                            id = 2131363119;
                                                        }
                                                    } else {
                                                        id = 2131363088;
                                                    }
                                                } else {
                                                    id = 2131363075;
                                                }
                                            } else {
                                                id = 2131363028;
                                            }
                                        } else {
                                            id = 2131363007;
                                        }
                                    } else {
                                        id = 2131362706;
                                    }
                                } else {
                                    id = 2131362515;
                                }
                            } else {
                                id = 2131362170;
                            }
                        } else {
                            id = 2131362154;
                        }
                    } else {
                        id = 2131362150;
                    }
                } else {
                    id = 2131362142;
                }
            } else {
                id = 2131362121;
            }
        }
        // One throw serves every failure path. The message carries the readable resource name of
        // the first missing view, not its raw int.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
