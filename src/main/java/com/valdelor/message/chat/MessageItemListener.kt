/*
 * Handles taps on chat message rows: avatars open a user page, media messages open a swipeable
 * preview, location and custom messages navigate elsewhere, long presses go to the message layout,
 * and retry asks before resending. For media, onContentClick walks activity.filteredMessages once
 * to build a PreviewItem list in that order, resolving each entry to a cached file, a local uri or
 * a remote url, then hands it to showImagePreview. That method matches the tapped view against the
 * visible row views so the preview can start from on-screen source views. The tapped view is
 * disabled while the list is built and re-enabled when the preview opens, when a video url request
 * fails, or when there are no messages.
 */
package com.valdelor.message.chat

import android.net.Uri
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.common.ui.widget.preview.ImagePreviewBuilder
import com.valdelor.common.ui.widget.preview.PreviewItem
import com.valdelor.common.ui.widget.preview.loader.DefaultMediaLoader
import com.valdelor.common.ui.widget.preview.loader.DefaultPreviewLoader
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.message.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.DoubleUtils
import com.ralrario.base.dialog.ConfirmDialog
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout

import com.valdelor.shares.message.data.MessageInfo
import com.valdelor.shares.message.util.BitmapSaver
import com.valdelor.shares.message.util.CachePaths

import java.io.File
import com.valdelor.shares.message.presentation.chat.ui.layout.message.content.MessageClickListener

/**
 * layout supplies the child count scanned in showImagePreview; activity provides the message list,
 * loading indicator, view model and fragment host.
 */
class MessageItemListener(
    private val layout: MessageLayout,
    val activity: ChatActivity,
) : MessageClickListener() {
    override fun onAvatarClick(view: View, position: Int, messageInfo: MessageInfo) {
        // Drops the second tap of a fast double click so a page is not opened twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        when (messageInfo.fromUser) {
            // The current user's own avatar goes to their own page rather than the generic user
            // page.
            OrderStatusText.userId() -> AppPrefs.toMyPage()
            else -> if (!messageInfo.fromUser.startsWith("system") && !messageInfo.fromUser.startsWith("custom")) {
                // Sender ids starting with system or custom get no page; every other id opens as a
                // user page.
                AppPrefs.toUserPage(messageInfo.fromUser)
            }
        }
    }

    override fun onContentClick(
        v: View,
        position: Int,
        messageInfo: MessageInfo,
    ) {
        // 图片、视频消息
        if ((messageInfo!=null && messageInfo.msgType== 32) || (messageInfo!=null &&  messageInfo.msgType== 64)) {
            // Stays disabled until the preview is shown, so repeated taps cannot start a second
            // list build.
            v?.setEnabled(false)
            activity.hideLoading()
            // Until the activity reports its messages loaded, loading is shown and this same click
            // is retried every 500 ms while the view stays disabled.
            if (!activity.messageLoaded) {
                activity.showLoading()
                v?.postDelayed(Runnable {
                    onContentClick(v,position,messageInfo)
                },500L)
                return
            }
            // Holds one PreviewItem per image or video message, in the order they appear in
            // filteredMessages.
            val all = ArrayList<PreviewItem>()
            // Set when any video url must be fetched; the direct show at the end is then skipped
            // and the fetch callback opens the preview instead.
            var isPlay=false
            // Counts outstanding video url requests; the success that brings it back to 0 may open
            // the preview.
            var pending = 0
            // Index of the tapped message within filteredMessages, used as the preview's starting
            // page.
            var currentPosition = 0
            if (activity.filteredMessages.isNotEmpty()) {
                activity.filteredMessages.forEachIndexed { index, it ->
                    if (it.id == messageInfo.id) {
                        currentPosition = index
                    }
                    if (it.msgType == 32)  {
                        val elem = it.timMessage .imageElem
                        var origin: V2TIMImageElem.V2TIMImage? = null
                        // If several images have the original type, the last one is kept.
                        for (img in elem.imageList) {
                            if (img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                                origin = img
                            }
                        }
                        // Prefers the local path and falls back to the original image's remote url
                        // when the path is null or empty.
                        var resource = it.dataPath
                        if (resource.isNullOrEmpty()) {
                            resource = origin?.url
                        }
                        val uri = BitmapSaver.toUri(it.dataPath)
                        // Images from others use the cached original when the file exists;
                        // otherwise a download into the cache starts and this preview uses the
                        // remote url, so a later open finds the file.
                        val item = if (!it.isSelf && origin!=null)  {
                            val originPath = CachePaths.imageDir+ origin.uuid
                            val fileTmp = File(originPath)
                            if (fileTmp.exists()) {
                                PreviewItem(null, BitmapSaver.toUri(fileTmp.path))
                            } else {
                                // The download callbacks do nothing, so building the preview never
                                // waits for the download.
                                origin.downloadImage(originPath,object:V2TIMDownloadCallback{
                                    override fun onError(code: Int, desc: String?) {
                                    }

                                    override fun onSuccess() {
                                    }

                                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {

                                    }

                                })
                                // Overrides the dataPath fallback so the original is loaded from
                                // the network.
                                resource=origin.url
                                PreviewItem(resource, uri)
                            }
                        } else if (it.dataPath.isNullOrEmpty()) {
                            // No local path: the item is shown from the resolved url only.
                            PreviewItem(resource, null, false)
                        } else {
                            // Local path present: the item is shown from its uri.
                            PreviewItem(null, uri, false)
                        }
                        all.add(item)
                    }
                    if (it.msgType== 64)  {
                        // The cached video file is named by the video uuid inside the video cache
                        // directory.
                        val videoLocalPath =
                            "${CachePaths.videoDir}${it.timMessage.videoElem.videoUUID}"
                        // A cached video is previewed from the message's data uri without fetching
                        // a url.
                        if (File(videoLocalPath).exists()) {
                            all.add(
                                PreviewItem(
                                    null,
                                    it.dataUri,
                                    true
                                )
                            )
                        } else {
                            // With no local path the url is fetched; a placeholder is added first
                            // so the callback can replace it at slot and keep the order.
                            if (it.dataPath==null) {
                                isPlay=true
                               activity.showLoading()
                                pending++
                                val slot = all.size
                                all.add(PreviewItem(null, it.dataUri, true))
                                it.timMessage.videoElem.getVideoUrl(object : V2TIMValueCallback<String> {
                                    override fun onSuccess(url: String?) {
                                        activity.hideLoading()
                                        // Replaces the placeholder at the slot recorded before the
                                        // request.
                                        all[slot] = PreviewItem(url, it.dataUri, true)
                                        pending--
                                        if (pending == 0 && all.size == activity.filteredMessages.size) {
                                            v?.setEnabled(true)
                                            showImagePreview(all, currentPosition, v, layout, R.id.img, R.id.play)
                                        }
                                    }

                                    // On failure the view is re-enabled without opening the
                                    // preview.
                                    override fun onError(code: Int, desc: String?) {
                                        activity.hideLoading()
                                        v?.setEnabled(true)
                                    }
                                })

                            } else {
                                // Local path known but no cached uuid file: the video is previewed
                                // from that path.
                                all.add(
                                    PreviewItem(
                                        it.dataPath,
                                        it.dataUri,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
                // With no video fetch in flight the preview opens right away; otherwise the fetch
                // callbacks above open it.
                if (!isPlay && all.size==activity.filteredMessages.size) {
                    v?.setEnabled(true)
                    showImagePreview(all, currentPosition, v, layout, R.id.img,R.id.play)
                }
            }else {
                // With no messages there is nothing to preview, so only the view is re-enabled.
                v?.setEnabled(true)
            }
        // 位置消息
        }else if (messageInfo!=null && messageInfo.msgType== 96) {
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            // Opens the location from the message's latitude, longitude and description.
            val elem = messageInfo.timMessage.locationElem
            AppPrefs.toLocation(elem.latitude,elem.longitude,elem.desc)
        // 自定义消息，按点击的控件区分
        }else if (messageInfo!=null && messageInfo.msgType== 129) {
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            // The custom element's bytes are read as a uri string; an opaque uri is ignored
            // because getQueryParameter would throw on it.
            val uri=Uri.parse(String(messageInfo.timMessage.customElem.data))
            if (uri.isOpaque) {
                return
            }
            // The tapped child view decides the action; any other id does nothing.
            when(v?.id) {
                com.valdelor.shares.R.id.iv_avatar, com.valdelor.shares.R.id.tv_username ->{
                    uri.getQueryParameter("fromUserId")?.let {
                       AppPrefs.toUserPage(it)
                    }
                }
                com.valdelor.shares.R.id.iv_thumb -> {
                    uri.getQueryParameter("firstStorageId")?.let {
                        activity.showLoading()
                        // Looks up the storage by firstStorageId and previews its media as a
                        // single item, marked as video when its mime type has video.
                        activity.viewModel.storageUrlQuery(it).observe(activity, Observer {

                            activity.hideLoading()
                            ImagePreviewBuilder(activity).apply {
                                setImage(
                                    PreviewItem(
                                        it.storage.media.url,
                                        null,
                                        PictureMimeType.isHasVideo(it.storage.media.mimeType)
                                    )
                                )
                                setShowIndicator(true)
                                setIndex(0)
                                setSourceView(v)
                                setPreviewLoader(DefaultPreviewLoader())
                                setMediaLoader(DefaultMediaLoader())
                                setBinder(AvatarImageBinder(it))
                                show()
                            }
                        })
                    }

                }
            }
        // 自定义链接消息
        } else if (messageInfo!=null && messageInfo.msgType== 128) {
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            // Link messages carry their uri as the custom element's data.
            val linkValue=String(messageInfo.timMessage.customElem.data)
            val uri=Uri.parse(linkValue)
            if (uri.isOpaque) {
                return
            }
            // The type query parameter chooses between an in-app route and opening the uri.
            val type=uri.getQueryParameter("type")
            when(type) {
                "1017"-> {
                    activity.viewModel.myViewerQuery().observe(activity, Observer {
                        // Accredited viewers go to the in-app route; anyone else gets the uri
                        // opened as for other types.
                        if (it.viewer().accreditation()?.status() == AccreditStatus.ACCREDITED) {
                            AppPrefs.navigate("/my/ServersCenterActivity")
                        }else {
                            ContentUtils.openUri(activity,uri)
                        }
                    })
                }
                else->{
                    ContentUtils.openUri(activity,uri)
                }
            }
        }
    }

    override fun onContentLongClick(view: View, position: Int, messageInfo: MessageInfo) {
        // The layout receives the position one less than the pressed row, e.g. a press on row 5
        // passes 4, with the message and the pressed view.
        activity.binding.chatLayout.messageLayout?.scrollToPosition(position - 1,messageInfo,view)
    }

    override fun onContentRetry(view: View, position: Int, messageInfo: MessageInfo) {
        // The message is resent only when the user confirms; a negative result leaves it as is.
        val dialog = ConfirmDialog.newInstance(ConfirmDialog.Params("提示", "确定重发此消息吗", "重发", "取消"))
        dialog.setOnResultListener { isConfirm ->
            if (isConfirm) {
                activity.binding.chatLayout.sendMessage(messageInfo)
            }
        }
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Builds the source view array for the preview: one slot per item, filled with on-screen views
     * where they can be matched and null otherwise; id lists the view ids to look for in each row.
     */
    fun showImagePreview(
        all: ArrayList<PreviewItem>,
        currentPosition: Int,
        v: View?,
        messageLayout: RecyclerView,
        vararg id: Int
    ) {
        val views = arrayOfNulls<View>(all.size)
        // The tapped view is the source for the starting item and is never replaced below.
        views[currentPosition] = v

        //只是用来存放屏幕中能看到的itemView
        val visibleItemViewList: MutableList<View> = ArrayList()
        var position = -1
        messageLayout.apply {
            // Collects every child matching any of the ids, row by row; position becomes the list
            // index of the match that is, or is inside, the tapped view.
            for (i in 0 until layout.childCount) {
                id.forEach { itemId->
                    var find = getChildAt(i).findViewById<View>(itemId)?.apply {
                        visibleItemViewList.add(this)
                    }
                    if (find != null && v == find) {
                        position = visibleItemViewList.size - 1
                    } else if (find != null && v?.findViewById<View>(itemId) == find) {
                        position = visibleItemViewList.size - 1
                    }
                }

            }
        }
        // Without a match only the tapped view is set, and every other item opens with no source
        // view.
        if (position != -1) {
            //position为v在屏幕中的位置（即显示到屏幕中的第几个item对应的View）,需要根据这个postion算出currentPosition的item在屏幕中对应的View
            //例如：如果是点击第0位的item的View,那么第0位的View就是在屏幕中的第0位，则showPosition=0
            //同样的例如：如果点击的是第6位的View,那么第6位的View可能就是在屏幕中的第3位，则showPosition=6-3=3
            // 所以得出公式showPosition=currentPosition-position
            val showPosition = currentPosition - position
            // Maps each item to a visible view by offset; e.g. currentPosition 6 and position 3
            // give showPosition 3, so item 4 uses visible view 1 and items below 3 get none.
            for (index in views.indices) {
                //这里的index-showPosition有可能为负数，这里判断一下，排除负数
                val visiblePostion = index - showPosition
                if (visiblePostion> -1 && visibleItemViewList.size>visiblePostion) {
                    //若是index==currentPosition则说明是传进来的v，不用改变
                    if (index!=currentPosition) {
                        views[index]=visibleItemViewList[visiblePostion]
                    }
                }
            }
        }
        // Opens at the tapped item with the matched source views; the binder receives the same
        // list.
        ImagePreviewBuilder(activity).apply {
            setImageList(all)
            setShowIndicator(true)
            setIndex(currentPosition)
            setSourceViews(*views)
            setTitle("")
            setPreviewLoader(DefaultPreviewLoader())
            setMediaLoader(DefaultMediaLoader())
            setBinder(MessageImageBinder(all))
            show()
        }
    }
}
