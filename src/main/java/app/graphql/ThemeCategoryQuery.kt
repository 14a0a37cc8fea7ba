/*
 * Fetches the recommended themes and the themes grouped by category, all in the shape of
 * ThemeFragment. DOCUMENT appends ThemeFragment.DOCUMENT, so each ...ThemeFragment spread is
 * defined in the same request.
 */
package app.graphql

import app.graphql.fragments.ThemeFragment

/**
 * The order themes by category, with the recommended ones (V2 CreateOrderThemeActivity).
 */
class ThemeCategoryQuery : JsonQuery<ThemeCategoryQuery.Data>(DOCUMENT, "themeCategory", emptyMap(), Data::class.java) {

  data class Data(val themeCategory: ThemeCategory) : JsonOperation.Data()

  data class ThemeCategory(val recommends: List<Theme?>, val categories: List<CategoryItem?>)

  data class CategoryItem(val category: Category?)

  /**
   * themes and name have defaults, so a Category can be built with no arguments.
   */
  data class Category(val themes: List<Theme?> = emptyList(), val name: String? = null)

  data class Theme(val fragments: Fragments?) {
    data class Fragments(val themeFragment: ThemeFragment?)
  }

  companion object {
    val DOCUMENT = """
      query themeCategory {
        themeCategory {
          recommends { ...ThemeFragment }
          categories { category { name themes { ...ThemeFragment } } }
        }
      }
      ${ThemeFragment.DOCUMENT}
    """.trimIndent()
  }
}
