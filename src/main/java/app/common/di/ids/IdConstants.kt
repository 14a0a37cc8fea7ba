/*
 * Exposes one fixed integer as a request code through a getter.
 */
package app.common.di.ids

object IdConstants {
    val requestCode: Int
        get() = 1400474018
}
