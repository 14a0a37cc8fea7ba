/*
 * Lets the viewer edit their profile: nickname, avatar, job, height, weight, birthday, intro,
 * emergency contact, city or device location, tags and, when service auth is accredited, skill and
 * video prices. Editable values live in EditProfileViewModel LiveData, and the bind* observers
 * render them. Viewer state from ViewerViewModel fills those values only while they are still
 * null, so picks the user has made survive later viewer updates. Pickers and dialogs write back to
 * the view model and set hasChanges, which onBackRequested checks before leaving. The avatar
 * upload and commitProfile coordinate through marker strings in avatarUrl, so a commit requested
 * during an upload runs once the upload returns.
 */
package com.valdelor.shares.profile.presentation.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import coil.load
import coil.size.ViewSizeResolver
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.InputDialog
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.picker.builder.TimePickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.pickerview.view.TimePickerView
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyFragmentProfileEditBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.mmkv.MMKV
import com.apollographql.apollo.api.Input
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collect
import org.json.JSONObject
import org.kodein.di.instance
import app.ui.fragment.BaseFragment
import app.ui.view.setShownOrGone
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.view.showView
import com.valdelor.shares.NavigationDirections
import app.access.prompt.PermissionHelper
import app.access.prompt.UserPrefs
import app.res.theme.notch.addFragmentTopPadding
import app.ext.getAppConfig
import app.ext.getMediaPath
import app.ext.showConfirmDialog
import app.graphql.fragments.ViewerItem

@SuppressLint("SetTextI18n")
class EditProfileFragment : BaseFragment(R.layout.my_fragment_profile_edit) {

    private val binding: MyFragmentProfileEditBinding by FragmentViewBindingDelegate(MyFragmentProfileEditBinding::class.java, this)
    private val locationViewModel: LocationViewModel by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    /**
     * Shared holder of most edited values. commitProfile reads them at submit time, except the
     * nickname and birthday, which it takes from the text views, and the avatar, which it takes
     * from avatarUrl.
     */
    private val editProVM: EditProfileViewModel by instance()

    /**
     * Set to true by every picker or dialog confirmation and read only by onBackRequested to
     * decide whether to offer a commit.
     */
    private var hasChanges = false

    // Holds the uploaded avatar url, or the upload markers "上传中" / "等待存储"
    private var avatarUrl: String? = null

    /**
     * Kept as a field so that one instance is registered through observeSafely in onBindView; it
     * forwards each viewer state to onViewerUpdated.
     */
    private val observerViewer = Observer<ViewerViewModel.ViewState> { onViewerUpdated(it) }

    /**
     * Read once when the fragment is constructed. When it is null, the picker setup block in
     * onBindView stops at its first line, and price defaults fall back to 100 and 40.
     */
    private val appConfig: JSONObject? = getAppConfig(MMKV.defaultMMKV())

    private val imageEngine: ImageEngine by instance()

    private fun navigationClick(view: View) {
        onBackRequested()
    }

    private fun bindWork(title: String?) {
        // Null shows the prompt; isSelected separates a real value from the prompt text, and a
        // blank string is shown as it is but not selected.
        binding.tvWork.text = title ?: "请设置你的职业"
        binding.tvWork.isSelected = !title.isNullOrBlank()
    }

    private fun bindHeight(height: Int) {
        binding.tvHeight.apply {
            // Heights of 100 or less, including the 0 that onViewerUpdated stores when the viewer
            // has none, count as unset: 175 shows "175 cm", 0 shows the prompt.
            this.text = if (height > 100) "$height cm" else "请设置你的身高"
        }
        binding.tvHeight.isSelected = height > 100
    }

    private fun bindWeight(weight: Int) {
        binding.tvWeight.apply {
            // Same scheme as height with a 20 kg threshold: 55 shows "55 kg", 0 shows the prompt.
            this.text = if (weight > 20) "$weight kg" else "请设置你的体重"
        }
        binding.tvWeight.isSelected = weight > 20
    }

    private fun bindBirth(birth: String?) {
        binding.tvBirth.text = birth
        // Only a "yyyy-MM-dd" style value counts as set; the prompt text that onViewerUpdated
        // stores has no "-", so it is shown but not selected.
        binding.tvBirth.isSelected = birth?.contains("-") ?: false
    }

    private fun bindIntro(intro: String?) {
        binding.tvIntro.text = intro ?: "设置个人介绍，让更多朋友认识你"
        binding.tvIntro.isSelected = !intro.isNullOrBlank()
    }

    private fun bindContacts(contacts: String?) {
        binding.tvContacts.text = contacts ?: "请设置您的紧急联系人"
        binding.tvContacts.isSelected = !contacts.isNullOrBlank()
    }

    /**
     * Sends the edit in two independent steps: the Tencent IM self info (nickname and avatar)
     * first, then the server update through ViewerViewModel, which needs a non-empty nickname. The
     * fragment pops back when the server call's LiveData emits.
     */
    private fun commitProfile() {
        // The avatar is still uploading: commit once the upload has finished
        if (avatarUrl == "上传中") {
            LoadingDialogManager.showInFragment(this)
            // Switching to the second marker makes onAvatarUploaded call commitProfile again when
            // the upload result arrives, and that second call passes this check because avatarUrl
            // then holds the storage id.
            avatarUrl = "等待存储"
            return
        }
        val nickname = binding.tvNickname.text?.toString()?.trim()

        // The IM update runs before the nickname check, and both of its callbacks are empty, so
        // its outcome never affects the server update below.
        if (nickname != null || avatarUrl != null) {
            V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo().apply {
                nickname?.let { setNickname(it) }
                // At this point avatarUrl holds the upload's storage id, or null when no new
                // avatar was picked in this session.
                avatarUrl?.let { faceUrl = it }
            }, object : V2TIMCallback {
                override fun onSuccess() {}

                override fun onError(code: Int, desc: String?) {}
            })
        }

        if (nickname.isNullOrEmpty()) {
            ToastUtils.showShort("请设置昵称")
            return
        }
        // Prices fall back to 100 and 40 when unset. The birthday comes from tvBirth: "yyyy-MM-dd"
        // gets "T00:00:00Z" appended, while prompt text without "-" makes it absent. Height and
        // weight of 0 are sent as absent. A null location is sent as an explicit null value, not
        // as absent. The city and area code are passed positionally as the first two inputs.
        viewerViewModel.updateServiceInfo(
                editProVM.skillPrice.value ?: 100,
                editProVM.videoPrice.value ?: 40,
                UserUpdateInput(
                        Input.optional(editProVM.city),
                        Input.optional(editProVM.areaCode),
                        avatarId = Input.optional(avatarUrl),
                        bio = Input.optional(editProVM.intro.value),
                        birthday = if (binding.tvBirth.text.contains("-")) Input.optional(binding.tvBirth.text.toString() + "T00:00:00Z") else Input.absent(),
                        height = if (editProVM.height.value != 0) Input.optional(editProVM.height.value) else Input.absent(),
                        job = Input.optional(editProVM.work.value),
                        point = if (editProVM.location != null) Input.optional(editProVM.location) else Input.optional(null),
                        urgentContacts = Input.optional(editProVM.contacts.value),
                        username = nickname,
                        width = if (editProVM.weight.value != 0) Input.optional(editProVM.weight.value) else Input.absent()
                )
        ).observe(this) {
            // Pops back on the first emission, whatever the response holds.
            viewerViewModel.navManager.popBackStack()
        }
    }

    @Suppress("DEPRECATION")
    private fun showTags(tags: List<ViewerItem.Tag>?) {
        // Clearing first keeps repeated viewer updates from stacking duplicate chips.
        binding.flowLayoutTag.removeAllViews()
        // With no tags, one centered hint spanning the full width replaces the chips.
        if (tags.isNullOrEmpty()) {
            val textView = AppCompatTextView(binding.root.context)
            textView.text = "暂无标签，快去添加你的个性标签吧~"
            textView.gravity = Gravity.CENTER
            textView.textSize = 12f
            textView.setPadding(20, 10, 20, 10)
            textView.setTextColor(Color.parseColor("#FFB1B1B1"))
            binding.flowLayoutTag.addView(textView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            return
        }
        for (tag in tags) {
            // Blank names are skipped, so a list made only of blank names leaves the layout empty
            // and shows no hint.
            if (tag.name.isBlank()) continue
            // Tints the white rounded background drawable set below.
            val textColor = ColorStateList.valueOf(Color.parseColor("#FF707070"))
            val textView = AppCompatTextView(binding.root.context)
            textView.text = tag.name
            textView.textSize = 12f
            textView.setPadding(20, 10, 20, 10)
            textView.setBackgroundResource(R.drawable.my_drawable_white_radius_2)
            textView.backgroundTintList = textColor
            textView.setTextColor(Color.parseColor("#666666"))
            binding.flowLayoutTag.addView(textView)
        }
    }

    /**
     * Has two modes. With coordinates, which come from the device location, it stores a geo point,
     * hides the location button and disables the city picker. Without them, which is the city
     * picker path, it clears the geo point and re-enables both, so the user can switch sources
     * again.
     */
    private fun applyLocation(city: String?, pcd: String?, longitude: String? = null, latitude: String? = null) {
        binding.tvCity.text = city
        editProVM.areaCode = pcd
        editProVM.city = city
        if (longitude != null && latitude != null) {
            binding.btnLocation.setShownOrGone(false)
            binding.btnCity.isEnabled = false
            editProVM.location = LocationGeoPointInput(Input.optional(longitude), Input.optional(latitude))
        } else {
            editProVM.location = null
            binding.btnCity.isEnabled = true
            binding.btnLocation.showView()
        }
    }

    /**
     * Picks the config key by the gender stored in UserPrefs, whereas bindViewerData and
     * onBindView use the viewer's own gender.
     */
    private fun getSexDefaultKey(): String {
        return if (UserPrefs.getGender() == Gender.FEMALE) "womanDefault" else "manDefault"
    }

    private fun bindViewerData(item: ViewerItem?) {
        if (item == null) return

        // Price rows show only while the service auth status is ACCREDITED.
        binding.groupServers2.visibility = if (item.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) View.VISIBLE else View.GONE

        binding.ivAvatar.load(item.avatar?.url) {
            transformations(CircleCropTransformation())
            size(ViewSizeResolver(binding.ivAvatar))
            placeholder(2131231168)
            error(2131231168)
            size(ViewSizeResolver(binding.ivAvatar))
        }

        binding.tvNickname.text = item.username
        // An accredited identity replaces the birthday click handler with a no-op.
        if (item.identity?.fragments?.userIdentity?.status == ApprovalStatus.ACCREDITED) {
            // Once the identity is accredited the birthday can no longer be picked
            binding.btnBirth.setClickListener { }
        }
        // Server location seeds the view model only while neither the picker nor device location
        // has set it, so later viewer updates don't overwrite the user's choice.
        if (editProVM.areaCode == null && editProVM.location == null) {
            // Only the longitude is checked for blankness before the point is stored.
            item.point?.takeIf { !it.longitude.isNullOrBlank() }?.let { locationResult ->
                editProVM.location = LocationGeoPointInput(
                        Input.optional(locationResult.longitude),
                        Input.optional(locationResult.latitude)
                )
            }

            item.address?.let {
                binding.tvCity.text = it
                editProVM.city = it
            }
            // Runs after the address branch, so when both are present tvCity shows the looked-up
            // area name, while editProVM.city keeps the raw address.
            item.addressCode?.let {
                binding.tvCity.text = AddressLookup.getAreaName(mActivity, it)
                editProVM.areaCode = it
            }
        }
        // Each price is seeded only when still null: a non-zero server price wins, otherwise the
        // config default for the viewer's gender, otherwise 100 or 40. With offlinePrice 0 and a
        // config default of 150, skillPrice becomes 150.
        if (item.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
            item.servicePrice?.let {
                val sdKey = if (item.gender == Gender.FEMALE) "womanDefault" else "manDefault"
                val defaultSkillPrice = appConfig?.getJSONObject("skillPrices")?.getInt(sdKey) ?: 100
                val defaultVideoPrice = appConfig?.getJSONObject("videoPrices")?.getInt(sdKey) ?: 40
                if (editProVM.skillPrice.value == null) editProVM.skillPrice.setValue(if (it.offlinePrice != 0) it.offlinePrice else defaultSkillPrice)
                if (editProVM.videoPrice.value == null) editProVM.videoPrice.setValue(if (it.videoChatPrice != 0) it.videoChatPrice else defaultVideoPrice)
            }
        }
        showTags(item.tags)
    }

    /**
     * Loads district data once at setup and builds two levels, province and city. When the data is
     * null the city button does nothing.
     */
    private fun setupCityPicker() {
        val data = AddressLookup.loadDistricts(mActivity)?.let {
            AddressDataBuilder.buildAddressData(it, 2)
        }
        binding.btnCity.setClickListener {
            if (DoubleUtils.isFastDoubleClick() || data == null) return@setClickListener
            OptionsPickerBuilder(mActivity) { province, city, _, _ ->
                data.city[province][city].geo?.let {
                    hasChanges = true
                    applyLocation(it.name, it.adcode)
                }
            }.setTitleText("城市选择").build<PickerData>().apply { setPicker(data.province, data.city) }.show()
        }
        binding.btnLocation.setClickListener {
            // Asks LocationViewModel to refresh; the return value is not used here.
            locationViewModel.refreshAddress()
        }
    }

    // Shows a single column picker and reports the chosen entry
    private fun showOptionsPicker(options: List<String>, selected: String?, label: String, onSelected: (String) -> Unit) {
        // Reports the chosen entry's text, mapped back through the same list by index.
        val picker = OptionsPickerBuilder(mActivity) { index, _, _, _ -> onSelected(options[index]) }
                .setLabels(label, "", "")
                .build<String>()
        picker.setPicker(options)
        // A value missing from the list gives indexOf -1, which is clamped to the first entry.
        picker.setSelectOptions(options.indexOf(selected).coerceAtLeast(0))
        picker.show()
    }

    /**
     * Wires listeners, then LiveData observers, then loads or re-applies viewer data. Pickers that
     * depend on the app config sit in the try block, and the rest are set up after it.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        addFragmentTopPadding(binding.toolbar)
        observeSafely(viewerViewModel.liveState, observerViewer)
        binding.toolbar.setNavigationOnClickListener { view1 -> navigationClick(view1) }

        binding.btnAvatar.setClickListener {
            // The picked image comes back through onActivityResult with CHOOSE_REQUEST.
            PermissionHelper.requestStorage({
                PictureSelector.create(this@EditProfileFragment)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(imageEngine)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            }, "更换头像需要访问你的")
        }
        // An exception anywhere in the block, such as a missing JSON key thrown by org.json get
        // calls, ends setup at that line; listeners already set keep working, and the exception is
        // dropped.
        try {
            // With no app config the pickers below are skipped, while the contacts, tags, commit
            // button, LiveData observers and the viewer load after this block still run.
            val config = appConfig ?: throw IllegalStateException("APPConfig")
            binding.btnNickname.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                // The nickname lives only in tvNickname, and commitProfile reads it from there.
                InputDialog.newInstance("请输入昵称", 1, 7, binding.tvNickname.text.toString())
                        .setOnConfirmListener { text ->
                            hasChanges = true
                            binding.tvNickname.text = text
                        }.showDialog(childFragmentManager)
            }
            // Gender is read once here; if the viewer state has not loaded yet, it is null and the
            // male defaults are used.
            val sex = viewerViewModel.liveState.value?.viewerInfo?.gender
            val sexDefaultKey = if (sex == Gender.FEMALE) "womanDefault" else "manDefault"

            val workData = AddressDataBuilder.jobOptions(config)
            binding.btnWork.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                showOptionsPicker(workData, editProVM.work.value, "") { work ->
                    hasChanges = true
                    editProVM.work.setValue(work)
                }
            }

            val heightData = AddressDataBuilder.heightOptions(config)
            val heightJsonObject = config.getJSONObject("height")
            val height = heightJsonObject.getString("unit")
            binding.btnHeight.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                // An unset height (null or 100 or less) opens on the config default for the gender
                // key.
                val current = editProVM.height.value?.takeIf { it > 100 } ?: heightJsonObject.getInt(sexDefaultKey)
                showOptionsPicker(heightData, current.toString(), height) { value ->
                    value.toIntOrNull()?.let {
                        hasChanges = true
                        editProVM.height.setValue(it)
                    }
                }
            }

            val weightData = AddressDataBuilder.weightOptions(config)
            val weightJsonObject = config.getJSONObject("weight")
            val weight = weightJsonObject.getString("unit")
            binding.btnWeight.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                // An unset weight (null or 20 or less) opens on the gender default from the
                // config.
                val current = editProVM.weight.value?.takeIf { it > 20 } ?: weightJsonObject.getInt(sexDefaultKey)
                showOptionsPicker(weightData, current.toString(), weight) { value ->
                    value.toIntOrNull()?.let {
                        hasChanges = true
                        editProVM.weight.setValue(it)
                    }
                }
            }

            // Age bounds and the default age come from the config, and dates are computed from
            // server time instead of the device clock.
            val birthday = config.getJSONObject("birthday")
            val minAge = birthday.getInt("minValue")
            val maxAge = birthday.getInt("maxValue")
            val avgAge = birthday.getInt(sexDefaultKey)

            val date = AppConfigViewModel.serverTime
            val now = Calendar.getInstance()
            now.timeInMillis = date
            val year = now.get(Calendar.YEAR)
            val month = now.get(Calendar.MONTH)
            val day = now.get(Calendar.DAY_OF_MONTH)

            val startDate = Calendar.getInstance()
            startDate.timeInMillis = date
            val endDate = Calendar.getInstance()
            endDate.timeInMillis = date
            // For a server year Y with maxAge 60 and minAge 18, the range runs from Y-60 to Y-18
            // on the same month and day. Calendar.set leaves the time of day from serverTime
            // unchanged.
            startDate.set(year - maxAge, month, day)
            endDate.set(year - minAge, month, day)
            val selectedDate = Calendar.getInstance()
            selectedDate.timeInMillis = AppConfigViewModel.serverTime
            // The default opening date is avgAge years before the server date.
            selectedDate.set(year - avgAge, month, day)

            binding.btnBirth.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                // A Date stored on tvBirth, by the picker or by onViewerUpdated, overrides the
                // default opening date.
                if (binding.tvBirth.tag is Date) {
                    selectedDate.time = binding.tvBirth.tag as Date
                }
                // The picker is kept on the button so it is built only once
                val timePickerView = if (binding.btnBirth.tag is TimePickerView) {
                    binding.btnBirth.tag as TimePickerView
                } else {
                    TimePickerBuilder(mActivity) { selected, _ ->
                        hasChanges = true
                        // Writing the LiveData updates tvBirth through bindBirth, which is where
                        // commitProfile reads the birthday.
                        editProVM.birthday.setValue(TimeUtils.date2String(selected, "yyyy-MM-dd"))
                        // Keeps the Date so the next opening starts from the last pick.
                        binding.tvBirth.tag = selected
                    }
                            .setType(booleanArrayOf(true, true, true, false, false, false))
                            .setTitleText("年龄选择")
                            .setRangeDate(startDate, endDate)
                            .setLabel("年", "月", "日", "", "", "")
                            .setCyclic(false)
                            .setGravity(Gravity.BOTTOM)
                            .build()
                }
                // Set on every opening, because the reused picker would otherwise keep its old
                // position.
                timePickerView.setDate(selectedDate)
                binding.btnBirth.tag = timePickerView
                timePickerView.show()
            }

            binding.btnIntro.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                InputDialog.newInstance("个人介绍", 5, 50, editProVM.intro.value)
                        .setOnConfirmListener { text ->
                            hasChanges = true
                            editProVM.intro.setValue(text)
                        }.showDialog(childFragmentManager)
            }
            setupCityPicker()

            // Collects only while the view is started. Null emissions are skipped, and each
            // non-null location is applied with its coordinates, which disables the city picker.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                locationViewModel.refreshAddress().collect { location ->
                    location ?: return@collect
                    applyLocation(location.address?.locality, location.areaCode, location.lng.toString(), location.lat.toString())
                }
            }

            val pricesData = AddressDataBuilder.skillPriceOptions(config)
            val skillJsonObject = config.getJSONObject("skillPrices")
            val pricesUnit = skillJsonObject.getString("unit")
            binding.btnSkill.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                // Unlike height and weight, any stored price counts as set; only null falls back
                // to the config default.
                val current = editProVM.skillPrice.value ?: skillJsonObject.getInt(sexDefaultKey)
                showOptionsPicker(pricesData, current.toString(), pricesUnit) { value ->
                    value.toIntOrNull()?.let {
                        hasChanges = true
                        editProVM.skillPrice.setValue(it)
                    }
                }
            }
            binding.btnSkillTips.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                // Tip text comes straight from the config.
                childFragmentManager.showConfirmDialog("提示", skillJsonObject.getString("tips"))
            }
            val videoData = AddressDataBuilder.videoPriceOptions(config)
            val videoJsonObject = config.getJSONObject("videoPrices")
            val videoUnit = videoJsonObject.getString("unit")
            binding.btnVideo.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                val current = editProVM.videoPrice.value ?: videoJsonObject.getInt(sexDefaultKey)
                showOptionsPicker(videoData, current.toString(), videoUnit) { value ->
                    value.toIntOrNull()?.let {
                        hasChanges = true
                        editProVM.videoPrice.setValue(it)
                    }
                }
            }
            binding.btnVideoTips.setClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setClickListener
                childFragmentManager.showConfirmDialog("提示", videoJsonObject.getString("tips"))
            }
        } catch (e: Exception) {

        }
        // Set up outside the try block, so the contacts dialog works even without an app config.
        binding.btnContacts.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            val dftValue = editProVM.contacts.value
            InputDialog.newInstance("设置紧急联系人",
                    maxLength = 11,
                    defContent = dftValue,
                    inputHint = "请输入紧急联系人手机号",
                    inputTips = "在外面要保护好自己，别忘了设置紧急联系人哦",
                    inputType = InputType.TYPE_CLASS_PHONE
            )
                    .setOnConfirmListener { text ->
                        hasChanges = true
                        editProVM.contacts.setValue(text)
                    }.showDialog(childFragmentManager)
        }

        binding.tvTitleTag.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            // Tag editing is on another screen; the title and the tag layout open the same
            // destination.
            viewerViewModel.navManager.navigate(NavigationDirections.actionToEditUser())
        }
        binding.flowLayoutTag.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            viewerViewModel.navManager.navigate(NavigationDirections.actionToEditUser())
        }
        binding.btnCommit.setClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setClickListener
            commitProfile()
        }

        // Bound to the view lifecycle; when the view is re-created, LiveData delivers the current
        // values to the new observers, so the views show earlier edits.
        editProVM.work.observe(viewLifecycleOwner, Observer(::bindWork))
        editProVM.height.observe(viewLifecycleOwner, Observer(::bindHeight))
        editProVM.weight.observe(viewLifecycleOwner, Observer(::bindWeight))
        editProVM.birthday.observe(viewLifecycleOwner, Observer(::bindBirth))
        editProVM.intro.observe(viewLifecycleOwner, Observer(::bindIntro))
        editProVM.contacts.observe(viewLifecycleOwner, Observer(::bindContacts))
        editProVM.skillPrice.observe(viewLifecycleOwner, Observer(::bindSkillPrice))
        editProVM.videoPrice.observe(viewLifecycleOwner, Observer(::bindVideoPrice))

        // Only when createCount exceeds 1, cached viewer info is bound directly, or a refresh is
        // requested when none is cached.
        if (createCount > 1) {
            if (viewerViewModel.liveState.value?.viewerInfo == null) {
                viewerViewModel.refresh()
            } else {
                bindViewerData(viewerViewModel.liveState.value?.viewerInfo)
            }
        }
    }

    private fun bindSkillPrice(it: Int?) {
        // Formats as the price followed by the unit, e.g. 100 becomes "100元/小时".
        binding.tvSkill.text = "${it}元/小时"
    }

    private fun bindVideoPrice(it: Int?) {
        binding.tvVideo.text = "${it}金币/分钟"
    }

    /**
     * Handles only a successful single-image pick: shows a circle-cropped local preview at once,
     * then uploads the file and keeps the returned storage id as the avatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            val result = PictureSelector.obtainMultipleResult(data)
            val media: LocalMedia? = result?.get(0)
            val path = getMediaPath(media)
            val file = File(path)
            binding.ivAvatar.load(file) {
                transformations(CircleCropTransformation())
            }

            // The marker is set before the upload starts, so a commit made in the meantime waits
            // for onAvatarUploaded.
            avatarUrl = "上传中"
            viewerViewModel.uploadFile(media?.mimeType, file).observe(this) { onAvatarUploaded(it.storageId) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without either location permission the city picker stays usable. With one, the address
        // is refreshed only if the button was still enabled, and the picker is then disabled, so
        // later resumes don't refresh again.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            binding.btnCity.isEnabled = true
        } else {
            if (binding.btnCity.isEnabled) {
                locationViewModel.refreshAddress()
            }
            binding.btnCity.isEnabled = false
        }
    }

    /**
     * Stores the storage id, then replays a commit that was deferred during the upload.
     */
    private fun onAvatarUploaded(url: String?) {
        val previous = avatarUrl
        avatarUrl = url
        // A commit was requested while the upload was running
        if (previous == "等待存储") commitProfile()
    }

    /**
     * Seeds each LiveData only while it is null, so user edits survive repeated viewer updates,
     * then applies the non-LiveData parts through bindViewerData.
     */
    private fun onViewerUpdated(state: ViewerViewModel.ViewState) {
        val viewer = state.viewerInfo
        if (viewer != null) {
            if (editProVM.work.value == null) editProVM.work.setValue(viewer.job)
            // A missing height or weight becomes 0, which the bind methods show as a prompt and
            // commitProfile sends as absent.
            if (editProVM.height.value == null) editProVM.height.setValue(viewer.height ?: 0)
            if (editProVM.weight.value == null) editProVM.weight.setValue(viewer.width ?: 0)
            if (editProVM.birthday.value == null) {
                // The prompt text has no "-", so commitProfile leaves the birthday out.
                val birth = if (viewer.birthday == null) {
                    "请设置你的年龄"
                } else {
                    val formatted = AppHelper.formatDate(viewer.birthday?.toString())
                    TimeUtils.string2Date(formatted, "yyyy-MM-dd")
                    // The parsed Date becomes the birthday picker's opening date.
                    binding.tvBirth.tag = TimeUtils.string2Date(formatted, "yyyy-MM-dd")
                    formatted
                }
                editProVM.birthday.setValue(birth)
            }
            if (editProVM.intro.value == null) editProVM.intro.setValue(viewer.bio)
            if (editProVM.contacts.value == null) editProVM.contacts.setValue(viewer.urgentContacts)
            if (viewer.serviceTataAuth?.status == ApprovalStatus.ACCREDITED) {
                val defaultSkillPrice = appConfig?.getJSONObject("skillPrices")?.getInt(getSexDefaultKey()) ?: 100
                val defaultVideoPrice = appConfig?.getJSONObject("videoPrices")?.getInt(getSexDefaultKey()) ?: 40
                viewer.servicePrice?.let {
                    // Server prices count only when greater than 0; otherwise the defaults from
                    // UserPrefs gender apply, or 100 and 40 without a config.
                    if (it.offlinePrice > 0 && editProVM.skillPrice.value == null) editProVM.skillPrice.setValue(it.offlinePrice)
                    if (it.videoChatPrice > 0 && editProVM.videoPrice.value == null) editProVM.videoPrice.setValue(it.videoChatPrice)
                }
                if (editProVM.skillPrice.value == null) editProVM.skillPrice.setValue(defaultSkillPrice)
                if (editProVM.videoPrice.value == null) editProVM.videoPrice.setValue(defaultVideoPrice)
            }
        }
        // Always called; bindViewerData returns at once for null.
        bindViewerData(state.viewerInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        mActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        })
    }

    // Asks whether unsaved changes should be committed before leaving
    private fun onBackRequested() {
        if (hasChanges) {
            // Result 1 commits, which pops back once the server responds; any other result drops
            // the edits and pops back at once.
            childFragmentManager.showConfirmDialog("提示", "是否提交修改", "提交", "取消", onResult = { type ->
                if (type == 1) {
                    commitProfile()
                } else {
                    viewerViewModel.navManager.popBackStack()
                }
            })
        } else {
            viewerViewModel.navManager.popBackStack()
        }
    }
}
