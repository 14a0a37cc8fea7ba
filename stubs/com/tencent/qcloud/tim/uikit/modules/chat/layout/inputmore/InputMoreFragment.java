// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit), a source module no registry serves:
// the headless fragment through which the input bar's actions start a screen for a result.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class InputMoreFragment extends Fragment {
    public static final String TAG = "InputMoreFragment";

    private IUIKitCallBack callback;

    /** Gets the result of the next screen started from here. */
    public void setCallback(IUIKitCallBack callback) {
        this.callback = callback;
    }

    /** A finished screen's Intent goes to the callback; a cancelled one is reported as an error. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IUIKitCallBack current = callback;
        callback = null;
        if (current == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            current.onSuccess(data);
        } else {
            current.onError(TAG, resultCode, "cancelled");
        }
    }
}
