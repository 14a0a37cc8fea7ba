// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// the user's blacklist, kept by the relay; a blacklisted user's one-to-one messages are refused (20007).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

public class V2TIMFriendshipManager {
    private final V2TIMManager manager;

    V2TIMFriendshipManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    private void change(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        manager.call("black", V2TIMManager.json("ids", new JSONArray(userIDList), "add", add), (code, desc, body) -> {
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String userID : userIDList) {
                V2TIMFriendOperationResult result = new V2TIMFriendOperationResult();
                result.userID = userID;
                results.add(result);
            }
            V2TIMManager.value(callback, code, desc, results);
        });
    }
}
