/*
 * Holds one application context in a companion field so code without a Context can read colours,
 * colour state lists and drawables through ContextCompat. init stores a provider built on the
 * application context. getInstance, get, current and getResources all read that field and throw
 * IllegalStateException until init has run. A later init call replaces the stored provider.
 */
package app.access.prompt

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Colours and drawables of the application context, for code that has no context at hand.
 * [init] is called once by the Application.
 */
class ResourceProvider private constructor(private val context: Context) {

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getColorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)

    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    companion object {
        private var provider: ResourceProvider? = null

        @JvmStatic
        fun init(context: Context) {
            // Wraps applicationContext rather than the passed context, so the stored provider does
            // not keep an activity alive.
            provider = ResourceProvider(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): ResourceProvider =
            provider ?: throw IllegalStateException("ResourceProvider.init was not called")

        @JvmStatic
        fun get(): ResourceProvider = getInstance()

        @JvmStatic
        fun current(): ResourceProvider = getInstance()

        // This is not @JvmStatic, so Java callers reach it through ResourceProvider.Companion.
        fun getResources(): android.content.res.Resources = getInstance().context.resources

        // Delegates to UserPrefs without touching the stored provider, so it does not depend on
        // init.
        @JvmStatic
        fun getUserId(): String = UserPrefs.getUserId()
    }
}
