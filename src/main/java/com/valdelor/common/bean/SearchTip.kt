package com.valdelor.common.bean

import com.amap.api.services.help.Tip

/** A search suggestion of the place search; shown by its name. */
class SearchTip(val tip: Tip) {
    override fun toString(): String = tip.name ?: ""
}
