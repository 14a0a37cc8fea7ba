/*
 * Handles FCM token refreshes by logging each new token and handing it to PushTokenManager for
 * upload to the IM SDK.
 */
package com.valdelor.shares.app.thirdpush;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;

public class GoogleFCMMsgService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        LogUtils.i("offlinePush", "google fcm onNewToken : " + s);
        // The token is stored first because syncPushTokenToTim reads only the stored field and
        // takes no argument.
        PushTokenManager.getInstance().setPushToken(s);
        PushTokenManager.getInstance().syncPushTokenToTim();
    }
}
