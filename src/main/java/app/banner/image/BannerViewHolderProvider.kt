package app.banner.image

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.R

/**
 * The overrides return views from the holder by id. getLoadingView recolours indicatorText white
 * before returning the separate imageIndicatorText view.
 */
class BannerViewHolderProvider : BaseLoadMoreView() {
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.container)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.image)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.indicator)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        holder.setTextColor(R.id.indicatorText, Color.WHITE)
        return holder.getView(R.id.imageIndicatorText)
    }

    override fun getRootView(parent: ViewGroup): View {
        // Item views come from R.layout.banner_layout.
        return parent.getItemView(R.layout.banner_layout)
    }
}
