// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// the user's conversations and unread counts, kept by the relay.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager manager;
    volatile V2TIMConversationListener listener;
    private final List<V2TIMConversationListener> added = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /** Listeners added here hear the events too, besides the one set by setConversationListener. */
    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !added.contains(listener)) {
            added.add(listener);
        }
    }

    /** The set listener, then the added ones. */
    List<V2TIMConversationListener> listeners() {
        List<V2TIMConversationListener> all = new ArrayList<>();
        if (listener != null) {
            all.add(listener);
        }
        all.addAll(added);
        return all;
    }

    /** Pinned first, then the latest message first; nextSeq is the position to start at. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        manager.call("convs", V2TIMManager.json("offset", nextSeq, "count", count), (code, desc, body) -> {
            V2TIMConversationResult result = new V2TIMConversationResult();
            result.conversationList = manager.conversations(body.optJSONArray("list"));
            V2TIMManager.value(callback, code, desc, result);
        });
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        manager.call("unreadTotal", V2TIMManager.json(), (code, desc, body) -> V2TIMManager.value(callback, code, desc, body.optLong("total")));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        manager.call("pin", V2TIMManager.json("conv", conversationID, "pin", isPinned), V2TIMManager.simple(callback));
    }

    /** Removes the conversation and its messages so far for this user. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        manager.call("delConv", V2TIMManager.json("conv", conversationID), V2TIMManager.simple(callback));
    }
}
