package app.ui.event

/**
 * Only isEnabled, title and callback can change after construction.
 */
class PageState {
    var isEnabled: Boolean = false
    val isLoaded: Boolean = false
    var title: String? = null
    var callback: ((String) -> Unit)? = null
    val timestamp: Long = -1L
}
