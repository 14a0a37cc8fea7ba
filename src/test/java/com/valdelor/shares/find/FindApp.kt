package com.valdelor.shares.find

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.access.prompt.UserPrefs
import com.valdelor.shares.AppDriver
import com.valdelor.shares.AppJourney
import com.valdelor.shares.R

/**
 * Starts the program from its launcher as a new install and signs a seeded user of the backend
 * stand-in in on the login screen, then finds what the screens show.
 */
internal object FindApp {
    lateinit var app: AppJourney
    val activity: FragmentActivity get() = app.activity
    lateinit var userId: String

    /** A new install: the agreement, the guide's pages, then the SMS sign-in, to the main tabs. */
    fun start(phone: String): FragmentActivity {
        app = AppJourney(phone, followsStarted = true)
        try {
            waitFor(30_000) { nav().currentDestination?.id == R.id.mainFragment }
        } catch (e: IllegalStateException) {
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

    fun idle(millis: Long = 300) = app.idle(millis)

    fun waitFor(timeout: Long = 10_000, condition: () -> Boolean) =
        app.waitFor("a condition on ${nav().currentDestination?.displayName}", timeout, condition)

    /** The windows on screen, topmost first (dialogs too). */
    private fun roots(): List<View> = app.roots()

    /** The shown text view showing the given text, else one whose text contains it, on any window (dialogs too). */
    fun find(text: String): TextView? = roots().firstNotNullOfOrNull { find(it, text, true) ?: find(it, text, false) }

    private fun find(v: View, text: String, exact: Boolean): TextView? {
        if (!v.isShown) return null
        if (v is TextView && (if (exact) v.text.toString() == text else v.text.toString().contains(text))) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    fun shows(text: String) = find(text) != null

    /** The view of that id on the topmost window that holds one (dialogs first). */
    fun <T : View> view(id: Int): T = roots().firstNotNullOf { it.findViewById<T>(id) }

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
