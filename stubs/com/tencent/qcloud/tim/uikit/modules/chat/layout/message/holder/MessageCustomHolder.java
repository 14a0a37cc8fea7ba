// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit), a source module no registry serves:
// the row a custom message is drawn into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface MessageCustomHolder {
    /** The view becomes the message's bubble content (avatar and name stay). */
    void addMessageContentView(View view);

    /** The view becomes the whole row. */
    void addMessageItemView(View view);
}
