/*
 * Holds dialog window settings set through chained setters that each return this, and applies them
 * to the window in onStart. Also acts as a DialogInterface whose cancel dismisses the fragment.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.valdelor.shares.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 可链式设置窗口属性(大小、重心、动画、主题等)的 DialogFragment
 */
open class DialogFragmentBuilder(@LayoutRes layoutRes: Int) : KodeinDialogFragment(layoutRes), DialogInterface {
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var gravity = Gravity.CENTER
    /**
     * Width in dp; 0 means screen width minus the horizontal margin on both sides.
     */
    private var width = 0
    /**
     * Height in raw px, not dp; 0 means wrap_content.
     */
    private var height = 0
    private var horizontalMargin = 0
    private var theme = R.style.dialog_theme_default
    private var windowAnimations = R.style.dialog_animation_default
    private var dimAmount = 0.5f
    private var fullScreen: Boolean = false
    private var cancelable: Boolean = true

    private fun applyWindowAttributes() {
        dialog?.window?.apply {
            with(attributes) {
                attributes.dimAmount = this@DialogFragmentBuilder.dimAmount

                gravity = this@DialogFragmentBuilder.gravity

                // Full screen ignores width, height and horizontalMargin and uses MATCH_PARENT for
                // both sides.
                if (fullScreen) {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    if (this@DialogFragmentBuilder.width == 0) {
                        // The margin is in dp and is taken off both sides. For example, a 1080px
                        // screen with margin 16 at density 3 gives 1080 - 48 * 2 = 984px.
                        val screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(this@DialogFragmentBuilder.horizontalMargin.toFloat()) * 2
                        this.width = screenWidth
                    } else {
                        this.width = SizeUtils.dp2px(this@DialogFragmentBuilder.width.toFloat())
                    }

                    // wrap_content
                    if (this@DialogFragmentBuilder.height == 0) {
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        // Used as given, with no dp conversion, unlike width.
                        this.height = this@DialogFragmentBuilder.height
                    }
                }

            }

            // A value of 0 skips the call and leaves the window's current animation.
            if (windowAnimations != 0) setWindowAnimations(windowAnimations)
            // The transparent window background lets only the layout's own drawing show.
            setBackgroundDrawableResource(android.R.color.transparent)
            // The edited attributes object is written back so the window applies the new size,
            // gravity and dim.
            setAttributes(attributes)
        }
        // Cancelable is reapplied from the stored flag on every start.
        setCancelable(cancelable)
    }

    /**
     * 窗口动画
     */
    fun windowAnimations(@StyleRes windowAnimations: Int): DialogFragmentBuilder {
        this.windowAnimations = windowAnimations
        return this
    }

    /**
     * 背景透明度
     */
    fun dimAmount(dimAmount: Float): DialogFragmentBuilder {
        this.dimAmount = dimAmount
        return this
    }

    /**
     * 全屏的
     */
    fun fullScreen(fullScreen: Boolean): DialogFragmentBuilder {
        this.fullScreen = fullScreen
        return this
    }

    /**
     * 重心所在点
     *
     *   * Gravity.CENTER
     *   * Gravity.TOP
     *   * Gravity.BOTTOM
     *   * 3 / 5
     *
     */
    fun gravity(gravity: Int): DialogFragmentBuilder {
        this.gravity = gravity

        // Top and bottom gravity replace any animation chosen earlier, so call windowAnimations
        // after gravity to keep a custom one.
        if (gravity == Gravity.BOTTOM) {
            windowAnimations = R.style.dialog_animation_bottom
        }

        if (gravity == Gravity.TOP) {
            windowAnimations = R.style.dialog_animation_top
        }
        return this
    }

    /**
     * 2*margin
     */
    fun horizontalMargin(margin: Int): DialogFragmentBuilder {
        this.horizontalMargin = margin
        return this
    }

    /**
     * 窗口消失时的监听
     */
    fun onDismissListener(dismissListener: DialogInterface.OnDismissListener?): DialogFragmentBuilder {
        this.onDismissListener = dismissListener
        return this
    }

    /**
     * 点击 outside 消失
     */
    fun cancelable(cancelable: Boolean): DialogFragmentBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * @param width 0 for screen width minus horizontal margins, other for dp
     * @param height 0 for wrap_content, other for px
     */
    fun size(width: Int, height: Int): DialogFragmentBuilder {
        this.width = width
        this.height = height
        return this
    }

    /**
     * 设置主题
     * @param theme
     */
    fun theme(@StyleRes theme: Int): DialogFragmentBuilder {
        this.theme = theme
        return this
    }

    /**
     * 接口 dialog 的方法
     */
    override fun cancel() {
        // Dismisses through this class's dismiss, so a cancel runs the same path as a dismiss.
        this.dismiss()
    }

    /**
     *
     * 窗口消失的时候,
     * 回调 onDismissListener
     *
     * @param dialog
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener receives this fragment rather than the platform dialog, so calling cancel
        // on it dismisses the fragment.
        onDismissListener?.onDismiss(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is read only here, so theme() takes effect only if it is called before the
        // fragment is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, theme)
    }

    /**
     * 启动的时候 设定属性
     */
    override fun onStart() {
        super.onStart()
        // Runs on each start, so settings changed between shows apply the next time the dialog
        // starts.
        applyWindowAttributes()
    }
}
