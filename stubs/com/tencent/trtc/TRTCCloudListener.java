// Stand-in for Tencent TRTC (com.tencent.trtc), a native audio/video engine: the room events, on the main thread.
package com.tencent.trtc;

import android.os.Bundle;
import java.util.ArrayList;

public abstract class TRTCCloudListener {
    /** result: milliseconds taken to enter, or a negative error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }
}
