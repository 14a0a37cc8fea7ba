package app.module.base.model

import com.amap.api.services.help.Tip

/** An input tip of the place search, shown in the suggestion list by its name and district. */
class TipItem(val tip: Tip) {
    override fun toString(): String = listOfNotNull(tip.name, tip.district).joinToString(" ")
}
