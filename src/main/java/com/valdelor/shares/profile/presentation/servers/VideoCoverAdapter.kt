/*
 * Binds a list of video URLs to cover thumbnails: for each item, convert appends an OSS snapshot
 * query to the URL and has Coil load the resulting JPEG into the row's cover ImageView.
 */
package com.valdelor.shares.profile.presentation.servers

import android.widget.ImageView

import coil.imageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R

class VideoCoverAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.my_servers_item_video_cover) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.cover).let {
            // OSS renders a JPEG snapshot of the video to serve as its cover
            val url = "$item?x-oss-process=video/snapshot,t_1,f_jpg,w_800,h_0,m_fast,ar_auto"
            // The request is queued on the context's shared image loader and targets the view
            // directly, so the image loads asynchronously after convert returns.
            it.context.imageLoader.enqueue(
                ImageRequest.Builder(it.context).data(
                    url
                ).target(it).build()
            )
        }
    }
}
