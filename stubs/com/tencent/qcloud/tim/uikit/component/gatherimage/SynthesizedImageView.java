// Stand-in for TUIKit's SynthesizedImageView (Tencent's chat UI kit, not on any registry): only the type the binding classes name.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SynthesizedImageView extends ImageView {
    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
