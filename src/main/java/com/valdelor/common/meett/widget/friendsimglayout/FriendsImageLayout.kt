/*
 * A grid view that shows remote images loaded with Coil. setImages replaces all children with one
 * ImageView per URL, sets itemAspectRatio and wires each click to the caller's callback. onMeasure
 * then picks columnCount and the item size from the child count and the available width, and
 * forces every child to that size. onLayout places the children row by row using the same
 * itemWidth, itemHeight and spacing, so it relies on a measure pass having run first.
 */
package com.valdelor.common.meett.widget.friendsimglayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.view.setClickListener
import com.valdelor.common.R
import coil.Coil
import coil.request.ImageRequest
import coil.size.PixelSize
import coil.transform.RoundedCornersTransformation

class FriendsImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {
    /**
     * onMeasure sets this to 1, 2 or 3 on every pass, so a value set from outside only lasts until
     * the next measure.
     */
    var columnCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * itemWidth and itemHeight are written only in onMeasure and read by onLayout and by the width
     * and height computations.
     */
    var itemWidth: Int = 0
        private set
    var itemHeight = 0
        private set
    /**
     * Gap between columns and between rows, in pixels, converted from 2.5 dp.
     */
    var spacing: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2.5f,
        context.resources.displayMetrics
    )
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Width divided by height; setImages sets it and onMeasure derives itemHeight or itemWidth
     * from it.
     */
    var itemAspectRatio = 1.0f


    /**
     * The caller passes itemHeight. Rows are (childCount - 1) / columnCount + 1, e.g. 5 children
     * in 3 columns give 2 rows: 2 * 100 + 1 * 7.5 = 207 px plus vertical padding.
     */
    private fun computeHeight(measuredItemWidth: Int): Int {
        var targetHeight: Int = paddingTop + paddingBottom
        if (childCount > 0) {
            val lastItemRowNum = (childCount - 1) / columnCount
            targetHeight += ((lastItemRowNum + 1) * measuredItemWidth + lastItemRowNum * spacing).toInt()
        }
        return targetHeight
    }


    /**
     * Used only when the width spec is AT_MOST or UNSPECIFIED.
     */
    private fun computeWidth(measuredItemWidth: Int): Int {
        var targetWidth: Int = paddingLeft + paddingRight
        if (childCount > 0) {
            // Fewer children than columns fill one row; otherwise the width is one full row, e.g.
            // 3 columns of 100 px with 7.5 px spacing give 315 px plus padding.
            targetWidth += if (childCount < columnCount) {
                ((childCount * measuredItemWidth) + (childCount - 1) * spacing).toInt()
            } else {
                ((columnCount * measuredItemWidth) + (columnCount - 1) * spacing).toInt()
            }
        }
        return targetWidth
    }

    /**
     * Old children are always removed first, so a null or empty list leaves the layout empty.
     */
    fun setImages(
        imageUrls: ArrayList<String>?,
        ratio: Float,
        clickListener: (v: ImageView, i: Int, allChild: Array<View?>) -> Unit
    ) {
        removeAllViews()
        if (!imageUrls.isNullOrEmpty()) {
            // The caller's ratio only counts for a single image: 0 becomes square and other values
            // are clamped to 0.33..3, e.g. 5 becomes 3. Several images are always square.
            itemAspectRatio = if (imageUrls?.size == 1) {
                if (ratio == 0F) 1F else when {
                    ratio < 0.33f -> 0.33f
                    ratio > 3f -> 3f
                    else -> ratio
                }
            } else {
                1F
            }
            // Decode size: square items load at 200x200. Otherwise the width is 800 and the height
            // is 800 / ratio from the unclamped ratio, e.g. ratio 2 gives 800x400.
            val size = if (itemAspectRatio == 1F) {
                PixelSize(200, 200)
            } else {
                PixelSize(
                    800,
                    if (ratio == 0F) {
                        800
                    } else {
                        (800 / ratio).toInt()
                    }
                )
            }

            // The same array instance goes to every click callback and holds all image views in
            // URL order.
            val allViews = arrayOfNulls<View>(imageUrls.size)
            var i = 0
            val j: Int = imageUrls.size - 1
            if (i > j) {
                return
            }
            do {
                // The index is taken before the increment, so each listener captures its own
                // position.
                val it = i++
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                // Loading is asynchronous into the view. It has 5 px rounded corners and shows the
                // default drawable if the load fails.
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(imageUrls[it]).target(imageView).apply {
                        transformations(RoundedCornersTransformation(5F, 5F, 5F, 5F))
                        size(size)
                        error(R.drawable.common_default_image)
                    }.build()
                )
                allViews[it] = imageView
                addView(imageView)
                imageView.setClickListener { _ ->
                    clickListener(imageView, it, allViews)
                }
            } while (i <= j)

        }
    }

    /**
     * onMeasure has already set each child's layout width and height to pixel sizes, so
     * getChildMeasureSpec returns EXACTLY specs of those sizes.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val childHeight = child.layoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(
            parentWidthMeasureSpec,
            paddingLeft + paddingRight,
            childHeight.width
        )
        val childHeightMeasureSpec = getChildMeasureSpec(
            parentHeightMeasureSpec,
            paddingLeft + paddingRight,
            childHeight.height
        )
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * Children go in row-major order, e.g. with 3 columns index 4 is row 1, column 1, so its left
     * = paddingLeft + spacing + itemWidth.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count > 0) {
            var checkIndex = 0
            do {
                val it = checkIndex++
                val view: View = getChildAt(it)
                val rowNum = it / columnCount
                val columnNum = it % columnCount
                val left = (paddingLeft + ((spacing + itemWidth) * columnNum)).toInt()
                val top = (paddingTop + ((spacing + itemHeight) * rowNum)).toInt()
                view.layout(
                    left,
                    top,
                    left + itemWidth,
                    top + itemHeight
                )
            } while (checkIndex < count)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        val expectWidth = MeasureSpec.getSize(widthMeasureSpec)

        // A lone image takes 80% of the spec width. A tall one (ratio below 1) uses that as its
        // height, e.g. width 1000 and ratio 0.5 give 400x800. A wide one uses it as its width,
        // e.g. ratio 2 gives 800x400.
        if (count == 1) {
            columnCount = 1
            val singleImageWidth: Int = (expectWidth * 0.8F).toInt()
            if (itemAspectRatio < 1F) {
                itemHeight = singleImageWidth
                itemWidth = (singleImageWidth * itemAspectRatio).toInt()
            } else {
                itemWidth = singleImageWidth
                itemHeight = (singleImageWidth / itemAspectRatio).toInt()
            }

        } else {
            // 2 or 4 children use 2 columns, any other count uses 3. Item width is always a third
            // of the inner width less two spacings, e.g. (320 - 2 * 10) / 3 = 100.
            if (count == 2 || count == 4) {
                columnCount = 2
            } else {
                columnCount = 3
            }
            itemWidth = ((expectWidth - paddingLeft - paddingRight - spacing * 2) / 3).toInt()
            itemHeight = (itemWidth / itemAspectRatio).toInt()
        }

        if (count > 0) {
            var checkIndex = 0
            do {
                val it = checkIndex++
                val child: View = getChildAt(it)
                // Overwriting the params on every pass keeps the children in step with the latest
                // item size.
                val childParams: LayoutParams = child.layoutParams
                childParams.width = itemWidth
                childParams.height = itemHeight
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            } while (checkIndex < count)
        }

        val measureHeight: Int

        val measureHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        // For AT_MOST and UNSPECIFIED the content height becomes an EXACTLY spec; an EXACTLY spec
        // passes through unchanged.
        measureHeight = if (measureHeightMode == MeasureSpec.AT_MOST || measureHeightMode == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(computeHeight(itemHeight), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        val measureWidth: Int
        val measureWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        measureWidth = if (measureWidthMode == MeasureSpec.AT_MOST || measureWidthMode == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(computeWidth(itemWidth), MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }
        // View.onMeasure sets the measured size from these specs, and an EXACTLY spec yields its
        // own size.
        super.onMeasure(measureWidth, measureHeight)
    }


}
