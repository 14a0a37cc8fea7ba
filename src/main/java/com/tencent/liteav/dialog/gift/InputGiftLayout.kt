/*
 * Hosts a horizontal ViewPager2 of gift pages and turns the adapter's per-page slot into an index
 * in the full gift list. The constructor's no-argument init only inflates the layout. init(list,
 * callback) must run afterwards to create the adapter, and selectedPosition stays null until then.
 * Changing pages resets the selection to the first slot.
 */
package com.tencent.liteav.dialog.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.app.live.room.core.R
import com.base.model.gift.GiftItem
import com.opensource.svgaplayer.SVGAParser

class InputGiftLayout(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(
    context,
    attrs
) {
    init {
        init()
    }

    private var adapter: GiftPagerAdapter? = null

    private fun init() {
        View.inflate(context, R.layout.layout_input_gift, this)
    }

    val selectedPosition: Int?
        get() {
            val viewPager: ViewPager2 = findViewById(R.id.viewPager)
            // Adds the page offset to the slot. For example, slot 3 on page 2 gives 3 + 2 × 8 =
            // 19.
            return adapter?.let { adapter ->
                adapter.selectedPosition + (viewPager.currentItem * GiftPagerAdapter.ITEM_COUNT_PER_GRID_VIEW)
            }
        }

    fun init(list: MutableList<GiftItem>?, callback: ((GiftItem) -> Unit)?) {
        val parser: SVGAParser = SVGAParser.shareParser()
        // The shared parser gets this view's context before the adapter starts using it for
        // selected gifts.
        parser.init(context)

        val vp: ViewPager2 = findViewById(R.id.viewPager)
        adapter = GiftPagerAdapter(parser, list, callback)
        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        vp.adapter = adapter

        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // selectedPosition is a single slot index shared by all pages, so it is reset to 0
                // and every page is rebound, which moves the highlight to the new page's first
                // gift.
                adapter?.selectedPosition = 0
                adapter?.notifyDataSetChanged()
            }
        })
    }
}
