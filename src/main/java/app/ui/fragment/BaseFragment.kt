package app.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.c0
import com.blankj.utilcode.util.n
import k.a.a.j0
import k.a.a.o
import k.a.a.p
import k.a.a.s
import k.a.a.x

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId), p {

    /**
     * Built on first access, not during construction.
     */
    private val kodeinContextLazy = lazy {
        s.a_4.a(j0.b(FragmentTypeToken()), this)
    }
    
    // Container resolved from the closest enclosing Kodein context
    private val kodeinLazy = org.kodein.di.android.x.a.a(this).a(this, BaseFragment::kodein)

    private val kodein: o get() = kodeinLazy.value

    final override fun p(): o = kodein

    override fun w(): s<Fragment> = kodeinContextLazy.value

    private val controllerLazy = lazy { p.a.b(this) }

    final override fun m(): x? = controllerLazy.value

    private var rootView: View? = null
    
    private var firstLoad = true
    protected var createCount = 0
        private set
    
    open fun usesCachedView(): Boolean = false
    
    lateinit var mActivity: AppCompatActivity

    abstract fun onFragmentViewReady(view: View, savedInstanceState: Bundle?)

    private fun delayedHide() {
        try {
            n.e(mActivity)
        } catch (e: Exception) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d("openTime", "${this.javaClass.simpleName}onCreateView: ${System.currentTimeMillis()}" + "rootView" + rootView )
        // Counts every onCreateView call, including ones that return the cached view.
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
        // Runs 100 ms after pause on the c0.c() handler. Any exception from n.e is swallowed.
        c0.c().postDelayed({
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
        m()?.b()
        // Assigned before onFragmentViewReady so subclasses can use it there. Reading it before
        // the first onViewCreated throws, since it is lateinit.
        mActivity = requireActivity() as AppCompatActivity

        // Setup runs once per inflated view, so a reused cached view is not set up twice.
        if (firstLoad) {
            onFragmentViewReady(view, savedInstanceState)
            firstLoad = false
        }
    }
}
