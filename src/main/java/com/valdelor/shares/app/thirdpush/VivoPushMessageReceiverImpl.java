/*
 * Receives Vivo push callbacks: a new registration id is stored as the push token and synced to
 * the IM SDK, while notification clicks are only logged.
 */
package com.valdelor.shares.app.thirdpush;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    /**
     * TOKEN 的回调
     *
     * @param regId   token
     */
    @Override

    public void onReceiveRegId(Context context, String regId) {
        // The regId replaces any earlier token even when the sync later skips the upload.
        PushTokenManager.getInstance().setPushToken(regId);
        PushTokenManager.getInstance().syncPushTokenToTim();
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        LogUtils.i("offlinePush", "onNotificationClicked mzPushMessage " + msg.toString());
    }
}
