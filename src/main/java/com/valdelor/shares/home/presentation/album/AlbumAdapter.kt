/*
 * Binds UserPhoto items into album cells, deciding which URL to load and which overlays to show.
 * Items with the ids "serviceAuth" or "serviceTataAuth" are drawn as badge cells and return early.
 * Every other item sets the life-photo label and then takes either the paid or the unpaid branch.
 * The showLifePhoto flag is state the owner sets; convert reads it only while binding, so cells
 * already on screen change only when they are bound again.
 */
package com.valdelor.shares.home.presentation.album

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import coil.load
import coil.size.ViewSizeResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.apollo.type.AuthMode
import com.valdelor.shares.R
import com.luck.picture.lib.config.PictureMimeType
import app.graphql.fragments.UserPhoto

class AlbumAdapter: BaseQuickAdapter<UserPhoto, BaseViewHolder>(R.layout.item_album) {
    /**
     * Read only inside convert, so a new value reaches only cells that are bound after the change.
     */
    var showLifePhoto = false
    override fun convert(holder: BaseViewHolder, item: UserPhoto) {
        val vPaidShow = holder.getView<ImageView>(R.id.vPaidShow)
        // Computed from the full-access storage variant; an unpaid item later takes its video
        // marker from the preview variant instead.
        val videoPrefix = PictureMimeType.isHasVideo(item.storage.asStorage?.mimeType)

        // The badge branches return before the life-photo and paid logic, and they load without
        // the view-size resolver used for ordinary photos.
        if(item.id == "serviceAuth"){
            vPaidShow.visibility  = View.INVISIBLE
            val imageView = holder.getView<ImageView>(R.id.photo)
            // This cell always loads the video snapshot, whatever the mime type is.
            val url = item.storage.asStorage?.video_snapshot
            imageView.load(url)
            holder.setVisible(R.id.videoPrefix, videoPrefix)
            holder.setVisible(R.id.tv_lifePhoto,true)
            holder.setText(R.id.tv_lifePhoto,"视频认证")
            return
        }else if(item.id == "serviceTataAuth"){
            // 已认证
            vPaidShow.visibility  = View.INVISIBLE
            val imageView = holder.getView<ImageView>(R.id.photo)
            // The view model builds this entry with isPaidShow true and hasPaid false, so this id
            // check must come before the paid branch or the cell would get the unpaid overlay and
            // an empty preview.
            val url = item.storage.asStorage?.image_url
            imageView.load(url)
            holder.setVisible(R.id.videoPrefix, videoPrefix)
            holder.setVisible(R.id.tv_lifePhoto,true)
            holder.setText(R.id.tv_lifePhoto,"真人认证")
            return
        }

        // 生活照
        if(item.source == AuthMode.AUTH && !item.isPaidShow && showLifePhoto){
            holder.setVisible(R.id.tv_lifePhoto,true)
            holder.setText(R.id.tv_lifePhoto,"生活照")
        }else{
            holder.setVisible(R.id.tv_lifePhoto,false)
        }

        // Videos show a still frame: a video mime type picks video_snapshot, any other type picks
        // image_url.
        val url = if(videoPrefix) item.storage.asStorage?.video_snapshot
        else item.storage.asStorage?.image_url

        if(item.isPaidShow){
            // 付费的图片
            vPaidShow.visibility  = View.VISIBLE
            // "#00000000" is fully transparent, so a purchased item shows no tint, while an unpaid
            // one keeps the colored cover.
            vPaidShow.setBackgroundColor(Color.parseColor(if(item.hasPaid) "#00000000" else "#eeff4545"))
            if(item.hasPaid){
                val imageView = holder.getView<ImageView>(R.id.photo)
                imageView.load(url) {
                    // Sizes the decoded image to the photo view's measured size.
                    size(ViewSizeResolver(holder.getView<ImageView>(R.id.photo)))
                }
                holder.setVisible(R.id.videoPrefix, videoPrefix)
            }else{
                // Unpaid items read only the preview storage variant, for both the video marker
                // and the image, so the url computed above goes unused here.
                holder.setVisible(R.id.videoPrefix, PictureMimeType.isHasVideo(item.storage.asUserPhotoNotPayStorage?.mimeType))
                val imageView = holder.getView<ImageView>(R.id.photo)
                imageView.load(item.storage.asUserPhotoNotPayStorage?.preview)
            }
        }else{
            // 非付费的图片
            vPaidShow.visibility = View.INVISIBLE
            val imageView = holder.getView<ImageView>(R.id.photo)
            imageView.load(url){
                size(ViewSizeResolver(holder.getView<ImageView>(R.id.photo)))
            }
            holder.setVisible(R.id.videoPrefix, videoPrefix)
        }
    }
}
