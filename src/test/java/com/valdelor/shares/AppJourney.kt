package com.valdelor.shares

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app from its launcher to the main screen as a person would (agreement, guide, SMS login
 * against the backend stand-in), then taps and reads the screens by view id name or shown text.
 * With [followsStarted], the screen is the activity the app last started (a call screen) and the
 * windows are every shown dialog; otherwise the main activity and its fragments' dialogs, and the
 * activities it starts stay for the test to read.
 */
class AppJourney(phone: String = "13800000001", private val followsStarted: Boolean = false) {
    val activity: FragmentActivity = AppDriver.freshInstall().let { Device.allowAll() }.let { AppDriver.launch() }

    private var top: Activity? = null

    init {
        last = this
        if (shown("mb_sure")) tap("mb_sure")
        while (shown("banner") && !shown("ivSkip")) {
            (view("banner") as ViewPager2).run { setCurrentItem(currentItem + 1, false) }
            RunApp.idle(300)
        }
        if (shown("ivSkip")) tap("ivSkip")
        if (shown("etPhone")) {
            type("etPhone", phone)
            tap("btnSendCode")
            type("etCode", TestServer.backend().lastSmsCode(phone))
            tap("checkbox")
            tap("btnLogin", 2500)
        }
    }

    /** Opens the "my" tab of the main screen. */
    fun myTab(): AppJourney = apply { tap("navigation_profile", 1000) }

    /** Closes the main screen's onboarding dialogs (TaTa invitation, recommended users). */
    fun closeOnboarding() = repeat(3) {
        listOf("跳过", "取消", "关闭").firstOrNull { shows(it) }?.let { click(it, 600) }
    }

    val destination: CharSequence? get() = AppDriver.navController(activity).currentDestination?.label

    val destinationId: Int? get() = AppDriver.navController(activity).currentDestination?.id

    /** The text of the last toast, plain or with its own view. */
    fun toast(): String? = RunApp.toastText()?.toString()

    /**
     * The activity on top, as the system would show it: a started activity is built, and a finished one
     * gives way to the one below, which gets its result when it asked for one.
     */
    fun screen(): Activity {
        if (!followsStarted) return activity
        return RunApp.topActivity(top ?: activity).also { top = it }
    }

    /** The windows on screen, topmost first. */
    fun roots(): List<View> = if (!followsStarted) RunApp.roots(activity) else
        (listOf(screen().window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }).asReversed()

    /** Runs the main looper, its clock following real time, and the background work for a while. */
    fun idle(millis: Long = 600) = RunApp.idle(millis)

    /** Waits (the app running) until [condition] holds; fails naming [what] and the shown texts. */
    fun waitFor(what: String, within: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + within
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${texts()}" }
            idle(100)
        }
    }

    /** The texts every window on screen shows, in order. */
    fun texts(): List<String> = roots().flatMap { root ->
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    fun view(name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return roots().firstNotNullOfOrNull { root -> RunApp.shownWithId(root, id) }
            ?: throw IllegalArgumentException("no view with id $name")
    }

    fun shown(name: String): Boolean = try {
        view(name)
        true
    } catch (notShown: IllegalArgumentException) {
        false
    }

    fun text(name: String): String = (view(name) as TextView).text.toString()

    /** Whether some window on screen shows [text]. */
    fun shows(text: String): Boolean = roots().any { RunApp.byText(it, text) != null }

    /** The list row (a RecyclerView's child) that shows [text]. */
    fun row(text: String): View {
        var v: View = roots().firstNotNullOfOrNull { RunApp.byText(it, text) }
            ?: throw IllegalArgumentException("no view shows $text")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun tap(name: String, wait: Long = 800) {
        RunApp.press(view(name))
        RunApp.idle(wait)
    }

    /** Taps the view showing [text], or the nearest of its parents that takes clicks (a list row, a tab). */
    fun click(text: String, wait: Long = 1200) {
        val v: View = roots().firstNotNullOfOrNull { RunApp.byText(it, text) }
            ?: throw IllegalArgumentException("no view shows $text")
        RunApp.press(RunApp.listening(v))
        RunApp.idle(wait)
    }

    /** Holds a finger on the view showing [text] for [millis], then lifts it. */
    fun hold(text: String, millis: Long, wait: Long = 1200) {
        RunApp.hold(roots().firstNotNullOfOrNull { RunApp.byText(it, text) } ?: throw IllegalArgumentException("no view shows $text"), millis)
        RunApp.idle(wait)
    }

    /** Types into the text box with this id name in the topmost window that has one. */
    fun type(name: String, text: String) {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val box = roots().firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it is EditText && it.isShown } }
            ?: throw IllegalArgumentException("no text box $name")
        (box as EditText).setText(text)
    }

    fun back(wait: Long = 800) {
        screen().onBackPressed()
        RunApp.idle(wait)
    }

    fun dump(title: String) {
        println("== $title (" + (AppDriver.navController(activity).currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }) + ")")
        roots().forEach { RunApp.dump(it, "") }
    }

    companion object {
        private var last: AppJourney? = null

        /** A test rule printing the screen a failed test stopped on. */
        fun dumpOnFailure(): TestWatcher = object : TestWatcher() {
            override fun failed(e: Throwable, description: Description) {
                last?.dump("failed " + description.methodName)
            }
        }
    }
}
