/*
 * Shows the profile page of the user whose uid arrives in the navigation arguments. It fetches
 * that user through UserCenterViewModel.getUserInfo, observes its liveState and binds the result
 * into the toolbar, the action bar and a separately inflated header view, using one of two
 * branches depending on whether the query returned a userItem or a viewerItem fragment. The header
 * holds the album RecyclerView and is attached as the moment list adapter's header, so
 * bindHeadView must run before setupMomentList and before any call to bindUserInfo. Click handlers
 * live in the companion object and receive the fragment explicitly; follow, block and photo
 * purchase results come back through ViewerViewModel LiveData.
 */
package com.valdelor.shares.app.presentation.usercenter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.graphql.FollowUserMutation
import app.graphql.OthersUserInfoQuery
import app.graphql.fragments.NewestDynamicItem
import app.graphql.fragments.UserPhoto
import app.graphql.fragments.ViewerItem
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.AuthMode
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.ChoiceListDialog
import com.valdelor.common.meett.exoplayer.ExoPlayerDialogFragment
import com.valdelor.common.meett.exoplayer.ExoPlayerManager
import app.ext.getAppConfig
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.view.hideView
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.setShownOrGone
import app.ui.view.showView
import app.access.prompt.ResourceProvider
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.preview.ImagePreviewUtils
import com.valdelor.shares.app.preview.model.ImageItem
import com.valdelor.shares.app.presentation.dialog.ComShareDialog
import com.valdelor.shares.app.presentation.usercenter.adapter.UserCenterPostAdapter
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FragmentUserCenterBinding
import com.valdelor.shares.databinding.FragmentUserCenterHeadBinding
import com.valdelor.shares.home.presentation.album.AlbumAdapter
import com.valdelor.shares.message.data.ChatInfo
import com.valdelor.shares.order.presentation.create.OrderCreateViewModel
import com.luck.picture.lib.config.PictureMimeType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.kodein.di.generic.instance
import java.util.ArrayList

@SuppressLint("")
class UserCenterFragment : BaseFragment(R.layout.fragment_user_center) {

    /**
     * The main binding comes from a delegate tied to this fragment. headBinding is lateinit and is
     * assigned only in bindHeadView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private val binding: FragmentUserCenterBinding by FragmentViewBindingDelegate(FragmentUserCenterBinding::class.java, this)
    private lateinit var headBinding: FragmentUserCenterHeadBinding

    /**
     * All three view models are resolved through Kodein. viewerViewModel handles follow, block and
     * photo purchase results; orderCreateViewModel's navManager is used for the chat and order
     * screens.
     */
    private val viewerViewModel: ViewerViewModel by instance()
    private val orderCreateViewModel: OrderCreateViewModel by instance()
    private val userCenterViewModel: UserCenterViewModel by instance()

    /**
     * Binds only when the state carries user data, so a later state without data leaves the last
     * bound content on screen. The error view appears only when there is no data at all and
     * loadingStatus equals 2.
     */
    private val viewStateObserver =
        Observer<UserCenterViewModel.ViewState> { state: UserCenterViewModel.ViewState ->
            val userInfo = state.userInfo
            if (userInfo != null) {
                bindUserInfo(userInfo)
            }
            binding.error.setShownOrGone(state.userInfo == null && state.loadingStatus == 2)
        }

    /**
     * Supplies uid, which every load, comparison and navigation call keys on, and an optional
     * avatar URL that is shown before the query returns.
     */
    private val argsViewModel: UserCenterFragmentArgs by navArgs()
    /**
     * Both adapters are injected rather than built here. photoAdapter feeds the header's album
     * list, and momentAdapter is the main list that carries the header.
     */
    private val momentAdapter: UserCenterPostAdapter by instance()
    private val photoAdapter: AlbumAdapter by instance()

    /**
     * Read once from the default MMKV instance when the fragment is constructed. It is used only
     * for the tips dialog, and when it is null, tapping the servers icon does nothing.
     */
    private val jsonObject: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    companion object {

        // Rebuilds the preview list from the whole photoAdapter data, not from the clicked
        // adapter, with one ImageItem per photo whose storage union resolves. The last ImageItem
        // argument encodes the paid state: 0 when isPaidShow is false, 1 when it is paid-show but
        // unpaid, and 2 when it is paid-show and paid. For a video the origin_url is used as the
        // display URL; otherwise the watermark_url is used.
        private fun openAlbumViewer(fragment: UserCenterFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val imageItems = ArrayList<ImageItem>()
            val photos = fragment.photoAdapter.data
            photos.forEach { photo ->
                if (photo.isPaidShow) {
                    if (photo.hasPaid) {
                        photo.storage.asStorage?.also { storage ->
                            val isVideo = PictureMimeType.isHasVideo(storage.mimeType)
                            val imageUrl = if (isVideo) {
                                storage.origin_url
                            } else {
                                storage.watermark_url
                            }
                            // Paid-show and paid: read through asStorage. A paid video gets
                            // origin_url twice, while a paid image gets watermark_url for display
                            // and origin_url as the second URL.
                            imageItems.add(ImageItem(imageUrl, storage.origin_url, isVideo, photo.id, if (photo.isPaidShow) {
                                if (photo.hasPaid) {
                                    2
                                } else {
                                    1
                                }
                            } else 0))
                        }
                    } else {
                        // Paid-show but unpaid: only the not-paid storage variant is read, and
                        // both URLs are left empty, so the viewer gets the mime type and paid flag
                        // but no link.
                        photo.storage.asUserPhotoNotPayStorage?.also { storage ->
                            val isVideo = PictureMimeType.isHasVideo(storage.mimeType)
                            imageItems.add(ImageItem("", "", isVideo, photo.id, if (photo.isPaidShow) {
                                if (photo.hasPaid) {
                                    2
                                } else {
                                    1
                                }
                            } else 0))
                        }
                    }
                } else {
                    // Photos that are not paid-show use the same URL choice as the paid branch.
                    // Any photo whose asStorage is null is left out of the preview list.
                    photo.storage.asStorage?.also { storage ->
                        val isVideo = PictureMimeType.isHasVideo(storage.mimeType)
                        val imageUrl = if (isVideo) {
                            storage.origin_url
                        } else {
                            storage.watermark_url
                        }
                        imageItems.add(ImageItem(imageUrl, storage.origin_url, isVideo, photo.id, if (photo.isPaidShow) {
                            if (photo.hasPaid) {
                                2
                            } else {
                                1
                            }
                        } else 0))
                    }
                }
            }
            // Opens at the clicked position and animates from the iv_thumb view inside the tapped
            // cell. viewProvider lets the preview find the matching thumbnail for any index it
            // swipes to.
            ImagePreviewUtils.ImagePreviewBuilder(view.context, imageItems)
                .position(position)
                .targetView(view.findViewById<ImageView>(R.id.iv_thumb))
                .viewProvider { index ->
                    buildAlbumPreviewView(fragment, imageItems, index)
                }
                .show(fragment.childFragmentManager)
        }

        private fun buildAlbumPreviewView(
            fragment: UserCenterFragment,
            items: ArrayList<ImageItem>,
            index: Int
        ): View? {
            // Looks up the thumbnail for the given index inside the header's album RecyclerView.
            // It can return null when that cell is not currently laid out.
            return ImagePreviewUtils.ImagePreviewHelper.createPreviewView(fragment.headBinding.layoutAlbum, R.id.iv_thumb, items.size, index)
        }

        private fun onNavigationClick(fragment: UserCenterFragment, view: View) {
            // The toolbar navigation icon simply pops the back stack.
            fragment.userCenterViewModel.navManager.popBackStack()
        }

        // On your own profile, the menu opens the share dialog for your id. On anyone else's, it
        // opens a three-entry choice list.
        private fun onMenuItemClick(fragment: UserCenterFragment, item: MenuItem): Boolean {
            if (fragment.argsViewModel.uid == UserPrefs.getUserId()) {
                ComShareDialog
                    .newInstance("", UserPrefs.getUserId())
                    .showDialog(fragment.childFragmentManager)
            } else {
                val onItemClickListener: ((Int) -> Unit) = { position ->
                    when (position) {
                        // Entry 0 asks for confirmation, showing the name currently displayed in
                        // the header. Only a dialog result of 1 calls joinBlack(uid, true), and
                        // the page pops once that LiveData emits, whatever the result contains.
                        0 -> {
                            fragment.childFragmentManager.showConfirmDialog(
                                "",
                                "确定拉黑${fragment.headBinding.tvName.text}?",
                                "确定",
                                "取消",
                                onResult = { which ->
                                    if (which == 1) {
                                        fragment.viewerViewModel.joinBlack(
                                            fragment.argsViewModel.uid,
                                            true
                                        )
                                            .observe(fragment) { result ->
                                                fragment.userCenterViewModel.navManager.popBackStack()
                                            }
                                    }
                                }
                            )
                        }
                        // Entry 1 opens the report screen with the USER type, the uid and the
                        // displayed name. Entry 2, and any other position, falls through with no
                        // action.
                        1 -> {
                            fragment.userCenterViewModel.navManager.navigate(
                                UserCenterFragmentDirections.actionToReport(
                                    ReportableTypes.USER,
                                    fragment.argsViewModel.uid,
                                    fragment.headBinding.tvName.text.toString()
                                )
                            )
                        }
                    }
                }
                ChoiceListDialog
                    .newInstance(
                        -1,
                        arrayListOf(
                            "拉黑",
                            "举报",
                            "取消"
                        )
                    ).setOnItemClick(onItemClickListener).showDialog(fragment.childFragmentManager)
            }
            // Returns false for every menu item, including the ones handled above.
            return false
        }


        private fun onRefresh(fragment: UserCenterFragment, refreshLayout: RefreshLayout) {
            // A pull-to-refresh simply reloads the same uid. The refresh indicator is stopped at
            // the top of bindUserInfo, so it only stops once a state carrying data is bound.
            fragment.userCenterViewModel.getUserInfo(fragment.argsViewModel.uid)
        }

        // Checks the follow and unfollow fields separately, and each changes the button only when
        // its id is this page's uid. This confirms or corrects the selection that the attention
        // click handler already flipped before sending the request.
        private fun onAttentionChanged(fragment: UserCenterFragment, result: FollowUserMutation.Data) {
            if (result.user.follow?.id == fragment.argsViewModel.uid) {
                fragment.binding.btnAttention.isSelected = true
            }
            if (result.user.unfollow?.id == fragment.argsViewModel.uid) {
                fragment.binding.btnAttention.isSelected = false
            }
        }

        // A null result is ignored. Otherwise every entry with the same photo id is replaced in
        // place and redrawn individually, so the album list keeps its positions.
        private fun onMomentUpdated(fragment: UserCenterFragment, updatedPhoto: UserPhoto?) {
            if (updatedPhoto != null) {
                fragment.photoAdapter.data.forEachIndexed { index, userPhoto ->
                    if (userPhoto.id == updatedPhoto.id) {
                        fragment.photoAdapter.data[index] = updatedPhoto
                        fragment.photoAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Binds the query result in one or two branches. The returns inside the also blocks are
     * non-local, because also is inline: an id mismatch leaves bindUserInfo entirely and skips the
     * empty album view setup at the end. When both fragments are present and match, the viewer
     * branch runs second and its values overwrite the first.
     */
    private fun bindUserInfo(data: OthersUserInfoQuery.Data) {
        // This is called before either early return, so the refresh indicator stops even when the
        // data belongs to a different uid.
        binding.refreshLayout.finishRefresh()

        data.user.findUnique.fragments.userItem?.also { userItem ->
            if (userItem.id != argsViewModel.uid) {
                // Drops results for another uid, such as a response left over from a different
                // profile, so they don't overwrite this page.
                return
            }
            val asUser = data.user.findUnique.asUser
            if (asUser?.disabledAt != null) {
                // Leave the page when the account is disabled more than a minute past the current time
                if (AppHelper.getFixTimeMillis(asUser.disabledAt?.toString()) - AppConfigViewModel.serverTime > 60_000) {
                    ToastUtils.showShort("\u8be5\u7528\u6237\u6d89\u5acc\u8fdd\u89c4\uff0c\u5df2\u88ab\u5c01\u7981")
                    userCenterViewModel.navManager.popBackStack()
                    return
                }
            }

            // The chat, order and follow action area is shown only for the other-user branch; the
            // viewer branch hides it.
            binding.layoutAction.isVisible = true

            // Coil sizes the request to the avatar view, which replaces any placeholder loaded
            // earlier from the navigation args.
            binding.ivAvatar.also { image ->
                image.load(userItem.avatar?.url) {
                    size(ViewSizeResolver(binding.ivAvatar))
                }
            }
            binding.toolbar.title = "${userItem.username}${""}"

            binding.btnAttention.isVisible = true
            // The initial follow state comes from the server; later changes come from the click
            // handler and from onAttentionChanged.
            binding.btnAttention.isSelected = userItem.hasFollow

            // Builds one spanned line with the follower count and then the following count, each
            // defaulting to 0 when asUser is null, separated by three spaces.
            SpanUtils.with(binding.tvFollow)
                .append("粉丝 ")
                .setForegroundColor(Color.WHITE).append("${asUser?.followersNum ?: 0}${"   "}")
                .append("关注 ")
                .setForegroundColor(Color.WHITE).append(
                    (asUser?.followingNum ?: 0).toString()
                ).create()


            headBinding.tvName.text = userItem.username
            headBinding.tvWork.text = userItem.job
            // The job line collapses when the job is null or empty, so the empty text leaves no
            // gap.
            headBinding.tvWork.isVisible = !userItem.job.isNullOrEmpty()
            // A null or empty bio is replaced by a fixed placeholder string.
            headBinding.tvIntro.text = when (userItem.bio.isNullOrEmpty()) {
                true -> {
                    "\u8fd9\u4e2a\u5bb6\u4f19\u5f88\u61d2\uff0c\u5565\u90fd\u6ca1\u7559\u4e0b..."
                }
                else -> {
                    userItem.bio
                }
            }
            AppHelper.bindGender(headBinding.sexLayout.sexText, userItem.birthday, userItem.gender)
            // The VIP badge shows only while vipExpiredAt lies in the future according to
            // AppHelper.isFuture; a null expiry passes null to it.
            headBinding.viewVip.vipText.isVisible = AppHelper.isFuture(userItem.vipExpiredAt?.toString())
            headBinding.viewServers.iconImage.isVisible =
                userItem.serviceTataAuth?.status == ApprovalStatus.ACCREDITED
            headBinding.tvAlbum.text = "Ta\u7684\u989c\u503c\u7a7a\u95f4"

            AppHelper.bindProfileTags(headBinding.tvInfo, userItem, true)

            // The two price texts and the order button are shown together, only when
            // serviceTataAuth is ACCREDITED.
            if (userItem.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                headBinding.tvP1.showView()
                headBinding.tvP2.showView()
                binding.btnOrder.showView()
            } else {
                headBinding.tvP1.hideView()
                headBinding.tvP2.hideView()
                binding.btnOrder.hideView()
            }
            // The play button needs both an ACCREDITED serviceAuth on userItem and a storage on
            // asUser.serviceAuth. The storage object is kept in the view's tag, where the play
            // click handler reads it back by type.
            if (userItem.serviceAuth?.status == ApprovalStatus.ACCREDITED) {
                binding.btnPlayVideo.isGone = true
                asUser?.serviceAuth?.also { auth ->
                    auth.storage?.also { storage ->
                        binding.btnPlayVideo.isGone = false
                        binding.btnPlayVideo.tag = storage
                    }
                }
            } else {
                binding.btnPlayVideo.isGone = true
            }

            // tvP3 shows only for a positive expenditure. For example, 15 shows "15", while 0, a
            // negative value or null hides it.
            if (userItem.raes?.expenditure != null) {
                if ((userItem.raes?.expenditure ?: 0) > 0) {
                    headBinding.tvP3.showView()
                    headBinding.tvP3.text = "${userItem.raes?.expenditure ?: 0}${""}"
                } else {
                    headBinding.tvP3.hideView()
                }
            } else {
                headBinding.tvP3.hideView()
            }

            // Prices are written only when servicePrice exists. Otherwise tvP1 and tvP2 keep
            // whatever text they had before.
            data.user.findUnique.fragments.userItem?.servicePrice?.also { servicePrice ->
                headBinding.tvP1.text = "${servicePrice.videoChatPrice}${""}"

                headBinding.tvP2.text = "${servicePrice.offlinePrice}${""}"

            }
            // The moment list is replaced whole on every bind, so a refresh never appends
            // duplicates.
            val mutableListOf = mutableListOf<NewestDynamicItem>()
            asUser?.moments?.forEach { moment ->
                mutableListOf.add(moment.fragments.newestDynamicItem)
            }
            momentAdapter.setList(mutableListOf)

            // When serviceTataAuth is ACCREDITED and has an image, the album starts with a
            // synthesized entry. It has an empty id and an AsStorage holding that image's URLs and
            // mime type. The user's own photos follow it.
            val photos = mutableListOf<UserPhoto>()
            if (userItem.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                asUser?.serviceTataAuth?.also { tataAuth ->
                    tataAuth.image?.also { image ->
                        photos.add(
                            UserPhoto(
                                "",
                                "serviceTataAuth",
                                false,
                                true,
                                AuthMode.AUTH,
                                UserPhoto.Storage(
                                    "UserPhoneHasPaidStorageUnion",
                                    null,
                                    UserPhoto.AsStorage(
                                        "Storage",
                                        image.originUrl,
                                        image.watermarkUrl,
                                        image.imageUrl,
                                        image.videoSnapshot,
                                        image.mimeType
                                    )
                                )
                            )
                        )
                    }
                }
            }
            asUser?.photos?.forEach { photo ->
                photos.add(photo.fragments.userPhoto)
            }
            // When the combined list holds exactly five entries, the first one is dropped. For
            // example, an auth image plus four photos leaves the four photos, while five plain
            // photos lose the first photo. Any other count is kept as is.
            if (photos.size == 5) {
                photos.removeAt(0)
            }
            photoAdapter.setList(photos)
            // Tags come from asUser here and from viewerItem in the other branch; bindTags accepts
            // either generated Tag type.
            bindTags(asUser?.tags)


        }
        // The viewer branch applies the same uid check and hides the action area and the attention
        // button. Unlike the first branch, it adds the auth image only when serviceTataAuth.isShow
        // is true.
        data.user.findUnique.fragments.viewerItem?.also { viewerItem ->
            if (viewerItem.id != argsViewModel.uid) {
                return
            }
            val asViewer = data.user.findUnique.asViewer
            binding.layoutAction.isVisible = false
            binding.ivAvatar.also { image ->
                image.load(viewerItem.avatar?.url) {
                    size(ViewSizeResolver(binding.ivAvatar))
                }
            }
            binding.toolbar.title = "${viewerItem.username}${""}"

            binding.btnAttention.isVisible = false
            SpanUtils.with(binding.tvFollow)
                .append("粉丝 ")
                .setForegroundColor(Color.WHITE).append("${asViewer?.followersNum ?: 0}${"   "}")
                .append("关注 ")
                .setForegroundColor(Color.WHITE).append(
                    (asViewer?.followingNum ?: 0).toString()
                ).create()
            headBinding.tvName.text = viewerItem.username
            headBinding.tvWork.text = viewerItem.job
            headBinding.tvWork.isVisible = !viewerItem.job.isNullOrEmpty()
            headBinding.tvIntro.text = when (viewerItem.bio.isNullOrEmpty()) {
                true -> {
                    "\u8fd9\u4e2a\u5bb6\u4f19\u5f88\u61d2\uff0c\u5565\u90fd\u6ca1\u7559\u4e0b..."
                }
                else -> {
                    viewerItem.bio
                }
            }
            AppHelper.bindGender(headBinding.sexLayout.sexText, viewerItem.birthday, viewerItem.gender)
            headBinding.viewVip.vipText.isVisible =
                AppHelper.isFuture(viewerItem.vipExpiredAt?.toString())
            headBinding.viewServers.iconImage.isVisible =
                viewerItem.serviceTataAuth?.status == ApprovalStatus.ACCREDITED
            // The album title uses a different fixed string from the other-user branch.
            headBinding.tvAlbum.text = "\u6211\u7684\u989c\u503c\u7a7a\u95f4"

            // This branch shows height, width and positiveRating through bindValueTags instead of
            // the profile tags used for other users.
            AppHelper.bindValueTags(
                headBinding.tvInfo,
                viewerItem.height,
                viewerItem.width,
                viewerItem.positiveRating
            )
            if (viewerItem.raes?.expenditure != null) {
                if ((viewerItem.raes?.expenditure ?: 0) > 0) {
                    headBinding.tvP3.showView()
                    headBinding.tvP3.text = "${viewerItem.raes?.expenditure ?: 0}${""}"
                } else {
                    headBinding.tvP3.hideView()
                }
            } else {
                headBinding.tvP3.hideView()
            }

            viewerItem.servicePrice?.also { servicePrice ->
                headBinding.tvP1.text = "${servicePrice.videoChatPrice}${""}"

                headBinding.tvP2.text = "${servicePrice.offlinePrice}${""}"

            }

            // Price visibility, the play button, moments and album are updated only when asViewer
            // exists. Otherwise those views keep their previous state, while tags are still bound
            // below.
            if (asViewer != null) {
                if (asViewer.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                    headBinding.tvP1.showView()
                    headBinding.tvP2.showView()
                } else {
                    headBinding.tvP1.hideView()
                    headBinding.tvP2.hideView()
                }

                // Same rule as the other branch: the button shows only with an ACCREDITED status
                // and a storage, and the storage goes into the tag for the play handler.
                if (asViewer.serviceAuth?.status == ApprovalStatus.ACCREDITED) {
                    binding.btnPlayVideo.isGone = true
                    asViewer.serviceAuth?.also { auth ->
                        auth.storage?.also { storage ->
                            binding.btnPlayVideo.isGone = false
                            binding.btnPlayVideo.tag = storage
                        }
                    }
                } else {
                    binding.btnPlayVideo.isGone = true
                }

                val mutableListOf = mutableListOf<NewestDynamicItem>()
                asViewer.moments?.forEach { moment ->
                    mutableListOf.add(moment.fragments.newestDynamicItem)
                }
                momentAdapter.setList(mutableListOf)
                val photos = mutableListOf<UserPhoto>()
                if (asViewer.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                    if (asViewer.serviceTataAuth?.isShow == true) {
                        asViewer.serviceTataAuth?.image?.also { image ->
                            photos.add(
                                UserPhoto(
                                    "",
                                    "serviceTataAuth",
                                    false,
                                    true,
                                    AuthMode.AUTH,
                                    UserPhoto.Storage(
                                        "UserPhoneHasPaidStorageUnion",
                                        null,
                                        UserPhoto.AsStorage(
                                            "Storage",
                                            image.originUrl,
                                            image.watermarkUrl,
                                            image.imageUrl,
                                            image.videoSnapshot,
                                            image.mimeType
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
                asViewer.photos?.forEach { photo ->
                    photos.add(photo.fragments.userPhoto)
                }
                // Same five-entry trimming as in the other-user branch.
                if (photos.size == 5) {
                    photos.removeAt(0)
                }
                photoAdapter.setList(photos)
            }
            bindTags(viewerItem.tags)
        }
        // The album empty view is created only when the adapter has none yet, so repeated binds
        // don't rebuild it. The early returns above skip this step.
        if (photoAdapter.emptyLayout == null) {
            AppCompatTextView(binding.root.context).also { view ->
                view.text = "\u8be5\u7528\u6237\u5f88\u795e\u79d8\uff0c\u8c8c\u4f3c\u4ec0\u4e48\u90fd\u6ca1\u7559\u4e0b~"
                view.setTextColor(ResourceProvider.getInstance().getColor(R.color.color_cccccc))
                // Converts 20 dp to pixels for the top and bottom padding. The compound drawable
                // padding below is a raw pixel value, and textSize is in sp.
                val dp = com.blankj.utilcode.util.SizeUtils.dp2px(20.0f)
                view.setPadding(0, dp, 0, dp)
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.view_empty_album,
                    0,
                    0
                )
                view.textSize = 12f
                view.compoundDrawablePadding = 4
                view.gravity = Gravity.CENTER
                view.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                photoAdapter.setEmptyView(view)
            }
        }
    }

    /**
     * Inflates the header with no parent, and wires it up before any data arrives. The handlers
     * read liveState lazily, so they use whatever data is loaded when tapped.
     */
    private fun bindHeadView() {
        headBinding = FragmentUserCenterHeadBinding.inflate(LayoutInflater.from(binding.root.context))
        headBinding.tvAlbum.setClickListener {
            // Whether asViewer is present decides the destination. Without it, the user trend
            // screen opens with the uid and a possibly null username; with it, the own-album
            // screen opens.
            val userItem = userCenterViewModel.liveState.value?.userInfo?.user?.findUnique?.asViewer

            if (userItem == null) {
                userCenterViewModel.navManager.navigate(
                    UserCenterFragmentDirections.actionToUserTrend(
                        argsViewModel.uid,
                        userCenterViewModel.liveState.value?.userInfo?.user?.findUnique?.fragments?.userItem?.username
                    )
                )
            } else {
                userCenterViewModel.navManager.navigate(UserCenterFragmentDirections.actionToMyAlbum())
            }
        }

        // Photo taps go to openAlbumViewer, which resolves positions against photoAdapter.data.
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            openAlbumViewer(this, adapter, view, position)
        }
        headBinding.layoutAlbum.setHasFixedSize(true)
        headBinding.layoutAlbum.adapter = photoAdapter

        headBinding.tvDynamic.setClickListener {
            // Opens the user detail screen, passing an empty username when no userItem is loaded
            // yet.
            userCenterViewModel.navManager.navigate(
                UserCenterFragmentDirections.actionToUserDetail(
                    argsViewModel.uid,
                    userCenterViewModel.liveState.value?.userInfo?.user?.findUnique?.fragments?.userItem?.username
                        ?: ""
                )
            )
        }
        headBinding.viewServers.iconImage.setClickListener {
            // Shows the "TaTaTips" string from the app config in a start-aligned dialog; nothing
            // happens when the config is missing.
            if (jsonObject != null) {
                childFragmentManager.showConfirmDialog(
                    "",
                    JsonUtils.getString(jsonObject, "TaTaTips"),
                    "知道了",
                    gravity = Gravity.START
                )
            }
        }
        // The old header is removed first, so a recreated view doesn't stack a second header on
        // the injected adapter.
        momentAdapter.removeAllHeaderView()
        momentAdapter.addHeaderView(headBinding.root)
    }

    private fun setupMomentList() {
        // The adapter receives this fragment's childFragmentManager, presumably for dialogs it
        // opens itself.
        momentAdapter.fragment = childFragmentManager
        momentAdapter.removeEmptyView()
        binding.recyclerView.setHasFixedSize(true)
        // Replaces any previous empty view with a wrap-content text view that has 28 dp padding on
        // all sides.
        momentAdapter.setEmptyView(AppCompatTextView(binding.recyclerView.context).apply {
            text = "\u8be5\u7528\u6237\u5f88\u795e\u79d8\uff0c\u8c8c\u4f3c\u4ec0\u4e48\u90fd\u6ca1\u7559\u4e0b~"
            setTextColor(ResourceProvider.getInstance().getColor(R.color.color_cccccc))
            this.textSize = 11f
            val dp = com.blankj.utilcode.util.SizeUtils.dp2px(28.0f)
            setPadding(dp, dp, dp, dp)
            this.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        })
        binding.recyclerView.adapter = momentAdapter
    }

    private fun bindTags(list: List<Any>?) {
        // The flow layout is cleared first, so rebinding replaces tags instead of appending them.
        // A null or empty list hides the tag card.
        headBinding.flowLayoutTag.removeAllViews()
        if (list == null || list.isEmpty()) {
            headBinding.cardTag.hideView()

        } else {
            list.forEach { tagItem ->
                val colorStateList = ColorStateList.valueOf(Color.parseColor("#FF6D9F"))
                AppCompatTextView(binding.root.context).also { textView ->
                    textView.textSize = 12f
                    textView.setPadding(20, 10, 20, 10)
                    textView.setBackgroundResource(R.drawable.bg_corner)
                    textView.backgroundTintList = colorStateList
                    textView.setTextColor(Color.WHITE)
                    headBinding.flowLayoutTag.addView(textView)

                        // The name is taken from either generated Tag type; any other element gets
                        // an empty chip.
                        when (tagItem) {
                            is ViewerItem.Tag -> {
                                tagItem.name.also {
                                    textView.text = it
                                }
                            }
                            is OthersUserInfoQuery.Tag -> {
                                tagItem.name.also {
                                    textView.text = it
                                }
                            }
                            else -> {
                                textView.text = ""
                            }
                        }
                }
            }

        }

    }

    override fun usesCachedView(): Boolean = false

    /**
     * The order of setup matters: bindHeadView creates headBinding before the list and the
     * observers can use it. Observation is registered last, after every listener is in place.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val item = binding.toolbar.menu.findItem(R.id.action_report)
        addFragmentTopPadding(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(this, it) }
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(this, it) }

        bindHeadView()
        setupMomentList()
        // The report menu icon changes depending on whether the page shows your own uid.
        if (argsViewModel.uid == UserPrefs.getUserId()) {
            item.setIcon(R.drawable.ic_have_report)
        } else {
            item.setIcon(R.drawable.ic_report)
        }
        // Shows the avatar passed in the navigation args right away, so the header isn't blank
        // while the query runs; bindUserInfo later reloads it.
        if (argsViewModel.avatar.isNullOrEmpty().not()) {
            binding.ivAvatar.also { image ->
                image.load(argsViewModel.avatar) {
                    size(ViewSizeResolver(binding.ivAvatar))
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(this, refreshLayout)
        }
        // Tapping the follower line opens the profile screen directly when the uid is the current
        // viewer's id or when the viewer's VIP is still active. Otherwise a dialog offers the VIP
        // center, and only a result of 1 navigates there.
        binding.tvFollow.setClickListener {
            val value = viewerViewModel.liveState.value?.viewerInfo
            if (argsViewModel.uid == value?.id) {
                userCenterViewModel.navManager.navigate(
                    UserCenterFragmentDirections.actionToProfile(
                        argsViewModel.uid
                    )
                )
                return@setClickListener
            }
            if (AppHelper.isFuture(value?.vipExpiredAt?.toString())) {
                userCenterViewModel.navManager.navigate(
                    UserCenterFragmentDirections.actionToProfile(
                        argsViewModel.uid
                    )
                )
                return@setClickListener
            }
            childFragmentManager.showConfirmDialog(
                "",
                "\u5f00\u901aVIP\u624d\u53ef\u4ee5\u67e5\u770b\u54df~",
                "去开通",
                "取消",
                onResult = { which ->
                    if (which == 1) {
                        userCenterViewModel.navManager.navigate(
                            UserCenterFragmentDirections.actionToVipCenter()
                        )
                    }
                }
            )
        }

        binding.btnShare.setClickListener {
            ComShareDialog.newInstance("", argsViewModel.uid).showDialog(childFragmentManager)
        }
        // Handles both generated storage types that the two bind branches store in the tag. A tag
        // of any other type, or null, does nothing.
        binding.btnPlayVideo.setClickListener { view ->
            if (view.tag is OthersUserInfoQuery.Storage1) {
                val tag = view.tag as OthersUserInfoQuery.Storage1
                ExoPlayerDialogFragment.factory.newInstance(tag.url).showDialog(childFragmentManager)
            }
            if (view.tag is OthersUserInfoQuery.Storage) {
                val tag = view.tag as OthersUserInfoQuery.Storage
                ExoPlayerDialogFragment.factory.newInstance(tag.url).showDialog(childFragmentManager)
            }
        }
        // Does nothing on your own profile. Otherwise the selection flips right away and its new
        // value is sent as the follow or unfollow flag; onAttentionChanged later sets the state
        // from the server reply.
        binding.btnAttention.setClickListener { view ->
            if (argsViewModel.uid == UserPrefs.getUserId()) {

            } else {
                view.isSelected = view.isSelected.not()
                viewerViewModel.followUser(argsViewModel.uid, view.isSelected)
            }
        }

        binding.btnChat.setClickListener {
            if (argsViewModel.uid == UserPrefs.getUserId()) {

            } else {
                // Opens the chat as ChatInfo type 1 with the uid, using an empty name when no
                // userItem is loaded.
                orderCreateViewModel.navManager.navigate(
                    UserCenterFragmentDirections.actionToChat(ChatInfo().apply {
                        type = 1
                        id = argsViewModel.uid
                        name = (
                            userCenterViewModel.liveState.value?.userInfo?.user?.findUnique?.fragments?.userItem?.username
                        ) ?: ""
                    })
                )
            }
        }
        binding.btnOrder.setClickListener {
            if (argsViewModel.uid == UserPrefs.getUserId()) {

            } else {
                // Navigates to the review page first and then starts the order with the loaded
                // userItem, which may be null if no data has arrived yet.
                orderCreateViewModel.navManager.navigate(UserCenterFragmentDirections.actionToPage(R.id.fragment_review))
                orderCreateViewModel.publishOrderWithDiscount(
                    userCenterViewModel.liveState.value?.userInfo?.user?.findUnique?.fragments?.userItem
                )
            }
        }

        binding.error.setClickListener {
            // Retry from the error view shows the loading state before fetching again.
            userCenterViewModel.showLoading()
            userCenterViewModel.getUserInfo(argsViewModel.uid)
        }

        // Follow results are applied through onAttentionChanged, which ignores results for other
        // uids.
        viewerViewModel.followResult.observe(this) { result ->
            onAttentionChanged(this, result)
        }
        // The purchase LiveData is reset to null before observing, so a result left from an
        // earlier page isn't applied to this album. onMomentUpdated ignores the null.
        viewerViewModel.photoBuyResult.also {
            it.value = null
        }.observe(this) { updatedPhoto ->
            onMomentUpdated(this, updatedPhoto)
        }
        observeSafely(userCenterViewModel.liveState, viewStateObserver)
        // When the view is recreated, for example on returning to this page, data already in the
        // view model is bound without a new request. Only a missing result triggers a fetch, which
        // is also what happens on the first creation.
        if (viewCreatedCount() > 1) {
            val userInfo = userCenterViewModel.liveState.value?.userInfo
            if (userInfo != null) {
                binding.progressBar.hideView()
                bindUserInfo(userInfo)
            } else {
                userCenterViewModel.getUserInfo(argsViewModel.uid)
            }
        } else {
            userCenterViewModel.getUserInfo(argsViewModel.uid)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the players registered under the "userCenter" key when the fragment itself is
        // destroyed, not merely its view.
        ExoPlayerManager.instance.releasePlayers("userCenter")
    }

}
