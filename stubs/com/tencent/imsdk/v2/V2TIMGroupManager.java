// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// group members and muting, kept by the relay.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class V2TIMGroupManager {
    private final V2TIMManager manager;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** The listed users that are members, with their roles. */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        manager.call("members", V2TIMManager.json("group", groupID, "ids", new JSONArray(memberList)), (code, desc, body) -> {
            List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
            JSONArray list = body.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
                member.userID = item.optString("userID");
                member.role = item.optInt("role");
                members.add(member);
            }
            V2TIMManager.value(callback, code, desc, members);
        });
    }

    /** Only an admin or the owner may mute (10007 otherwise); 0 seconds lifts the mute. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        manager.call("mute", V2TIMManager.json("group", groupID, "user", userID, "seconds", seconds), V2TIMManager.simple(callback));
    }
}
