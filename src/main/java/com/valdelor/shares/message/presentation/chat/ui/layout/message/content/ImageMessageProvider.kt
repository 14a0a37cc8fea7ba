/*
 * Shows an image message as a rounded thumbnail that fits fixed dp bounds. On each bind, `convert`
 * resets the view to a placeholder, clears the container background and calls `loadImage`.
 * `loadImage` sizes the view, removes the container padding and loads from `info.content`. When
 * `info.content` is empty, `loadImage` takes the URL from the image element's original-type
 * entries and stores it in `info.content`, so later binds load it directly. Taps and long presses
 * on the thumbnail are passed to the listener.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.nav.NavHandler
import coil.loadAny
import coil.size.ViewSizeResolver
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.tencent.imsdk.v2.V2TIMImageElem
import com.valdelor.shares.message.data.MessageInfo
import java.io.File

class ImageMessageProvider(
    listener1: String?,
    nav: NavHandler,
    private val listener: MessageClickListener?,
) :
    BaseMessageProvider(listener1, nav, listener) {
    /**
     * Bounds are converted to pixels once, when the provider is built.
     */
    private val maxImageWidth = SizeUtils.dp2px(120f)
    private val maxImageHeight = SizeUtils.dp2px(60f)
    private val cornerRadius = 10f

    init {
        addChildClickViewIds(R.id.thumb)
        addChildLongClickViewIds(R.id.thumb)
    }

    //缩小图片
    private fun fitImageSize(params: ViewGroup.LayoutParams, info: MessageInfo): ViewGroup.LayoutParams {
        // The passed params are changed in place and returned. A zero width or height leaves them
        // untouched.
        var layoutParams = params
        if (info.width == 0 || info.height == 0) {
            return layoutParams
        }

        // In landscape the width is the full bound and the height is scaled, then capped. For
        // example, with bounds of 360×180 px, a 400×200 image gives 360×200/400 = 180, so 360×180.
        if (info.width > info.height) {
            val tempHeight = maxImageWidth * info.height / info.width
            layoutParams.width = maxImageWidth
            layoutParams.height = if (tempHeight > maxImageHeight) maxImageHeight else tempHeight

        } else {
            // In portrait the height is set to the width bound and the width is scaled, then
            // capped by the height bound. For example, 200×400 gives 360×200/400 = 180, so
            // 180×360.
            val tempWidth = maxImageWidth * info.width / info.height
            layoutParams.width = if (tempWidth > maxImageHeight) maxImageHeight else tempWidth
            layoutParams.height = maxImageWidth
        }
        return layoutParams
    }

    private fun loadImage(holder: BaseViewHolder, info: MessageInfo, view: ImageView) {
        view.layoutParams = fitImageSize(view.layoutParams, info)
        resetPadding(holder)

        // Without an IM message nothing is loaded and the placeholder from `convert` stays.
        val imMessage = info.imMessage ?: return
        val imageElem = imMessage.imageElem
        val imageArray = imageElem.imageList

        if (!info.content.isNullOrEmpty()) {
            val mImagePath = info.content ?: return
            val modelImageFile: Any =
                if (mImagePath.contains("/storage/") || mImagePath.contains("/data/")) {
                    File(mImagePath)
                } else {
                    mImagePath
                }
            view.loadAny(modelImageFile) {
                transformations(
                    RoundedCornersTransformation(cornerRadius)
                )
                // The request is sized from the view's measured dimensions rather than the source
                // size.
                size(ViewSizeResolver(view))

            }
        } else {
            // Only original-type entries with a non-empty URL are used. Each match overwrites
            // `content` and starts a load.
            for (img in imageArray) {
                when (img.type) {
                    V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN -> {
                        if (!img.url.isNullOrEmpty()) {
                            info.content = img.url

                            val mImagePath = info.content ?: continue

                            val modelImageFile: Any =
                                if (mImagePath.contains("/storage/") || mImagePath.contains("/data/")) {
                                    File(mImagePath)
                                } else {
                                    mImagePath
                                }
                            view.loadAny(modelImageFile) {
                                transformations(
                                    RoundedCornersTransformation(cornerRadius)
                                )
                                size(ViewSizeResolver(view))

                            }
                        }

                    }
                }
            }
        }
    }

    private fun resetPadding(holder: BaseViewHolder) {
        val v = contentContainer(holder)
        v.setPadding(0, 0, 0, 0)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.thumb) {
            listener?.onContentClick(view, position, data)
        }
    }

    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int): Boolean {
        if (view.id == R.id.thumb) {
            listener?.onContentLongClick(view, position, data)
            // Returning true consumes the long press on the thumbnail, so the base handling runs
            // only for other ids.
            return true
        }
        return super.onChildLongClick(helper, view, data, position)
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)
        val imageView: ImageView = helper.getView(R.id.thumb)
        // The placeholder is set so a reused holder does not show the previous message's image
        // while the new one loads.
        imageView.setImageResource(R.drawable.ic_launcher_background)
        val v = contentContainer(helper)
        v.background = null
        loadImage(helper, item, imageView)

    }

    override val itemViewType: Int get() = 32

    override val layoutId: Int get() = R.layout.message_adapter_content_image;
}
