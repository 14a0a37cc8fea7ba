// Stand-in for JiGuang JVerification: one-tap login result callback (see JVerificationInterface).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
