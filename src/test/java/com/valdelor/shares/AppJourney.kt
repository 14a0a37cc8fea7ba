package com.valdelor.shares

import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app from its launcher to the main screen as a person would (agreement, guide, SMS login
 * against the backend stand-in), then taps and reads the screens by view id name or shown text.
 */
class AppJourney(phone: String = "13800000001") {
    val activity: FragmentActivity = AppDriver.freshInstall().let { grantPermissions() }.let { AppDriver.launch() }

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

    /** The person allows what the app asks for (location, storage, camera...). */
    private fun grantPermissions() {
        val app = RuntimeEnvironment.getApplication()
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        Shadows.shadowOf(app).grantPermissions(*asked.orEmpty())
    }

    val destination: CharSequence? get() = AppDriver.navController(activity).currentDestination?.label

    val destinationId: Int? get() = AppDriver.navController(activity).currentDestination?.id

    /** The text of the last toast, plain or with its own view. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { RunApp.firstText(it) }

    fun view(name: String): View = RunApp.byId(activity, name)

    fun shown(name: String): Boolean = try {
        view(name)
        true
    } catch (notShown: IllegalArgumentException) {
        false
    }

    fun text(name: String): String = (view(name) as TextView).text.toString()

    /** Whether some window on screen shows [text]. */
    fun shows(text: String): Boolean = RunApp.roots(activity).any { RunApp.byText(it, text) != null }

    /** The list row (a RecyclerView's child) that shows [text]. */
    fun row(text: String): View {
        var v: View = RunApp.roots(activity).firstNotNullOfOrNull { RunApp.byText(it, text) }
            ?: throw IllegalArgumentException("no view shows $text")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun tap(name: String, wait: Long = 800) {
        view(name).performClick()
        RunApp.idle(wait)
    }

    /** Taps the view showing [text], or the nearest of its parents that listens (a list row). */
    fun click(text: String, wait: Long = 1200) {
        var v: View = RunApp.roots(activity).firstNotNullOfOrNull { RunApp.byText(it, text) }
            ?: throw IllegalArgumentException("no view shows $text")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        RunApp.idle(wait)
    }

    /** Types into the text box with this id name in the topmost window that has one. */
    fun type(name: String, text: String) {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val box = RunApp.roots(activity).firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it is EditText && it.isShown } }
            ?: throw IllegalArgumentException("no text box $name")
        (box as EditText).setText(text)
    }

    fun back(wait: Long = 800) {
        activity.onBackPressed()
        RunApp.idle(wait)
    }

    fun dump(title: String) {
        println("== $title (" + (AppDriver.navController(activity).currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }) + ")")
        RunApp.roots(activity).forEach { RunApp.dump(it, "") }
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
