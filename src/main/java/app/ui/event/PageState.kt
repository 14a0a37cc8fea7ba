package app.ui.event

/**
 * Only enabled, title and callback can change after construction.
 */
class PageState {
    var enabled: Boolean = false
    val isLoaded: Boolean = false
    var title: String? = null
    var callback: ((String) -> Unit)? = null
    val timestamp: Long = -1L
}
