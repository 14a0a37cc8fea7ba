// Stand-in for Tencent TRTC (com.tencent.trtc), a native audio/video engine that can't run here. No media:
// entering a room joins it on the relay on this machine (stub.im.ImRelay at <shares.server>/im), so the users in
// one room learn of each other (enter, leave, audio/video on or off) and get each other's custom commands.
// Camera, microphone, beauty and views do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.Base64;
import java.util.function.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONObject;

public class TRTCCloud {
    private static final int ERR_ENTER_ROOM = -1;
    private static final int ERR_CONNECTION = -2;
    private static final OkHttpClient client = new OkHttpClient();
    private static TRTCCloud shared;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private volatile TRTCCloudListener listener;
    private volatile WebSocket socket;
    private boolean audioStarted;
    private boolean audioMuted;
    private boolean previewing;
    private boolean videoMuted;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) {
            shared = new TRTCCloud();
        }
        return shared;
    }

    public static synchronized void destroySharedInstance() {
        if (shared != null) {
            shared.exitRoom();
            shared = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    /**
     * Encoder settings are dropped here; TRTC applies them to the video it sends.
     */
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    /** No audio is measured, so no volume reports come. */
    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    /**
     * The route is ignored here; TRTC switches playback between speaker and earpiece with it.
     */
    public void setAudioRoute(int route) {
    }

    public void startLocalAudio() {
        audioStarted = true;
        sendAvailability();
    }

    public void stopLocalAudio() {
        audioStarted = false;
        sendAvailability();
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        sendAvailability();
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        previewing = true;
        sendAvailability();
    }

    public void stopLocalPreview() {
        previewing = false;
        sendAvailability();
    }

    public void muteLocalVideo(boolean mute) {
        videoMuted = mute;
        sendAvailability();
    }

    public void switchCamera() {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    /** The result comes in onEnterRoom; scene is not used. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        closeSocket();
        String server = System.getProperty("shares.server");
        if (server == null) {
            notify(listener -> listener.onEnterRoom(ERR_ENTER_ROOM));
            return;
        }
        long start = System.currentTimeMillis();
        WebSocket webSocket = client.newWebSocket(new Request.Builder().url(server.replaceAll("/+$", "") + "/im").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (webSocket == socket) {
                    receive(text, start);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                onFailure(webSocket, null, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (webSocket == socket) {
                    socket = null;
                    TRTCCloud.this.notify(listener -> listener.onError(ERR_CONNECTION, "connection to the room closed", null));
                }
            }
        });
        socket = webSocket;
        webSocket.send(json("op", "trtcEnter", "seq", 1, "user", params.userId, "sig", params.userSig, "room", params.roomId,
                "audio", audioStarted && !audioMuted, "video", previewing && !videoMuted).toString());
    }

    public void exitRoom() {
        WebSocket webSocket = socket;
        if (webSocket != null) {
            webSocket.send(json("op", "trtcExit").toString());
            closeSocket();
            notify(listener -> listener.onExitRoom(0));
        }
    }

    /** False when not in a room. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        // reliable and ordered are ignored here, so delivery is whatever the relay socket gives;
        // in TRTC they ask for resending and for in-order arrival.
        WebSocket webSocket = socket;
        return webSocket != null && webSocket.send(json("op", "trtcCmd", "cmd", cmdID, "data", Base64.getEncoder().encodeToString(data)).toString());
    }

    private void receive(String text, long start) {
        JSONObject event;
        try {
            event = new JSONObject(text);
        } catch (Exception e) {
            return;
        }
        String user = event.optString("user");
        if (event.has("re")) {
            long result = event.optInt("code") == 0 ? Math.max(1, System.currentTimeMillis() - start) : ERR_ENTER_ROOM;
            if (result < 0) {
                closeSocket();
            }
            notify(listener -> listener.onEnterRoom(result));
            return;
        }
        switch (event.optString("kind")) {
            case "enter" -> notify(listener -> listener.onRemoteUserEnterRoom(user));
            case "leave" -> notify(listener -> listener.onRemoteUserLeaveRoom(user, event.optInt("reason")));
            case "audio" -> notify(listener -> listener.onUserAudioAvailable(user, event.optBoolean("on")));
            case "video" -> notify(listener -> listener.onUserVideoAvailable(user, event.optBoolean("on")));
            case "cmd" -> {
                byte[] data = Base64.getDecoder().decode(event.optString("data"));
                notify(listener -> listener.onRecvCustomCmdMsg(user, event.optInt("cmd"), event.optInt("cmdSeq"), data));
            }
            default -> {
            }
        }
    }

    private void sendAvailability() {
        WebSocket webSocket = socket;
        if (webSocket != null) {
            webSocket.send(json("op", "trtcAvail", "audio", audioStarted && !audioMuted, "video", previewing && !videoMuted).toString());
        }
    }

    private void closeSocket() {
        WebSocket webSocket = socket;
        socket = null;
        if (webSocket != null) {
            webSocket.close(1000, "exit");
        }
    }

    private void notify(Consumer<TRTCCloudListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TRTCCloudListener current = listener;
            if (current != null) {
                event.accept(current);
            }
        });
    }

    private static JSONObject json(Object... pairs) {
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
}
