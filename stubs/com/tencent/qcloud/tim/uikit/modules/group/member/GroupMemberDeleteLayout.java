// Stand-in for TUIKit's GroupMemberDeleteLayout (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GroupMemberDeleteLayout extends LinearLayout {
    public GroupMemberDeleteLayout(Context context) {
        super(context);
    }

    public GroupMemberDeleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
