/*
 * Shows gifts in a horizontal ViewPager2 and reports which one is chosen. The first bindGifts call
 * builds a GiftAdapter with the shared SVGA parser, attaches it to the pager and hides the loading
 * bar. Later calls only pass the new list to setGifts. Every page change resets the in-page
 * selection to index 0, and getSelectedPosition combines page and in-page index into one overall
 * index.
 */
package com.valdelor.shares.message.presentation.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import app.graphql.fragments.GiftItem
import com.valdelor.shares.R
import com.opensource.svgaplayer.SVGAParser

class InputGiftLayout : LinearLayout {

    /**
     * Null until the first bindGifts call, so getSelectedPosition returns null before then.
     */
    private var adapter: GiftAdapter? = null

    var gifts: List<GiftItem>? = null

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }


    private fun initView() {
        View.inflate(context, R.layout.layout_gift_select, this)
    }

    fun bindGifts(giftList: List<GiftItem>?) {
        gifts = giftList

        if (adapter == null) {
            val svgaParser = SVGAParser.shareParser()
            svgaParser.init(context)
            adapter = GiftAdapter(
                svgaParser, giftList
            )

            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.adapter = adapter
            //注册回调
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    try {
                        adapter?.selectedIndex = 0
                        adapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
            })
            findViewById<ProgressBar>(R.id.load_progress).visibility = View.GONE
        } else {
            adapter?.setGifts(giftList)

        }
    }


    fun getSelectedPosition(): Int? {
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)

        return adapter?.selectedIndex?.run {
            // Counts 8 positions per page: index 3 on page 2 gives 3 + 2 * 8 = 19.
            this + viewPager.currentItem * 8
        }

    }


}
