// Stand-in for Huawei HMS (com.huawei.hms:push) token service. There are no Huawei Mobile
// Services here, so asking for a push token fails the way the SDK fails without them.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** CommonCode.ErrorCode.HMS_IS_SPOOF-like: no HMS core on the device. */
    static final int ERROR_NO_HMS = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(ERROR_NO_HMS, "HMS Core is not installed");
    }
}
