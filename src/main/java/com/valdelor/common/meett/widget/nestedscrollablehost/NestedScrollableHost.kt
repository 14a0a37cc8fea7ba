/*
 * Wraps one child view inside a ViewPager2 and, while touches are being intercepted, decides
 * whether the nearest ancestor ViewPager2 may take the gesture. On ACTION_DOWN it records the
 * start point and blocks interception by the parent. On ACTION_MOVE past the touch slop, it gives
 * the gesture back to the parent when the gesture runs across the pager axis or when the child
 * cannot scroll that way. Otherwise it keeps blocking interception. Scroll checks always go to the
 * first child through the orientation extension.
 */
package com.valdelor.common.meett.widget.nestedscrollablehost

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    /**
     * Read once from ViewConfiguration on first use, because it needs the view's context.
     */
    private val touchSlopLazy = lazy(TouchSlopProvider())
    private var touchStartX = 0f
    private var touchStartY = 0f
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    private fun handleTouchEvent(e: MotionEvent) { // 获取根父视图
        val parentViewPager = parentViewPager ?: return // 获取页面滑动的方向
        val orientation = parentViewPager.orientation // 开放给孙子视图竖直或水平的滑动手势
        // If the child cannot scroll either way along the pager axis, the disallow flag is left
        // untouched and the pager behaves as usual.
        if (
            orientation.canScrollInDirection(-1f).not() &&
            orientation.canScrollInDirection(1f).not()
        ) { // 子视图在该方向上两边都无法滑动时不做处理
            return
        } // EDGE STATE: 检测初始状态
        if (e.action == MotionEvent.ACTION_DOWN) { // 记录触摸按下时的初始点
            touchStartX = e.x
            touchStartY = e.y // 不允许父级使用本次触摸事件，交给子视图处理
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) { // 手指滑动中
            val dx = e.x - touchStartX
            val dy = e.y - touchStartY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL
            // The distance along the pager axis is halved to bias toward the cross axis. Example:
            // a horizontal pager with dx=30 and dy=20 gives scaledDx=15 and scaledDy=20, so the
            // gesture counts as vertical and the parent may intercept.
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == scaledDy > scaledDx) { // 手势方向与ViewPager方向垂直，允许父级拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // The sign is negated inside canScrollInDirection, so a finger dragging right
                    // (dx>0) asks whether the child can scroll left (-1).
                    if (orientation.canScrollInDirection(if (isVpHorizontal) dx else dy)) { // 如果孙子可以处理此工作，则让孙子处理它：不允许父模块拦截。
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else { // 子视图无法滑动时交给父级处理
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        // The value from super is returned unchanged, and handleTouchEvent only changes the
        // parent's disallow-intercept flag.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * The receiver is a ViewPager2 orientation. A missing child yields false, and any value other
     * than horizontal or vertical throws.
     */
    private fun Int.canScrollInDirection(direction: Float): Boolean = when (this) {
        ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(-sign(direction).toInt()) ?: false
        ORIENTATION_VERTICAL -> child?.canScrollVertically(-sign(direction).toInt()) ?: false
        else -> throw IllegalArgumentException()
    } // 获取FrameLayout子项视图

    private inner class TouchSlopProvider : () -> Int {
        override fun invoke(): Int {
            return ViewConfiguration.get(context).scaledTouchSlop
        }
    }

    /**
     * Only the first child is considered. When there is none, both direction checks are false and
     * handleTouchEvent returns early.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null // 获取根父视图 从直系父级向上找，找到之后返回，没有找到返回 null
    /**
     * Walks up the ancestors on every call and returns null when no ViewPager2 is above, which
     * makes handleTouchEvent do nothing.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }
    private val touchSlop: Int
        get() = touchSlopLazy.value
}
