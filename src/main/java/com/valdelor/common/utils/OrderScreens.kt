package com.valdelor.common.utils

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter

/** Loads a picture (a url, a file or a resource id) into the view. */
fun loadImage(view: ImageView, source: Any?) = ImageLoader.loadImage(view, source)

/** Starts an order on a theme: the offline order form with the theme picked. */
fun openTheme(themeId: String?) {
    ARouter.getInstance().build("/order/CreateOrderOfflineActivity").withString("themeID", themeId).navigation()
}
