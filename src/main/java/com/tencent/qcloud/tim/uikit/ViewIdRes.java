/*
 * Forwards view ids from the app's R class to fields of the same names in this package, so
 * ViewIdRes.chatInput holds the value of R.id.chatInput. Nothing is computed, and each field is
 * set when the class is loaded. Removing or renaming an id in the resources removes its R field,
 * and the line naming it here then stops compiling.
 */
package com.tencent.qcloud.tim.uikit;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIdRes {
    /**
     * A private constructor, so the class serves only as a holder of static fields.
     */
    private ViewIdRes() {
    }

    /**
     * Each field is final and named exactly as its R entry, so a caller that looks a view up by a
     * name here gets the view with that same id.
     */
    public static final int actionImage = R.id.actionImage;
    public static final int actionName = R.id.actionName;
    public static final int buttonFaceLayout = R.id.buttonFaceLayout;
    public static final int buttonMoreInputLayout = R.id.buttonMoreInputLayout;
    public static final int captureLayout = R.id.captureLayout;
    public static final int chatHeadPortrailTv = R.id.chatHeadPortrailTv;
    public static final int chatInput = R.id.chatInput;
    public static final int chatInputEdit = R.id.chatInputEdit;
    public static final int chatInputHistory = R.id.chatInputHistory;
    /**
     * A view id, unlike LayoutIds.chatInputLayout of the same name, which is a layout; the two are
     * not interchangeable.
     */
    public static final int chatInputLayout = R.id.chatInputLayout;
    public static final int chatInputReturn = R.id.chatInputReturn;
    public static final int chatMessageLayout = R.id.chatMessageLayout;
    public static final int chatNotice = R.id.chatNotice;
    public static final int chatNoticeClose = R.id.chatNoticeClose;
    public static final int chatNoticeTextMessage = R.id.chatNoticeTextMessage;
    public static final int chatSearch = R.id.chatSearch;
    public static final int chatTitleBar = R.id.chatTitleBar;
    public static final int contactFriendProfileTitleBar = R.id.contactFriendProfileTitleBar;
    public static final int contactListIndexBar = R.id.contactListIndexBar;
    public static final int contactListLoading = R.id.contactListLoading;
    public static final int contactListRecycler = R.id.contactListRecycler;
    public static final int contactListView = R.id.contactListView;
    public static final int contactTitleBar = R.id.contactTitleBar;
    /**
     * A field here is a compile-time constant only when its R field is one; only then can it label
     * a switch case.
     */
    public static final int foucsView = R.id.foucsView;
    public static final int groupMemberNum = R.id.groupMemberNum;
    public static final int groupMemberSelect = R.id.groupMemberSelect;
    public static final int groupNoticeClose = R.id.groupNoticeClose;
    public static final int groupNoticeTextMessage = R.id.groupNoticeTextMessage;
    public static final int iconView = R.id.iconView;
    public static final int imgDelete = R.id.imgDelete;
    public static final int imgOk = R.id.imgOk;
    public static final int inputMoreLayout = R.id.inputMoreLayout;
    public static final int itemDeleteFriend = R.id.itemDeleteFriend;
    public static final int itemGroupRemark = R.id.itemGroupRemark;
    public static final int itemTvId = R.id.itemTvId;
    public static final int itemUserLike = R.id.itemUserLike;
    public static final int itemUserTag = R.id.itemUserTag;
    public static final int itemUserTagText = R.id.itemUserTagText;
    public static final int ivHead = R.id.ivHead;
    public static final int llGroupNotice = R.id.llGroupNotice;
    public static final int recordDelImg = R.id.recordDelImg;
    public static final int recordFrame = R.id.recordFrame;
    public static final int recordTip = R.id.recordTip;
    public static final int rocordVoice = R.id.rocordVoice;
    public static final int tvId = R.id.tvId;
    public static final int tvNickname = R.id.tvNickname;
    public static final int tvSideBarHint = R.id.tvSideBarHint;
    public static final int userSignature = R.id.userSignature;
    public static final int videoView = R.id.videoView;
    public static final int viewLine = R.id.viewLine;
    public static final int viewPager = R.id.viewPager;
    /**
     * Last of the forwarded ids; a new id needs its own line here and must be declared in the
     * resources, or R has no field for it.
     */
    public static final int voicePreCl = R.id.voicePreCl;
}
