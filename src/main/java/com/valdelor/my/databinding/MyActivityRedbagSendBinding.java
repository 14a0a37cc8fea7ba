/*
 * Binds the views of the red-bag send layout to typed fields, so a screen can reach them without
 * doing its own lookups. A caller can use either inflate overload, both of which end in bind, or
 * hand an already inflated tree straight to bind. bind looks up thirty-one views by ID in a fixed
 * order and stops at the first one that is absent, putting its resource name in the thrown
 * exception. Only when every view is present does it build the binding. Nine of the looked-up
 * views are only checked for presence, so the fields expose the other twenty-two plus the root.
 */
package com.valdelor.my.databinding;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;


public final class MyActivityRedbagSendBinding implements ViewBinding {
    /**
     * This is the layout's top-level view, also returned by getRoot. bind casts whatever view it
     * receives to ConstraintLayout, so the layout's root must be of that type.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final MaterialButton sendButton;

    @NonNull
    public final AppCompatEditText amountInput;

    @NonNull
    public final AppCompatEditText countInput;

    @NonNull
    public final AppCompatEditText messageInput;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final AppCompatEditText noteInput;

    @NonNull
    public final LinearLayout amountRow;

    @NonNull
    public final LinearLayout countRow;

    @NonNull
    public final LinearLayout typeRow;

    @NonNull
    public final SwitchMaterial luckSwitch;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Filled from ViewIds.text1, not from an ID named after the field. label2 likewise comes from
     * ViewIds.text5, while label3 to label9 come from the redbagLabel IDs.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    // Views that only have to exist in the layout are passed in but not kept.
    public MyActivityRedbagSendBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull MaterialButton sendButton,
            @NonNull AppCompatEditText amountInput, @NonNull AppCompatEditText countInput,
            @NonNull AppCompatEditText messageInput, @NonNull AppCompatEditText passwordInput,
            @NonNull AppCompatEditText noteInput, @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow, @NonNull LinearLayout amountRow,
            @NonNull LinearLayout countRow, @NonNull LinearLayout typeRow,
            @NonNull SwitchMaterial luckSwitch, @NonNull MaterialToolbar toolbar,
            @NonNull TextView label1, @NonNull TextView caption1, @NonNull TextView label2,
            @NonNull TextView caption2, @NonNull TextView caption3, @NonNull TextView caption4,
            @NonNull TextView caption5, @NonNull TextView caption6, @NonNull TextView caption7,
            @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
            @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
            @NonNull TextView label9) {
        // Arguments are stored as given with no null check here, so the non-null contract rests on
        // callers such as bind, which rejects every null lookup before calling.
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.sendButton = sendButton;
        this.amountInput = amountInput;
        this.countInput = countInput;
        this.messageInput = messageInput;
        this.passwordInput = passwordInput;
        this.noteInput = noteInput;
        this.amountRow = amountRow;
        this.countRow = countRow;
        this.typeRow = typeRow;
        this.luckSwitch = luckSwitch;
        this.toolbar = toolbar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed to the constructor, narrowing the ViewBinding
        // return type so callers need no cast.
        return root;
    }

    @NonNull
    public static MyActivityRedbagSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere; the caller must attach it if it is to be shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyActivityRedbagSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand below still lets a non-null parent supply
        // layout params for the root, and bind runs the same way on both paths.
        View root = inflater.inflate(LayoutIds.myActivityRedbagSend, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null; the
            // one-argument inflate never takes this branch because it passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyActivityRedbagSendBinding bind(@NonNull View rootView) {
        // id always holds the ID of the view looked up most recently, so after a break it names
        // the missing view. It starts at the first ID because the block's first lookup uses it
        // before any reassignment.
        int id = ViewIds.redbagTitle;
        // The labeled block gives every failed lookup one exit: each null result breaks out to the
        // throw below, and only a full pass reaches the return. Because lookups run in a fixed
        // order, when several views are absent only the first in that order is reported.
        missingId: {
            // findViewById searches rootView and its descendants. The assignment casts the result,
            // so a view found with this ID but of another class throws ClassCastException instead
            // of reaching the null check.
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.redbagSubtitle;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.sendButton;
            MaterialButton sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            id = ViewIds.amountInput;
            AppCompatEditText amountInput = rootView.findViewById(id);
            if (amountInput == null) {
                break missingId;
            }

            id = ViewIds.countInput;
            AppCompatEditText countInput = rootView.findViewById(id);
            if (countInput == null) {
                break missingId;
            }

            id = ViewIds.messageInput;
            AppCompatEditText messageInput = rootView.findViewById(id);
            if (messageInput == null) {
                break missingId;
            }

            id = ViewIds.passwordInput;
            AppCompatEditText passwordInput = rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ViewIds.noteInput;
            AppCompatEditText noteInput = rootView.findViewById(id);
            if (noteInput == null) {
                break missingId;
            }

            // firstRow and secondRow must exist, but they reach the constructor only for that
            // check. Removing either one from the layout makes bind throw even though no field
            // refers to them.
            id = ViewIds.firstRow;
            LinearLayout firstRow = rootView.findViewById(id);
            if (firstRow == null) {
                break missingId;
            }

            id = ViewIds.secondRow;
            LinearLayout secondRow = rootView.findViewById(id);
            if (secondRow == null) {
                break missingId;
            }

            id = ViewIds.amountRow;
            LinearLayout amountRow = rootView.findViewById(id);
            if (amountRow == null) {
                break missingId;
            }

            id = ViewIds.countRow;
            LinearLayout countRow = rootView.findViewById(id);
            if (countRow == null) {
                break missingId;
            }

            id = ViewIds.typeRow;
            LinearLayout typeRow = rootView.findViewById(id);
            if (typeRow == null) {
                break missingId;
            }

            id = ViewIds.luckSwitch;
            SwitchMaterial luckSwitch = rootView.findViewById(id);
            if (luckSwitch == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The label and caption IDs do not follow the field names: label1 is ViewIds.text1,
            // caption1 is text3, label2 is text5 and caption2 is text6. Renaming these IDs in the
            // layout must be mirrored here.
            id = ViewIds.text1;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.text3;
            TextView caption1 = rootView.findViewById(id);
            if (caption1 == null) {
                break missingId;
            }

            id = ViewIds.text5;
            TextView label2 = rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds.text6;
            TextView caption2 = rootView.findViewById(id);
            if (caption2 == null) {
                break missingId;
            }

            id = ViewIds.caption3;
            TextView caption3 = rootView.findViewById(id);
            if (caption3 == null) {
                break missingId;
            }

            id = ViewIds.caption4;
            TextView caption4 = rootView.findViewById(id);
            if (caption4 == null) {
                break missingId;
            }

            id = ViewIds.caption5;
            TextView caption5 = rootView.findViewById(id);
            if (caption5 == null) {
                break missingId;
            }

            id = ViewIds.caption6;
            TextView caption6 = rootView.findViewById(id);
            if (caption6 == null) {
                break missingId;
            }

            id = ViewIds.caption7;
            TextView caption7 = rootView.findViewById(id);
            if (caption7 == null) {
                break missingId;
            }

            id = ViewIds.redbagLabel3;
            TextView label3 = rootView.findViewById(id);
            if (label3 == null) {
                break missingId;
            }

            id = ViewIds.redbagLabel4;
            TextView label4 = rootView.findViewById(id);
            if (label4 == null) {
                break missingId;
            }

            id = ViewIds.redbagLabel5;
            TextView label5 = rootView.findViewById(id);
            if (label5 == null) {
                break missingId;
            }

            id = ViewIds.redbagLabel6;
            TextView label6 = rootView.findViewById(id);
            if (label6 == null) {
                break missingId;
            }

            id = ViewIds.redbagLabel7;
            TextView label7 = rootView.findViewById(id);
            if (label7 == null) {
                break missingId;
            }

            id = ViewIds.redbagLabel8;
            TextView label8 = rootView.findViewById(id);
            if (label8 == null) {
                break missingId;
            }

            id = ViewIds.redbagLabel9;
            TextView label9 = rootView.findViewById(id);
            if (label9 == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups have passed. Argument order must match
            // the constructor exactly, because many neighbouring parameters share a type and a
            // swap would compile but bind the wrong view.
            return new MyActivityRedbagSendBinding((ConstraintLayout) rootView, titleView, subtitleView,
                    sendButton, amountInput, countInput, messageInput, passwordInput, noteInput,
                    firstRow, secondRow, amountRow, countRow, typeRow, luckSwitch, toolbar, label1,
                    caption1, label2, caption2, caption3, caption4, caption5, caption6, caption7,
                    label3, label4, label5, label6, label7, label8, label9);
        }
        // Reached only through a break. getResourceName turns the numeric ID left in id into its
        // full resource name, so the message names the view instead of showing a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
