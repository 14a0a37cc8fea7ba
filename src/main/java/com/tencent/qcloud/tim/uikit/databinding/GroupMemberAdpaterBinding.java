/*
 * Binds a member item layout whose LinearLayout root holds a ShadeImageView and a TextView. Both
 * inflate overloads create the tree, optionally attach it, and pass it to bind. bind looks up the
 * image and then the text inside nested checks and builds the binding only when both exist. The id
 * variable records the current lookup so that the shared throw names whichever view was missing.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;
import app.generated.android.resources.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;


public final class GroupMemberAdpaterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupMemberAdpaterBinding(@NonNull LinearLayout rootView,
      @NonNull ShadeImageView groupMemberImage, @NonNull TextView groupMemberText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberAdpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's layout parameters; addView
    // attaches it only when asked.
    View root = inflater.inflate(LayoutIds.group_member_adpater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberAdpaterBinding bind(@NonNull View rootView) {
    // id of the view looked up last, reported when it is missing
    int id = ViewIdRes.group_member_image;
    ShadeImageView groupMemberImage = rootView.findViewById(id);
    // If the image is missing, the text lookup never runs and id still names the image.
    if (groupMemberImage != null) {

    id = ViewIdRes.group_member_text;
    TextView groupMemberText = rootView.findViewById(id);
    if (groupMemberText != null) {
      // Reached only when both lookups succeed; a root other than LinearLayout throws
      // ClassCastException at the cast.
      return new GroupMemberAdpaterBinding((LinearLayout) rootView, groupMemberImage, groupMemberText);
    }
    }
    // Example: the image is found but the text is not, so id equals group_member_text and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
