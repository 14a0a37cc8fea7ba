// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, a UI kit over the IM SDK that no registry serves):
// the total of unread messages, kept from the IM SDK stand-in's conversation events, and the watchers told
// of each change (on the main thread).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static ConversationManagerKit instance;

    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();
    private volatile int unreadTotal;

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                update(totalUnreadCount);
            }
        });
    }

    public static synchronized ConversationManagerKit getInstance() {
        if (instance == null) {
            instance = new ConversationManagerKit();
        }
        return instance;
    }

    /** The watcher is told the total known now, and again once the IM SDK answers with the current one. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null || watchers.contains(watcher)) {
            return;
        }
        watchers.add(watcher);
        watcher.updateUnread(unreadTotal);
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long total) {
                update(total);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    private void update(long total) {
        unreadTotal = (int) total;
        watchers.forEach(watcher -> watcher.updateUnread(unreadTotal));
    }
}
