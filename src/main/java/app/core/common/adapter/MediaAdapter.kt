package app.core.common.adapter

import android.widget.ImageView
import app.core.res.ViewIds
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.valdelor.common.utils.ContentUtils
import com.valdelor.shares.R

/**
 * The photo and video slots of the TaTa profile: itemType 0 is an empty slot (the add button, or
 * the red-bag photo slot while it is empty), itemType 1 a slot holding a picked file (media) or a
 * stored one (path, its URL).
 */
class MediaAdapter : BaseQuickAdapter<MediaAdapter.Item, BaseViewHolder>(R.layout.common_item_media) {

    class Item(
        var itemType: Int,
        val isRebBagAvatar: Boolean = false,
        var media: LocalMedia? = null,
        var path: String? = null
    )

    /** The slots that hold a photo or video, the red-bag photo included. */
    val mediaList: List<Item>
        get() = data.filter { it.itemType == 1 && (it.media != null || it.path != null) }

    init {
        addChildClickViewIds(ViewIds.itemMedia, ViewIds.itemDelete)
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val image = holder.getView<ImageView>(ViewIds.itemMedia)
        if (item.itemType == 1) {
            image.load(item.media?.let { ContentUtils.getMediaPath(it) } ?: item.path)
            holder.setText(R.id.itemLabel, if (item.isRebBagAvatar) "红包照片" else "")
        } else {
            image.setImageDrawable(null)
            holder.setText(R.id.itemLabel, if (item.isRebBagAvatar) "+ 红包照片" else "+ 照片/视频")
        }
        holder.setGone(ViewIds.itemDelete, item.itemType != 1)
    }
}
