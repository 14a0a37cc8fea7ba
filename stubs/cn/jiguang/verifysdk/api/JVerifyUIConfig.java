// Stand-in for JiGuang JVerification: look of the carrier auth page. The page never opens here
// (JVerificationInterface refuses), so the builder only records what it is given.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores each setter's arguments in a map under the setter's name, a later call replacing an
 * earlier one, and offers no getter, so the built config styles nothing, unlike the SDK, whose
 * config lays out the carrier auth page.
 */
public class JVerifyUIConfig {
    private final Map<String, Object[]> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        this.settings = new HashMap<>(builder.settings);
        this.customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        private final Map<String, Object[]> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder set(String name, Object... values) {
            settings.put(name, values);
            return this;
        }

        public Builder setAuthBGImgPath(String value) {
            return set("setAuthBGImgPath", value);
        }

        public Builder setStatusBarTransparent(boolean value) {
            return set("setStatusBarTransparent", value);
        }

        public Builder setVirtualButtonTransparent(boolean value) {
            return set("setVirtualButtonTransparent", value);
        }

        public Builder setNavColor(int value) {
            return set("setNavColor", value);
        }

        public Builder setNavTransparent(boolean value) {
            return set("setNavTransparent", value);
        }

        public Builder setNavText(String value) {
            return set("setNavText", value);
        }

        public Builder setNavTextColor(int value) {
            return set("setNavTextColor", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return set("setNavReturnImgPath", value);
        }

        public Builder setLogoHidden(boolean value) {
            return set("setLogoHidden", value);
        }

        public Builder setNumberColor(int value) {
            return set("setNumberColor", value);
        }

        public Builder setNumberSize(int value) {
            return set("setNumberSize", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return set("setNumFieldOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return set("setLogBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return set("setLogBtnTextColor", value);
        }

        public Builder setLogBtnImgPath(String value) {
            return set("setLogBtnImgPath", value);
        }

        public Builder setLogBtnBottomOffsetY(int value) {
            return set("setLogBtnBottomOffsetY", value);
        }

        public Builder setAppPrivacyOne(String value0, String value1) {
            return set("setAppPrivacyOne", value0, value1);
        }

        public Builder setAppPrivacyTwo(String value0, String value1) {
            return set("setAppPrivacyTwo", value0, value1);
        }

        public Builder setAppPrivacyColor(int value0, int value1) {
            return set("setAppPrivacyColor", value0, value1);
        }

        public Builder setPrivacyState(boolean value) {
            return set("setPrivacyState", value);
        }

        public Builder setPrivacyCheckboxHidden(boolean value) {
            return set("setPrivacyCheckboxHidden", value);
        }

        public Builder setPrivacyCheckboxSize(int value) {
            return set("setPrivacyCheckboxSize", value);
        }

        public Builder setPrivacyText(String value0, String value1, String value2, String value3) {
            return set("setPrivacyText", value0, value1, value2, value3);
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            return set("setPrivacyWithBookTitleMark", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return set("setPrivacyOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return set("setSloganTextColor", value);
        }

        public Builder setSloganOffsetY(int value) {
            return set("setSloganOffsetY", value);
        }

        public Builder setPrivacyNavColor(int value) {
            return set("setPrivacyNavColor", value);
        }

        public Builder setPrivacyStatusBarDarkMode(boolean value) {
            return set("setPrivacyStatusBarDarkMode", value);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return set("enableHintToast", enable, toast);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            // Only the view is kept: finishFlag and the click callback are dropped, unlike the
            // SDK, which calls the callback when the view is tapped and closes the auth page when
            // finishFlag is true.
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
