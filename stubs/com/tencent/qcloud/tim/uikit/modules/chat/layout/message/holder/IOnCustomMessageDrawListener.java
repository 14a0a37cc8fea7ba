// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit), a source module no registry serves:
// a screen's drawing of its custom messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.valdelor.shares.message.data.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(MessageCustomHolder holder, MessageInfo info, int position);
}
