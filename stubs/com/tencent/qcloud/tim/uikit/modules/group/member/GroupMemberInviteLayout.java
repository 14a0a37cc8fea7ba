// Stand-in for TUIKit's GroupMemberInviteLayout (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GroupMemberInviteLayout extends LinearLayout {
    public GroupMemberInviteLayout(Context context) {
        super(context);
    }

    public GroupMemberInviteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
