// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit), a source module no registry serves:
// the result of a chat action (such as a screen started for a result).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
