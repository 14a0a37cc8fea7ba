package app.banner.image

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.res.AppResources
import app.res.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import d.e.a.c.a.l.b_2
import d.e.a.c.a.o.a

/**
 * The overrides return views from the holder by id. e recolours indicatorText white before
 * returning the separate imageIndicatorText view.
 */
class BannerViewHolderProvider : b_2() {
    override fun b(holder: BaseViewHolder): View {
        return holder.getView(ViewIds.container)
    }

    override fun c(holder: BaseViewHolder): View {
        return holder.getView(ViewIds.image)
    }

    override fun d(holder: BaseViewHolder): View {
        return holder.getView(ViewIds.indicator)
    }

    override fun e(holder: BaseViewHolder): View {
        holder.setTextColor(ViewIds.indicatorText, Color.WHITE)
        return holder.getView(ViewIds.imageIndicatorText)
    }

    override fun f(parent: ViewGroup): View {
        // Item views come from AppResources.bannerLayout.
        return a.a(parent, AppResources.bannerLayout)
    }
}
