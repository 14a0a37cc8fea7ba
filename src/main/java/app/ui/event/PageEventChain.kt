package app.ui.event

/**
 * The main screen's one-after-another onboarding steps (update dialog, tags, spotlight guides...),
 * kept in the order they were added. A screen attaches a step's action with register(); the first
 * registration starts the chain, and each action calls next() when it is done. Steps that are
 * disabled or have no action are passed over.
 */
class PageEventChain private constructor(private val states: MutableList<PageState>) {

    /** Index of the step that ran last; -1 before the chain has started. */
    private var current = -1

    fun register(title: String, action: (String) -> Unit) {
        val state = states.firstOrNull { it.title == title } ?: return
        state.callback = action
        if (current < 0) next()
    }

    /** Runs the next enabled step that has an action; past the last step this does nothing. */
    fun next() {
        while (++current < states.size) {
            val state = states[current]
            val action = state.callback
            if (state.enabled && action != null) {
                action(state.title ?: "")
                return
            }
        }
    }

    /** Empties the chain; steps added afterwards start over from the first. */
    fun reset() {
        states.clear()
        current = -1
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
