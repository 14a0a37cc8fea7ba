// Stand-in for TUIKit's FriendProfileLayout (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FriendProfileLayout extends LinearLayout {
    public FriendProfileLayout(Context context) {
        super(context);
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
