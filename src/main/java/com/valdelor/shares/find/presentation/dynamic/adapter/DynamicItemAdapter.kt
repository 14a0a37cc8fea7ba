package com.valdelor.shares.find.presentation.dynamic.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.access.prompt.UserPrefs
import app.graphql.fragments.DynamicItem
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.common.meett.exoplayer.PlayerViewForList
import com.valdelor.common.meett.widget.friendsimglayout.FriendsImageLayout
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper

/**
 * The moments list of the moments feed and of one user's moments: one row per moment with its
 * publisher, text, photos or video, likes and comments. Row buttons reach the screen through the
 * child-click listener; a tap on a comment reaches it through [setOnCommentClick].
 */
class DynamicItemAdapter : BaseQuickAdapter<DynamicItemAdapter.Item, BaseViewHolder>(R.layout.find_adapter_dynamic_item),
    LoadMoreModule {

    /**
     * One row: the moment and, once the viewer follows or unfollows its publisher here, the
     * follow state that replaces the server's.
     */
    class Item(var item: DynamicItem?, var hasFollow: Boolean? = null)

    private var fragmentManager: FragmentManager? = null

    /**
     * Arguments: the comment, 1 for the viewer's own comment (delete) or 0 for another's (reply),
     * the row position, the reply hint and the comment id.
     */
    private var onCommentClick: ((DynamicItem.Comment, Int, Int, String?, String) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.menu, R.id.avatar, R.id.name, R.id.error, R.id.chat, R.id.commit, R.id.star, R.id.light_tips)
    }

    fun setFragmentManager(manager: FragmentManager) {
        fragmentManager = manager
    }

    fun setOnCommentClick(listener: (DynamicItem.Comment, Int, Int, String?, String) -> Unit) {
        onCommentClick = listener
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val moment = item.item ?: return
        val user = moment.publisher?.fragments?.userItem
        val viewer = moment.publisher?.asViewer
        val mine = viewer != null
        holder.getView<ImageView>(R.id.avatar).load(user?.avatar?.url ?: viewer?.avatar?.url) {
            transformations(CircleCropTransformation())
            error(R.drawable.ic_avatar_anonymous)
        }
        holder.setText(R.id.name, user?.username ?: viewer?.username)
        holder.getView<TextView>(R.id.light_tips).setShownOrGone(
            (user?.serviceTataAuth?.status ?: viewer?.serviceTataAuth?.status) == ApprovalStatus.ACCREDITED
        )
        holder.setText(R.id.time, AppHelper.formatTimeAgo(moment.createdAt.toString()))
        holder.setText(R.id.content, moment.contents)
        holder.getView<TextView>(R.id.content).setShownOrGone(!moment.contents.isNullOrEmpty())
        // Only the other users' moments can be chatted about or ordered from.
        holder.getView<TextView>(R.id.chat).setShownOrGone(!mine)
        holder.getView<TextView>(R.id.error).setShownOrGone(!mine)
        bindMedia(holder, moment)
        bindStar(holder, moment)
        bindComments(holder, moment)
    }

    override fun convert(holder: BaseViewHolder, item: Item, payloads: List<Any>) {
        val moment = item.item ?: return
        payloads.forEach { payload ->
            when (payload) {
                "star" -> bindStar(holder, moment)
                "comment" -> bindComments(holder, moment)
                "player" -> bindMedia(holder, moment)
            }
        }
    }

    private fun bindStar(holder: BaseViewHolder, moment: DynamicItem) {
        holder.getView<TextView>(R.id.star).apply {
            isSelected = moment.hasStared
            text = (moment.stargazers?.size ?: 0).toString()
        }
    }

    /**
     * One line a comment; a reply names the user it answers.
     */
    private fun bindComments(holder: BaseViewHolder, moment: DynamicItem) {
        holder.setText(R.id.commit, (moment.comments?.size ?: 0).toString())
        val container = holder.getView<LinearLayout>(R.id.comments)
        container.removeAllViews()
        moment.comments?.filterNotNull()?.forEach { comment ->
            val author = comment.user?.asUser?.username ?: comment.user?.asViewer?.username
            val replied = comment.beReplyUser?.asUser?.username ?: comment.beReplyUser?.asViewer?.username
            container.addView(AppCompatTextView(container.context).apply {
                text = if (comment.isReply == true && replied != null) "$author 回复 $replied：${comment.content}"
                else "$author：${comment.content}"
                setClickListener {
                    val own = comment.userId == UserPrefs.getUserId()
                    onCommentClick?.invoke(comment, if (own) 1 else 0, holder.bindingAdapterPosition, "回复$author", comment.id)
                }
            })
        }
        container.setShownOrGone(container.childCount > 0)
    }

    /**
     * A moment holds either one video or photos; the first storage tells which.
     */
    private fun bindMedia(holder: BaseViewHolder, moment: DynamicItem) {
        val container = holder.getView<LinearLayout>(R.id.media)
        container.removeAllViews()
        val storages = moment.storages.orEmpty()
        if (storages.isEmpty()) return
        val ratio = moment.imgInfo?.toFloatOrNull()?.takeUnless { it.isNaN() || it.isInfinite() } ?: 1f
        if (PictureMimeType.isHasVideo(storages.first().mimeType)) {
            val url = storages.first().origin_url ?: return
            val playerView = PlayerViewForList(context)
            container.addView(playerView)
            val player = ExoPlayerManager.instance.getPlayer(context, "dynamicList", url, holder.layoutPosition)
            playerView.setUpPlayer(player, "dynamicList", url, holder.layoutPosition, false, ratio)
        } else {
            val images = FriendsImageLayout(context)
            container.addView(images)
            images.setImages(storages.mapNotNullTo(ArrayList()) { it.image_url }, ratio) { _, _, _ -> }
        }
    }
}
