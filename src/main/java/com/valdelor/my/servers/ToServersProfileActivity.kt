/*
 * Runs the profile screen a user completes to offer services: a header of profile fields, a
 * three-column grid of photos and videos, and a footer with a display toggle and submit and skip
 * buttons. Each header field keeps its raw value in its view tag and its display string, with
 * unit, in its text; initData fills both from the viewer query, the pickers overwrite them, and
 * submit validates and sends them. The grid list keeps an add button at index 0 and the
 * isRebBagAvatar slot at index 1, and the gallery results come back through onActivityResult. On
 * submit the profile update is sent, the uploads are queued in the background and the activity
 * finishes.
 */
package com.valdelor.my.servers

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrario.base.dialog.ConfirmDialog
import app.access.prompt.DialogHelper
import app.access.prompt.PermissionHelper
import com.ralrario.base.mvvm.activity.BaseActivity
import app.graphql.MyViewerQuery
import com.valdelor.apollo.type.Gender
import app.core.common.adapter.MediaAdapter
import com.valdelor.shares.app.work.UploadType as StorageAuthType
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.common.utils.PriceItemFactory
import com.valdelor.common.utils.image.ImageEngineProvider
import com.valdelor.common.widget.dialog.AddressDialog
import com.valdelor.common.meett.dialog.InputDialog
import com.valdelor.common.widget.picker.address.model.DistrictParser
import app.core.res.ThemeIds
import app.core.res.ViewIds
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.common.work.MakeStorageUploadAuthWorker
import com.valdelor.my.databinding.MyActivityProfileContentBinding
import com.valdelor.my.databinding.MyActivityServersProfileBinding
import com.valdelor.my.databinding.MyActivityServersProfileFootBinding
import com.valdelor.my.databinding.*
import com.valdelor.my.profile.birthday
import com.valdelor.my.profile.height
import com.valdelor.my.profile.location
import com.valdelor.my.profile.skillPrice
import com.valdelor.my.profile.videoPrice
import com.valdelor.my.profile.vm.EditProfileViewModel
import com.valdelor.my.profile.weight
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.ToastUtils
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import org.json.JSONObject
import java.io.File

/**
 * Header and footer bindings are created in initEventAndData before the grid is filled, and every
 * later handler reads field values back from their tags.
 */
class ToServersProfileActivity : BaseActivity<EditProfileViewModel, MyActivityServersProfileBinding>() {
    private lateinit var headBinding: MyActivityProfileContentBinding
    private lateinit var footBinding: MyActivityServersProfileFootBinding

    /**
     * Holds the last viewer from initData; updateProfile reads provinceCodeDefault from it and
     * falls back when the query has not returned yet.
     */
    private var userInfo: MyViewerQuery.Viewer? = null

    /**
     * Child click handler shared by every grid cell: itemMedia opens a preview or the gallery, and
     * itemDelete removes or clears a cell.
     */
    private val adapter = MediaAdapter().apply {
        setOnItemChildClickListener { _, view, position ->
            val item = data[position]
            // For an ordinary cell the preview and selection list is every filled
            // non-isRebBagAvatar item. For the isRebBagAvatar cell it is just its own media, or
            // null when the slot is empty.
            val sections = if (!item.isRebBagAvatar) {
                data.filter { it.itemType == 1 && !it.isRebBagAvatar && it.media != null }.map { it.media!! }
            } else {
                item.media?.let { listOf(it) }
            }
            when (view.id) {
                ViewIds.itemMedia -> {
                    if (item.itemType == 1) {
                        // Only reached for a filled isRebBagAvatar slot whose media is null, so
                        // there is nothing to preview.
                        if (sections == null) return@setOnItemChildClickListener
                        // A single video plays directly; anything else opens the image preview.
                        // For example, with data [add, isRebBagAvatar, A, B, C], tapping C at
                        // position 4 opens sections [A, B, C] at index 2.
                        if (sections.size == 1 && PictureMimeType.isHasVideo(item.media?.mimeType)) {
                            PictureSelector.create(this@ToServersProfileActivity).externalPictureVideo(ContentUtils.getMediaPath(item.media))
                        }else {
                            // 前两项为添加按钮和红包照片，普通照片从下标 2 开始
                            PictureSelector.create(this@ToServersProfileActivity)
                                .themeStyle(ThemeIds.previewStyle)
                                .isNotPreviewDownload(true)
                                .imageEngine(ImageEngineProvider.get())
                                .openExternalPreview(if (item.isRebBagAvatar) 0 else position - 2, sections)
                        }
                    }else {
                        // Empty cells open the gallery once storage permission is granted. The
                        // isRebBagAvatar slot allows one pick and ordinary cells allow up to 9,
                        // preloaded with the current selection so the result replaces the whole
                        // set.
                        PermissionHelper.requestStorage({
                            PictureSelector.create(this@ToServersProfileActivity)
                                .openGallery(PictureMimeType.ofAll())
                                .imageEngine(ImageEngineProvider.get())
                                .selectionMode(if (item.isRebBagAvatar) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                                .isOriginalImageControl(false)
                                .maxVideoSelectNum(if (item.isRebBagAvatar) 1 else 9)
                                .maxSelectNum(if (item.isRebBagAvatar) 1 else 9)
                                .selectionData(sections)
                                .videoMaxSecond(300)
                                .isWithVideoImage(true)
                                .queryMaxFileSize(20f)
                                .isCompress(true)
                                .cutOutQuality(90)
                                .minimumCompressSize(2048)
                                .compressFocusAlpha(true)
                                .theme(ThemeIds.galleryStyle)
                                .synOrAsy(true)
                                .compressQuality(75)
                                .forResult(if (item.isRebBagAvatar) 9998 else 9999)
                        }, "添加照片或视频需要访问你的")
                    }
                }
                // Ordinary items are removed outright. The isRebBagAvatar slot is only reset to an
                // empty add cell, so it stays at index 1, where onActivityResult (9998) and
                // initData expect it.
                ViewIds.itemDelete -> {
                    if (!item.isRebBagAvatar) {
                        this.removeAt(position)
                    }else {
                        item.itemType = 0
                        item.media = null
                        this.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Parsed once when the activity object is built. Any failure, including a missing stored
     * string, leaves it null, and the header pickers, default prices and sensitive-word check all
     * depend on it.
     */
    private val configJson = try {
        JSONObject(defaultMMKV.decodeString("APPConfig"))
    }catch (e: Exception){
        null
    }

    /**
     * Order matters: the header and footer must exist before initData writes into their views, and
     * the adapter must be attached before the placeholders are seeded.
     */
    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        initHeadView()
        initFootView()
        initRecyclerView()
        initData()
    }

    /**
     * Wires each header picker from the config JSON. A null config throws straight into the empty
     * catch, so no picker is wired. A missing key stops the wiring at that point, and only
     * listeners set earlier remain; the header view is still added afterwards.
     */
    fun initHeadView(){
        headBinding = MyActivityProfileContentBinding.inflate(LayoutInflater.from(this@ToServersProfileActivity))
        headBinding.groupServers2.visibility = View.VISIBLE
        headBinding.groupServers3.visibility = View.VISIBLE

        try {
            val jsonObject = configJson ?: throw IllegalStateException()
            // Selects which key ("womanDefault" or "manDefault") supplies the default preselection
            // for height, weight, skill and video price.
            val sex = if (Gender.FEMALE == OrderStatusText.getGender()) "womanDefault" else "manDefault"

            // 职业
            val occupations = DistrictParser.getOccupations(jsonObject)
            headBinding.itemWork.setOnClickListener {
                // The occupation preselection is matched against the displayed text, unlike the
                // other pickers, which match their stored tag.
                val dialog = AddressDialog.newInstance("职业选择", occupations, arrayOf(PriceItemFactory.findItem(occupations, headBinding.tvWork.text.toString())))
                dialog.setOnSelectedListener {
                    headBinding.tvWork.text = it[0]?.name
                    headBinding.tvWork.tag = it[0]?.name
                }
                dialog.show(this@ToServersProfileActivity.supportFragmentManager)
            }
            // 身高
            val heights = DistrictParser.getHeights(jsonObject)
            val heightObject = jsonObject.getJSONObject("height")
            val unit = heightObject.getString("unit")
            headBinding.itemHeight.setOnClickListener {
                // Preselects the current tag, or the gender default from config when no height has
                // been chosen yet.
                val dialog = AddressDialog.newInstance("身高选择($unit)", heights, arrayOf(PriceItemFactory.findItem(heights, headBinding.tvHeight.tag?.toString() ?: heightObject.getString(sex))))
                dialog.setOnSelectedListener {
                    // The text shows the name with the unit, while the tag keeps only the bare
                    // name, which updateProfile later parses as an Int.
                    headBinding.tvHeight.text = it[0]?.name + unit
                    headBinding.tvHeight.tag = it[0]?.name
                }
                dialog.show(this@ToServersProfileActivity.supportFragmentManager)
            }
            // 体重
            val weights = DistrictParser.getWeights(jsonObject)
            val weightObject = jsonObject.getJSONObject("weight")
            val weightUnit = weightObject.getString("unit")
            headBinding.itemWeight.setOnClickListener {
                // Same pattern as height: the tag holds the bare value and falls back to the
                // config gender default for preselection.
                val dialog = AddressDialog.newInstance("体重选择($weightUnit)", weights, arrayOf(PriceItemFactory.findItem(weights, headBinding.tvWeight.tag?.toString() ?: weightObject.getString(sex))))
                dialog.setOnSelectedListener {
                    headBinding.tvWeight.text = it[0]?.name + weightUnit
                    headBinding.tvWeight.tag = it[0]?.name
                }
                dialog.show(this@ToServersProfileActivity.supportFragmentManager)
            }
            // 生日
            val birthdays = DistrictParser.getBirthdays(jsonObject)
            val birthdayObject = jsonObject.getJSONObject("birthday")
            val maxDay = birthdayObject.getInt("maxValue")
            val defaultAge = birthdayObject.getInt(if (OrderStatusText.getGender() == Gender.FEMALE) "womanDefault" else "manDefault")
            headBinding.itemBirth.setOnClickListener {
                // Only a "yyyy-MM-dd" text splits into three parts. The placeholder has no dash,
                // so the else branch preselects defaults instead.
                val yyyyMMdd = headBinding.tvBirth.text.split("-")
                val dialog = AddressDialog.newLinkageInstance(
                    "生日选择",
                    birthdays,
                    if (yyyyMMdd.size == 3) {
                        // Walks the year, month and day levels, each lookup using the children of
                        // the previous match; a miss at any level yields null for that level and
                        // the levels below it.
                        arrayOf(
                            PriceItemFactory.findItem(birthdays, yyyyMMdd[0]),
                            PriceItemFactory.findItem(PriceItemFactory.findItem(birthdays, yyyyMMdd[0])?.children, yyyyMMdd[1]),
                            PriceItemFactory.findItem(PriceItemFactory.findItem(PriceItemFactory.findItem(birthdays, yyyyMMdd[0])?.children, yyyyMMdd[1])?.children, yyyyMMdd[2])
                        )
                    } else arrayOf(birthdays[maxDay - defaultAge], birthdays[maxDay - defaultAge].children?.get(0), birthdays[maxDay - defaultAge].children?.get(0)?.children?.get(0)),
                    "-"
                )
                dialog.setOnSelectedListener {
                    // Birthday has no tag; the "year-month-day" text itself is what submit checks
                    // and what updateProfile sends.
                    headBinding.tvBirth.text = "${it[0]?.name}-${it[1]?.name}-${it[2]?.name}"
                }
                dialog.show(this@ToServersProfileActivity.supportFragmentManager)
            }
            // 个人简介
            headBinding.itemIntro.setOnClickListener {
                // The dialog is seeded from the tag, not the text, so the placeholder prompt never
                // appears as editable content.
                val et = InputDialog.newInstance("个人介绍", 5, 50, headBinding.tvIntro.tag?.toString())
                et.setOnConfirmListener {
                    // Empty input is ignored, and text containing a sensitive word is rejected
                    // with a toast, leaving the old value in place.
                    if (it.isNullOrEmpty()) return@setOnConfirmListener
                    if (ContentUtils.containsSensitiveWord(it, configJson)) {
                        ToastUtils.showShort("内容包含敏感词，请重新输入！")
                    } else {
                        headBinding.tvIntro.text = it
                        headBinding.tvIntro.tag = it
                    }
                }
                et.show(this@ToServersProfileActivity.supportFragmentManager)
            }
            // 约会单价
            val playPrices = DistrictParser.getSkillPrices(jsonObject)
            val skillPricesObject = jsonObject.getJSONObject("skillPrices")
            val wpUnit = skillPricesObject.getString("unit")
            headBinding.itemSkill.setOnClickListener {
                // Price pickers store the item's value in the tag and its name plus unit in the
                // text; submit accepts the price only when the tag is an Int.
                val dialog = AddressDialog.newInstance("约会单价选择($wpUnit)", playPrices, arrayOf(PriceItemFactory.findItem(playPrices, headBinding.tvSkill.tag?.toString() ?: skillPricesObject.getString(sex))))
                dialog.setOnSelectedListener {
                    headBinding.tvSkill.tag = it[0]?.value
                    headBinding.tvSkill.text = it[0]?.name + wpUnit
                }
                dialog.show(this@ToServersProfileActivity.supportFragmentManager)
            }
            // 默认价格
            headBinding.tvSkill.tag = skillPricesObject.getInt(sex)
            headBinding.tvSkill.text = skillPricesObject.getInt(sex).toString() + wpUnit
            // 约会单价tips
            headBinding.skillTips.setOnClickListener {
                val tipsStr = skillPricesObject.getString("tips")
                DialogHelper.showMessage("提示", tipsStr)
            }
            // 视频单价
            val videoPrices = DistrictParser.getVideoPrices(jsonObject)
            val vcObject = jsonObject.getJSONObject("videoPrices")
            val vcUnit = vcObject.getString("unit")
            headBinding.itemVideo.setOnClickListener {
                val dialog = AddressDialog.newInstance("视频单价选择($vcUnit)", videoPrices, arrayOf(PriceItemFactory.findItem(videoPrices, headBinding.tvVideo.tag?.toString() ?: vcObject.getString(sex))))
                dialog.setOnSelectedListener {
                    headBinding.tvVideo.tag = it[0]?.value
                    headBinding.tvVideo.text = it[0]?.name + vcUnit
                }
                dialog.show(this@ToServersProfileActivity.supportFragmentManager)
            }
            // 默认价格
            headBinding.tvVideo.tag = vcObject.getInt(sex)
            headBinding.tvVideo.text = vcObject.getInt(sex).toString() + vcUnit
            // 视频单价tips
            headBinding.videoTips.setOnClickListener {
                val tipsStr = vcObject.getString("tips")
                DialogHelper.showMessage("提示", tipsStr)
            }
            // The explanation text for the isRebBagAvatar photo also comes from config; if an
            // earlier key is missing, this line is skipped.
            headBinding.tvPhoto.text = jsonObject.getString("redPhotoExplain")
        }catch (e: Exception){}

        adapter.addHeaderView(headBinding.root)
    }

    fun initFootView(){
        // Builds the footer and its two buttons, mb1 and mb2, which act as an exclusive pair;
        // mb1's state is sent as isRebBagAvatar in updateProfile.
        footBinding = MyActivityServersProfileFootBinding.inflate(LayoutInflater.from(this@ToServersProfileActivity))
        // Selecting mb1 is immediate and deselects mb2.
        footBinding.mb1.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                footBinding.mb2.isSelected = false
            }
        }
        // Selecting mb2 first asks for confirmation, and the pair changes only when the user
        // confirms.
        footBinding.mb2.setOnClickListener {
            if (!it.isSelected) {
                val et = ConfirmDialog.newInstance(ConfirmDialog.Params("提示", "不展示会影响你的曝光率", "确定", "取消"))
                et.setOnResultListener { isConfirm ->
                    if (isConfirm) {
                        it.isSelected = true
                        footBinding.mb1.isSelected = false
                    }
                }
                et.show(this@ToServersProfileActivity.supportFragmentManager)
            }
        }
        // mb1 starts selected, so the default submission sends true.
        footBinding.mb1.isSelected = true
        // Skip still reports RESULT_OK to the caller without saving anything.
        footBinding.btnSkip.setOnClickListener {
            setResult(RESULT_OK)
            this@ToServersProfileActivity.finish()
        }
        // Checks each field in a fixed order and shows a toast for the first one missing. Every
        // check reads tags except birthday, which reads the text for a dash.
        footBinding.btnSubmit.setOnClickListener {
            if (headBinding.tvWork.tag?.toString().isNullOrEmpty()) {
                ToastUtils.showShort("请设置职业！")
                return@setOnClickListener
            }
            if (headBinding.tvHeight.tag?.toString().isNullOrEmpty()) {
                ToastUtils.showShort("请设置身高！")
                return@setOnClickListener
            }
            if (headBinding.tvWeight.tag?.toString().isNullOrEmpty()) {
                ToastUtils.showShort("请设置体重！")
                return@setOnClickListener
            }
            if (headBinding.tvBirth.text.contains("-").not()) {
                ToastUtils.showShort("请设置生日！")
                return@setOnClickListener
            }
            // A price tag set from initData's config lookup can be null when the config is
            // missing, which stops submission here.
            if (headBinding.tvSkill.tag !is Int) {
                ToastUtils.showShort("请设置约会单价！")
                return@setOnClickListener
            }
            if (headBinding.tvVideo.tag !is Int) {
                ToastUtils.showShort("请设置视频单价！")
                return@setOnClickListener
            }

            // The profile update is sent before the media count check, so it goes out even when
            // fewer than four media block closing below.
            updateProfile()
            // Requires at least four entries in the adapter's mediaList; otherwise only the toast
            // is shown and the screen stays open.
            if (adapter.mediaList.size >= 4) {
                // The recorded video passed in through the launcher extra is queued for upload
                // under ServiceAuth.
                intent.getStringExtra("recordFilePath")?.let {
                    MakeStorageUploadAuthWorker.enqueueUpload(this, it, "video/mp4", StorageAuthType.ServiceAuth)
                }

                // Every filled media cell is queued for upload, with the isRebBagAvatar slot going
                // to RebBagAlbum and all others to Album.
                adapter.data.forEachIndexed { _, item ->
                    if (item.itemType == 1 && item.media != null) {
                        item.media?.let {
                            val media = File(ContentUtils.getMediaPath(it))
                            // Uses the processed file from getMediaPath when it exists and is
                            // non-empty; otherwise it falls back to the media's realPath.
                            val cacheLocalMedia = if (!media.exists() || media.length() == 0L) {
                                it.realPath
                            } else media.absolutePath
                            MakeStorageUploadAuthWorker.enqueueUpload(this, cacheLocalMedia, it.mimeType, if (item.isRebBagAvatar) StorageAuthType.RebBagAlbum else StorageAuthType.Album)
                        }
                    }
                }

                // Uploads run through the worker queue, so the activity finishes right away
                // without waiting for them.
                setResult(RESULT_OK)
                finish()
            }else {
                ToastUtils.showShort("成为TaTa至少需要上传4张照片/视频！")
            }
        }
        adapter.addFooterView(footBinding.root)
    }

    fun initRecyclerView() {
        binding.recyclerView.run {
            // Three columns; the header and footer added earlier are part of the adapter, not the
            // grid data.
            layoutManager = GridLayoutManager(this@ToServersProfileActivity, 3)
            adapter = this@ToServersProfileActivity.adapter
        }
        // Seeds the add button at index 0 and the empty isRebBagAvatar slot at index 1 only when
        // the list is empty, so it never overwrites data that is already there.
        if (this@ToServersProfileActivity.adapter.data.isNullOrEmpty()) {
            adapter.setList(listOf(MediaAdapter.Item(itemType = 0), MediaAdapter.Item(itemType = 0, isRebBagAvatar = true)))
        }
    }

    fun initData() {
        // Loads the viewer network-first and fills every header field when the result arrives.
        showLoading()
        mViewModel.myViewerQuery(HttpCachePolicy.NETWORK_FIRST)
            .observe(this) { result ->
                hideLoading()
                // Keeps the viewer in the field as well as in this local variable so updateProfile
                // can reach it later.
                val userInfo = result.viewer.also { this@ToServersProfileActivity.userInfo = it }

                headBinding.tvWork.run {
                    text = userInfo.occupation ?: "请设置你的职业"
                    tag = userInfo.occupation
                }
                headBinding.tvHeight.run {
                    tag = userInfo.height
                    // Heights of 100 or below show the prompt, but the tag still holds the raw
                    // value, so submit's check is only about a missing tag.
                    text = if (userInfo.height != null && userInfo.height?.toInt() ?: 0 > 100) "${userInfo.height} CM" else "请设置你的身高"
                }
                headBinding.tvWeight.run {
                    tag = userInfo.weight
                    // Weights of 20 or below show the prompt, while the tag keeps the raw value,
                    // as with height.
                    text = if (userInfo.weight != null && userInfo.weight?.toInt() ?: 0 > 20) "${userInfo.weight} kg" else "请设置你的体重"
                }
                headBinding.tvBirth.text = if (userInfo.birthday == null) "请设置你的生日" else ContentUtils.formatDate(userInfo.birthday?.toString())
                headBinding.tvIntro.run {
                    text = userInfo.introduction ?: "设置个人介绍，让更多朋友认识你"
                    tag = userInfo.introduction
                }
                // With a geo point, the city name comes from reverse geocoding and the point is
                // stored on btnLocation for updateProfile. Without one, the city is looked up from
                // homeLocation and no geo point is sent.
                userInfo.location?.let { locationInfo ->
                    DistrictLoader.regeocode(this, LatLonPoint(locationInfo.lat.toDouble(), locationInfo.lon.toDouble())
                    ) {
                        headBinding.tvCity.text = it?.regeocodeAddress?.city
                    }
                    // The tag is set at once; the text arrives later from the geocode callback.
                    headBinding.tvCity.tag = userInfo.homeLocation
                    headBinding.btnLocation.tag = LocationGeoPointInput(
                        Input.optional(locationInfo.lat),
                        Input.optional(locationInfo.lon)
                    )
                } ?: userInfo.homeLocation?.let {
                    DistrictLoader.searchDistrict(this, it, true, 0, object : DistrictSearch.OnDistrictSearchListener {
                        override fun onDistrictSearched(result: DistrictResult) {
                            headBinding.tvCity.text = result.district?.firstOrNull()?.name
                            headBinding.tvCity.tag = it
                        }
                    })
                }

                // Chooses the gender key again for the config default prices.
                val gender = if (Gender.FEMALE == OrderStatusText.getGender()) "womanDefault" else "manDefault"
                // 约会单价
                val skillPricesUnit = configJson?.getJSONObject("skillPrices")?.getString("unit")
                val skillPrices = configJson?.getJSONObject("skillPrices")?.getInt(gender)

                // 视频单价
                val videoPricesUnit = configJson?.getJSONObject("videoPrices")?.getString("unit")
                val videoPrices = configJson?.getJSONObject("videoPrices")?.getInt(gender)

                // A positive stored price wins; zero or below falls back to the config default for
                // this gender.
                userInfo.servicePrice?.let { priceInfo ->
                    if (priceInfo.skillPrice > 0) {
                        headBinding.tvSkill.tag = priceInfo.skillPrice
                        headBinding.tvSkill.text = priceInfo.skillPrice.toString() + skillPricesUnit
                    } else {
                        headBinding.tvSkill.tag = skillPrices
                        headBinding.tvSkill.text = skillPrices.toString() + skillPricesUnit
                    }

                    if (priceInfo.videoPrice > 0) {
                        headBinding.tvVideo.tag = priceInfo.videoPrice
                        headBinding.tvVideo.text = priceInfo.videoPrice.toString() + videoPricesUnit
                    }else {
                        headBinding.tvVideo.tag = videoPrices
                        headBinding.tvVideo.text = videoPrices.toString() + videoPricesUnit
                    }
                }
                // With no servicePrice at all, both prices take the config defaults, which are
                // null when the config failed to parse.
                if (userInfo.servicePrice == null) {
                    headBinding.tvSkill.tag = skillPrices
                    headBinding.tvSkill.text = skillPrices.toString() + skillPricesUnit

                    headBinding.tvVideo.tag = videoPrices
                    headBinding.tvVideo.text = videoPrices.toString() + videoPricesUnit
                }

                // Only the first album entry is shown, placed into the isRebBagAvatar slot through
                // path rather than media.
                userInfo.albums?.let { media ->
                    if (media.isNotEmpty()) {
                        if (adapter.data.isEmpty()) {
                            // If the list was never seeded, this builds it with the add button
                            // plus the filled slot, keeping the index-1 layout.
                            adapter.setList(listOf(MediaAdapter.Item(itemType = 0), MediaAdapter.Item(itemType = 1, isRebBagAvatar = true, path = media[0].fragments.mediaFragment)))
                        } else {
                            adapter.data[1].itemType = 1
                            adapter.data[1].path = media[0].fragments.mediaFragment
                            adapter.notifyItemChanged(1)
                        }
                    }
                }
            }

    }

    /**
     * Sends both prices as Ints, which is only reached after submit has confirmed that both tags
     * are Int. The header tags become the update input.
     */
    private fun updateProfile() {
        mViewModel.updateServersInfo(
            headBinding.tvSkill.tag as Int,
            headBinding.tvVideo.tag as Int,
            UserUpdateInput(
                homeLocation = Input.optional(headBinding.tvCity.tag?.toString()),
                height = Input.optional(headBinding.tvHeight.tag?.toString()?.toInt()),
                weight = if (headBinding.tvWeight.tag?.toString().isNullOrEmpty()) Input.absent() else Input.optional(headBinding.tvWeight.tag?.toString()?.toInt()),
                birthday= Input.optional("${headBinding.tvBirth.text}T00:00:00Z"),
                introduction = Input.optional(headBinding.tvIntro.tag?.toString()),
                profession = Input.optional(headBinding.tvWork.tag?.toString()),
                geoPoint = if (headBinding.btnLocation.tag is LocationGeoPointInput) Input.optional(headBinding.btnLocation.tag as LocationGeoPointInput) else Input.absent(),
                isRebBagAvatar = Input.optional(footBinding.mb1.isSelected),
                provinceCodeDefault = userInfo?.provinceCodeDefault ?: ""
            )
        )
    }

    /**
     * Handles gallery results for the request codes set in the adapter click handler; cancelled or
     * empty results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val result = PictureSelector.obtainMultipleResult(data)
            // 9999：重新选择的普通照片/视频；9998：替换红包照片
            when (requestCode) {
                9999 -> {
                    // Removes every filled ordinary media item, leaving the add button and the
                    // isRebBagAvatar slot. The picker was preloaded with these items, so the
                    // returned list is the full new selection.
                    val iterator = this@ToServersProfileActivity.adapter.data.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.itemType == 1 && !item.isRebBagAvatar && item.media != null) {
                            iterator.remove()
                        }
                    }

                    // Refreshes after the removals before appending, so the removed rows do not
                    // stay on screen.
                    this@ToServersProfileActivity.adapter.notifyDataSetChanged()

                    result.forEach { cacheLocalMedia ->
                        this@ToServersProfileActivity.adapter.addData(MediaAdapter.Item(itemType = 1, isRebBagAvatar = false, media = cacheLocalMedia))
                    }
                }
                9998 -> {
                    // Places the single pick into the fixed isRebBagAvatar slot at index 1.
                    this@ToServersProfileActivity.adapter.data[1].itemType = 1
                    this@ToServersProfileActivity.adapter.data[1].media = result[0]
                    this@ToServersProfileActivity.adapter.notifyItemChanged(1)
                }
            }
        }
    }

    /**
     * Starts the screen for a result under request code 10000 and does nothing when the activity
     * is null.
     */
    companion object Launcher {
        fun start(fragmentOrActivity: Activity?, recordFilePath: String?, isLoginInter: Boolean) {
            fragmentOrActivity?.run {
                startActivityForResult(Intent(this, ToServersProfileActivity::class.java).apply {
                    // Read back in submit to queue the recorded video for upload when it is
                    // present.
                    putExtra("recordFilePath", recordFilePath)
                    putExtra("isLoginInter", isLoginInter)
                }, 10000)
            }
        }
    }
}
