// Stand-in for the TRTC call demo's TRTCAudioLayoutManager (Tencent's sample UI, not on any registry): only the type the binding classes name.
package com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TRTCAudioLayoutManager extends RelativeLayout {
    public TRTCAudioLayoutManager(Context context) {
        super(context);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
