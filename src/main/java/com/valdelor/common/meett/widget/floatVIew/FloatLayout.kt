package com.valdelor.common.meett.widget.floatVIew

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.valdelor.common.R
import androidx.core.view.isVisible
import app.ui.view.setHiddenAsInvisible
import app.ui.view.showView
import com.blankj.utilcode.util.ScreenUtils
import com.valdelor.common.meett.widget.QBadgeView.QBadgeView

/**
 * Layout the user can drag inside the screen bounds through its FrameLayout margins. With attach
 * set, it snaps to the nearer side at reduced alpha after a drag or when focus is lost. With
 * exactly two children, child 1 acts as a panel that a tap opens.
 */
class FloatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // 定义控件的属性
    var attach: Boolean = false // 是否吸附到边缘
    var showBadge: Boolean = false // 是否显示badge
    val attachAlpha = 0.7f
    private var clickListener: OnClickListener? = null
    var unReadBadge: QBadgeView? = null

    init {
        // 加载属性
        loadAttributes(attrs)

    }

    @SuppressLint("ClickableViewAccessibility", "ClickableViewAccessibility")
    private fun setupTouchListeners(screenWidth: Int, screenHeight: Int) {
        // 创建手势检测器
        val mSimpleOnGestureListener =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown lets the detector keep tracking, so tap and scroll
                // callbacks fire. Full opacity shows the view is active.
                override fun onDown(e: MotionEvent): Boolean {
                    alpha = 1.0f
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent?): Boolean {

                    // With two children, the first tap only opens the panel. Taps while it is
                    // visible clear the badge and fire the click listener.
                    if (childCount == 2) {
                        val child = getChildAt(1)
                        if (child.isVisible) {
                            unReadBadge?.setBadgeNumber(0)
                            if (clickListener != null) {
                                clickListener?.onClick(this@FloatLayout)
                            }
                        } else {
                            child.showView()
                            requestLayout()
                            // Off the left edge, wait for the wider remeasure, then align the
                            // right edge with the screen so the opened panel stays visible.
                            if (x != 0f) {
                                child.postDelayed({
                                    x = screenWidth - measuredWidth.toFloat()
                                }, 50)
                            }
                        }
                    } else {
                        unReadBadge?.setBadgeNumber(0)
                        if (clickListener != null) {
                            clickListener?.onClick(this@FloatLayout)
                        }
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
                        val params = this@FloatLayout.layoutParams
                        if (params is FrameLayout.LayoutParams) {
                            // Adds the displacement from the gesture start point to the current
                            // margins.
                            var newLeftMargin =
                                (params.leftMargin + (e2.x - e1.x)).toInt()
                            var newTopMargin =
                                (params.topMargin + (e2.y - e1.y)).toInt()

                            // 限制新的 margin 值在屏幕范围内
                            if (newLeftMargin < 0) newLeftMargin = 0
                            if (newTopMargin < 0) newTopMargin = 0
                            // Clamps so the whole view stays on screen. For example, screenWidth
                            // 1080 and width 200 allow at most 880.
                            if (newLeftMargin + measuredWidth > screenWidth) {
                                newLeftMargin = screenWidth - measuredWidth
                            }
                            if (newTopMargin + measuredHeight > screenHeight) {
                                newTopMargin = screenHeight - measuredHeight
                            }

                            // 更新 margin 值
                            params.leftMargin = newLeftMargin
                            params.topMargin = newTopMargin
                            this@FloatLayout.layoutParams = params
                        }
                    }
                    return true
                }
            })

        setOnTouchListener { view, event ->
            requestFocus()
            // Snapping runs only on an ACTION_UP the detector did not consume, so a tap never
            // snaps. A drag that ends without a fling does snap.
            var result = mSimpleOnGestureListener.onTouchEvent(event)

            // 处理触摸事件
            if (attach && event.action == MotionEvent.ACTION_UP && !result) {

                // 如果 attach 为 true，则根据触摸位置更新控件的 X 坐标
                var targetX = 0
                // targetX is how much of the layout stays on screen at the right edge. With the
                // panel open it is hidden, so only the part before it stays visible. For example,
                // width 300 with a 200 panel docks at screenWidth - 100.
                if (childCount == 2) {
                    val child = getChildAt(1)
                    if (child.isVisible) {
                        child.setHiddenAsInvisible()
                        requestLayout()
                        targetX = measuredWidth - child.width
                    } else {
                        targetX = measuredWidth
                    }
                } else {
                    targetX = measuredWidth
                }
                // The side is picked by the finger's raw X against half the screen width, not by
                // the view's position.
                if (event.rawX <= screenWidth / 2) {
                    animate().setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(RELOCATION_ANIM_DURATION).x(0f).alpha(attachAlpha).start()

                } else {
                    animate().setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(RELOCATION_ANIM_DURATION).x(
                            screenWidth
                                .toFloat() - targetX).alpha(attachAlpha).start()

                }
            }

            result
        }
        // 焦点改变事件监听器
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (attach) {
                // 修改自定义控件外观
                if (!hasFocus && alpha == 1.0f) {
                    // alpha equal to 1.0 marks that the view was touched since it last docked,
                    // because onDown resets it. Otherwise the view is already docked and nothing
                    // moves.
                    alpha = attachAlpha
                    var targetX = 0
                    if (childCount == 2) {
                        val child = getChildAt(1)
                        if (child.isVisible) {
                            child.setHiddenAsInvisible()
                            requestLayout()
                            targetX = measuredWidth - child.width
                        } else {
                            targetX = measuredWidth
                        }
                    } else {
                        targetX = measuredWidth
                    }


                    if (x > screenWidth / 2) {
                        animate().setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(ANIM_DURATION).x(
                                screenWidth
                                    .toFloat() - targetX).alpha(attachAlpha).start()
                    } else {
                        // Already at the left edge, so no animation is needed.
                        if (x != 0f) animate().setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(ANIM_DURATION).x(0f).alpha(attachAlpha).start()
                    }

                }
            }
        }
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // 获取自定义属性
        var leftMargin = 5f
        var topMargin = 80f
        if (attrs != null) {
            val types = this.context?.obtainStyledAttributes(attrs, R.styleable.FloatLayout)
            // Values are percentages of the screen size. The defaults put the view at 5% left and
            // 80% top.
            leftMargin = types?.getFloat(R.styleable.FloatLayout_leftMargin, leftMargin) ?: topMargin
            topMargin = types?.getFloat(R.styleable.FloatLayout_topMargin, topMargin) ?: topMargin
            attach = types?.getBoolean(R.styleable.FloatLayout_attach, attach) ?: attach
            showBadge = types?.getBoolean(R.styleable.FloatLayout_showBadge, showBadge) ?: showBadge
            types?.recycle()
        }
        // 获取屏幕宽高
        val screenWidth: Int = ScreenUtils.getScreenWidth()
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        // Posted so the parent has assigned layoutParams by then. Only RelativeLayout params get
        // the initial position.
        post {
            val params = this.layoutParams
            if (params is RelativeLayout.LayoutParams) {
                // 按屏幕宽高的百分比设置初始位置
                params.leftMargin = ((screenWidth * leftMargin) / 100).toInt()
                params.topMargin = ((screenHeight * topMargin) / 100).toInt()
                layoutParams = params
            }
        }

        // 设置触摸事件监听器
        setupTouchListeners(screenWidth, screenHeight)
    }

    /**
     * Kept here instead of passed to View, so only the gesture detector decides what is a click
     * and a drag never fires it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l

    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // The badge is created once, on the first window focus, and bound to child 0, which must
        // exist by then.
        if (hasWindowFocus && showBadge && unReadBadge == null) {
            unReadBadge = QBadgeView(context)
            unReadBadge?.bindTarget(getChildAt(0))
            unReadBadge?.setBadgeGravity(Gravity.END or Gravity.TOP)
            unReadBadge?.setGravityOffset(0f, 0f, true)
            unReadBadge?.setShowShadow(false)
            unReadBadge?.setExactMode(false)
            unReadBadge?.setBadgeTextSize(9f, true)
            unReadBadge?.setBadgePadding(0.5f, true)

        }
    }

    companion object {
        /**
         * Short slide after focus loss, and a slower one after a drag is released.
         */
        private const val ANIM_DURATION = 50L
        private const val RELOCATION_ANIM_DURATION = 500L
    }

}
