/*
 * Shows another user's profile: a toolbar with avatar and action buttons, and a post list whose
 * header holds the name, intro, badges and a four-column album grid. initEventAndData wires the
 * buttons, builds the header and the list, then calls loadData. loadData reads the target id and
 * an optional avatar from the intent, sets up the share or options menu, issues two profile
 * queries and observes mViewModel.userInfo. Each userInfo emission fills the same views from one
 * of two shapes of the response, user.detail.userDetail or user.tags. Click handlers read
 * otherUserId and the latest userInfo value when clicked, so they rely on loadData having run
 * first.
 */
package com.valdelor.home.user

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrario.base.dialog.ConfirmDialog as BlockDialog
import com.ralrario.base.dialog.DialogUtils as MessageDialogs
import app.access.prompt.ResourceProvider as AppResources
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import app.graphql.OthersUserInfoQuery
import app.graphql.fragments.UserPhoto as BuyPhoto
import com.valdelor.apollo.fragment.PostItem
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.ReportableTypes as ReportableType
import com.valdelor.common.ui.activity.ReportActivity
import com.valdelor.common.meett.dialog.ChoiceListDialog as OptionsDialog
import com.valdelor.shares.app.presentation.dialog.ComShareDialog as ReportDialogs
import com.valdelor.common.ui.widget.preview.ImagePreviewBuilder
import com.valdelor.common.ui.widget.preview.PreviewItem
import com.valdelor.common.ui.widget.preview.loader.DefaultMediaLoader
import com.valdelor.common.ui.widget.preview.loader.DefaultPreviewLoader
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.OrderStatusText
import coil.load
import com.valdelor.home.R
import com.valdelor.shares.home.presentation.album.AlbumAdapter
import com.valdelor.home.databinding.HomeActivityOthersCenterBinding
import com.valdelor.home.databinding.HomeActivityOthersCenterHeadBinding
import com.valdelor.home.user.vm.OthersCenterViewModel
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.JsonUtils
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import org.json.JSONObject

/**
 * 他人中心
 */
@Route(path = "/home/OthersCenterActivity")
class OthersCenterActivity :
    BaseActivity<OthersCenterViewModel, HomeActivityOthersCenterBinding>() {

    /**
     * Assigned in loadData from the intent. Every click handler reads it, so it must be set before
     * any of them can fire. initEventAndData ensures this by calling loadData before it returns.
     */
    private lateinit var otherUserId: String
    /**
     * Inflated in initHeadView without a parent, then handed to postAdapter as its header view, so
     * the profile header scrolls together with the posts.
     */
    private lateinit var headBinding: HomeActivityOthersCenterHeadBinding

    /**
     * Each post row uses this layout; the adapter also carries the profile header and an empty
     * view.
     */
    private val postAdapter = PostAdapter(R.layout.home_item_homepage)

    /**
     * Backs the album grid in the header. Its items are replaced as a whole on each userInfo
     * emission and one at a time by onMainListScroll.
     */
    private val albumAdapter = AlbumAdapter()

    // 读取本地保存的应用配置，解析失败时为空
    private val appConfig: JSONObject? = try {
        // Read once when the activity object is constructed. A missing or unparsable stored value
        // ends in the catch and leaves appConfig null; the accreditation badge click then shows
        // nothing.
        JSONObject(defaultMMKV.decodeString("APPConfig"))
    } catch (e: Exception) {
        null
    }

    /**
     * initHeadView runs before loadData so headBinding exists by the time the userInfo observer
     * writes into it.
     */
    override fun initEventAndData() {

        ActivityUtils.initStatusBar(this)
        ActivityUtils.fitStatusBar(this, binding.toolbar)

        // 头部
        initHeadView()

        // 列表
        initListView()

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        loadData()

        // The userInfo observer sets this button's tag to the accreditation video object. The two
        // response shapes yield different generated types, so each type is checked separately. A
        // button with no matching tag does nothing on click.
        binding.btnPlayVideo.setOnClickListener {
            if (it.tag is OthersUserInfoQuery.Storage1) {
                val item = it.tag as OthersUserInfoQuery.Storage1
                // 视频
                val builder = ImagePreviewBuilder(this@OthersCenterActivity).apply {
                    setItem(
                        PreviewItem(
                            item.url,
                            null,
                            true
                        )
                    )
                    setFullScreen(true)
                    setStartIndex(0)
                    setAnchorView(it)
                    setPreviewLoader(DefaultPreviewLoader())
                    setMediaLoader(DefaultMediaLoader())
                    setCoverLoader(VideoCoverLoader(item))
                }
                builder.show()
            }

            if (it.tag is OthersUserInfoQuery.Storage) {
                val item = it.tag as OthersUserInfoQuery.Storage

                // Same preview as above, but the cover comes from PhotoImageLoader, which takes
                // the Storage type.
                val builder = ImagePreviewBuilder(this@OthersCenterActivity).apply {
                    setItem(
                        PreviewItem(
                            item.url,
                            null,
                            true
                        )
                    )
                    setFullScreen(true)
                    setStartIndex(0)
                    setAnchorView(it)
                    setPreviewLoader(DefaultPreviewLoader())
                    setMediaLoader(DefaultMediaLoader())
                    setCoverLoader(PhotoImageLoader(item))
                }
                builder.show()
            }

        }

        //点击关注
        binding.btnAttention.setOnClickListener {
            // The selection is flipped before the request, so followUser receives the new state:
            // selected means follow, unselected means unfollow. The observer also resets it from
            // isFollowed on each detail emission.
            it.isSelected = !it.isSelected
            mViewModel.followUser(otherUserId, it.isSelected)
            ToastUtils
                .showShort(if (it.isSelected) "" else "")
        }

        binding.followButton.setOnClickListener {
            // Uses the name from the most recent userInfo value. This is null until a response
            // with the detail shape has arrived.
            AppPrefs.startChat(
                otherUserId,
                mViewModel.userInfo.value?.data?.user?.detail?.userDetail?.name
            )
        }
        binding.btnOrder.setOnClickListener {
            // This button is only made visible for accredited users, in the userInfo observer.
            AppPrefs.startOrder(otherUserId)
        }
    }

    /**
     * Builds the header once. It reads otherUserId only inside a click listener, so it can run
     * before loadData.
     */
    private fun initHeadView() {
        // 头部
        headBinding = HomeActivityOthersCenterHeadBinding.inflate(LayoutInflater.from(this))

        headBinding.tvAlbum.setOnClickListener {
            // The album screen opened depends on the response shape. Without tags, it opens the
            // viewed user's album with their name; with tags, it navigates by route path instead.
            if (mViewModel.userInfo.value?.data?.user?.tags == null) {
                AppPrefs.openAlbum(
                    otherUserId,
                    mViewModel.userInfo.value?.data?.user?.detail?.userDetail?.name
                )
            } else {
                AppPrefs.navigate("/my/MyAlbumActivity")
            }
        }

        // Album grid with four photos per row.
        headBinding.layoutAlbum.layoutManager = GridLayoutManager(this, 4)
        headBinding.layoutAlbum.adapter = albumAdapter
        // Shown when the album list is empty. It has an icon above the text and 20dp vertical
        // padding, and fills the grid's width and height.
        albumAdapter.setEmptyView(TextView(this@OthersCenterActivity).apply {
            text = "该用户很神秘，貌似什么都没留下~"
            setTextColor(AppResources.getInstance().getColor(R.color.text_color_999999))
            val gene = ConvertUtils.dp2px(20f)
            setPadding(0, gene, 0, gene)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.ic_no_data,
                0,
                0
            )
            textSize = 12f
            compoundDrawablePadding = 4
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

        // Adding the header to the post adapter makes the whole header a list item above the
        // posts. PostAdapter enables header-with-empty, so the header still appears when there are
        // no posts.
        postAdapter.addHeaderView(headBinding.root)
    }

    private fun initListView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = postAdapter
        // Shown under the header when setList receives an empty list, for example when the
        // response carries no posts.
        postAdapter.setEmptyView(TextView(this@OthersCenterActivity).apply {
            text = "该用户很神秘，貌似什么都没留下~"
            setTextColor(AppResources.getInstance().getColor(R.color.text_color_999999))
            textSize = 11f
            val padding = ConvertUtils.dp2px(28f)
            setPadding(padding, padding, padding, padding)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    /**
     * Called from initEventAndData and again from onNewIntent. Each call rereads the extras,
     * rebuilds the avatar menu and requests the profile again.
     */
    private fun loadData() {

        // Without an idKey extra, the screen falls back to the signed-in user's own id, which then
        // takes the own-profile branch below.
        otherUserId = intent.getStringExtra("idKey") ?: OrderStatusText.getUserId()

        // Viewing one's own profile gives a share action; any other profile gives an options list.
        if (otherUserId == OrderStatusText.getUserId()) {
            binding.avatarImage.setImageResource(R.drawable.ic_share)
            binding.avatarImage.setOnClickListener {
                ReportDialogs
                    .newInstance("", OrderStatusText.getUserId())
                    .show(supportFragmentManager)
            }

        } else {
            binding.avatarImage.setImageResource(R.drawable.ic_more)
            binding.avatarImage.setOnClickListener {
                // In this options list, position 0 asks for confirmation before blocking and
                // position 1 opens the report screen.
                OptionsDialog.create(
                    -1,
                    listOf("", "", "")
                ).apply {
                    setItemClickListener { pos ->
                        when (pos) {
                            0 -> {
                                // The confirmation text includes the name currently shown in the
                                // header, followed by a question mark.
                                BlockDialog
                                    .newInstance(
                                        BlockDialog.Params(
                                            "",
                                            "${headBinding.tvName.text}?",
                                            "",
                                            ""
                                        )
                                    )
                                    .apply {
                                        setOnResultListener { entered ->
                                            if (entered) {
                                                // Each confirmed block request is observed
                                                // separately. Only when the returned user id equals
                                                // otherUserId is the JoinBlack event posted with
                                                // that id and the screen closed; otherwise the
                                                // screen stays open.
                                                mViewModel
                                                    .joinBlack(otherUserId)
                                                    .observe(
                                                        this@OthersCenterActivity,
                                                        Observer {
                                                            if (it.viewer.blacklist.join?.by?.fragments?.userItem?.id == otherUserId) {
                                                                BusUtils.post(
                                                                    "JoinBlack",
                                                                    otherUserId
                                                                )
                                                                finish()
                                                            }
                                                        }
                                                    )
                                            }
                                        }
                                    }
                                    .show(supportFragmentManager)
                            }
                            1 -> {
                                // Reports the user under the USER type, passing the name currently
                                // displayed in the header.
                                ReportActivity
                                    .start(
                                        this@OthersCenterActivity,
                                        ReportableType.USER,
                                        otherUserId,
                                        headBinding.tvName.text.toString()
                                    )
                            }
                        }
                    }
                }.show(supportFragmentManager)
            }
        }

        // 预加载图片
        val avatarUrl = intent.getStringExtra("avatar")
        // The share dialog prefers the avatar passed by the caller. Otherwise it falls back to the
        // loaded profile's avatar, read at click time, which may still be null.
        binding.backButton.setOnClickListener {
            ReportDialogs
                .newInstance(
                    "",
                    otherUserId,
                    avatarUrl ?: mViewModel.userInfo.value?.data?.user?.detail?.userDetail?.avatar?.url
                )
                .show(supportFragmentManager)
        }
        // A passed avatar is shown at once, before any query answers. Both observer branches then
        // skip loading the profile avatar, so the passed url stays.
        if (!avatarUrl.isNullOrEmpty()) {
            binding.genderImage.load(avatarUrl)
        }

        // 获取资料
        mViewModel.othersDataQuery(otherUserId, HttpCachePolicy.CACHE_FIRST)
        // Paired with the cache-first call just above, which may answer from the HTTP cache. This
        // call always goes to the network, so the same id is requested twice.
        mViewModel.othersDataQuery(otherUserId, HttpCachePolicy.NETWORK_ONLY)

        // Each emission renders from whichever part of the response is non-null. If both
        // detail.userDetail and tags were present, the tags branch runs second and its values win.
        mViewModel.userInfo.observe(this, Observer {
            // Detail shape: layoutAction and the follow button are made visible.
            it.data.user.detail.userDetail?.let { p ->

                binding.layoutAction.visibility = View.VISIBLE

                //     加载图片
                if (avatarUrl.isNullOrEmpty()) {
                    // Loads the profile avatar only when the caller passed none.
                    binding.genderImage.load(p.avatar?.url)
                }

                // Appending an empty string turns a null name into the text "null" instead of
                // failing on a null title.
                binding.toolbar.title = p.name + ""

                binding.btnAttention.visibility = View.VISIBLE
                // 关注财状态
                binding.btnAttention.isSelected = p.isFollowed

                headBinding.tvName.text = p.name
                headBinding.tvWork.text = p.job

                // The job line is hidden when the job is null or empty.
                headBinding.tvWork.visibility =
                    if (p.job.isNullOrEmpty()) View.GONE else View.VISIBLE

                // A missing or empty intro shows a fixed placeholder line instead.
                headBinding.tvIntro.text =
                    if (p.intro.isNullOrEmpty()) "这个家伙很懒，啥都没留下..." else p.intro

                ContentUtils.setGenderAge(headBinding.viewSex.sexText, p.gender, p.age)

                // vip is converted to a string for isVip, so a null vip passes null.
                headBinding.viewVip.vipText.visibility =
                    if (ContentUtils.isVip(p.vip?.toString()))
                        View.VISIBLE
                    else
                        View.GONE
                // The badge appears only for ACCREDITED status; a null accredit block counts as
                // not accredited.
                headBinding.viewServers.iconImage.visibility =
                    if (p.accredit?.status == AccreditStatus.ACCREDITED) View.VISIBLE else View.GONE

                // Clicking the badge shows a start-aligned message dialog whose text is read from
                // the stored app config. With no config, nothing happens.
                headBinding.viewServers.iconImage.setOnClickListener {
                    appConfig?.let { app ->
                        MessageDialogs
                            .showDialog("", JsonUtils.getString(app, ""), "", gravity = Gravity.START)
                    }
                }

                headBinding.tvAlbum.text = ""

                // This branch passes the whole detail object; the tags branch passes height,
                // weight and city instead.
                ContentUtils.setUserLabels(headBinding.avatarImage, p, true)

                // Accredited users get the price group, the order button and the top row. The
                // video button stays hidden unless the response includes an accreditation video,
                // which also becomes its tag for the click handler.
                if (p.accredit?.status == AccreditStatus.ACCREDITED) {
                    binding.groupPrice.visibility = View.VISIBLE
                    binding.btnOrder.visibility = View.VISIBLE
                    binding.layoutTop.visibility = View.VISIBLE
                    binding.btnPlayVideo.visibility = View.GONE
                    it.data.user.extra?.accredit?.video?.let { video ->
                        binding.btnPlayVideo.visibility = View.VISIBLE
                        binding.btnPlayVideo.tag = video
                    }
                } else {
                    binding.btnPlayVideo.visibility = View.GONE
                    binding.groupPrice.visibility = View.GONE
                    binding.btnOrder.visibility = View.GONE
                }

                // A null photos block counts as 0 and hides the count views. Otherwise the count
                // is shown bold on a second line; a total of 5, for example, renders as 5个.
                if ((p.photos?.total ?: 0) == 0) {
                    binding.tvP3.visibility = View.GONE
                    binding.ivP3.visibility = View.GONE
                } else {
                    binding.layoutTop.visibility = View.VISIBLE
                    binding.tvP3.visibility = View.VISIBLE
                    binding.ivP3.visibility = View.VISIBLE
                    SpanUtils.with(binding.tvP3).apply {
                        appendLine("")
                        append("${p.photos?.total ?: 0}个")
                        setBold()
                        create()
                    }
                }

                // Follow and fan counts are written only when stats is present; otherwise these
                // views keep their previous text.
                it.data.user.extra?.stats?.let { stats ->
                    SpanUtils.with(binding.tvP1).apply {
                        appendLine("")
                        append("${stats.followCount}")
                        setBold()
                        create()
                    }
                    SpanUtils.with(binding.tvP2).apply {
                        appendLine("")
                        append("${stats.fansCount}")
                        setBold()
                        create()
                    }
                }

                // Posts and albums are unwrapped from their fragments and replace the adapters'
                // lists. A null list produces an empty one, which brings up the empty views.
                val postList = ArrayList<PostItem>()
                it.data.user.extra?.posts?.forEach { post ->
                    postList.add(post.fragments.postItem)
                }
                postAdapter.setList(postList)
                val photoList = ArrayList<BuyPhoto>()
                it.data.user.extra?.albums?.forEach { album ->
                    photoList.add(album.fragments.buyPhoto)
                }
                albumAdapter.setList(photoList)

            }

            // Tags shape: layoutAction and the follow button are hidden, so only the header,
            // counts and lists are filled here.
            it.data.user.tags?.let { info ->

                binding.layoutAction.visibility = View.GONE

                //     加载图片
                if (avatarUrl.isNullOrEmpty()) {
                    binding.genderImage.load(info.avatar?.url)
                }

                binding.toolbar.title = info.name + ""

                binding.btnAttention.visibility = View.GONE

                headBinding.tvName.text = info.name
                headBinding.tvWork.text = info.job

                headBinding.tvWork.visibility =
                    if (info.job.isNullOrEmpty()) View.GONE else View.VISIBLE

                headBinding.tvIntro.text =
                    if (info.intro.isNullOrEmpty()) "这个家伙很懒，啥都没留下..." else info.intro

                ContentUtils.setGenderAge(headBinding.viewSex.sexText, info.gender, info.age)

                headBinding.viewVip.vipText.visibility =
                    if (ContentUtils.isVip(info.vip?.toString()))
                        View.VISIBLE
                    else
                        View.GONE
                headBinding.viewServers.iconImage.visibility =
                    if (info.accredit?.status == AccreditStatus.ACCREDITED) View.VISIBLE else View.GONE

                headBinding.viewServers.iconImage.setOnClickListener {
                    appConfig?.let { app ->
                        MessageDialogs
                            .showDialog("", JsonUtils.getString(app, ""), "", gravity = Gravity.START)
                    }
                }

                headBinding.tvAlbum.text = ""

                // Labels here come from height, weight and city rather than from the whole object.
                ContentUtils.setLabels(headBinding.avatarImage, info.height, info.weight, info.city)

                // Same rules as the detail branch, except the video comes from info.accredit
                // rather than from extra.
                if (info.accredit?.status == AccreditStatus.ACCREDITED) {
                    binding.btnPlayVideo.visibility = View.GONE
                    binding.groupPrice.visibility = View.VISIBLE
                    binding.btnOrder.visibility = View.VISIBLE
                    binding.layoutTop.visibility = View.VISIBLE
                    info.accredit?.video?.let { video ->
                        binding.btnPlayVideo.visibility = View.VISIBLE
                        binding.btnPlayVideo.tag = video
                    }
                } else {
                    binding.btnPlayVideo.visibility = View.GONE
                    binding.groupPrice.visibility = View.GONE
                    binding.btnOrder.visibility = View.GONE
                }

                // Same photo-count rule as above: a zero or null total hides both count views.
                if ((info.photos?.total ?: 0) == 0) {
                    binding.tvP3.visibility = View.GONE
                    binding.ivP3.visibility = View.GONE
                } else {
                    binding.layoutTop.visibility = View.VISIBLE
                    binding.tvP3.visibility = View.VISIBLE
                    binding.ivP3.visibility = View.VISIBLE
                    SpanUtils.with(binding.tvP3).apply {
                        appendLine("")
                        append("${info.photos?.total ?: 0}个")
                        setBold()
                        create()
                    }
                }

                info.stats?.let { stats ->
                    SpanUtils.with(binding.tvP1).apply {
                        appendLine("")
                        append("${stats.followCount}")
                        setBold()
                        create()
                    }
                    SpanUtils.with(binding.tvP2).apply {
                        appendLine("")
                        append("${stats.fansCount}")
                        setBold()
                        create()
                    }
                }

                // As above, a null list clears the adapter and brings up its empty view.
                val postList = ArrayList<PostItem>()
                info.posts?.forEach { post ->
                    postList.add(post.fragments.postItem)
                }
                postAdapter.setList(postList)
                val photoList = ArrayList<BuyPhoto>()
                info.albums?.forEach { album ->
                    photoList.add(album.fragments.buyPhoto)
                }
                albumAdapter.setList(photoList)

            }

            BusUtils.register(this)
        })


    }

    /**
     * Pairs with the BusUtils.register call made in the userInfo observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    /**
     * Replaces the album entry whose id matches buyPhoto with buyPhoto at the same index, then
     * queries the profile again without an explicit cache policy. For example, with ids [a, b, c]
     * and buyPhoto b, pos is 1: b is removed and the new b is inserted at 1. If nothing matches,
     * pos stays -1 and only the query runs. If several entries match, the last index wins.
     */
    fun onMainListScroll(buyPhoto: BuyPhoto) {
        var pos = -1
        albumAdapter.data.forEachIndexed { index, albumItem ->
            if (albumItem.id == buyPhoto.id) {
                pos = index
            }
        }
        if (pos != -1) {
            albumAdapter.removeAt(pos)
            albumAdapter.addData(pos, buyPhoto)
        }
        mViewModel.othersDataQuery(otherUserId)
    }

    /**
     * Only a non-null intent replaces the current one, so that loadData reads the new idKey and
     * avatar extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            loadData()
        }
    }
}
