// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, a UI kit over the IM SDK that no registry serves):
// the events TUIKit hands to the app, fired by TUIKit from the IM SDK stand-in's listeners.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.util.List;

public abstract class IMEventListener {
    /** The account signed in on another device. */
    public void onForceOffline() {
    }

    public void onNewMessage(V2TIMMessage message) {
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
