/*
 * Plays one viewer item's video on a page of the viewer, using a player that ExoPlayerManager keys
 * by the item's url and page position. onFragmentViewReady reads the arguments, binds the player
 * to the view, and then either starts playback or, for resource type 1, inflates a purchase
 * overlay. ViewerViewModel state supplies the daily VIP count, which picks a VIP or coin purchase
 * for the buy button. A successful purchase passes its play info back to playUri. onPause,
 * onResume and setUserVisibleHint pause or resume playback, and each acts only when the other
 * condition (user-visible hint or resumed) also holds.
 */
package com.valdelor.shares.app.player

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.graphql.fragments.UserPhoto
import app.core.ui.common.base.extensions.observeSafely
import app.core.ui.common.base.extensions.setClickListener
import com.blankj.utilcode.util.p
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import com.valdelor.shares.app.R
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.app.ui.model.ImageItem
import org.kodein.di.generic.instance

@SuppressLint("SetTextI18n")
class VideoPlayerFragment : BasePlayerFragment(R.layout.layout_player_video), Player.EventListener {
  companion object {

    /**
     * The keys "item", "position" and "autoPlay" must match the ones onFragmentViewReady reads.
     * Without these arguments no player is created.
     */
    fun newInstance(item: ImageItem, pos: Int, autoplay: Boolean): VideoPlayerFragment {
      return VideoPlayerFragment().apply {
        arguments =
          Bundle().apply {
            putParcelable("item", item)
            putInt("position", pos)
            putBoolean("autoPlay", autoplay)
          }
      }
    }
  }
  private val viewerViewModel by instance<ViewerViewModel>()
  private var item: ImageItem? = null
  private var player: SimpleExoPlayer? = null
  private var playerView: PlayerView? = null
  private var messageView: AppCompatTextView? = null
  private var coverView: AppCompatImageView? = null
  private var overlayView: View? = null
  /**
   * This is the page index, which is also part of the player key, so the same url on two pages
   * gets two player keys.
   */
  private var position = 0

  /**
   * The observer is kept in a field so that the same instance is handed to observeSafely.
   */
  private val stateObserver =
    Observer<ViewerViewModel.ViewState> { viewState -> onViewCountChanged(viewState) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // overlayView is set only after a type-1 item's overlay has been inflated, so the VIP query
    // runs only for locked items. The cached vipForDay fills the buttons until stateObserver
    // delivers the new count.
    if (overlayView != null) {
      viewerViewModel.queryVipForDay()
      viewerViewModel.liveState.value?.vipForDay?.also { updateUnlockButtons(it.toInt()) }
    }
  }

  /**
   * The player is paused only if it is currently playing; a null player makes every call here a
   * no-op.
   */
  private fun updatePlayback(visible: Boolean) {
    if (!visible) {
      if (player?.isPlaying == true) {
        player?.pause()
      }
      player?.w(this)
    } else {
      player?.s(this)
    }
  }

  /**
   * playWhenReady is passed on unchanged, so autoplay decides whether the video starts or only
   * prepares.
   */
  private fun playUri(uri: String, playWhenReady: Boolean) {
    player?.I(0)
    if (player != null) {
      player?.N0(
        ExoPlayerManager.createMediaSource2(compatActivity, Uri.parse(uri))
      )
    }
    player?.A(playWhenReady)
    player?.a()
  }

  /**
   * Setting resource type 2 moves the item off the locked type 1 path. Playback starts at once
   * whatever the autoplay flag. The cover, hidden when the overlay was inflated, is shown again.
   */
  private fun applyPlayInfo(photo: UserPhoto) {
    photo.storage.playInfo?.url?.also { item?.url = it }
    item?.updateResourceType(2)
    item?.url?.also { playUri(it, true) }
    overlayView?.visibility = View.GONE
    coverView?.visibility = View.VISIBLE
  }

  /**
   * A positive count chooses the VIP purchase and shows the count in the label; zero or less
   * chooses the coin purchase. Clicks are ignored when the item has no id, and null purchase
   * results are dropped.
   */
  private fun updateUnlockButtons(vipForDay: Int) {
    val buyBtn: TextView? = overlayView?.findViewById(R.id.button_buy)
    if (vipForDay > 0) {
      val tv: TextView? = overlayView?.findViewById(R.id.tv_tip)
      tv?.text = "会员免费查看"
      buyBtn?.text = "今日免费查看次数($vipForDay次)"
      buyBtn?.setClickListener {
        val uid = item?.id ?: return@setClickListener
        viewerViewModel.vipBuyPhoto(uid).observe(viewLifecycleOwner) { photo ->
          photo ?: return@observe
          applyPlayInfo(photo)
        }
      }
    } else {
      buyBtn?.text = "发红包"
      val tv: TextView? = overlayView?.findViewById(R.id.tv_tip)
      tv?.text = "发红包看照片"
      buyBtn?.setClickListener {
        val uid = item?.id ?: return@setClickListener
        viewerViewModel.coinBuyPhoto(uid).observe(viewLifecycleOwner) { photo ->
          photo ?: return@observe
          applyPlayInfo(photo)
        }
      }
    }
  }

  /**
   * The loading dialog is hidden whenever a count arrives, even when there is no overlay to
   * update.
   */
  private fun onViewCountChanged(viewState: ViewerViewModel.ViewState) {
    viewState.vipForDay?.also { vipForDay ->
      LoadingDialogManager.hide()
      if (overlayView == null) return@also

      updateUnlockButtons(vipForDay)
    }
  }

  override fun onFragmentViewReady(rootView: View, savedInstanceState: Bundle?) {
    playerView = rootView.findViewById(R.id.player_view)
    coverView = rootView.findViewById(R.id.iv_video_cover)
    messageView = rootView.findViewById(R.id.tv_message)
    arguments?.also { queryParams ->
      item = queryParams.getParcelable("item") ?: return
      this.position = queryParams.getInt("position")
      // For example, url "v.mp4" at position 3 gives the key "v.mp43". A null url becomes
      // "empty3".
      player =
        ExoPlayerManager.manager.getPlayer(
          compatActivity,
          "vpKing",
          (item?.url ?: "empty") + position,
          position
        )
      playerView?.player = player

      // Resource type 1 stays locked behind the overlay until it is bought
      if (item?.resourceType != 1) {
        item?.url?.also { playUri(it, queryParams.getBoolean("autoPlay", false)) }
      } else {
        viewerViewModel.photoBuyResult.o(null)
        // The overlay is inflated only once. The price falls back to 50 when the config has no
        // userPhotoPrice.
        if (overlayView == null) {
          overlayView = rootView.findViewById<ViewStub>(R.id.vs_premium_overlay).inflate()
          coverView?.visibility = View.INVISIBLE
          overlayView?.findViewById<TextView>(R.id.tv_price)?.also {
            it.text = "${AppConfigViewModel.store.config?.systemCommon?.userPhotoPrice ?: 50}金币"
          }
        }
      }
    }

    observeSafely(this, viewerViewModel.liveState, stateObserver)

    // A refresh is requested only when no viewer info has been loaded yet.
    if (viewerViewModel.liveState.value?.viewerInfo == null) {
      viewerViewModel.refresh()
    }
  }

  override fun isFullscreenEnabled(): Boolean {
    return false
  }

  override fun onCoverLoaded(drawable: Drawable) {
  }

  override fun onCoverCleared() {
  }

  override fun onPause() {
    super.onPause()
    if (userVisibleHint) {
      updatePlayback(false)
    }
  }

  override fun usesCachedView(): Boolean {
    return true
  }

  override fun onResume() {
    super.onResume()
    if (userVisibleHint) {
      updatePlayback(true)
    }
  }

  override fun setUserVisibleHint(visible: Boolean) {
    super.setUserVisibleHint(visible)
    if (isResumed) {
      updatePlayback(visible)
    }
  }

  override fun v(state: Int) {
    super.v(state)
    // When playback reaches STATE_ENDED, the player is attached to the view again.
    if (state == Player.STATE_ENDED) {
      playerView?.player = player
    }
  }

  override fun onPlayerError(error: ExoPlaybackException) {
    super.onPlayerError(error)
    p.m("ExoPlayer", error.message)
    // Only messages that contain these format-support markers show text to the user. An unlisted
    // error type leaves just the prefix, and any other message is only logged.
    if (error.message?.contains("format_supported=YES") == true) {
      messageView?.visibility = View.VISIBLE
      val errorType = error.type
      messageView?.text =
        "播放错误:" +
            when (errorType) {
              ExoPlaybackException.TYPE_SOURCE -> "加载数据时出错"
              ExoPlaybackException.TYPE_RENDERER -> "渲染失败"
              ExoPlaybackException.TYPE_UNEXPECTED -> "运行时异常"
              ExoPlaybackException.TYPE_REMOTE -> "远程组件中发生错误"
              else -> ""
            }
    } else if (error.message?.contains("format_supported=NO_EXCEEDS_CAPABILITIES") == true) {
      messageView?.visibility = View.VISIBLE
      messageView?.text = "不支持的视频"
    }
  }
}
