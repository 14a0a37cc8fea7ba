/*
 * Dialog fragment base that joins Kodein injection and can show the same instance again.
 * showDialog sets DialogFragment's private dismissed and shown flags by reflection, then shows or
 * adds itself in a transaction. dismiss hides the dialog and removes the fragment while allowing
 * state loss. onViewCreated fires the DI trigger and sets mActivity, which onPause later uses to
 * hide the keyboard.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.closestDI

/**
 * 接入 Kodein 依赖注入的 DialogFragment 基类
 */
abstract class KodeinDialogFragment(@LayoutRes layoutRes: Int) : androidx.fragment.app.DialogFragment(layoutRes), DIAware {
    open fun showDialog(manager: androidx.fragment.app.FragmentManager) {
        // 如果已经打开了，就不重复打开了
        if (this.isVisible) {
            return
        }

        // 1. 设置 mDismissed 属性
        try {
            // Fields are looked up by name on DialogFragment. A failure here only prints the stack
            // trace, and showing continues.
            val mDismissed = androidx.fragment.app.DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
                return
            }

        }

        try {
            // 2. 设置 mShownByMe 属性
            try {
                val mShownByMe = androidx.fragment.app.DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe.set(this, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 3. 显示
            val ft = manager.beginTransaction()
            // A fragment that is already in the manager is shown again rather than added a second
            // time.
            if (manager.fragments.contains(this)) {
                ft.show(this) // 显示原来存在的 fragment
            } else {
                // The current time in milliseconds is used as the tag, so each add gets its own
                // tag.
                ft.add(this, System.currentTimeMillis().toString())  // 不用 isAdded
            }
            // commit runs asynchronously; any exception thrown here is caught below and printed.
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun dismiss() {
        // The dialog is hidden before the dismiss is committed, so it disappears even while the
        // removal is still pending.
        dialog?.hide()
        super.dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        // 延迟 100ms 后对宿主 Activity 隐藏软键盘, 忽略其异常
        ThreadUtils.getMainHandler().postDelayed({
            try {
                // If onViewCreated never ran, reading mActivity throws here and the exception is
                // swallowed.
                KeyboardUtils.hideSoftInput(mActivity)
            } catch (e: Exception) {
            }
        }, 100)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        diTrigger?.trigger()
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        mActivity = requireActivity() as AppCompatActivity
    }

    lateinit var mActivity: AppCompatActivity

    private val fragmentProvider = DIContext<Fragment>(TT(FragmentTypeToken()), this)

    class FragmentTypeToken : TypeReference<Fragment>()

    /**
     * Lazy, so the interface default is evaluated once and every read of diTrigger returns the
     * same instance.
     */
    private val lazyTrigger: DITrigger? by lazy {
        super<DIAware>.diTrigger
    }

    final override val diContext: DIContext<Fragment> get() = fragmentProvider

    final override val diTrigger: DITrigger? get() = lazyTrigger

    /**
     * 最近的 Kodein 容器
     */
    final override val di: DI by closestDI()
}
