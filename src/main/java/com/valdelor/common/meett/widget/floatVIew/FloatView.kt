/*
 * A Chronometer that the user can drag around inside a RelativeLayout by changing its left and top
 * margins. On construction, loadAttributes reads leftMargin and topMargin as percentages of screen
 * width and height, defaulting to 80. It applies them once the view is laid out and installs a
 * GestureDetector-driven touch listener. Drags move the margins, clamped to the screen size. A
 * single tap calls the listener stored by setOnClickListener. Positioning only takes effect when
 * layoutParams is RelativeLayout.LayoutParams.
 */
package com.valdelor.common.meett.widget.floatVIew

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Chronometer
import android.widget.RelativeLayout
import com.valdelor.common.R
import com.blankj.utilcode.util.ScreenUtils

class FloatView : Chronometer {

    // 定义控件的属性
    private var clickListener: OnClickListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // 加载属性
        loadAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 加载属性
        loadAttributes(attrs)
    }

    @SuppressLint("ClickableViewAccessibility", "ClickableViewAccessibility")
    private fun setupTouchListeners(screenWidth: Int, screenHeight: Int) {
        // 创建手势检测器
        val mSimpleOnGestureListener =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on down lets the detector go on to receive the scroll and tap-up
                // events of the same gesture.
                override fun onDown(e: MotionEvent?): Boolean {
                    return true
                }

                // Taps are routed here because the touch listener consumes all events, so the
                // view's own click handling is not used.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    if (clickListener != null) {
                        clickListener?.onClick(this@FloatView)
                    }
                    return true

                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    if (e1 != null && e2 != null) {
                        val params = this@FloatView.layoutParams
                        if (params is RelativeLayout.LayoutParams) {
                            // Adds the offset from the gesture's first event e1 to the current
                            // event e2 onto the current margin, e.g. leftMargin 100, e1.x 20, e2.x
                            // 35 give 115.
                            var newLeftMargin =
                                (params.leftMargin + (e2.x - e1.x)).toInt()
                            var newTopMargin =
                                (params.topMargin + (e2.y - e1.y)).toInt()

                            // 限制新的 margin 值在屏幕范围内
                            if (newLeftMargin < 0) newLeftMargin = 0
                            if (newTopMargin < 0) newTopMargin = 0
                            // Keeps the whole view on screen, e.g. screenWidth 1080, width 200 and
                            // newLeftMargin 950 clamp to 880.
                            if (newLeftMargin + width > screenWidth) {
                                newLeftMargin = screenWidth - width
                            }
                            if (newTopMargin + height > screenHeight) {
                                newTopMargin = screenHeight - height
                            }

                            // 更新 margin 值
                            params.leftMargin = newLeftMargin
                            params.topMargin = newTopMargin
                            this@FloatView.layoutParams = params
                        }
                    }
                    return true
                }
            })

        // The detector's result is returned, so handled events are reported as consumed.
        setOnTouchListener { view, event ->
            mSimpleOnGestureListener.onTouchEvent(event)
        }
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // 获取自定义属性
        var leftMargin = 80f
        var topMargin = 80f
        if (attrs != null) {
            // Attribute values are percentages of the screen size, not pixels.
            val types = context?.obtainStyledAttributes(attrs, R.styleable.FloatView)
            leftMargin = types?.getFloat(R.styleable.FloatView_leftMargin, leftMargin) ?: topMargin
            topMargin = types?.getFloat(R.styleable.FloatView_topMargin, topMargin) ?: topMargin
            types?.recycle()
        }

        // 获取屏幕宽高
        val screenWidth: Int = ScreenUtils.getScreenWidth()
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        // Deferred with post so layoutParams are taken after the view has been attached and given
        // params by its parent; e.g. screenWidth 1080 and leftMargin 80 give a margin of 864 px.
        post {
            val params = this.layoutParams

            if (params is RelativeLayout.LayoutParams) {
                // 按屏幕宽高的百分比设置初始位置
                params.leftMargin = ((screenWidth * leftMargin) / 100).toInt()
                params.topMargin = ((screenHeight * topMargin) / 100).toInt()
                layoutParams = params
            }
            text = ""
        }

        // 设置触摸事件监听器
        setupTouchListeners(screenWidth, screenHeight)
    }

    /**
     * Only stores the listener without passing it to super, so clicks come solely from single taps
     * detected in setupTouchListeners.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l

    }

}
