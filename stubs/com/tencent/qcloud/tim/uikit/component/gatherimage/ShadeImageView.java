// Stand-in for TUIKit's ShadeImageView (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShadeImageView extends ImageView {
    public ShadeImageView(Context context) {
        super(context);
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
