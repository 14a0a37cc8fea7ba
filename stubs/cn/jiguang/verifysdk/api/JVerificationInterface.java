// Stand-in for JiGuang JVerification (one-tap carrier sign-in). No carrier gateway or JiGuang
// server can be reached here, so the service refuses: one-tap is never available and every call
// reports a failure code, which sends the app to its SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Codes of the real SDK: init failed, pre-login failed, login failed. */
    static final int CODE_INIT_FAILED = 8004;
    static final int CODE_PRELOGIN_FAILED = 7001;
    static final int CODE_LOGIN_FAILED = 6001;
    private static final String REFUSED = "one-tap sign-in is not available";

    private static boolean debugMode;
    private static JVerifyUIConfig customUIConfig;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        if (callback != null) callback.onResult(CODE_INIT_FAILED, REFUSED);
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) listener.onResult(CODE_PRELOGIN_FAILED, REFUSED);
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_LOGIN_FAILED, REFUSED, null);
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }
}
