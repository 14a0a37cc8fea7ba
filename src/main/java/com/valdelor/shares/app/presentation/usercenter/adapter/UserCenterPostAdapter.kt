/*
 * Binds each post into a row whose content container is rebuilt on every bind: a relative time,
 * optional white 13sp text, then media from the storages. If the first storage is a video, the row
 * gets one list player view backed by ExoPlayerManager. Otherwise a FriendsImageLayout grid shows
 * the images and, on tap, previews the watermarked versions. The owner must set fragment before a
 * tap can open that preview.
 */
package com.valdelor.shares.app.presentation.usercenter.adapter

import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.access.prompt.ResourceProvider
import app.graphql.fragments.NewestDynamicItem
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.common.meett.exoplayer.PlayerViewForList
import com.valdelor.common.meett.widget.friendsimglayout.FriendsImageLayout
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem
import com.luck.picture.lib.config.PictureMimeType

class UserCenterPostAdapter : BaseQuickAdapter<NewestDynamicItem, BaseViewHolder>(R.layout.item_user_center_post) {

    /**
     * Lets a header stay visible while the empty view is shown.
     */
    init {
        headerWithEmptyEnable = true
    }

    /**
     * Used only to show the image preview; while null, tapping a photo does nothing.
     */
    var fragment: FragmentManager? = null
    
    override fun convert(holder: BaseViewHolder, item: NewestDynamicItem) {
        holder.setText(R.id.tv_time, AppHelper.formatTimeAgo(item.createdAt.toString()))
        
        val contentContainer = holder.getView<LinearLayout>(R.id.content_container)
        // Without this, views added for the previous item would stay in the row and new ones would
        // stack below them.
        contentContainer.removeAllViews() // 复用时清空
        
        if (!item.contents.isNullOrEmpty()) {
            val textView = AppCompatTextView(holder.itemView.context)
            textView.text = item.contents
            textView.setTextColor(ResourceProvider.getInstance().getColor(R.color.white))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            contentContainer.addView(textView)
        }
        
        if (item.storages?.isNotEmpty() == true) {
            // Aspect value for the media views: a null or unparseable imgInfo becomes 1f, and the
            // next line also turns a parsed "NaN" or "Infinity" into 1f, so "1.5" gives 1.5 but
            // "abc" gives 1.
            val imgInfoValue: Float = try {
                item.imgInfo?.toFloat() ?: 1f
            } catch (_: Exception) {
                1f
            }
            
            val img = if (imgInfoValue.isNaN() || imgInfoValue.isInfinite()) 1f else imgInfoValue
            
            // Only the first storage's MIME type decides the branch, and a video row plays only
            // that first entry's origin_url; later storages are not shown.
            if (PictureMimeType.isHasVideo(item.storages!!.first().mimeType)) {
                val threeId =  "userCenter"
                val playerViewForList = PlayerViewForList(context)
                contentContainer.addView(playerViewForList)
                val videoUrl = item.storages!!.first().origin_url
                
                val player = ExoPlayerManager.instance.getPlayer(
                    context,
                    threeId,
                    videoUrl,
                    holder.layoutPosition
                )
                
                playerViewForList.setUpPlayer(player, threeId, videoUrl, holder.layoutPosition, true, img)
            } else {
                // The grid shows image_url entries while the preview uses watermark_url entries;
                // both lists are filled in storage order, so a tapped grid index selects the
                // matching watermarked image.
                val photos: ArrayList<String> = arrayListOf()
                val wmPhotos: MutableList<String> = arrayListOf()
                item.storages!!.forEach {
                    photos.add(it.image_url)
                    wmPhotos.add(it.watermark_url)
                }
                val friendsImageLayout = FriendsImageLayout(context)
                contentContainer.addView(friendsImageLayout)
                friendsImageLayout.setImages(photos, img) { imageView, index, views ->
                    fragment?.let {
                        ImagePreviewUtils.ImagePreviewBuilder(imageView.context, wmPhotos.map { ImageItem(it, it, false) })
                            .setPosition(index)
                            .setImageView(imageView)
                            .setViewProvider { position -> views[position] }
                            .show(it)
                    }
                }
                friendsImageLayout.setPadding(0, SizeUtils.dp2px(6f), 0, 0)
            }
        }
    }
}
