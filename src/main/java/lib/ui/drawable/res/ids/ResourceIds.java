package lib.ui.drawable.res.ids;

import com.valdelor.shares.R;

/** Drawables under the names the lucky wheel draws them by; aapt's R holds the values. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int segmentIcon = R.drawable.hheq_wheel_segment_icon;
    public static final int wheelBackground = R.drawable.hheq_wheel_background;
    public static final int wheelPointer = R.drawable.hheq_wheel_pointer;
}
