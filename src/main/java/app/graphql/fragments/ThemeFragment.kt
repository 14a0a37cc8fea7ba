package app.graphql.fragments

/**
 * An order theme as the V2 theme cards show it.
 */
data class ThemeFragment(val id: String, val title: String?, val subTitle: String?, val image: Image?) {

  data class Image(val url: String?)

  companion object {
    const val DOCUMENT = "fragment ThemeFragment on Theme { id title subTitle image { url } }"
  }
}
