// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a message. Fields the relay gives are as the logged-in user sees them (read, peer read, own local data).
package com.tencent.imsdk.v2;

import java.util.UUID;
import org.json.JSONObject;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private final V2TIMManager owner;
    String msgID = UUID.randomUUID().toString();
    /** The relay's order of messages; 0 until the relay has stored the message. */
    long seq;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    String groupID;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean read = true;
    boolean peerRead;
    String localCustomData;
    int localCustomInt;
    String cloudCustomData;
    int elemType;
    V2TIMElem elem;

    V2TIMMessage(V2TIMManager owner, int elemType, V2TIMElem elem) {
        this.owner = owner;
        this.elemType = elemType;
        this.elem = elem;
    }

    static V2TIMMessage fromJson(V2TIMManager owner, JSONObject json) {
        if (json == null) {
            return null;
        }
        int type = json.optInt("type");
        V2TIMElem elem = switch (type) {
            case V2TIM_ELEM_TYPE_TEXT -> new V2TIMTextElem();
            case V2TIM_ELEM_TYPE_CUSTOM -> new V2TIMCustomElem();
            case V2TIM_ELEM_TYPE_IMAGE -> new V2TIMImageElem();
            case V2TIM_ELEM_TYPE_SOUND -> new V2TIMSoundElem();
            case V2TIM_ELEM_TYPE_VIDEO -> new V2TIMVideoElem();
            case V2TIM_ELEM_TYPE_FILE -> new V2TIMFileElem();
            case V2TIM_ELEM_TYPE_LOCATION -> new V2TIMLocationElem();
            case V2TIM_ELEM_TYPE_FACE -> new V2TIMFaceElem();
            case V2TIM_ELEM_TYPE_GROUP_TIPS -> new V2TIMGroupTipsElem();
            default -> new V2TIMElem();
        };
        V2TIMMessage message = new V2TIMMessage(owner, type, elem);
        message.fill(json);
        return message;
    }

    /** The wire form the sender gives the relay. */
    JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject().put("id", msgID).put("type", elemType).put("cloud", cloudCustomData);
        elem.write(json);
        return json;
    }

    /** Takes the relay's view of the message. */
    void fill(JSONObject json) {
        msgID = json.optString("id");
        seq = json.optLong("seq");
        timestamp = json.optLong("time");
        sender = V2TIMManager.text(json, "sender");
        nickName = V2TIMManager.text(json, "nick");
        faceUrl = V2TIMManager.text(json, "face");
        userID = V2TIMManager.text(json, "userID");
        groupID = V2TIMManager.text(json, "groupID");
        status = json.optInt("status");
        read = json.optBoolean("read");
        peerRead = json.optBoolean("peerRead");
        localCustomData = V2TIMManager.text(json, "local");
        localCustomInt = json.optInt("localInt");
        cloudCustomData = V2TIMManager.text(json, "cloud");
        elem.read(json);
    }

    private <T> T elem(int type, Class<T> kind) {
        return elemType == type ? kind.cast(elem) : null;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds, server time. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Always null in this stub, unlike the Tencent SDK, which gives the remark the logged-in user
     * set for the sender as a friend.
     */
    public String getFriendRemark() {
        return null;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Always null in this stub, unlike the Tencent SDK, which gives the sender's name card in a
     * group message.
     */
    public String getNameCard() {
        return null;
    }

    /** The other user of a one-to-one message: the sender when received, the receiver when sent. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    /** Kept by the relay for this user only, as the SDK keeps it on the device. */
    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
        owner.saveLocal(this);
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
        owner.saveLocal(this);
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    /** Travels with the message when it is sent. */
    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public V2TIMTextElem getTextElem() {
        return elem(V2TIM_ELEM_TYPE_TEXT, V2TIMTextElem.class);
    }

    public V2TIMCustomElem getCustomElem() {
        return elem(V2TIM_ELEM_TYPE_CUSTOM, V2TIMCustomElem.class);
    }

    public V2TIMImageElem getImageElem() {
        return elem(V2TIM_ELEM_TYPE_IMAGE, V2TIMImageElem.class);
    }

    public V2TIMSoundElem getSoundElem() {
        return elem(V2TIM_ELEM_TYPE_SOUND, V2TIMSoundElem.class);
    }

    public V2TIMVideoElem getVideoElem() {
        return elem(V2TIM_ELEM_TYPE_VIDEO, V2TIMVideoElem.class);
    }

    public V2TIMFileElem getFileElem() {
        return elem(V2TIM_ELEM_TYPE_FILE, V2TIMFileElem.class);
    }

    public V2TIMLocationElem getLocationElem() {
        return elem(V2TIM_ELEM_TYPE_LOCATION, V2TIMLocationElem.class);
    }

    public V2TIMFaceElem getFaceElem() {
        return elem(V2TIM_ELEM_TYPE_FACE, V2TIMFaceElem.class);
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return elem(V2TIM_ELEM_TYPE_GROUP_TIPS, V2TIMGroupTipsElem.class);
    }
}
