// Stand-in for JiGuang JVerification: pre-login result callback (see JVerificationInterface).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
