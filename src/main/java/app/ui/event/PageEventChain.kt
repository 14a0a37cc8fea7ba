package app.ui.event

import android.os.Handler
import android.os.Looper

/**
 * The main screen's one-after-another onboarding steps (update dialog, tags, spotlight guides...),
 * run in the order they were added. A screen attaches a step's action with register(), and each
 * action calls next() when it is done. While no action runs, a registration runs the first step
 * that has an action and has not run yet, once the main thread has handled what it is doing, so
 * the steps that screens register together (on one viewer state) run in their order, and a step
 * registered after the chain has gone past its place (its screen came later) still runs, in order
 * after those before it. Disabled steps and steps with no action are passed over.
 */
class PageEventChain private constructor(private val states: MutableList<PageState>) {

    /** The step whose action runs until it calls next(); null while the chain waits. */
    private var current: PageState? = null

    /** The steps whose action has run. */
    private val done = mutableSetOf<PageState>()

    private val handler = Handler(Looper.getMainLooper())

    fun register(title: String, action: (String) -> Unit) {
        val state = states.firstOrNull { it.title == title } ?: return
        state.callback = action
        handler.post { if (current == null) runNext() }
    }

    /** The running step is done: runs the next enabled step that has an action and has not run. */
    fun next() {
        current?.let { done.add(it) }
        current = null
        handler.post { if (current == null) runNext() }
    }

    private fun runNext() {
        val state = states.firstOrNull { it.enabled && it.callback != null && it !in done } ?: return
        current = state
        state.callback?.invoke(state.title ?: "")
    }

    /** Empties the chain; steps added afterwards start over from the first. */
    fun reset() {
        states.clear()
        done.clear()
        current = null
    }

    fun add(state: PageState): PageEventChain {
        states.add(state)
        return this
    }

    class Builder {
        private val states = mutableListOf<PageState>()

        fun next(state: PageState): Builder {
            states.add(state)
            return this
        }

        fun build(): PageEventChain = PageEventChain(states)
    }
}
