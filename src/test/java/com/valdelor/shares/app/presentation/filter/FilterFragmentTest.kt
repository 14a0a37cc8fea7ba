/*
 * Drives the filter screen inside a Robolectric activity whose Kodein container supplies a
 * NavHandler and a FilterViewModel, and checks what the screen shows and what it stores. open
 * initialises the utility and MMKV libraries and builds the Host. It then adds a FilterFragment,
 * whose arguments carry the entry destination, the city flag and a starting filter, and flushes
 * the main looper so the texts are bound before the binding is read. The first test confirms a
 * choice and reads the result back from the same container's view model.
 */
package com.valdelor.shares.app.presentation.filter

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.R
import com.valdelor.shares.databinding.CommonFragmentFilterBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterFragmentTest {

    /** The host the filter screen finds its view model in, as the app's activity gives it. */
    class Host : AppCompatActivity(), DIAware {
        /**
         * Both bindings are singletons, so the view model the test pulls from host.di after
         * confirming is one instance for the whole activity and carries the confirmed home filter.
         */
        override val di = DI {
            bind<NavHandler>() with singleton { NavHandler() }
            bind<FilterViewModel>() with singleton { FilterViewModel(instance()) }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is applied before super.onCreate, so views inflated afterwards resolve the
            // app's style attributes.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            // The root gets R.id.container so that open can add the fragment to it by id.
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
    }

    private fun open(enterFragmentId: Int, enableCity: Boolean, filter: Filter?): Pair<Host, FilterFragment> {
        // Initialised against this test's Application before the activity is built, since each
        // test runs with a new Application.
        Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = FilterFragment().apply {
            arguments = Bundle().apply {
                putInt("enterFragmentId", enterFragmentId)
                putBoolean("enableCity", enableCity)
                // A null filter is allowed here; the first test passes null and expects the
                // default texts.
                putParcelable("filter", filter)
            }
        }
        // commitNow attaches the fragment synchronously so requireView works on return, and the
        // looper flush then runs work the screen posted to the main thread before any assert.
        host.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return host to fragment
    }

    /**
     * bind wraps the fragment's existing root instead of inflating a new one, so the test reads
     * the very views on screen.
     */
    private fun binding(fragment: FilterFragment) = CommonFragmentFilterBinding.bind(fragment.requireView())

    /**
     * From home, on the same-city page: the default filter reads "不限年龄", the region cannot be
     * picked, and confirming stores the choice as the home filter (the moments filter stays empty).
     */
    @Test
    fun homeFilterFromTheSameCityPage() {
        val (host, fragment) = open(R.id.fragment_home, false, null)
        val views = binding(fragment)
        assertEquals("不限年龄", views.tvAge.text.toString())
        assertEquals("同城", views.tvCity.text.toString())
        assertEquals("全部", views.tvIdentity.text.toString())

        // The pickers ignore a tap that follows another within a moment.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        views.btnCity.performClick()
        ShadowLooper.idleMainLooper()
        // A toast built from a custom view carries no text of its own, so the shadow's text may be
        // null; the fallback reads the first TextView inside the toast's view.
        assertEquals("同城不能选择地区", ShadowToast.getTextOfLatestToast() ?: lastToastView())

        views.mb2.performClick()
        assertEquals(true, views.mb2.isSelected)
        assertEquals(false, views.mb3.isSelected)
        Thread.sleep(850) // the confirm button ignores a tap within 800 ms of the last picker tap
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        views.mbSure.performClick()
        // liveState.value!! fails the test if confirming never set a state; gender 1 is what the
        // mb2 choice stores.
        val state = (host.di.run { val vm: FilterViewModel by instance(); vm }).liveState.value!!
        assertEquals(1, state.homeFilter!!.gender)
        assertNull(state.dynamicFilter)
    }

    /** A filter passed in is shown as given; the reset item restores gender, ages, region and identity. */
    @Test
    fun givenFilterIsShownAndResetRestoresTheDefaults() {
        // With these arguments the screen shows the ages as "20-40+" (41 is shown as 40+), the
        // region name as given, and mb1 selected.
        val (_, fragment) = open(R.id.mainFragment, true, Filter(2, 20, 41, "110100", "北京市-北京市", 1))
        val views = binding(fragment)
        assertEquals("20-40+", views.tvAge.text.toString())
        assertEquals("北京市-北京市", views.tvCity.text.toString())
        assertEquals("TaTa", views.tvIdentity.text.toString())
        assertEquals(true, views.mb1.isSelected)

        // performIdentifierAction runs menu1's handler as a tap would. After it, the region reads
        // 全国 here, whereas the first test, opened from home with enableCity false, starts at 同城.
        views.toolbar.menu.performIdentifierAction(R.id.menu1, 0)
        assertEquals("不限年龄", views.tvAge.text.toString())
        assertEquals("全国", views.tvCity.text.toString())
        assertEquals("全部", views.tvIdentity.text.toString())
        assertEquals(true, views.mb3.isSelected)
    }

    /**
     * Depth-first over the latest toast's view, returning the first TextView's text; null when
     * there is no toast or no text view in it.
     */
    private fun lastToastView(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        fun find(view: android.view.View?): String? = when (view) {
            is android.widget.TextView -> view.text.toString()
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(toast.view)
    }
}
