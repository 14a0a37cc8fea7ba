/*
 * Binds the message_adapter_content_audio layout: a RelativeLayout root holding a LinearLayout
 * under audio_content_layout, an ImageView under audio_flag and a TextView under audio_time.
 * inflate builds it, bind checks the three children in that order, and getRoot returns the
 * RelativeLayout.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

import androidx.viewbinding.ViewBinding;

public final class MessageAdapterContentAudioBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public MessageAdapterContentAudioBinding(RelativeLayout rootView,
      LinearLayout audioContentLayout, ImageView audioFlag,
      TextView audioTime) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MessageAdapterContentAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageAdapterContentAudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so it happens only when requested. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_adapter_content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageAdapterContentAudioBinding bind(View rootView) {
    int id;
    // If any child is absent, the block is left by break with id still naming it, skipping the
    // return.
    missingId: {
      id = R.id.audio_content_layout;
      LinearLayout audioContentLayout = rootView.findViewById(id);
      if (audioContentLayout == null) {
        break missingId;
      }

      id = R.id.audio_flag;
      ImageView audioFlag = rootView.findViewById(id);
      if (audioFlag == null) {
        break missingId;
      }

      id = R.id.audio_time;
      TextView audioTime = rootView.findViewById(id);
      if (audioTime == null) {
        break missingId;
      }

      return new MessageAdapterContentAudioBinding((RelativeLayout) rootView, audioContentLayout,
          audioFlag, audioTime);
    }
    // getResourceName gives the full name (package, type and entry) of the missing ID that the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
