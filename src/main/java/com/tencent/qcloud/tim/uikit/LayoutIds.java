/*
 * Forwards layout resource values from the app's R class to names in this package, one static
 * field per layout; no instance is made.
 */
package com.tencent.qcloud.tim.uikit;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    /**
     * A name without the _v2 suffix can point at a _v2 layout: chatInputCameraView gives
     * chat_input_camera_view_v2, while chatInputLayout gives chat_input_layout.
     */
    public static final int chatInputCameraView = R.layout.chat_input_camera_view_v2;
    /**
     * Same name as ViewIdRes.chatInputLayout, but this is a layout and that one a view id, so the
     * two are not interchangeable.
     */
    public static final int chatInputLayout = R.layout.chat_input_layout;
    public static final int chatInputLayoutActoin = R.layout.chat_input_layout_actoin_v2;
    public static final int chatInputmoreFragment = R.layout.chat_inputmore_fragment_v2;
    public static final int chatInputmoreLayout = R.layout.chat_inputmore_layout;
    public static final int chatLayout = R.layout.chat_layout_v2;
    public static final int chatNoticeLayout = R.layout.chat_notice_layout_v2;
    public static final int contactFriendProfileLayout = R.layout.contact_friend_profile_layout;
    public static final int contactLayout = R.layout.contact_layout;
    public static final int contactList = R.layout.contact_list;
    public static final int contactSelecableAdapterItem = R.layout.contact_selecable_adapter_item;
}
