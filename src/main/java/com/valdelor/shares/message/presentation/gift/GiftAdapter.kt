/*
 * Splits a gift list into pages of eight. The outer adapter's items are page numbers. Binding a
 * page builds a four-column grid with its own inner adapter over that page's slice of gifts.
 * setGifts replaces the list and recomputes the page numbers, and the constructor runs it once.
 * selectedIndex is a single field on the outer adapter that every inner adapter reads when binding
 * and writes on click. The item at that position plays its SVGA animation from assets when one
 * decodes, and all other items show their static image.
 */
package com.valdelor.shares.message.presentation.gift

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.graphql.fragments.GiftItem
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.math.ceil
import kotlin.math.min

class GiftAdapter(
    private val parser: SVGAParser, private var gifts: List<GiftItem>?
) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_gift_indicator) {
    init {
        setGifts(gifts)
    }

    companion object {
        /**
         * Gifts per page; with the four-column grid below, this gives two rows per page.
         */
        private const val pageSize = 8
    }

    /**
     * A position inside a page's inner adapter, not an index into the full gift list; it starts at
     * the first slot.
     */
    var selectedIndex: Int = 0

    /**
     * The second parameter receives the item, which setGifts makes equal to the page number.
     * Example: with 10 gifts, page 1 takes subList(8, min(16, 10)), so gifts 8 and 9.
     */
    override fun convert(holder: BaseViewHolder, position: Int) {
        val robotList = this.gifts?.let {
            it.subList(pageSize * position, min((position + 1) * pageSize, it.size))
        }
        val rvGift = holder.getView<RecyclerView>(R.id.rv_gift)
        rvGift.layoutManager = GridLayoutManager(holder.itemView.context, 4)
        // A new inner adapter is created every time a page binds, so its click listener and
        // highlight are rebuilt with it.
        val giftAdapter = object : BaseQuickAdapter<GiftItem, BaseViewHolder>(
            R.layout.item_gift, robotList?.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: GiftItem) {
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_coin, "${item.coin}金币")
                val anime = holder.getView<SVGAImageView>(R.id.svga_image_view)
                if (holder.bindingAdapterPosition == selectedIndex) {
                    val file = "${item.animation}.svga"
                    //1. SVGA files exist and play
                    //2. There is no SVGA file to display its static map
                    //3. The SVGA file exists, but the decoding fails to display its static map
                    if (AppHelper.assetExists("gift", file)) {
                        parser.decodeFromAssets("gift/${file}", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                anime.videoItem = videoItem
                                anime.startAnimation()
                            }

                            override fun onError() {
                                val imageView = holder.getView<ImageView>(R.id.svga_image_view)
                                imageView.load(item.image.url)
                            }
                        })
                    } else {
                        val imageView = holder.getView<ImageView>(R.id.svga_image_view)
                        imageView.load(item.image.url)
                    }
                    holder.itemView.setBackgroundResource(R.drawable.ic_gift_selected)
                } else {
                    val imageView = holder.getView<ImageView>(R.id.svga_image_view)
                    imageView.load(item.image.url)
                    holder.itemView.setBackgroundResource(R.drawable.ic_gift_normal)
                }
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                if (selectedIndex != position) {
                    notifyItemChanged(selectedIndex)
                    selectedIndex = position
                    notifyItemChanged(selectedIndex)
                }
            }
        }
        rvGift.adapter = giftAdapter
    }

    fun setGifts(gifts: List<GiftItem>?) {
        this.gifts = gifts
        val indicatorCount = gifts?.run {
            // This is the page count minus one. 10 gifts give ceil(1.25 - 1) = 1, so pages 0 and
            // 1; 8 gifts give 0, so one page. An empty list gives -1, so no pages, while null
            // gives 0, so one page.
            ceil(size.toDouble() / pageSize - 1).toInt()
        } ?: 0
        val newData = arrayListOf<Int>()
        repeat(indicatorCount + 1) {
            newData.add(it)
        }
        setList(newData)
    }
}
