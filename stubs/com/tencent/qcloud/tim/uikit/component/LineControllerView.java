// Stand-in for TUIKit's LineControllerView (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LineControllerView extends LinearLayout {
    public LineControllerView(Context context) {
        super(context);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
