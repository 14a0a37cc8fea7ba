// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// call invitations (invite, accept, reject, cancel, timeout) through the relay. An invitation with a timeout to
// a user who is offline reaches them when they log in, while it is still open.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class V2TIMSignalingManager {
    private final V2TIMManager manager;
    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMSignalingManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    /** Returns the invitation's id at once; a timeout of 0 seconds never times out. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMCallback callback) {
        String inviteID = UUID.randomUUID().toString();
        // offlinePushInfo is never sent to the relay, so this stub shows no offline push for the
        // invitation, unlike the Tencent SDK, which uses it for the notification an offline
        // invitee sees.
        manager.call("invite", V2TIMManager.json("id", inviteID, "invitee", invitee, "data", data, "onlineOnly", onlineUserOnly,
                "timeout", timeout), V2TIMManager.simple(callback));
        return inviteID;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        manager.call("cancel", V2TIMManager.json("id", inviteID, "data", data), V2TIMManager.simple(callback));
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        manager.call("accept", V2TIMManager.json("id", inviteID, "data", data), V2TIMManager.simple(callback));
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        manager.call("reject", V2TIMManager.json("id", inviteID, "data", data), V2TIMManager.simple(callback));
    }

    void dispatch(JSONObject event) {
        String id = event.optString("id");
        String user = V2TIMManager.text(event, "user");
        String data = V2TIMManager.text(event, "data");
        List<String> invitees = new ArrayList<>();
        JSONArray list = event.optJSONArray("invitees");
        for (int i = 0; list != null && i < list.length(); i++) {
            invitees.add(list.optString(i));
        }
        String kind = event.optString("kind");
        V2TIMManager.post(() -> {
            for (V2TIMSignalingListener listener : listeners) {
                switch (kind) {
                    case "invite" -> listener.onReceiveNewInvitation(id, user, V2TIMManager.text(event, "group"), new ArrayList<>(invitees), data);
                    case "accept" -> listener.onInviteeAccepted(id, user, data);
                    case "reject" -> listener.onInviteeRejected(id, user, data);
                    case "cancel" -> listener.onInvitationCancelled(id, user, data);
                    case "timeout" -> listener.onInvitationTimeout(id, new ArrayList<>(invitees));
                    default -> {
                    }
                }
            }
        });
    }
}
