// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// makes, sends, pages, marks read, deletes and revokes messages through the relay.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class V2TIMMessageManager {
    private final V2TIMManager manager;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    private V2TIMMessage create(int type, V2TIMElem elem) {
        V2TIMMessage message = new V2TIMMessage(manager, type, elem);
        message.sender = manager.getLoginUser();
        message.timestamp = manager.getServerTime();
        return message;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.text = text;
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.data = data;
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMFaceElem elem = new V2TIMFaceElem();
        elem.index = index;
        elem.data = data;
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, elem);
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMSoundElem elem = new V2TIMSoundElem();
        elem.path = soundPath;
        elem.duration = duration;
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMImageElem elem = new V2TIMImageElem();
        elem.path = imagePath;
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, elem);
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        V2TIMLocationElem elem = new V2TIMLocationElem();
        elem.desc = desc;
        elem.longitude = longitude;
        elem.latitude = latitude;
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, elem);
    }

    /** duration in seconds. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        // The type argument is ignored in this stub and never reaches the element or the relay,
        // unlike the Tencent SDK, which keeps it as the video file's format.
        V2TIMVideoElem elem = new V2TIMVideoElem();
        elem.videoPath = videoFilePath;
        elem.duration = duration;
        elem.snapshotPath = snapshotPath;
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, elem);
    }

    /**
     * To one user (receiver) or to a group (groupID). Returns the message's id at once; the callback gets the
     * same message object, stamped by the relay. Media files are read and carried in the message.
     * An online-only message (typing) reaches those online now and is not stored.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null || isEmpty(receiver) == isEmpty(groupID)) {
            V2TIMManager.value(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "give a message and either a receiver or a group", null);
            return message == null ? null : message.msgID;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        message.userID = isEmpty(receiver) ? null : receiver;
        message.groupID = isEmpty(groupID) ? null : groupID;
        JSONObject body;
        try {
            body = message.toJson();
        } catch (Exception e) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            int code = e instanceof V2TIMManager.Failure ? ((V2TIMManager.Failure) e).code : V2TIMManager.ERR_IO;
            V2TIMManager.value(callback, code, e.getMessage(), null);
            return message.msgID;
        }
        // The priority and offlinePushInfo arguments are ignored in this stub and never sent to
        // the relay, unlike the Tencent SDK, which uses them for the message's delivery priority
        // and for what its offline push shows.
        JSONObject args = V2TIMManager.json("msg", body, "to", message.userID, "group", message.groupID, "onlineOnly", onlineUserOnly);
        manager.call("send", args, (code, desc, reply) -> V2TIMManager.post(() -> {
            if (code == 0) {
                message.fill(reply.optJSONObject("msg"));
            } else {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            }
            if (callback == null) {
                return;
            }
            if (code == 0) {
                // This stub reports progress only once, at 100 just before success, even for
                // media, unlike the Tencent SDK, which reports upload progress while the file is
                // sent.
                callback.onProgress(100);
                callback.onSuccess(message);
            } else {
                callback.onError(code, desc);
            }
        }));
        return message.msgID;
    }

    /** Newest first, older than lastMsg (or the newest when it is null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMManager.json("peer", userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMManager.json("group", groupID), count, lastMsg, callback);
    }

    private void history(JSONObject args, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        try {
            args.put("count", count).put("anchor", lastMsg == null ? null : lastMsg.msgID);
        } catch (Exception ignored) {
        }
        manager.call("history", args, (code, desc, body) -> {
            List<V2TIMMessage> messages = new ArrayList<>();
            JSONArray list = body.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                messages.add(V2TIMMessage.fromJson(manager, list.optJSONObject(i)));
            }
            V2TIMManager.value(callback, code, desc, messages);
        });
    }

    /** Marks the conversation read; the peer gets a read receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        manager.call("read", V2TIMManager.json("conv", "c2c_" + userID), V2TIMManager.simple(callback));
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        manager.call("read", V2TIMManager.json("conv", "group_" + groupID), V2TIMManager.simple(callback));
    }

    /** Deletes the messages for this user only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        JSONArray ids = new JSONArray();
        List<V2TIMMessage> known = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            if (message != null) {
                ids.put(message.msgID);
                known.add(message);
            }
        }
        manager.call("delete", V2TIMManager.json("ids", ids), V2TIMManager.then(callback,
                () -> known.forEach(message -> message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED)));
    }

    /** The sender (or a group admin) revokes within 2 minutes (20016 after that, 20022 for an unsent message). */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        if (message == null || message.seq == 0) {
            V2TIMManager.done(callback, 20022, "the message was not sent");
            return;
        }
        manager.call("revoke", V2TIMManager.json("id", message.msgID), V2TIMManager.then(callback,
                () -> message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
