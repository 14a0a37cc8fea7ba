/*
 * Maps constant names to view id numbers from the shared R.id for the order screens' binding
 * classes. Most names are generic and numbered (button2 to button6, textView2 to textView13, view2
 * to view6), and each has the same name as its id. Every value is copied when the class loads.
 */
package app.order.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class IdRes {
    /**
     * Private and empty, so the class only holds constants.
     */
    private IdRes() {
    }

    public static final int banner = R.id.banner;
    public static final int barrier = R.id.barrier;
    public static final int button = R.id.button;
    public static final int button2 = R.id.button2;
    public static final int button3 = R.id.button3;
    public static final int button4 = R.id.button4;
    public static final int button5 = R.id.button5;
    public static final int button6 = R.id.button6;
    public static final int group = R.id.group;
    public static final int imageView = R.id.imageView;
    public static final int imageView2 = R.id.imageView2;
    public static final int imageView3 = R.id.imageView3;
    public static final int imageView4 = R.id.imageView4;
    public static final int inputEditText = R.id.inputEditText;
    public static final int ratingBar = R.id.ratingBar;
    /**
     * Reads the same R.id.recyclerView as HomeViewIds.recyclerView, so both hold one number;
     * toolbar at the end is shared in the same way.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerView2 = R.id.recyclerView2;
    public static final int shapeableImageView = R.id.shapeableImageView;
    public static final int switchMaterial = R.id.switchMaterial;
    public static final int tabLayout = R.id.tabLayout;
    public static final int textView = R.id.textView;
    /**
     * textView10 to textView13 sort before textView2 because the names are ordered as strings, not
     * by their numbers.
     */
    public static final int textView10 = R.id.textView10;
    public static final int textView11 = R.id.textView11;
    public static final int textView12 = R.id.textView12;
    public static final int textView13 = R.id.textView13;
    public static final int textView2 = R.id.textView2;
    public static final int textView3 = R.id.textView3;
    public static final int textView4 = R.id.textView4;
    public static final int textView5 = R.id.textView5;
    public static final int textView6 = R.id.textView6;
    public static final int textView7 = R.id.textView7;
    public static final int textView8 = R.id.textView8;
    public static final int textView9 = R.id.textView9;
    public static final int toolbar = R.id.toolbar;
    public static final int view = R.id.view;
    public static final int view2 = R.id.view2;
    public static final int view3 = R.id.view3;
    public static final int view4 = R.id.view4;
    public static final int view5 = R.id.view5;
    public static final int view6 = R.id.view6;
    /**
     * Constants are in string order of name; new ones placed the same way keep the list easy to
     * check against the layouts.
     */
    public static final int viewPager = R.id.viewPager;
}
