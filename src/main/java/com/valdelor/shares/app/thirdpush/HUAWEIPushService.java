package com.valdelor.shares.app.thirdpush;

import android.os.Bundle;

import com.blankj.utilcode.util.p;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * Huawei push callbacks. Apart from the single-argument onNewToken, every override here only logs.
 */
public class HUAWEIPushService extends HmsMessageService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        p.j("offlinePush", "onDeletedMessages");
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
        p.j("offlinePush", s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        p.j("offlinePush", remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        p.j("offlinePush", s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        p.j("offlinePush", s);
        // Once a token has been registered, later tokens from this callback are neither stored nor
        // synced.
        if (!PushTokenManager.getInstance().getTokenRegistered()) {
            PushTokenManager.getInstance().setPushToken(s);
            PushTokenManager.getInstance().syncPushTokenToTim();
        }
    }

    @Override
    public void onNewToken(String s, Bundle bundle) {
        super.onNewToken(s, bundle);
        p.j("offlinePush", s, bundle);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        p.j("offlinePush", s, e);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        p.j("offlinePush", e);
    }

    @Override
    public void onTokenError(Exception e, Bundle bundle) {
        super.onTokenError(e, bundle);
        p.j("offlinePush", e, bundle);
    }
}
