// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs native code and Tencent's servers:
// a group notice (join, quit, mute ...), made by the relay.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_INVITE = 2;
    public static final int V2TIM_GROUP_TIPS_TYPE_QUIT = 3;
    public static final int V2TIM_GROUP_TIPS_TYPE_KICKED = 4;
    public static final int V2TIM_GROUP_TIPS_TYPE_SET_ADMIN = 5;
    public static final int V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN = 6;
    public static final int V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE = 7;
    public static final int V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE = 8;

    int type;
    final V2TIMGroupMemberInfo opMember = new V2TIMGroupMemberInfo();
    final List<V2TIMGroupMemberInfo> memberList = new ArrayList<>();
    /**
     * Never filled by read, so this list stays empty even for a GROUP_INFO_CHANGE tip, whereas the
     * SDK lists each changed field, such as a new name or owner.
     */
    final List<V2TIMGroupChangeInfo> groupChangeInfoList = new ArrayList<>();
    final List<V2TIMGroupMemberChangeInfo> memberChangeInfoList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return memberList;
    }

    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() {
        return groupChangeInfoList;
    }

    public List<V2TIMGroupMemberChangeInfo> getMemberChangeInfoList() {
        return memberChangeInfoList;
    }

    @Override
    void read(JSONObject json) {
        JSONObject tips = json.optJSONObject("tips");
        type = tips.optInt("kind");
        opMember.userID = tips.optString("op");
        JSONArray members = tips.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo();
            member.userID = members.optString(i);
            memberList.add(member);
        }
        memberChangeInfoList.addAll(V2TIMManager.memberChanges(tips.optJSONArray("changes")));
    }
}
