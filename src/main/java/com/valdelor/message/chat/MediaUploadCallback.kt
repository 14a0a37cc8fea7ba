package com.valdelor.message.chat

import android.view.View
import com.tencent.imsdk.v2.V2TIMValueCallback
import g.v.d.a.a.p.e.b
import k.b0.d.p_2
import k.b0.d.r
import java.util.ArrayList

class MediaUploadCallback(
    private val message: b,
    private val listener: MessageItemListener,
    private val item: b,
    v: r,
    items: ArrayList<*>,
    ref: p_2<*>,
    private val view: View?,
    private val position: Int
) : V2TIMValueCallback<String> {
    /**
     * Stores the result on the message and clears loading before handing the item to the listener.
     */
    override fun onSuccess(result: String?) {
        message.s(result)
        listener.activity.hideLoading()
        listener.b(view, position, item)

    }

    /**
     * On failure the view is enabled again and loading is cleared; the listener is not called.
     */
    override fun onError(code: Int, desc: String?) {
        view?.isEnabled=true
        listener.activity.hideLoading()

    }

}
