// Stand-in for TUIKit's EmojiIndicatorView (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmojiIndicatorView extends LinearLayout {
    public EmojiIndicatorView(Context context) {
        super(context);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
