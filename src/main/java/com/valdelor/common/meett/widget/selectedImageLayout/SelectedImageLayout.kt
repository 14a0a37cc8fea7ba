/*
 * Shows picked media as a grid of square tiles plus an optional add tile, placing the tiles
 * itself. setImages rebuilds all children from the list, wiring each image to a preview or video
 * player and each item button and the add tile to one caller listener. onMeasure derives the tile
 * size from the width and column count and sizes every child to it, and onLayout places child n at
 * column n % columnCount, row n / columnCount.
 */
package com.valdelor.common.meett.widget.selectedImageLayout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load
import coil.transform.RoundedCornersTransformation

import com.blankj.utilcode.util.SpanUtils
import com.valdelor.common.databinding.CommonPhotoSelectAddBinding
import com.valdelor.common.databinding.CommonPhotoSelectItemBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia

import com.valdelor.common.R
import app.ext.getMediaPath
import app.ui.view.setClickListener

import java.io.File
import java.util.ArrayList

class SelectedImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr:Int=0
):ViewGroup(context,attrs,defStyleAttr){

    private var maxSize:Int = 9
    private var columnCount = 4
    private var itemSize = 0
    private val spacingDp = 2.5f
    /**
     * Gap between tiles in pixels, fixed at construction from 2.5dp and the display density;
     * density 2 gives 5px.
     */
    private val spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,spacingDp,context.resources.displayMetrics)

    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
    }

    /**
     * Neither setter requests a layout; columnCount is read in the next measure and layout pass,
     * maxSize only in the next setImages call.
     */
    fun setColumnCount(columnCount: Int) {
        this.columnCount = columnCount
    }

    fun setImages(pictureSelector: ImageEngine, images: ArrayList<LocalMedia>?, tip: String?, l:((View)->Unit)?){
        removeAllViews()

        if (!images.isNullOrEmpty()) {

            for (i in 0..(images.size-1)){
                val binding = CommonPhotoSelectItemBinding.inflate(
                        LayoutInflater.from(context)
                )
                binding.image.load(File(getMediaPath(images[i]))) {
                    transformations(listOf(RoundedCornersTransformation(5f)))
                }
                // The index as a string lets the shared listener l tell which item's button was
                // clicked; the add tile gets no tag here.
                binding.button.tag="$i"
                addView(binding.root)
                // The view's context is cast to Activity, so the layout must sit in an Activity;
                // videos open in the external player, anything else opens the preview at position
                // i over the whole list.
                binding.image.setClickListener { v ->
                    val media = images[i]
                    if (PictureMimeType.isHasVideo(media.mimeType)) {// 视频
                        PictureSelector.create(v.context as Activity)
                                .externalPictureVideo(getMediaPath(media))
                    } else {// 预览
                        PictureSelector.create(v.context as Activity)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(pictureSelector)
                                .openExternalPreview(i, images)
                    }
                }
                binding.button.setClickListener(l)
            }
        }
        // The add tile is shown only while fewer than maxSize items exist; with the default of 9,
        // a ninth image hides it.
        if (images==null || images.size<maxSize){
            val binding = CommonPhotoSelectAddBinding.inflate(
                    LayoutInflater.from(context)
            )
            addView(binding.root)
            binding.root.setClickListener(l)
            // tip is asserted non-null, so callers must pass one whenever the add tile is shown.
            SpanUtils.with(binding.addText)
                    .append(tip!!)
                    .setFontSize(13, true)
                    .create()
        }

    }

    /**
     * 测量每个子view
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val layoutParams = child.layoutParams
        // onMeasure sets each child's layout params to itemSize first, so getChildMeasureSpec
        // returns EXACTLY itemSize on both axes whatever padding is passed.
        val widthSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight, layoutParams.width)
        val heightSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, paddingLeft + paddingRight, layoutParams.height)
        child.measure(widthSpec, heightSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount<=0) return
        for (index in 0..(childCount - 1)) {
            val childView = getChildAt(index)
            val rowNo = index % columnCount // 获取当前第几列
            val columnNo = index / columnCount // 获取当前第几行

            // Each step adds one tile plus one gap; with itemSize 95 and 5px spacing, the fourth
            // column spans paddingLeft + 300 to paddingLeft + 395.
            val x = (paddingLeft + (itemSize+spacingPx) * rowNo).toInt()
            val y = (paddingTop + (itemSize+spacingPx) * columnNo).toInt()

            childView.layout(x,y,x + itemSize,y + itemSize)
        }
    }

    /**
     * itemSize is the spec width less padding and two spacings, divided by columnCount, minus 2;
     * 400px, no padding, 5px spacing, 4 columns gives (400-10)/4 = 97.5, truncated to 97, then 95.
     * onLayout reads this value too.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获取每个item的宽
        itemSize = ((MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - 2*spacingPx) / columnCount).toInt() - 2


        // 获取子view数量
        val childCount = childCount

        // 测量每个子view
        if (childCount > 0) {
            for (index in 0..(childCount - 1)) {
                val childView = getChildAt(index)
                val layoutParams = childView.layoutParams
                layoutParams.height = itemSize
                layoutParams.width = itemSize
                measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            }
        }

        // 若当前高度模式不是准确模式，以动态计算出的高度设置为当前高度
        var heightSpec = heightMeasureSpec
        val heightSize: Int
        // In AT_MOST as in UNSPECIFIED, the computed height is forced as EXACTLY without checking
        // the spec's limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = computeHeight(itemSize)
            heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        }
        // 若当前宽度模式不是准确模式，以动态计算出的宽度设置为当前宽度
        val widthSize: Int
        // Width is likewise replaced only in non-exact modes; otherwise the given width spec is
        // kept.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            widthSize = computeWidth(itemSize)
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightSpec)
        }
    }

    /**
     * 计算默认高度
     */
    private fun computeHeight(itemHeight: Int): Int {
        var childHeight = paddingTop + paddingBottom // 获取内边距高度
        childHeight += if (childCount > 0) {
            // Integer division counts the rows; 5 children in 4 columns gives rows = 1, so the
            // height is 2 * 95 + 5 = 195 plus padding.
            val rows = (childCount - 1) / columnCount // 根据总数和列数计算行数
            ((rows + 1) * itemHeight + rows * spacingPx).toInt() // 累加高度和间隔
        } else {
            0
        }
        return childHeight
    }

    /**
     * 计算默认宽度
     */
    private fun computeWidth(itemWidth: Int): Int {
        var childWidth = paddingLeft + paddingRight // 获取内边距宽度
        childWidth += if (childCount > 0) {
            // Only filled columns count: 3 children give 3 tiles and 2 gaps, while 4 or more give
            // columnCount tiles and columnCount - 1 gaps.
            if (childCount < columnCount) { // 子view数量小于列数
                (itemWidth * childCount + spacingPx * (childCount - 1)).toInt() // 直接累加宽度和间隔
            } else { // 子view数量大于等于列数
                (itemWidth * columnCount + spacingPx * (columnCount - 1)).toInt() // 宽度等于每个child宽度乘以列表，再加间隔
            }
        } else {
            0
        }
        return childWidth
    }
}
