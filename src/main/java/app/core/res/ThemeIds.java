package app.core.res;

/** Styles under the names the TaTa profile screen gives PictureSelector; the library's R holds the values. */
public final class ThemeIds {
    private ThemeIds() {
    }

    public static final int previewStyle = com.luck.picture.lib.R.style.picture_default_style;
    public static final int galleryStyle = com.luck.picture.lib.R.style.picture_WeChat_style;
}
