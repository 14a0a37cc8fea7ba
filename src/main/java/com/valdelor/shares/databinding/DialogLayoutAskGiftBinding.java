/*
 * Binds the dialog_layout_ask_gift layout: a send text view, a gift cover image and a message text
 * view, all held as public final fields beside the LinearLayout root. Construction goes only
 * through bind, which inflate calls on the newly inflated root, so every instance has all three
 * views non-null.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class DialogLayoutAskGiftBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView btnSend;

  public final ImageView giftCover;

  public final AppCompatTextView message;

  private DialogLayoutAskGiftBinding(LinearLayout rootView, AppCompatTextView btnSend,
      ImageView giftCover, AppCompatTextView message) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.giftCover = giftCover;
    this.message = message;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLayoutAskGiftBinding bind(View rootView) {
    int id;
    missingId: {
      // findViewById returns the first match in the root's subtree, and the generic call takes its
      // type from the variable, so a view of another type under btn_send causes a
      // ClassCastException rather than a null.
      id = R.id.btn_send;
      AppCompatTextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.gift_cover;
      ImageView giftCover = rootView.findViewById(id);
      if (giftCover == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new DialogLayoutAskGiftBinding((LinearLayout) rootView, btnSend, giftCover, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogLayoutAskGiftBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static DialogLayoutAskGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_ask_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
