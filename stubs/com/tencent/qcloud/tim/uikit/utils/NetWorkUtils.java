// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, a UI kit over the IM SDK that no registry serves):
// whether the IM connection is up, as TUIKit last saw it (TUIKit sets it on each IM event it passes on).
package com.tencent.qcloud.tim.uikit.utils;

public class NetWorkUtils {
    public static volatile boolean sIMSDKConnected;

    private NetWorkUtils() {
    }
}
