/*
 * Completion callback for a request that yields a string path. On success it stores the path as
 * the message's dataPath, hides the activity's loading indicator and replays the content click for
 * the item at position. On failure it re-enables the view and hides the loading indicator.
 */
package com.valdelor.message.chat

import android.view.View
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.valdelor.shares.message.data.MessageInfo
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.Ref.BooleanRef
import java.util.ArrayList

class MediaUploadCallback(
    private val message: MessageInfo,
    private val listener: MessageItemListener,
    private val item: MessageInfo,
    v: BooleanRef,
    items: ArrayList<*>,
    ref: ObjectRef<*>,
    private val view: View?,
    private val position: Int
) : V2TIMValueCallback<String> {
    override fun onSuccess(result: String?) {
        message.dataPath = result
        listener.activity.hideLoading()
        // With a null view, no click is replayed.
        view?.let { listener.onContentClick(it, position, item) }

    }

    override fun onError(code: Int, desc: String?) {
        view?.isEnabled=true
        listener.activity.hideLoading()

    }

}
