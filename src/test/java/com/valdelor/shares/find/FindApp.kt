package com.valdelor.shares.find

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.access.prompt.UserPrefs
import com.blankj.utilcode.util.Utils
import com.valdelor.shares.AppDriver
import com.valdelor.shares.R
import com.valdelor.shares.TestServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program from its launcher as a new install and signs a seeded user of the backend
 * stand-in in on the login screen, then finds what the screens show.
 */
internal object FindApp {
    lateinit var activity: FragmentActivity
    lateinit var userId: String

    fun start(phone: String): FragmentActivity {
        TestServer.start()
        // Robolectric creates no providers: utilcode's would start Utils with the Application.
        Utils.init(RuntimeEnvironment.getApplication())
        activity = AppDriver.launch()
        idle(1000)
        // A new install: the agreement, the guide's pages, then the SMS sign-in.
        click("同意")
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.banner).currentItem = 2
        idle(300)
        tap(R.id.ivSkip)
        waitFor { nav().currentDestination?.id == R.id.loginFragment }
        activity.findViewById<EditText>(R.id.etPhone).setText(phone)
        tap(R.id.btnSendCode)
        activity.findViewById<EditText>(R.id.etCode).setText(TestServer.backend().lastSmsCode(phone))
        tap(R.id.checkbox)
        tap(R.id.btnLogin)
        try {
            waitFor(30_000) { nav().currentDestination?.id == R.id.mainFragment }
        } catch (e: AssertionError) {
            throw AssertionError("start ended on " + nav().currentDestination?.displayName, e)
        }
        userId = UserPrefs.getUserId()
        return activity
    }

    fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle(900)
    }

    fun nav(): NavController = AppDriver.navController(activity)

    fun navigate(actionId: Int, args: android.os.Bundle? = null) {
        nav().navigate(actionId, args)
        idle()
    }

    fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            // The looper's clock moves with the wall clock: countdowns and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitFor(timeout: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!condition() && System.currentTimeMillis() < end) idle(50)
        if (!condition()) throw AssertionError(
            "condition not met in ${timeout}ms on ${nav().currentDestination?.displayName}, showing " + texts(roots().last())
        )
    }

    private fun roots(): List<View> =
        listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** The shown text view showing the given text, else one whose text contains it, on any window (dialogs too). */
    fun find(text: String): TextView? = roots().asReversed().firstNotNullOfOrNull { find(it, text, true) ?: find(it, text, false) }

    private fun find(v: View, text: String, exact: Boolean): TextView? {
        if (!v.isShown) return null
        if (v is TextView && (if (exact) v.text.toString() == text else v.text.toString().contains(text))) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    fun shows(text: String) = find(text) != null

    /** The view of that id on the topmost window that holds one (dialogs first). */
    fun <T : View> view(id: Int): T = roots().asReversed().firstNotNullOf { it.findViewById<T>(id) }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown lists, outer ones first; a pager's own list is not one (scrolling it turns the tab). */
    private fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> listOfNotNull((v as? androidx.recyclerview.widget.RecyclerView)?.takeIf { v.parent !is androidx.viewpager2.widget.ViewPager2 }) +
            (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for the text, scrolling the shown lists down as a person would to reach it. */
    fun reveal(text: String) = waitFor {
        shows(text) || roots().flatMap { lists(it) }.any { list ->
            (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                list.scrollToPosition(position)
                idle(50)
                shows(text)
            }
        }
    }

    fun click(text: String) {
        reveal(text)
        // A tap lands on the clickable view that holds the text (a tab, a row, a button).
        var v: View = find(text)!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        // The app's click listeners drop a click within 800 ms of the last one.
        idle(900)
    }

    /** The row of a list that shows the given text: the direct child of the RecyclerView. */
    fun row(text: String): View {
        reveal(text)
        var v: View = find(text)!!
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }
}
