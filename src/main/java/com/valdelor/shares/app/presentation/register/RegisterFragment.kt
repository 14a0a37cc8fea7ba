/*
 * Runs a registration form that gathers an avatar, nickname, gender, city and an optional invite
 * code, then sends them as one user update. The avatar is picked and cropped in the gallery and
 * uploaded through the viewer view model, and its returned storage id is kept for the submit. The
 * city comes from the location flow when one is available, and from a province and city picker
 * otherwise. The choice is held as the city field's text and tag, and coordinates go in the
 * location button's tag. Submitting needs an uploaded avatar and a city tag. When the update
 * succeeds, the fragment stores the user id and gender and navigates according to which submit
 * button was pressed.
 */
package com.valdelor.shares.app.presentation.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import coil.load
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.apollo.type.UserUpdateOneWithoutRecruitsInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.widget.picker.builder.OptionsPickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.common.meett.widget.pickerview.bean.PickerData
import com.valdelor.common.meett.widget.pickerview.view.OptionsPickerView
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AddressLookup
import com.valdelor.shares.app.presentation.viewmodel.LocationViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.FragmentRegisterBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.tencent.mmkv.MMKV
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import app.access.prompt.PermissionHelper
import app.access.prompt.ResourceProvider
import app.access.prompt.StatusBarHelper
import app.access.prompt.UserPrefs
import app.ext.containsSensitive
import app.ext.getAppConfig
import app.ext.getMediaPath
import kotlinx.coroutines.flow.collect
import org.kodein.di.instance
import java.io.File

class RegisterFragment : BaseFragment(R.layout.fragment_register) {

    private val binding by FragmentViewBindingDelegate(FragmentRegisterBinding::class.java, this)
    private val viewerViewModel: ViewerViewModel by instance()
    private val imageEngine: ImageEngine by instance()
    private val locationViewModel: LocationViewModel by instance()
    /**
     * Holds the storage id returned by the avatar upload, not the file; it stays null until the
     * upload observer fires, and submitRegistration refuses to continue while it is null.
     */
    private var avatarUrl: String? = null
    /**
     * Each submit button sets this just before calling submitRegistration, and the update observer
     * reads it to choose the navigation target.
     */
    private var serviceProvider: Boolean? = null
    private val profileObserver = Observer<ViewerViewModel.ViewState> {
    }
    /**
     * Starts as MALE, which matches the initial selection of mbMan set in onBindView.
     */
    private var gender: Gender = Gender.MALE
    /**
     * Built on the first tap of the city field and reused on later taps.
     */
    private var cityPicker: OptionsPickerView<PickerData>? = null
    /**
     * Read once, when the fragment is constructed, from the default MMKV store.
     */
    private val providerConfig = getAppConfig(MMKV.defaultMMKV())

    @SuppressLint("SetTextI18n")
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        StatusBarHelper.addFragmentTopPadding(this, binding.toolbar)
        observeSafely(viewerViewModel.liveState, profileObserver)
        binding.toolbar.setNavigationOnClickListener {
            viewerViewModel.navManager.popBackStack()
        }

        // The invite group is hidden, yet etInvCode is still prefilled from the stored nanoId, and
        // its text is still sent as the recruiter on submit.
        binding.groupInv.visibility = View.GONE
        binding.etInvCode.setText(MMKV.defaultMMKV()?.decodeString("nanoId"))

        binding.mbAvatar.setClickListener {
            PermissionHelper.requestStorage(
                {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(imageEngine)
                        .isOriginalImageControl(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .filterMaxFileSize((1024 * 50).toLong())
                        .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                        .isEnableCrop(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .withAspectRatio(1, 1)
                        .cutOutQuality(90)
                        .isCompress(true)
                        .minimumCompressSize(100)
                        .compressFocusAlpha(true)
                        .synOrAsy(true)
                        .compressQuality(75)
                        .isMaxSelectEnabledMask(false)
                        // request code checked in onActivityResult
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                },
                "上传头像需要访问你的"
            )

        }
        // Tapping the avatar image delegates to the button, so both paths go through the storage
        // permission request.
        binding.ivAvatar.setClickListener { binding.mbAvatar.performClick() }
        // SpanUtils colours the last appended segment, so only the optional-field suffix gets
        // text_color_66.
        SpanUtils.with(binding.tv3)
            .append("推荐码")
            .append("（选填）")
            .setForegroundColor(ResourceProvider.getInstance().getColor(R.color.text_color_66))
            .create()

        // Only mbMan is set here; mbWoman keeps its default unselected state until setGender runs.
        binding.mbMan.isSelected = gender == Gender.MALE
        binding.mbMan.setClickListener {
            setGender(Gender.MALE)
        }
        binding.mbWoman.setClickListener {
            setGender(Gender.FEMALE)
        }
        binding.mbServers.text = "成为TaTa"
        // Both submit buttons run the same validation and request; only the serviceProvider flag
        // differs, and it decides the screen shown afterwards.
        binding.mbServers.setClickListener {
            serviceProvider = true
            submitRegistration()
        }
        binding.mbFinish.setClickListener {
            serviceProvider = false
            submitRegistration()
        }
        // Any exception while reading the config leaves tvTips with its layout text.
        try {
            binding.tvTips.text = providerConfig?.getString("ServiceProviderShort")
        } catch (e: Exception) {
        }

        // launchWhenStarted suspends the collection while the fragment is below STARTED. Each
        // emission either fills the city and coordinates, or, when null, enables manual picking.
        lifecycleScope.launchWhenStarted {
            // a missing location falls back to picking the city by hand
            locationViewModel.refreshAddress().collect { location ->
                if (location != null) {
                    setLocation(
                        location.address?.locality,
                        location.cityCode,
                        location.lat.toString(),
                        location.lng.toString()
                    )
                } else {
                    initCityPicker()
                }
            }
        }
    }

    /**
     * Checks run in order: avatar, nickname, sensitive words, city. The first check that fails
     * shows a toast and returns, so no request is sent.
     */
    private fun submitRegistration() {
        val avatar = avatarUrl
        if (avatar == null) {
            ToastUtils.showShort("请上传头像")
            return
        }
        val nickName = binding.etNickname.text?.toString()?.trim()
        if (nickName.isNullOrEmpty()) {
            ToastUtils.showShort("请设置昵称")
            return
        }
        if (nickName.containsSensitive()) {
            ToastUtils.showShort("昵称包含敏感词，请重新输入")
            return
        }
        // The tag is set only by setLocation, so a null tag means neither the location flow nor
        // the picker has supplied a city code.
        if (binding.etCity.tag == null) {
            ToastUtils.showShort("请选择城市")
            return
        }
        // The inviter is the code in the invite field (prefilled with an invite id stored
        // locally). When it is missing or empty, inviter is Input.absent(), so the field is left
        // out of the request.
        val user = binding.etInvCode.text?.toString()?.trim()

        // The address comes from the city text and addressCode from its tag. The point is whatever
        // geo point setLocation stored on btnLocation, which is set only when coordinates were
        // supplied.
        viewerViewModel.updateUserInfo(
            UserUpdateInput(
                address = Input.fromNullable(binding.etCity.text.toString()),
                addressCode = Input.fromNullable(binding.etCity.tag.toString()),
                avatarId = Input.fromNullable(avatar),
                gender = Input.fromNullable(gender),
                point = Input.fromNullable(binding.btnLocation.tag as? LocationGeoPointInput),
                recruiter = if (user.isNullOrEmpty()) Input.absent() else Input.fromNullable(
                    UserUpdateOneWithoutRecruitsInput(
                        connect = Input.fromNullable(
                            UserWhereUniqueInput(
                                nanoId = Input.fromNullable(user)
                            )
                        )
                    )
                ),
                username = nickName
            )
        ).observe(this) {
            // The user id and the returned gender are saved to UserPrefs before navigating; the
            // gender is saved only when the response has one.
            UserPrefs.setUserId(it.viewer.update.fragments.viewerItem.id)
            it.viewer.update.fragments.viewerItem.gender?.apply {
                UserPrefs.setGender(this)
            }
            if (serviceProvider == true) {
                // A true serviceProvider navigates by actionById with the register fragment's id;
                // false or null takes the default direction.
                viewerViewModel.navManager.navigate(RegisterDirections.actionById(R.id.registerFragment))
            } else {
                viewerViewModel.navManager.navigate(RegisterDirections.default())
            }
        }
    }


    /**
     * Builds picker data at level 2 from the district list. If loading returns null, addressData
     * is null and taps on the city field do nothing.
     */
    private fun initCityPicker() {
        val addressData = AddressLookup.loadDistricts(mActivity)?.let {
            AddressDataBuilder.buildAddressData(
                it,
                2
            )
        }
        binding.etCity.isEnabled = true
        binding.etCity.setClickListener {
            it.apply {
                if (addressData == null) {
                    return@setClickListener
                }

                // Preselects the current tag when present, otherwise the saved location's city
                // code.
                val selectedPositions =
                    addressData.findSelectedPositions(binding.etCity.tag as? String
                        ?: AddressLookup.getSavedLocation()?.cityCode)
                if (cityPicker == null) {
                    cityPicker =
                        OptionsPickerBuilder(mActivity) { options1, options2, _, _ ->
                            val city = addressData.city[options1][options2]
                            city.geo?.apply {
                                setLocation(
                                    name,
                                    adcode,
                                    null,
                                    null
                                )
                            }
                        }
                            .setTitleText("城市选择")
                            .setDividerColor(Color.TRANSPARENT) //设置分割线的颜色
                            .dialogGravity(Gravity.BOTTOM).setContentTextSize(18)
                            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                            .build<PickerData>()
                }
                val pickerDialog = cityPicker!!
                // Data and selection are set again on every tap, so reopening the reused picker
                // shows the currently chosen city.
                pickerDialog.setPicker(addressData.province, addressData.city)
                pickerDialog.setSelectOptions(selectedPositions[0], selectedPositions[1])
                pickerDialog.show()
            }

        }
        binding.btnLocation.setClickListener{
            locationViewModel.refreshAddress()
        }
    }

    /**
     * With both coordinates the location button is hidden, the city field is locked, and the geo
     * point is stored for submit. If either coordinate is null, only the text and the code change.
     * For example, the picker passes (name, adcode, null, null), so it updates just the first two.
     */
    fun setLocation(cityName: String?, cityCode: String?, lat: String?, lon: String?) {
        binding.etCity.setText(cityName)
        binding.etCity.tag = cityCode
        if (lat != null && lon != null) {
            binding.btnLocation.visibility = View.GONE
            binding.etCity.isEnabled = false
            binding.btnLocation.tag = LocationGeoPointInput(Input.fromNullable(lat), Input.fromNullable(lon))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful gallery result with data is handled, and only the first selected item
        // is used, which matches the single-selection mode.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val media = selectList?.get(0)
            val file = File(getMediaPath(media))
            // When the upload completes, avatarUrl becomes the storage id and the preview loads
            // the returned file. A submit before this fires hits the avatar toast.
            viewerViewModel.uploadFile(media?.mimeType, file).observe(this) {
                avatarUrl = it.storageId
                it.file.also {
                    binding.ivAvatar.load(it)
                }
            }
        }
    }

    /**
     * Does nothing when the same gender is chosen again. Otherwise it updates both buttons, so
     * exactly one of them stays selected.
     */
    private fun setGender(sex: Gender) {
        if (gender != sex) {
            gender = sex
            binding.mbMan.isSelected = sex == Gender.MALE
            binding.mbWoman.isSelected = sex == Gender.FEMALE
        }
    }

}
