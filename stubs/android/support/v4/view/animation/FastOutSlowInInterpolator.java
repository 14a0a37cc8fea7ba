/*
 * Stands in for the Android support library class of the same name, which SmartRefreshLayout 2.0.5
 * (refresh-header-material) was compiled against; Gradle builds map it to AndroidX with Jetifier. This
 * build has no Jetifier, so the name points at the AndroidX class it became.
 */
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
