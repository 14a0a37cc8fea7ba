/*
 * Menu entry: a title, an icon by resource id or URL (defaults 0 and null), a mutable unread count
 * and an optional click listener.
 */
package com.valdelor.common.meett.data.model

import android.view.View

data class MenuBean(
        val title: String,
        val iconRes: Int = 0,
        val iconUrl: String? = null,
        var unreadCount: Int = 0,
        val clickListener: View.OnClickListener? = null
)
