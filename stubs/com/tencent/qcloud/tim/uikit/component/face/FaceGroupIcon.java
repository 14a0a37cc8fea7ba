// Stand-in for TUIKit's FaceGroupIcon (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FaceGroupIcon extends RelativeLayout {
    public FaceGroupIcon(Context context) {
        super(context);
    }

    public FaceGroupIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
