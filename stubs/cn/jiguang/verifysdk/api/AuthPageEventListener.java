// Stand-in for JiGuang JVerification: events of the carrier auth page, which never opens here.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
