// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// the offline push settings. No vendor push service exists here, so they only need a login and do nothing.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private final V2TIMManager manager;

    V2TIMOfflinePushManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** A null config clears the token. */
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        loggedIn(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        loggedIn(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        loggedIn(callback);
    }

    private void loggedIn(V2TIMCallback callback) {
        boolean loggedIn = manager.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
        V2TIMManager.done(callback, loggedIn ? 0 : V2TIMManager.ERR_NOT_LOGGED_IN, loggedIn ? null : "not logged in");
    }
}
