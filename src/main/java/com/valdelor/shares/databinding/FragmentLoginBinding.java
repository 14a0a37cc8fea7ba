/*
 * Binds the fragment_login layout, whose root must be a ConstraintLayout and is exposed twice: as
 * getRoot() and as the root field. The inflate methods inflate the layout unattached, optionally
 * add it to a parent, and pass it to bind. Bind resolves each required id in order and throws on
 * the first missing one, naming it. Only a full set of views yields an instance.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.shares.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final Chronometer btnSendCode;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final View mb1;

    /**
     * Taken from the root itself rather than by id, so it is the same object getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tv1;

    @NonNull
    public final AppCompatTextView tv2;

    @NonNull
    public final AppCompatTextView tvAgreement;

    /**
     * Private, so only bind creates instances. etCode and etPhone share a type, as do iv1 and iv2
     * and the three text views, so argument order in the bind call is what keeps them apart.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
            @NonNull MaterialButton btnLogin, @NonNull Chronometer btnSendCode, @NonNull CheckBox checkbox,
            @NonNull TextInputEditText etCode, @NonNull TextInputEditText etPhone, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull View mb1, @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tvAgreement) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnLogin = btnLogin;
        this.btnSendCode = btnSendCode;
        this.checkbox = checkbox;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.mb1 = mb1;
        this.root = root;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root. With
        // attachToParent true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            MaterialButton btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            // Typed as the project Chronometer widget. A view under this id that is not that class
            // fails with ClassCastException on assignment.
            id = R.id.btnSendCode;
            Chronometer btnSendCode = rootView.findViewById(id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.etCode;
            TextInputEditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.mb1;
            View mb1 = rootView.findViewById(id);
            if (mb1 == null) {
                break missingId;
            }

            // The root is cast without a lookup and id is not changed. A root of another type
            // throws ClassCastException, not the missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv1;
            AppCompatTextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            AppCompatTextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            AppCompatTextView tvAgreement = rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }

            // The cast root is passed twice, as rootView and as root, so both fields hold one
            // object.
            return new FragmentLoginBinding((ConstraintLayout) rootView, btnClose, btnLogin, btnSendCode, checkbox,
                    etCode, etPhone, iv1, iv2, mb1, root, tv1, tv2, tvAgreement);
        }
        // Reached only when a lookup broke out of the block. id holds that lookup's id, so the
        // message names the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
