/*
 * Receives Huawei HMS push callbacks for offline push: every override calls its super method and
 * logs under the "offlinePush" tag, and only the single-argument onNewToken does more. That method
 * stores the token in PushTokenManager and triggers a sync to the IM SDK, gated on the shared
 * registered flag and the vendor check. Delivery, send and token-error events are logged but not
 * acted on.
 */
package com.valdelor.shares.app.thirdpush;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HUAWEIPushService extends HmsMessageService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        LogUtils.dTag("offlinePush", "onDeletedMessages");
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
        LogUtils.dTag("offlinePush", s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.dTag("offlinePush", remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        LogUtils.dTag("offlinePush", s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        LogUtils.dTag("offlinePush", s);
        // Once a token has been registered, only the Huawei channel stores and syncs a later one.
        if (!PushTokenManager.getInstance().getTokenRegistered() || PushVendor.isHuawei()) {
            PushTokenManager.getInstance().setPushToken(s);
            PushTokenManager.getInstance().syncPushTokenToTim();
        }
    }

    @Override
    public void onNewToken(String s, Bundle bundle) {
        super.onNewToken(s, bundle);
        LogUtils.dTag("offlinePush", s, bundle);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        LogUtils.dTag("offlinePush", s, e);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        LogUtils.dTag("offlinePush", e);
    }

    @Override
    public void onTokenError(Exception e, Bundle bundle) {
        super.onTokenError(e, bundle);
        LogUtils.dTag("offlinePush", e, bundle);
    }
}
