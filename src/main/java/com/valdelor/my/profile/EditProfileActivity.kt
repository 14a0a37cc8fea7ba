/*
 * Builds a profile-editing screen whose views serve as the form state: each field's text holds
 * what the user sees, and its tag holds the raw value that gets submitted. A JSON config from
 * local storage supplies the option lists, units and default picks for the pickers. A viewer query
 * fills the views once setup is done, and location services fill the city. On save, the tags are
 * read back into an update request, and the nickname and avatar also go to the Tencent chat
 * profile. An avatar picked in the gallery is uploaded first, and its storage id becomes the
 * avatar value.
 */
package com.valdelor.my.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.shares.databinding.MyFragmentProfileEditBinding as MyActivityProfileEditBinding
import com.valdelor.my.profile.vm.EditProfileViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.common.utils.image.ImageEngineProvider
import lib.app.common.util.filePath
import com.valdelor.common.widget.picker.address.model.findItemByName
import coil.load
import app.ext.containsSensitive
import lib.app.common.util.toDateText
import lib.app.common.util.toUploadType
import com.valdelor.common.widget.dialog.AddressDialog
import com.valdelor.common.meett.dialog.InputDialog
import com.valdelor.common.widget.picker.address.model.AddressItem
import com.valdelor.common.widget.picker.address.model.DistrictParser
import app.graphql.MyViewerQuery as ServerQueryResult
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.Gender
import lib.app.theme.ThemeStyle
import app.access.prompt.DialogHelper
import app.access.prompt.PermissionHelper
import com.ralrario.base.mvvm.activity.BaseActivity
import org.json.JSONObject
import java.io.File

@SuppressLint("SetTextI18n")
class EditProfileActivity : BaseActivity<EditProfileViewModel, MyActivityProfileEditBinding>() {

    /**
     * Only read by onBackPressed to decide whether to ask before leaving.
     */
    private var modified = false
    /**
     * Storage id of an uploaded avatar; stays null until an upload reports success, so a save
     * before then sends no new avatar id.
     */
    private var avatarUrl: String? = null

    /**
     * Parsed once when the activity is constructed; a missing or malformed entry makes the whole
     * config null rather than throwing.
     */
    private val appConfig: JSONObject? = try {
        JSONObject(defaultMMKV.decodeString("APPConfig"))
    } catch (e: Exception) {
        null
    }

    /**
     * Each emission of the viewer query overwrites the form views through UserInfoObserver.
     */
    fun initData() {
        mViewModel.myViewerQuery().observe(this, UserInfoObserver(this))
    }

    /**
     * Wires every click handler first and loads data last, so the query results land in views
     * whose pickers already exist.
     */
    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.viewContent.groupServers.visibility = View.VISIBLE
        // Opens a single-image gallery with a square crop and compression; the result comes back
        // in onActivityResult under CHOOSE_REQUEST.
        binding.viewContent.btnAvatar.setOnClickListener {
            PermissionHelper.requestPermission({
                PictureSelector.create(this@EditProfileActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.create())
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .queryMaxFileSize(20f)
                    .isCompress(true)
                    .isEnableCrop(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .withAspectRatio(1, 1)
                    .minimumCompressSize(2 * 1024)
                    .compressFocusAlpha(true)
                    .theme(ThemeStyle.PICTURE_SELECTOR)
                    .cutOutQuality(90)
                    .synOrAsy(true)
                    .compressQuality(75)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }, "更换头像需要访问你的")
        }

        try {
            // A null config skips all the pickers, while the save listener and initData() still
            // run. Any JSONException from a missing key below is swallowed by
            // the empty catch. That skips only the pickers after the failing one, and save and
            // initData() still run.
            if (appConfig == null) throw IllegalStateException("APPConfig")
            binding.viewContent.btnNickname.setOnClickListener { _ ->
                InputDialog.newInstance("请输入昵称", 1, 7,
                    binding.viewContent.tvNickname.text.toString()).apply {
                    // A null or empty entry is ignored; trimmed text is checked against the
                    // sensitive-word list from the config before it replaces the nickname.
                    setOnConfirmListener { s ->
                        s ?: return@setOnConfirmListener
                        if (s.isEmpty()) return@setOnConfirmListener
                        if (s.trim().toString().containsSensitive(appConfig))
                            ToastUtils.showShort("内容包含敏感词，请重新输入！")
                        else if (s.trim().toString().isNotEmpty())
                            binding.viewContent.tvNickname.text = s
                    }
                }.show(supportFragmentManager)
            }
            // Config keys for the default picker values depend on the user's gender
            val identity = if (OrderStatusText.currentGender() == Gender.FEMALE) "womanDefault" else "manDefault"

            // The option list is built once here; each click reuses it and preselects the entry
            // whose name matches the currently shown job.
            val occupations = DistrictParser.parseOccupations(appConfig)
            binding.viewContent.btnWork.setOnClickListener {
                AddressDialog.newInstance("职业选择", occupations,
                    arrayOf((occupations.findItemByName(binding.viewContent.tvWork.text.toString())))).apply {
                    setOnSelectListener {
                        binding.viewContent.tvWork.text = it[0]?.name
                        // The job name is stored as the tag because submitProfile sends tvWork.tag
                        // as the industry.
                        binding.viewContent.tvWork.tag = it[0]?.name
                    }
                }.show(supportFragmentManager)
            }
            // heightJSON is also read on every click, to get the gender-specific default when no
            // height tag is set yet.
            val heights = DistrictParser.parseHeights(appConfig)
            val heightJSON = appConfig.getJSONObject("height")
            val heightUnit = heightJSON.getString("unit")
            binding.viewContent.btnHeight.setOnClickListener {
                AddressDialog.newInstance(
                    "身高选择($heightUnit)", heights, arrayOf(
                        (heights.findItemByName(binding.viewContent.tvHeight.tag?.toString() ?: heightJSON.getString(identity)))
                    )
                ).apply {
                    setOnSelectListener {
                        // The text shows the value with its unit, while the tag keeps the bare
                        // name, which submitProfile converts to Int.
                        binding.viewContent.tvHeight.text = "${it[0]?.name}$heightUnit"
                        binding.viewContent.tvHeight.tag = it[0]?.name
                    }
                }.show(supportFragmentManager)
            }
            // Same pattern as height: the tag holds the bare number, the text shows it with the
            // unit, and the config default is used when no tag is set.
            val weights = DistrictParser.parseWeights(appConfig)
            val weightJSON = appConfig.getJSONObject("weight")
            val weightUnit = weightJSON.getString("unit")
            binding.viewContent.btnWeight.setOnClickListener {
                AddressDialog.newInstance(
                    "体重选择($weightUnit)", weights, arrayOf(
                        (weights.findItemByName(binding.viewContent.tvWeight.tag?.toString() ?: weightJSON.getString(identity)))
                    )
                ).apply {
                    setOnSelectListener {
                        binding.viewContent.tvWeight.text = "${it[0]?.name}$weightUnit"
                        binding.viewContent.tvWeight.tag = it[0]?.name
                    }
                }.show(supportFragmentManager)
            }
            val districts3 = DistrictParser.parseBirthdays(appConfig)
            val birthdayJSON = appConfig.getJSONObject("birthday")
            val maxValue = birthdayJSON.getInt("maxValue")
            // Read as an offset into the year list rather than as a label; FEMALE picks
            // womanDefault and every other gender manDefault.
            val currentYearDefaultAge =
                birthdayJSON.getInt(if (OrderStatusText.currentGender() != Gender.FEMALE) "manDefault" else "womanDefault")
            binding.viewContent.btnBirth.setOnClickListener {
                // Text in the form "1995-06-12" splits into three parts that are looked up as
                // year, then month within that year, then day within that month; a placeholder
                // text does not give three parts.
                val birthdayArray = binding.viewContent.tvBirth.text.split("-")
                val array: Array<AddressItem?> =
                    if (birthdayArray.size == 3) {
                        arrayOf(
                            districts3.findItemByName(birthdayArray[0]),
                            districts3.findItemByName(birthdayArray[0])?.children.findItemByName(birthdayArray[1]),
                            districts3.findItemByName(birthdayArray[0])?.children.findItemByName(birthdayArray[1])
                                ?.children.findItemByName(birthdayArray[2])
                        )
                    } else arrayOf(
                        districts3[maxValue - currentYearDefaultAge],
                        districts3[maxValue - currentYearDefaultAge].children?.get(0),
                        districts3[maxValue - currentYearDefaultAge].children?.get(0)?.children?.get(0)
                    )
                AddressDialog.newInstance("生日选择", districts3, array, "-").apply {
                    setOnSelectListener {
                        // The joined text is what submitProfile checks for a "-" and sends with a
                        // midnight UTC time appended.
                        binding.viewContent.tvBirth.text = "${it[0]?.name}-${it[1]?.name}-${it[2]?.name}"
                    }
                }.show(supportFragmentManager)
            }
            binding.viewContent.tvIntro.setOnClickListener {
                // The prefill comes from the tag, not the text, so the placeholder text is never
                // edited as if it were a real bio.
                InputDialog.newInstance("个人介绍", 5, 50,
                    binding.viewContent.tvIntro.tag?.toString()).apply {
                    setOnConfirmListener { s ->
                        s ?: return@setOnConfirmListener
                        if (s.isEmpty()) return@setOnConfirmListener
                        if (s.containsSensitive(appConfig))
                            ToastUtils.showShort("内容包含敏感词，请重新输入！")
                        else {
                            // Unlike the nickname, the bio is not trimmed before the check; the
                            // text and tag are set together because submitProfile sends the tag as
                            // the bio.
                            binding.viewContent.tvIntro.text = s
                            binding.viewContent.tvIntro.tag = s
                        }
                    }
                }.show(supportFragmentManager)
            }

            // Runs once during setup. A failed or missing fix switches the city row to manual
            // picking and shows any error detail; a good fix fills in the city and coordinates
            // directly.
            DistrictLoader.startLocation { aMapLocation ->
                if (aMapLocation == null || aMapLocation.errorCode != 0) {
                    // Falls back to picking the city by hand
                    setupCityPicker()
                    aMapLocation?.locationDetail?.also { ToastUtils.showShort(it) }
                } else if (aMapLocation.errorCode == 0)
                    applyCityLocation(
                        aMapLocation.city, aMapLocation.adCode, aMapLocation.latitude.toString(),
                        aMapLocation.longitude.toString()
                    )
            }

            // The price pickers read the same config structure as height and weight, with a "tips"
            // text shown by a separate button.
            val districts4 = DistrictParser.parseSkillPrices(appConfig)
            val skillPricesJSON = appConfig.getJSONObject("skillPrices")
            val unit3 = skillPricesJSON.getString("unit")
            binding.viewContent.btnSkill.setOnClickListener {
                AddressDialog.newInstance(
                    "约会单价选择($unit3)", districts4, arrayOf(
                        (districts4.findItemByName(binding.viewContent.tvSkill.tag?.toString() ?: skillPricesJSON.getString(identity)))
                    )
                ).apply {
                    setOnSelectListener {
                        binding.viewContent.tvSkill.text = "${it[0]?.name}$unit3"
                        // Unlike the other pickers, this stores the item's alias rather than its
                        // name, and submitProfile parses that alias as the order label id.
                        binding.viewContent.tvSkill.tag = it[0]?.alias
                    }
                }.show(supportFragmentManager)
            }
            binding.viewContent.btnSkillTips.setOnClickListener {
                DialogHelper.showDialog("提示", skillPricesJSON.getString("tips"))
            }
            val districts5 = DistrictParser.parseVideoPrices(appConfig)
            val videoPricesJSON = appConfig.getJSONObject("videoPrices")
            val unit4 = videoPricesJSON.getString("unit")
            binding.viewContent.btnVideo.setOnClickListener {
                AddressDialog.newInstance(
                    "视频单价选择($unit4)", districts5, arrayOf(
                        (districts5.findItemByName(binding.viewContent.tvVideo.tag?.toString() ?: videoPricesJSON.getString(identity)))
                    )
                ).apply {
                    setOnSelectListener {
                        binding.viewContent.tvVideo.text = "${it[0]?.name}$unit4"
                        // The name is stored here, and submitProfile parses it as the video label
                        // id.
                        binding.viewContent.tvVideo.tag = it[0]?.name
                    }
                }.show(supportFragmentManager)
            }
            binding.viewContent.btnVideoTips.setOnClickListener {
                DialogHelper.showDialog("提示", videoPricesJSON.getString("tips"))
            }
        } catch (e: Exception) {
        }

        // Registered outside the try, so saving works even if any config-driven picker failed to
        // set up.
        binding.btnSave.setOnClickListener {
            submitProfile()
        }

        initData()

    }

    /**
     * Starts an asynchronous district search and enables the manual city button; clicks made
     * before the search returns do nothing because districts is still null.
     */
    private fun setupCityPicker() {
        var districts: ArrayList<AddressItem>? = null
        DistrictLoader.searchCities(this, DistrictSearch.OnDistrictSearchListener { districtResult ->
            districts = DistrictParser.parseDistricts(districtResult)
        })
        binding.viewContent.btnCity.isEnabled = true
        binding.viewContent.btnCity.setOnClickListener {
            districts?.also { array ->
                AddressDialog.newInstance("城市选择", array, arrayOfNulls<AddressItem>(3).apply {
                    this[0] = array[0]
                    this[1] = array[0].children?.get(0)
                    this[2] = null
                }).apply {
                    // Prefers the second-level item and falls back to the first; an item without
                    // district data is ignored, and no coordinates are passed, so the city button
                    // stays enabled.
                    setOnSelectListener {
                        (it[1] ?: it[0])?.also { item ->
                            item.district?.also { geo ->
                                applyCityLocation(item.name, geo.adcode)
                            }
                        }
                    }
                }.show(supportFragmentManager)
            }
        }
        // Lets the user retry location later; another failure calls setupCityPicker again, which
        // starts a new search and replaces the listeners.
        binding.viewContent.btnLocation.setOnClickListener {
            DistrictLoader.startLocation { aMapLocation ->
                if (aMapLocation == null || aMapLocation.errorCode != 0) {
                    setupCityPicker()
                    aMapLocation?.locationDetail?.also { ToastUtils.showShort(it) }
                } else if (aMapLocation.errorCode == 0)
                    applyCityLocation(
                        aMapLocation.city, aMapLocation.adCode, aMapLocation.latitude.toString(),
                        aMapLocation.longitude.toString()
                    )
            }
        }
    }

    /**
     * Shows the city name and keeps the adcode as the tag that submitProfile sends as the city.
     */
    private fun applyCityLocation(city: String, adCode: String, latitude: String? = null, longitude: String? = null) {
        binding.viewContent.tvCity.text = city
        binding.viewContent.tvCity.tag = adCode

        // With coordinates, the location is treated as final: the retry button is hidden, manual
        // picking is disabled, and the point is kept in the button's tag for the lnglat field.
        if (latitude != null && longitude != null) {
            binding.viewContent.btnLocation.visibility = View.GONE
            binding.viewContent.btnCity.isEnabled = false
            binding.viewContent.btnLocation.tag = LocationGeoPointInput(Input.optional(latitude), Input.optional(longitude))
        } else
            binding.viewContent.btnCity.isEnabled = true
    }

    /**
     * Reads every field's tag or text back into one update request; the screen closes only after
     * the request's result is observed.
     */
    private fun submitProfile() {

        var orderLabelId: Int
        var videoLabelId: Int
        try {
            // A tag of "200" parses to 200, but a null tag turns into the text "null" and fails,
            // and any failure sets both ids to 0.
            orderLabelId = binding.viewContent.tvSkill.tag.toString().toInt()
            videoLabelId = binding.viewContent.tvVideo.tag.toString().toInt()
        } catch (e: Exception) {
            orderLabelId = 0
            videoLabelId = 0
        }
        val nickname = binding.viewContent.tvNickname.text?.toString()?.trim()
        // The chat-profile update is sent whenever a nickname string or an avatar id exists,
        // before the empty-nickname check below, and its result is only logged.
        if (nickname != null || avatarUrl != null) V2TIMManager.getInstance().setSelfInfo(
            V2TIMUserFullInfo().also { info ->
                nickname?.also {
                    info.setNickname(it)
                }
                avatarUrl?.also {
                    info.faceUrl = it
                }
            }, object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtils.iTag("TIMLog", nickname, avatarUrl)
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtils.iTag("TIMLog", code, desc)
                }
            }
        )
        // A blank nickname stops the save here, so no loading indicator is shown and no request is
        // sent.
        if (nickname.isNullOrEmpty()) {
            ToastUtils.showShort("请设置昵称！")
            return
        }
        showLoading()
        // Height and weight are sent only when their tags are non-empty, birthday only once the
        // text is a dashed date, and lnglat only when the button tag holds a geo point.
        mViewModel.updateProfile(orderLabelId, videoLabelId, UserUpdateInput(
            city = Input.optional(binding.viewContent.tvCity.tag?.toString()),
            avatar = Input.optional(avatarUrl),
            bio = Input.optional(binding.viewContent.tvIntro.tag?.toString()),
            birthday = if (binding.viewContent.tvBirth.text.contains("-")) Input.optional(binding.viewContent.tvBirth.text.toString() + "T00:00:00Z") else Input.absent(),
            height = if (!binding.viewContent.tvHeight.tag?.toString().isNullOrEmpty()) Input.optional(binding.viewContent.tvHeight.tag?.toString()?.toInt()) else Input.absent(),
            industry = Input.optional(binding.viewContent.tvWork.tag?.toString()),
            lnglat = if (binding.viewContent.btnLocation.tag is LocationGeoPointInput) Input.optional(binding.viewContent.btnLocation.tag as LocationGeoPointInput) else Input.absent(),
            nickname = nickname,
            weight = if (!binding.viewContent.tvWeight.tag?.toString().isNullOrEmpty()) Input.optional(binding.viewContent.tvWeight.tag?.toString()?.toInt()) else Input.absent()
        )).observe(this) {
            hideLoading()
            BusUtils.post("ViewerInfoRefresh")
            // Calls the superclass directly so the unsaved-changes prompt in this class's
            // onBackPressed is skipped after saving.
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery result for the avatar request is handled; the first selected
        // image is used.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val picture = selectList?.get(0)
            val file = File(picture.filePath())
            // Shows the local file at once as a preview, while the upload runs in the background.
            binding.viewContent.ivAvatar.load(file)
            // This is a two-step upload: it fetches an upload URL for the file's type, then
            // uploads the file to it; the storage id is kept only when the upload returns true.
            mViewModel.getUploadUrl(picture?.mimeType.toUploadType())
                .observe(this) { queryResult ->
                    mViewModel.uploadFile(
                        queryResult.storage.create.upload.url,
                        file, picture?.mimeType
                    ).observe(this) { upload ->
                        if (upload == true) {
                            this.avatarUrl = queryResult.storage.create.storage.id
                        }
                    }
                }
        }
    }

    override fun onBackPressed() {
        // Choosing submit saves and closes through submitProfile; choosing cancel leaves without
        // saving.
        if (modified)
            DialogHelper.showDialog("提示", "是否提交修改", "提交", "取消", body = {
                if (it) submitProfile()
                else super.onBackPressed()
            })
        else
            super.onBackPressed()
    }

    /**
     * Copies the viewer's server data into the views and tags that the pickers and submitProfile
     * read, so the dialogs start from the saved values.
     */
    private class UserInfoObserver(val outer: EditProfileActivity) : Observer<ServerQueryResult.Data> {

        override fun onChanged(t: ServerQueryResult.Data) {
            val queryUserById = t.viewer
            // The second service group is shown only for ACCREDITED certification; the price
            // fields below are filled in only in that case too.
            outer.binding.viewContent.groupServers2.visibility =
                if (queryUserById.certification?.status == AccreditStatus.ACCREDITED) View.VISIBLE else View.GONE
            outer.binding.viewContent.ivAvatar.load(queryUserById.avatar?.url)
            outer.binding.viewContent.tvNickname.text = queryUserById.nickname
            outer.binding.viewContent.tvWork.text = queryUserById.industry ?: "请设置你的职业"

            outer.binding.viewContent.tvWork.tag = queryUserById.industry
            outer.binding.viewContent.tvHeight.tag = queryUserById.height
            // Heights of 100 or less, and weights of 20 or less, show the placeholder text,
            // although the raw value is still kept in the tag.
            outer.binding.viewContent.tvHeight.text =
                if (queryUserById.height != null && queryUserById.height!! > 100) "${queryUserById.height} CM"
                else "请设置你的身高"
            outer.binding.viewContent.tvWeight.tag = queryUserById.weight
            outer.binding.viewContent.tvWeight.text =
                if (queryUserById.weight != null && queryUserById.weight!! > 20) "${queryUserById.weight} kg"
                else "请设置你的体重"

            val birthday =
                if (queryUserById.birthday == null) "请设置你的生日"
                else queryUserById.birthday?.toString().toDateText()
            outer.binding.viewContent.tvBirth.text = birthday
            // Elvis binds tighter than ==, so the birthday can be edited when verification data is
            // missing or its status is REJECTED.
            outer.binding.viewContent.btnBirth.isEnabled =
                queryUserById.identityVerify?.fragments?.verifyInfo?.status ?: AccreditStatus.REJECTED == AccreditStatus.REJECTED
            outer.binding.viewContent.tvIntro.text = queryUserById.bio ?: "设置个人介绍，让更多朋友认识你"
            outer.binding.viewContent.tvIntro.tag = queryUserById.bio

            // A stored point is reverse-geocoded to get the display name while the stored city
            // stays as the tag; with no point, the city name alone is looked up through a district
            // search.
            queryUserById.location?.also {
                DistrictLoader.regeocode(
                    outer,
                    LatLonPoint(it.latitude.toDouble(), it.longitude.toDouble()),
                    CityRegeocodeCallback(this)
                )
                outer.binding.viewContent.tvCity.tag = queryUserById.city
                // Putting the saved point back in the tag means a later save sends it again as
                // lnglat, even if the user never relocates.
                outer.binding.viewContent.btnLocation.tag = LocationGeoPointInput(
                    Input.optional(it.latitude),
                    Input.optional(it.longitude)
                )
            } ?: queryUserById.city?.also {
                DistrictLoader.searchDistrict(outer, it, true, 0, DistrictSearchCallback(it, this))
            }

            if (queryUserById.certification?.status == AccreditStatus.ACCREDITED)
                queryUserById.prices?.apply {
                    val skillUnit = outer.appConfig?.getJSONObject("skillPrices")?.getString("unit")
                    val videoUnit = outer.appConfig?.getJSONObject("videoPrices")?.getString("unit")
                    // The raw prices go into the tags, which submitProfile parses as the order and
                    // video label ids.
                    outer.binding.viewContent.tvSkill.tag = this.skillPrice
                    outer.binding.viewContent.tvSkill.text = "${this.skillPrice}$skillUnit"
                    outer.binding.viewContent.tvVideo.tag = this.videoPrice
                    outer.binding.viewContent.tvVideo.text = "${this.videoPrice}$videoUnit"
                }
        }

        /**
         * Only the text is updated; a null result or address clears the shown city but leaves the
         * tag set by the observer.
         */
        class CityRegeocodeCallback(val outer: UserInfoObserver) : (RegeocodeResult?) -> Unit {

            override fun invoke(t: RegeocodeResult?) {
                outer.outer.binding.viewContent.tvCity.text = t?.regeocodeAddress?.city
            }
        }

        class DistrictSearchCallback(val city: String, private val outer: UserInfoObserver) :
            DistrictSearch.OnDistrictSearchListener {
            override fun onDistrictSearched(districtResult: DistrictResult) {
                // The first match's name is shown, none when nothing is found, and the queried
                // city is kept as the tag.
                outer.outer.binding.viewContent.tvCity.text = districtResult.district?.firstOrNull()?.name
                outer.outer.binding.viewContent.tvCity.tag = city
            }

        }
    }

    companion object {

        /**
         * A null context is ignored, and no extras are passed.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, EditProfileActivity::class.java))
        }

    }
}
