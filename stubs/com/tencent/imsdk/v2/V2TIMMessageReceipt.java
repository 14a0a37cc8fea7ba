// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a read receipt: the peer has read everything up to timestamp (seconds).
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    String userID;
    long timestamp;

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
