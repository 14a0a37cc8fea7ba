// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a conversation of the logged-in user, as the relay keeps it ("c2c_<user>" or "group_<group>").
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String groupType;
    String showName;
    String faceUrl;
    int unreadCount;
    boolean pinned;
    V2TIMMessage lastMessage;

    static V2TIMConversation fromJson(V2TIMManager owner, JSONObject json) {
        V2TIMConversation conversation = new V2TIMConversation();
        conversation.conversationID = json.optString("id");
        conversation.type = json.optInt("type");
        conversation.userID = V2TIMManager.text(json, "userID");
        conversation.groupID = V2TIMManager.text(json, "groupID");
        conversation.groupType = V2TIMManager.text(json, "groupType");
        conversation.showName = V2TIMManager.text(json, "showName");
        conversation.faceUrl = V2TIMManager.text(json, "face");
        conversation.unreadCount = json.optInt("unread");
        conversation.pinned = json.optBoolean("pinned");
        conversation.lastMessage = V2TIMMessage.fromJson(owner, json.optJSONObject("last"));
        return conversation;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Drafts are not kept. */
    public String getDraftText() {
        return null;
    }

    /**
     * Always 0, as this stub keeps no draft; the SDK returns the time the conversation's draft was
     * set.
     */
    public long getDraftTimestamp() {
        return 0;
    }
}
