// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, a UI kit over the IM SDK that no registry serves):
// the registry of the app's IMEventListeners. The first listener added hooks TUIKit to the IM SDK stand-in's
// message and conversation events, which it passes on to every listener on the main thread.
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean hooked;

    private TUIKit() {
    }

    public static synchronized void addIMEventListener(IMEventListener listener) {
        hook();
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** null removes every listener. */
    public static void removeIMEventListener(IMEventListener listener) {
        if (listener == null) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    private static void hook() {
        connected();
        if (hooked) {
            return;
        }
        hooked = true;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage message) {
                connected();
                listeners.forEach(listener -> listener.onNewMessage(message));
            }
        });
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                refresh(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                refresh(conversationList);
            }
        });
    }

    private static void refresh(List<V2TIMConversation> conversations) {
        connected();
        listeners.forEach(listener -> listener.onRefreshConversation(conversations));
    }

    private static void connected() {
        NetWorkUtils.sIMSDKConnected = V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }
}
