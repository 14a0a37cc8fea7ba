package lib.api.res;

import com.valdelor.shares.R;

/** Colours under the names the V2 pay screen uses; aapt's R holds the values. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int text = R.color.m_gray_33;
    public static final int wechatSelected = R.color.m_green;
    public static final int alipaySelected = R.color.m_blue;
    public static final int unselected = R.color.m_gray_33;
}
