/*
 * Holds typed references to the views of the app_fragment_redbag_send layout, whose root must be a
 * ConstraintLayout. Callers either inflate the layout with one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each required child by
 * id in a fixed order and calls the private constructor only after every lookup succeeds. As a
 * result, every public field of a returned binding is non-null. A missing id stops the lookup at
 * the first absent view and raises a NullPointerException naming it, so a partly filled binding is
 * never produced.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdelor.shares.R;

public final class AppFragmentRedbagSendBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout
     * so callers get the concrete root type without a cast.
     */
    private final ConstraintLayout rootView;

    /**
     * Despite its name this is typed as an AppCompatTextView, not a button widget. bind casts the
     * view found under btn_recharge to that type, so changing the widget in the layout to a class
     * that does not extend it makes the cast throw ClassCastException.
     */
    public final AppCompatTextView btnRecharge;

    public final MaterialButton btnSend;

    /**
     * The five edit fields, etBags through etWish, are filled from ids et_bags, et_coins, et_hint,
     * et_pwd and et_wish. Each of those views must be an AppCompatEditText or a subclass of it.
     */
    public final AppCompatEditText etBags;

    public final AppCompatEditText etCoins;

    public final AppCompatEditText etHint;

    public final AppCompatEditText etPwd;

    public final AppCompatEditText etWish;

    /**
     * The five LinearLayout fields are looked up under layout_bags, layout_coins, layout_hint,
     * layout_limit and layout_pwd, in that order, right after the edit fields.
     */
    public final LinearLayout layoutBags;

    public final LinearLayout layoutCoins;

    public final LinearLayout layoutHint;

    public final LinearLayout layoutLimit;

    public final LinearLayout layoutPwd;

    /**
     * SwitchMaterial and MaterialToolbar come from the Material Components library, and the ids
     * switch_pwd and toolbar must resolve to those classes or their subclasses.
     */
    public final SwitchMaterial switchPwd;

    public final MaterialToolbar toolbar;

    /**
     * tv1 to tv9 are bound from ids tv_1 to tv_9, checked in ascending order and before the
     * remaining named text views.
     */
    public final AppCompatTextView tv1;

    public final AppCompatTextView tv2;

    public final AppCompatTextView tv3;

    public final AppCompatTextView tv4;

    public final AppCompatTextView tv5;

    public final AppCompatTextView tv6;

    public final AppCompatTextView tv7;

    public final AppCompatTextView tv8;

    public final AppCompatTextView tv9;

    public final AppCompatTextView tvBalance;

    public final AppCompatTextView tvChange;

    public final AppCompatTextView tvCoins;

    public final AppCompatTextView tvHint;

    public final AppCompatTextView tvLimit;

    public final AppCompatTextView tvPwd;

    public final AppCompatTextView tvRules;

    public final AppCompatTextView tvType;

    /**
     * Private so that bind is the only way in: it calls this only after each lookup has returned a
     * view, which is what keeps all fields non-null. The argument order in bind must match this
     * parameter order exactly, because many parameters share the AppCompatTextView type and a swap
     * would still compile.
     */
    private AppFragmentRedbagSendBinding(ConstraintLayout rootView,
            AppCompatTextView btnRecharge, MaterialButton btnSend,
            AppCompatEditText etBags, AppCompatEditText etCoins,
            AppCompatEditText etHint, AppCompatEditText etPwd,
            AppCompatEditText etWish, LinearLayout layoutBags,
            LinearLayout layoutCoins, LinearLayout layoutHint,
            LinearLayout layoutLimit, LinearLayout layoutPwd,
            SwitchMaterial switchPwd, MaterialToolbar toolbar,
            AppCompatTextView tv1, AppCompatTextView tv2,
            AppCompatTextView tv3, AppCompatTextView tv4,
            AppCompatTextView tv5, AppCompatTextView tv6,
            AppCompatTextView tv7, AppCompatTextView tv8,
            AppCompatTextView tv9, AppCompatTextView tvBalance,
            AppCompatTextView tvChange, AppCompatTextView tvCoins,
            AppCompatTextView tvHint, AppCompatTextView tvLimit,
            AppCompatTextView tvPwd, AppCompatTextView tvRules,
            AppCompatTextView tvType) {
        this.rootView = rootView;
        this.btnRecharge = btnRecharge;
        this.btnSend = btnSend;
        this.etBags = etBags;
        this.etCoins = etCoins;
        this.etHint = etHint;
        this.etPwd = etPwd;
        this.etWish = etWish;
        this.layoutBags = layoutBags;
        this.layoutCoins = layoutCoins;
        this.layoutHint = layoutHint;
        this.layoutLimit = layoutLimit;
        this.layoutPwd = layoutPwd;
        this.switchPwd = switchPwd;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvBalance = tvBalance;
        this.tvChange = tvChange;
        this.tvCoins = tvCoins;
        this.tvHint = tvHint;
        this.tvLimit = tvLimit;
        this.tvPwd = tvPwd;
        this.tvRules = tvRules;
        this.tvType = tvType;
    }

    /**
     * Returns the same root view bind was given, cast to ConstraintLayout. For a binding built by
     * inflate, this is the freshly inflated layout root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add it to a hierarchy itself.
     */
    public static AppFragmentRedbagSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    public static AppFragmentRedbagSendBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // parent without adding the root, which leaves the add to the explicit step below.
        View root = inflater.inflate(R.layout.app_fragment_redbag_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a lookup failure in bind leaves the root already added
        // to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, since findViewById searches rootView
     * and its descendants and the ids may sit at any depth. rootView itself must be a
     * ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    public static AppFragmentRedbagSendBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each findViewById so that,
        // when the block is left early, it names the view that was not found.
        int id;
        // A labeled block replaces a chain of nested ifs: each null result breaks out to the error
        // path below, and control reaches the return only when every check has passed.
        missingId: {
            id = R.id.btn_recharge;
            // Lookups run strictly in this order, so when several views are missing only the first
            // one here is reported. For example, if et_bags and tv_5 are both absent, btn_recharge
            // and btn_send are found, the break happens with id set to et_bags, and tv_5 is never
            // looked up.
            AppCompatTextView btnRecharge = (AppCompatTextView) rootView.findViewById(id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.btn_send;
            MaterialButton btnSend = (MaterialButton) rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.et_bags;
            AppCompatEditText etBags = (AppCompatEditText) rootView.findViewById(id);
            if (etBags == null) {
                break missingId;
            }

            id = R.id.et_coins;
            AppCompatEditText etCoins = (AppCompatEditText) rootView.findViewById(id);
            if (etCoins == null) {
                break missingId;
            }

            id = R.id.et_hint;
            AppCompatEditText etHint = (AppCompatEditText) rootView.findViewById(id);
            if (etHint == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            AppCompatEditText etPwd = (AppCompatEditText) rootView.findViewById(id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.et_wish;
            AppCompatEditText etWish = (AppCompatEditText) rootView.findViewById(id);
            if (etWish == null) {
                break missingId;
            }

            id = R.id.layout_bags;
            LinearLayout layoutBags = (LinearLayout) rootView.findViewById(id);
            if (layoutBags == null) {
                break missingId;
            }

            id = R.id.layout_coins;
            LinearLayout layoutCoins = (LinearLayout) rootView.findViewById(id);
            if (layoutCoins == null) {
                break missingId;
            }

            id = R.id.layout_hint;
            LinearLayout layoutHint = (LinearLayout) rootView.findViewById(id);
            if (layoutHint == null) {
                break missingId;
            }

            id = R.id.layout_limit;
            LinearLayout layoutLimit = (LinearLayout) rootView.findViewById(id);
            if (layoutLimit == null) {
                break missingId;
            }

            id = R.id.layout_pwd;
            LinearLayout layoutPwd = (LinearLayout) rootView.findViewById(id);
            if (layoutPwd == null) {
                break missingId;
            }

            id = R.id.switch_pwd;
            SwitchMaterial switchPwd = (SwitchMaterial) rootView.findViewById(id);
            if (switchPwd == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_1;
            AppCompatTextView tv1 = (AppCompatTextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            AppCompatTextView tv2 = (AppCompatTextView) rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_3;
            AppCompatTextView tv3 = (AppCompatTextView) rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_4;
            AppCompatTextView tv4 = (AppCompatTextView) rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_5;
            AppCompatTextView tv5 = (AppCompatTextView) rootView.findViewById(id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv_6;
            AppCompatTextView tv6 = (AppCompatTextView) rootView.findViewById(id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv_7;
            AppCompatTextView tv7 = (AppCompatTextView) rootView.findViewById(id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv_8;
            AppCompatTextView tv8 = (AppCompatTextView) rootView.findViewById(id);
            if (tv8 == null) {
                break missingId;
            }

            id = R.id.tv_9;
            AppCompatTextView tv9 = (AppCompatTextView) rootView.findViewById(id);
            if (tv9 == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            AppCompatTextView tvBalance = (AppCompatTextView) rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_change;
            AppCompatTextView tvChange = (AppCompatTextView) rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            AppCompatTextView tvCoins = (AppCompatTextView) rootView.findViewById(id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            AppCompatTextView tvHint = (AppCompatTextView) rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_limit;
            AppCompatTextView tvLimit = (AppCompatTextView) rootView.findViewById(id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tv_pwd;
            AppCompatTextView tvPwd = (AppCompatTextView) rootView.findViewById(id);
            if (tvPwd == null) {
                break missingId;
            }

            id = R.id.tv_rules;
            AppCompatTextView tvRules = (AppCompatTextView) rootView.findViewById(id);
            if (tvRules == null) {
                break missingId;
            }

            id = R.id.tv_type;
            AppCompatTextView tvType = (AppCompatTextView) rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups returned non-null. The root is cast here
            // rather than checked earlier, so a wrong root type surfaces as ClassCastException
            // only after the children were found.
            return new AppFragmentRedbagSendBinding((ConstraintLayout) rootView, btnRecharge,
                    btnSend, etBags, etCoins, etHint, etPwd, etWish, layoutBags, layoutCoins,
                    layoutHint, layoutLimit, layoutPwd, switchPwd, toolbar, tv1, tv2, tv3, tv4, tv5,
                    tv6, tv7, tv8, tv9, tvBalance, tvChange, tvCoins, tvHint, tvLimit, tvPwd,
                    tvRules, tvType);
        }
        // Turns the numeric id left over from the failed lookup into its full resource name in
        // package:type/entry form, so the message shows an entry such as et_bags rather than an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // binding with absent views. The message is the fixed prefix joined to the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
