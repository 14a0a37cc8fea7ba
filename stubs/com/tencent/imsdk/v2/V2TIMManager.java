// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// the entry point. login opens a WebSocket to the relay on this machine (stub.im.ImRelay at <shares.server>/im)
// and every call and event goes through it; callbacks and listeners run on the main thread, as with the SDK.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONArray;
import org.json.JSONObject;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";
    public static final String GROUP_TYPE_MEETING = "Meeting";

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NETWORK = 6002;
    static final int ERR_IO = 6022;

    /** A refusal with the SDK's code, turned into onError. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Reply {
        /** Runs on the socket's thread; body is the relay's answer. */
        void on(int code, String desc, JSONObject body);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static V2TIMManager instance = new V2TIMManager();

    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager(this);
    final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager(this);
    private final AtomicLong requests = new AtomicLong();
    private final Map<Long, Reply> pending = new ConcurrentHashMap<>();
    private final List<V2TIMCallback> loginCallbacks = new ArrayList<>();
    private volatile WebSocket socket;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile String loginUser;
    private volatile long clockOffset;
    private volatile V2TIMGroupListener groupListener;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return instance.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return instance.conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return instance.groupManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return instance.signalingManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return instance.friendshipManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return instance.offlinePushManager;
    }

    /**
     * Any non-empty userSig is taken by the relay; logging in as another user first logs out. A login of the
     * user whose login is under way waits for that one.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID != null && userID.equals(loginUser) && loginStatus != V2TIM_STATUS_LOGOUT) {
            if (loginStatus == V2TIM_STATUS_LOGINED) {
                done(callback, 0, null);
            } else {
                loginCallbacks.add(callback);
            }
            return;
        }
        disconnect();
        // The relay address comes from the shares.server system property rather than from an SDK
        // app ID given to initSDK, and login here needs no earlier init call.
        String server = System.getProperty("shares.server");
        if (server == null || userID == null || userID.isEmpty()) {
            done(callback, ERR_INVALID_PARAMETERS, server == null ? "shares.server is not set" : "userID is empty");
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        loginUser = userID;
        loginCallbacks.add(callback);
        WebSocket webSocket = client.newWebSocket(new Request.Builder().url(server.replaceAll("/+$", "") + "/im").build(), new Events());
        socket = webSocket;
        request(webSocket, "login", json("user", userID, "sig", userSig), (code, desc, body) -> {
            List<V2TIMCallback> callbacks;
            synchronized (this) {
                if (socket != webSocket) {
                    return;
                }
                callbacks = new ArrayList<>(loginCallbacks);
                loginCallbacks.clear();
                if (code == 0) {
                    clockOffset = body.optLong("time") - System.currentTimeMillis();
                    loginStatus = V2TIM_STATUS_LOGINED;
                } else {
                    disconnect();
                }
            }
            callbacks.forEach(each -> done(each, code, desc));
        });
    }

    public void logout(V2TIMCallback callback) {
        disconnect();
        done(callback, 0, null);
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Seconds. */
    public long getServerTime() {
        return (System.currentTimeMillis() + clockOffset) / 1000;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        call("users", json("ids", new JSONArray(userIDList)), (code, desc, body) -> {
            List<V2TIMUserFullInfo> users = new ArrayList<>();
            JSONArray list = body.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                // Only the user ID, nickname and face URL are read from the relay's answer,
                // whereas the SDK returns the user's whole profile.
                V2TIMUserFullInfo user = new V2TIMUserFullInfo();
                user.userID = list.optJSONObject(i).optString("userID");
                user.nickName = text(list.optJSONObject(i), "nick");
                user.faceUrl = text(list.optJSONObject(i), "face");
                users.add(user);
            }
            value(callback, code, desc, users);
        });
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        // Only the nickname and face URL are sent, so any other field set on info is dropped,
        // whereas the SDK updates each field that was set.
        call("setSelf", json("nick", info.nickName, "face", info.faceUrl), simple(callback));
    }

    /** A group no one has opened yet is opened as an AVChatRoom, its first member being its owner. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        call("join", json("group", groupID, "text", message), simple(callback));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        call("quit", json("group", groupID), simple(callback));
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMSendCallback<V2TIMMessage> callback) {
        return messageManager.sendMessage(messageManager.createTextMessage(text), null, groupID, priority, false, null, callback);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    // ---- the connection ----

    private synchronized void disconnect() {
        WebSocket old = socket;
        socket = null;
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        if (old != null) {
            old.close(1000, "logout");
        }
        failPending();
        loginCallbacks.forEach(callback -> done(callback, ERR_NETWORK, "the login did not finish"));
        loginCallbacks.clear();
    }

    private void failPending() {
        for (Long id : new ArrayList<>(pending.keySet())) {
            Reply reply = pending.remove(id);
            if (reply != null) {
                reply.on(ERR_NETWORK, "connection to the IM relay closed", new JSONObject());
            }
        }
    }

    /** Sends an operation of the logged-in user; the reply runs on the socket's thread. */
    void call(String op, JSONObject args, Reply reply) {
        WebSocket webSocket = socket;
        if (webSocket == null || loginStatus != V2TIM_STATUS_LOGINED) {
            reply.on(ERR_NOT_LOGGED_IN, "not logged in", new JSONObject());
            return;
        }
        request(webSocket, op, args, reply);
    }

    private void request(WebSocket webSocket, String op, JSONObject args, Reply reply) {
        long id = requests.incrementAndGet();
        pending.put(id, reply);
        try {
            args.put("op", op).put("seq", id);
        } catch (Exception ignored) {
        }
        if (!webSocket.send(args.toString())) {
            Reply waiting = pending.remove(id);
            if (waiting != null) {
                waiting.on(ERR_NETWORK, "the message is too large or the connection is closed", new JSONObject());
            }
        }
    }

    /** Keeps a message's local data on the relay for this user; unsent messages keep it only here. */
    void saveLocal(V2TIMMessage message) {
        if (message.seq > 0 && loginStatus == V2TIM_STATUS_LOGINED) {
            call("local", json("id", message.msgID, "local", message.localCustomData, "localInt", message.localCustomInt), (code, desc, body) -> {
            });
        }
    }

    private final class Events extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JSONObject event;
            try {
                event = new JSONObject(text);
            } catch (Exception e) {
                return;
            }
            if (event.has("re")) {
                Reply reply = pending.remove(event.optLong("re"));
                if (reply != null) {
                    reply.on(event.optInt("code"), text(event, "desc"), event);
                }
            } else if (webSocket == socket) {
                dispatch(event);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            onFailure(webSocket, null, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // A closed or failed socket logs the user out with no reconnect attempt, unlike the
            // SDK, which keeps the login and reconnects on its own; callers learn of it only as
            // pending calls fail with 6002 and later ones with 6014.
            if (webSocket == socket) {
                disconnect();
            }
        }
    }

    private void dispatch(JSONObject event) {
        String kind = event.optString("ev");
        switch (kind) {
            case "msg" -> {
                V2TIMMessage message = V2TIMMessage.fromJson(this, event.optJSONObject("msg"));
                post(() -> messageManager.listeners.forEach(listener -> listener.onRecvNewMessage(message)));
            }
            case "revoked" -> post(() -> messageManager.listeners.forEach(listener -> listener.onRecvMessageRevoked(event.optString("id"))));
            case "receipt" -> {
                List<V2TIMMessageReceipt> receipts = new ArrayList<>();
                V2TIMMessageReceipt receipt = new V2TIMMessageReceipt();
                receipt.userID = event.optString("userID");
                receipt.timestamp = event.optLong("time");
                receipts.add(receipt);
                post(() -> messageManager.listeners.forEach(listener -> listener.onRecvC2CReadReceipt(receipts)));
            }
            case "conv" -> {
                List<V2TIMConversation> list = conversations(event.optJSONArray("list"));
                boolean created = event.optBoolean("new");
                post(() -> conversationManager.listeners().forEach(listener -> {
                    if (created) {
                        listener.onNewConversation(list);
                    } else {
                        listener.onConversationChanged(list);
                    }
                }));
            }
            case "unread" -> post(() -> conversationManager.listeners()
                    .forEach(listener -> listener.onTotalUnreadMessageCountChanged(event.optLong("total"))));
            // Of the group listener's events only onMemberInfoChanged is raised; onMemberKicked
            // and onGrantAdministrator are never called here, though the SDK calls them.
            case "memberInfo" -> post(() -> {
                V2TIMGroupListener listener = groupListener;
                if (listener != null) {
                    listener.onMemberInfoChanged(event.optString("group"), memberChanges(event.optJSONArray("changes")));
                }
            });
            case "sig" -> signalingManager.dispatch(event);
            default -> {
            }
        }
    }

    List<V2TIMConversation> conversations(JSONArray list) {
        List<V2TIMConversation> conversations = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            conversations.add(V2TIMConversation.fromJson(this, list.optJSONObject(i)));
        }
        return conversations;
    }

    static List<V2TIMGroupMemberChangeInfo> memberChanges(JSONArray list) {
        List<V2TIMGroupMemberChangeInfo> changes = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            V2TIMGroupMemberChangeInfo change = new V2TIMGroupMemberChangeInfo();
            change.userID = list.optJSONObject(i).optString("userID");
            change.muteTime = list.optJSONObject(i).optLong("muteTime");
            changes.add(change);
        }
        return changes;
    }

    // ---- helpers ----

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void done(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            });
        }
    }

    static <T> void value(V2TIMValueCallback<T> callback, int code, String desc, T value) {
        if (callback != null) {
            post(() -> {
                if (code == 0) {
                    callback.onSuccess(value);
                } else {
                    callback.onError(code, desc);
                }
            });
        }
    }

    static Reply simple(V2TIMCallback callback) {
        return (code, desc, body) -> done(callback, code, desc);
    }

    /** Like simple, running onSuccess on the main thread before the callback's onSuccess. */
    static Reply then(V2TIMCallback callback, Runnable onSuccess) {
        return (code, desc, body) -> {
            if (code == 0) {
                post(onSuccess);
            }
            done(callback, code, desc);
        };
    }

    /** A JSON object of key, value pairs; null values are left out. */
    static JSONObject json(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /** The string under key, or null when it is absent or empty. */
    static String text(JSONObject json, String key) {
        String value = json == null ? "" : json.optString(key);
        return value.isEmpty() ? null : value;
    }
}
