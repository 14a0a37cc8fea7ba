/*
 * Splits a gift list into pages of up to eight gifts, each shown as a four-column grid by a nested
 * adapter. The outer adapter's data is only the page indices, and convert cuts the matching slice
 * of gifts for each page. Every grid shares selectedPosition. A first tap on a slot moves the
 * highlight there, and a second tap on the same slot passes that gift to callback. The highlighted
 * gift plays a bundled SVGA file when one exists, and every other gift shows its static icon.
 */
package com.tencent.liteav.dialog.gift

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.live.room.core.R
import com.app.live.room.core.util.image.load.ext.loadImage
import com.base.model.gift.GiftItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.utils.assets.isAssetsFileExists
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.math.ceil

class GiftPagerAdapter(
    private var parser: SVGAParser,
    private var mInputMoreList: MutableList<GiftItem>?,
    private var callback: ((GiftItem) -> Unit)?
) : BaseQuickAdapter<Int, BaseViewHolder>(
    layoutResId = R.layout.layout_input_gift_item
) {


    // 选中的礼物index
    var selectedPosition = 0

    companion object {
        // 每页8个礼物 2行4列
        const val ITEM_COUNT_PER_GRID_VIEW = 8

        // ViewPager每页的网格列数
        private const val COLUMN_COUNT = 4
    }

    init {
        // 最后一页的下标
        val pageCount = ceil(mInputMoreList?.let { it.size.toDouble() / ITEM_COUNT_PER_GRID_VIEW - 1 } ?: 0.0).toInt()

        val list = ArrayList<Int>()
        for (i in 0..pageCount) list.add(i)

        // 设置数据
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, position: Int) {
        val end = (position + 1) * ITEM_COUNT_PER_GRID_VIEW
        // Clamps the slice end to the list size. For example, page 1 of 10 gifts covers indices 8
        // until 10 instead of 8 until 16.
        val temEnd = if (end > (mInputMoreList?.size ?: 0)) mInputMoreList?.size else end
        val subBaseActions: MutableList<GiftItem>? = mInputMoreList?.subList(position * ITEM_COUNT_PER_GRID_VIEW, temEnd ?: 0)
        val rv: RecyclerView = holder.getView(R.id.rv)
        // A new layout manager and grid adapter are set on every bind, so a recycled page view
        // does not keep another page's grid.
        rv.layoutManager = GridLayoutManager(holder.itemView.context, COLUMN_COUNT)

        rv.adapter = object : BaseQuickAdapter<GiftItem, BaseViewHolder>(
            layoutResId = R.layout.layout_gift_item,
            data = subBaseActions
        ) {
            init {
                // The position here is the slot inside this page's grid, which matches how
                // selectedPosition is stored.
                setOnItemClickListener { _, _, position ->
                    val item: GiftItem = data[position]
                    // 如果点击的是之前选中的，则回调
                    if (selectedPosition != position) {
                        // 之前选中的和现在选中的都需要刷新
                        // 之前选中的刷新
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                        // 现在选中的刷新
                        notifyItemChanged(selectedPosition)
                    } else {
                        callback?.invoke(item)
                    }
                }
            }

            override fun convert(holder: BaseViewHolder, item: GiftItem) {
                holder.setText(R.id.name, item.name)
                holder.setText(R.id.price, "${item.price}金币")

                val ivIcon: SVGAImageView = holder.getView(R.id.image)
                // adapterPosition is local to this grid, so the same slot number is highlighted on
                // whichever page is bound.
                if (holder.adapterPosition == selectedPosition) {
                    // Only the selected gift tries an animation, and only when gift/<code>.svga is
                    // present in assets. Otherwise it loads the icon URL.
                    if (isAssetsFileExists("gift", "${item.code}.svga")) {
                        // 播放礼物
                        parser.o(
                            "gift/${item.code}.svga",
                            object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    ivIcon.setVideoItem(videoItem)
                                    ivIcon.r()
                                }

                                // If the asset fails to load, the static icon is shown so the
                                // selected cell still has an image.
                                override fun onError() {
                                    holder.getView<ImageView>(R.id.image)
                                        .loadImage(item.icon.url, null)
                                }

                            },
                        )
                    } else holder.getView<ImageView>(R.id.image)
                        .loadImage(item.icon.url, null)

                    // The selected and unselected cells also differ by background drawable.
                    holder.itemView.setBackgroundResource(R.drawable.background_gift_panel)
                } else {
                    ivIcon.loadImage(item.icon.url, null)
                    holder.itemView.setBackgroundResource(R.drawable.background_gift_panel_item)
                }
            }
        }
    }
}
