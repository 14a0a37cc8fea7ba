package com.valdelor.shares.message.data;

import java.util.Collections;
import java.util.List;

/**
 * One row of the conversation list, built from an IM conversation by MessageInfoUtil: the peer or
 * group id, the name and avatars shown, the last message, the draft and the unread count.
 */
public class ConversationInfo {
    /** The peer's user id, or the group id for a group. */
    private String id = "";
    private String conversationID;
    private String showName;
    /** Avatar URLs, or a drawable id for the default avatar. */
    private List<Object> faces = Collections.emptyList();
    private MessageInfo lastMessage;
    /** Seconds, from the last message. */
    private long timestamp;
    private boolean group;
    private int unRead;
    private String draftText;
    private long draftTimestamp;
    /** Pinned to the top. */
    private boolean hold;
    /** A label drawn in red beside the name; none when empty. */
    private String typeLabel;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getConversationID() { return conversationID; }
    public void setConversationID(String conversationID) { this.conversationID = conversationID; }
    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }
    public List<Object> getFaces() { return faces; }
    public void setFaces(List<Object> faces) { this.faces = faces; }
    public MessageInfo getLastMessage() { return lastMessage; }
    public void setLastMessage(MessageInfo lastMessage) { this.lastMessage = lastMessage; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
    public int getUnRead() { return unRead; }
    public void setUnRead(int unRead) { this.unRead = unRead; }
    public String getDraftText() { return draftText; }
    public void setDraftText(String draftText) { this.draftText = draftText; }
    public long getDraftTimestamp() { return draftTimestamp; }
    public void setDraftTimestamp(long draftTimestamp) { this.draftTimestamp = draftTimestamp; }
    public boolean isHold() { return hold; }
    public void setHold(boolean hold) { this.hold = hold; }
    public String getTypeLabel() { return typeLabel; }
    public void setTypeLabel(String typeLabel) { this.typeLabel = typeLabel; }
}
