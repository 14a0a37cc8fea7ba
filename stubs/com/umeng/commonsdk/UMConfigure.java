// Stand-in for Umeng common SDK (com.umeng.umsdk): pre-initialisation is accepted and recorded;
// no analytics leave the device.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }
}
