/*
 * Stands in for the Android support library class of the same name, which arouter-api 1.5.2 was
 * compiled against (it starts routed activities through it); Gradle builds map it to AndroidX with
 * Jetifier. This build has no Jetifier, so the name points at the AndroidX class it became.
 */
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
