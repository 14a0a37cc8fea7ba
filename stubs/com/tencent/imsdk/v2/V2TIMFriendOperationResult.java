// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// the result for one user of a blacklist change (no caller reads it).
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    String userID;
}
