// Stand-in for OPPO/HeyTap push (vendor SDK, not served). This machine is no OPPO device, so push
// is reported unsupported, which is what the SDK answers on other phones.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
