/*
 * Base Fragment that inflates the layout passed to its constructor and can keep one root view
 * across view recreations when usesCachedView returns true. onCreateView sets firstLoad whenever
 * it inflates a new view, and onViewCreated clears it after calling onFragmentViewReady, so the
 * subclass binding hook runs once per inflated view. It also supplies the Kodein container,
 * context and trigger, fires the trigger before the binding hook runs, and hides the soft keyboard
 * shortly after each pause.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.TT
import org.kodein.di.android.x.closestDI

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId), DIAware {

    private val kodeinContextLazy = lazy {
        DIContext<Fragment>(TT(FragmentTypeToken()), this)
    }
    
    // Container resolved from the closest enclosing Kodein context
    final override val di: DI by closestDI()

    override val diContext: DIContext<Fragment> get() = kodeinContextLazy.value

    /**
     * Reads the DIAware default once and caches it, so every read of diTrigger returns the same
     * object.
     */
    private val controllerLazy = lazy { super.diTrigger }

    final override val diTrigger: DITrigger? get() = controllerLazy.value

    private var rootView: View? = null
    
    /**
     * Raised only when onCreateView inflates a new view and cleared in onViewCreated after
     * onFragmentViewReady runs.
     */
    private var firstLoad = true
    /**
     * Counts every onCreateView call, including calls that return the cached view.
     */
    protected var createCount = 0
        private set
    
    open fun usesCachedView(): Boolean = false

    fun viewCreatedCount(): Int = createCount

    /**
     * Fragments that register their own back-press callback return false.
     */
    open fun useDefaultBackHandling(): Boolean = true

    /**
     * Fragments drawn under a transparent status bar return false.
     */
    open fun isStatusBarEnabled(): Boolean = true
    
    /**
     * Assigned in onViewCreated, so reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: AppCompatActivity

    open fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) = onBindView(view, savedInstanceState)

    open fun onBindView(view: View, savedInstanceState: Bundle?) {}

    private fun delayedHide() {
        try {
            KeyboardUtils.hideSoftInput(mActivity)
        } catch (e: Exception) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d("openTime", "${this.javaClass.simpleName}onCreateView: ${System.currentTimeMillis()}" + "rootView" + rootView )
        createCount++
        return if (usesCachedView()) {
            if (rootView == null) {
                rootView = super.onCreateView(inflater, container, savedInstanceState)
                firstLoad = true
            }
            rootView
        } else {
            firstLoad = true
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("openTime", "${this.javaClass.simpleName}onDestroy: ${System.currentTimeMillis()}" )
    }

    override fun onPause() {
        super.onPause()
        // Runs 100 ms after pause on the main handler. Any exception from hideSoftInput is swallowed.
        ThreadUtils.getMainHandler().postDelayed({
            delayedHide()
        }, 100)
    }

    override fun onResume() {
        super.onResume()
        Log.d("openTime", "${this.javaClass.simpleName}onResume: ${System.currentTimeMillis()}" )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("openTime", "${this.javaClass.simpleName}onViewCreated: ${System.currentTimeMillis()}" )
        // Fired before onFragmentViewReady, so bindings deferred on this trigger are resolved
        // before subclass code uses them.
        diTrigger?.trigger()
        mActivity = requireActivity() as AppCompatActivity

        if (firstLoad) {
            onFragmentViewReady(view, savedInstanceState)
            firstLoad = false
        }
    }
}
