package com.tencent.qcloud.tim.uikit;

import com.valdelor.shares.R;

/** Drawables under the names the recorder sets them by; aapt's R holds the values. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int recordIcon = R.drawable.uikit_record_start;
    public static final int stopIcon = R.drawable.app_stop_btn_bg;
}
