/*
 * Snake_case view id names, each copied from the R.id entry with the identical name into a static
 * final int.
 */
package app.res.common;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class Ids {
    /**
     * Private so no instance can be made.
     */
    private Ids() {
    }

    public static final int content_frame = R.id.content_frame;
    public static final int options_container = R.id.options_container;
    /**
     * The wheel numbers are part of separate resource names, so options_wheel1 to options_wheel3
     * and time_wheel1 to time_wheel6 are unrelated values. Code that picks a wheel by index must
     * map the index to a field itself.
     */
    public static final int options_wheel1 = R.id.options_wheel1;
    public static final int options_wheel2 = R.id.options_wheel2;
    public static final int options_wheel3 = R.id.options_wheel3;
    public static final int theme_image = R.id.theme_image;
    public static final int theme_text = R.id.theme_text;
    public static final int time_container = R.id.time_container;
    public static final int time_wheel1 = R.id.time_wheel1;
    public static final int time_wheel2 = R.id.time_wheel2;
    public static final int time_wheel3 = R.id.time_wheel3;
    public static final int time_wheel4 = R.id.time_wheel4;
    public static final int time_wheel5 = R.id.time_wheel5;
    public static final int time_wheel6 = R.id.time_wheel6;
    public static final int title_text = R.id.title_text;
}
