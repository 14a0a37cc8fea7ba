/*
 * Holds the current offline push token and a flag telling whether the IM SDK accepted it, in one
 * lazily created process-wide instance. Push services call setPushToken and then
 * syncPushTokenToTim; the sync builds a vendor-specific offline push config and sends it to the IM
 * SDK, and only the success callback sets the flag. Once the flag is set, later syncs are skipped
 * unless the device is on the Huawei channel.
 */
package com.valdelor.shares.app.thirdpush;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class PushTokenManager {
    /**
     * Starts false and is set true only by the setOfflinePushConfig success callback; an error
     * leaves it false, so a later sync tries again.
     */
    private boolean tokenRegistered = false;
    private String pushToken;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * creates it exactly once.
     */
    private static class InstanceHolder {
        private static final PushTokenManager INSTANCE = new PushTokenManager();
    }

    public static PushTokenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean getTokenRegistered() {return tokenRegistered;}

    public void setTokenRegistered(boolean registered) {tokenRegistered = registered;}

    public void syncPushTokenToTim() {
        LogUtils.iTag("offlinePush", "setPushTokenToTIM token = " + pushToken);
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        // Once registered, only the Huawei channel sets the token again
        if (!tokenRegistered || PushVendor.isHuawei()) {
            // With no logged-in IM user nothing is uploaded, but the token stays stored for a
            // later sync.
            if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                return;
            }
            V2TIMOfflinePushConfig config;
            // Checks run in this order and the first matching vendor wins; a device matching none
            // of them gets no config and returns without uploading.
            if (PushVendor.isXiaomi()) {//小米
                config = new V2TIMOfflinePushConfig(15032L, pushToken);
            } else if (PushVendor.isHuawei()) {//华为
                config = new V2TIMOfflinePushConfig(15033L, pushToken);
            } else if (PushVendor.isOppo()) {//OPPO
                config = new V2TIMOfflinePushConfig(15036L, pushToken);
            } else if (PushVendor.isVivo()) {//VIVO
                config = new V2TIMOfflinePushConfig(15035L, pushToken);
            } else if (PushVendor.isMeizu()) {//魅族
                config = new V2TIMOfflinePushConfig(15034L, pushToken);
            } else if (PushVendor.isFcm()) {//FCM
                config = new V2TIMOfflinePushConfig(14437L, pushToken);
            } else {
                return;
            }
            LogUtils.iTag("offlinePush", "setPushTokenToTIM config = " + config);
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.dTag("offlinePush", "setOfflinePushToken err code = " + code);
                }

                @Override
                public void onSuccess() {
                    tokenRegistered = true;
                    LogUtils.dTag("offlinePush", "setOfflinePushToken success");
                }
            });
        }
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
