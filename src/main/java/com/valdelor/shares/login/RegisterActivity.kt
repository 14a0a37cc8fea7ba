/*
 * Registration screen that collects an avatar, nickname, gender, city and an optional recruiter
 * code, then sends them in one user-update mutation. initEventAndData wires the buttons and starts
 * a location request. Picking an avatar goes through onActivityResult, which uploads the image and
 * keeps its storage id in avatarPath. City data is kept on view tags: subtitleText holds the city
 * code and titleText holds a geo point, both written by applyCityLocation. submitRegistration
 * reads those tags together with gender and avatarPath, so a city must be applied and an upload
 * must succeed before it sends anything.
 */
package com.valdelor.shares.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.access.prompt.PermissionHelper
import app.graphql.MakeStorageUploadAuthMutation
import app.graphql.UserUpdateDataMutation
import com.amap.api.location.AMapLocation
import com.amap.api.services.district.DistrictSearch
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.LocationGeoPointInput
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.apollo.type.UserUpdateOneWithoutRecruitsInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import com.valdelor.shares.R
import com.valdelor.shares.databinding.ActivityRegisterBinding
import com.valdelor.shares.login.vm.RegisterViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valdelor.common.utils.AppPrefs
import com.valdelor.common.utils.ContentUtils
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.ImageLoader
import com.valdelor.common.utils.OrderStatusText
import com.valdelor.common.utils.image.ImageEngineProvider
import com.valdelor.common.widget.dialog.AddressDialog
import com.valdelor.common.widget.picker.address.model.AddressItem
import com.valdelor.common.widget.picker.address.model.DistrictParser
import org.json.JSONObject
import java.io.File

class RegisterActivity : BaseActivity<RegisterViewModel, ActivityRegisterBinding>() {
    companion object Launcher {

        /**
         * A null context launches nothing, and the transition is only turned off when the context
         * is an Activity, because only an Activity has overridePendingTransition.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, RegisterActivity::class.java))
            if (context is Activity)
                context.overridePendingTransition(0, 0)

        }
    }

    override fun finish() {
        // The exit animation can only be turned off after super.finish() has run, so this order is
        // needed.
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun initEventAndData() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // The stored nanoId is put into phoneInput, and submitRegistration sends that field's text
        // as the recruiter code. A null or empty value means no recruiter is sent.
        val nanoId: String? = defaultMMKV.decodeString("nanoId")

        binding.formGroup.setVisibility(View.VISIBLE)
        binding.phoneInput.setText(nanoId)

        // Once storage permission is granted, the gallery opens for one image, cropped to 1:1 and
        // compressed. The result arrives in onActivityResult under CHOOSE_REQUEST.
        binding.agreeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PermissionHelper.requestStorage({
                    PictureSelector.create(this@RegisterActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(ImageEngineProvider.create())
                            .isOriginalImageControl(false)
                            .selectionMode(PictureConfig.SINGLE) // 单选
                            .queryMaxFileSize(20f)
                            .theme(com.luck.picture.lib.R.style.picture_WeChat_style)
                            .isEnableCrop(true)
                            .showCropFrame(true) // 是否显示裁剪矩形边框
                            .showCropGrid(true) // 是否显示裁剪矩形网格
                            .withAspectRatio(1, 1)
                            .cutOutQuality(90)
                            .isCompress(true)
                            .minimumCompressSize(2048)
                            .compressFocusAlpha(true)
                            .synOrAsy(true)
                            .compressQuality(75).forResult(PictureConfig.CHOOSE_REQUEST)
                }, "上传头像需要访问你的")
            }
        })


        // 填写推荐位
        val spanBuilder = SpanUtils.with(binding.hintText)
        spanBuilder.append("推荐码")
        spanBuilder.append("（选填）")
        // SpanUtils styles the segment appended last, so only "（选填）" gets the hint colour.
        spanBuilder.setForegroundColor(ContextCompat.getColor(this, R.color.textHint))
        spanBuilder.create()

        // 选择性别
        binding.getCodeButton.setSelected(gender == Gender.MALE)
        binding.getCodeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateGender(Gender.MALE)
            }
        })
        binding.submitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateGender(Gender.FEMALE)
            }
        })
        // backButton and protocolButton run the same submission and differ only in the success
        // step. One sets the become-server preference, and the other posts "mainRefresh". Both
        // then close the screen.
        binding.backButton.setText("成为TaTa")
        binding.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitRegistration(object : Function0<Unit> {
                    override fun invoke() {
                        AppPrefs.setBecomeServer(true)
                        finish()
                    }
                })
            }
        })
        binding.protocolButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitRegistration(object : Function0<Unit> {
                    override fun invoke() {
                        BusUtils.post("mainRefresh")
                        finish()
                    }
                })
            }
        })

        // Any failure while reading the config is swallowed, whether the string is missing, is not
        // valid JSON or lacks the key. In that case agreementText keeps its layout text.
        try {
            val appConfig: JSONObject = JSONObject(defaultMMKV.decodeString("APPConfig"))
            binding.agreementText.setText(appConfig.getString("ServiceProviderShort"))
        } catch (e: Exception) {
        }

        // 选择城市，定位失败时改为手动选择
        DistrictLoader.requestLocation(object : Function1<AMapLocation?, Unit> {
            override fun invoke(result: AMapLocation?) {
                if (result != null && result.errorCode == 0) {
                    if (result.errorCode == 0) {
                        applyCityLocation(result.city, result.adCode, result.latitude.toString(), result.longitude.toString())
                    }
                } else {
                    setupCityPicker()
                    result?.locationDetail?.let { ToastUtils.showShort(it) }
                }
            }
        })

    }

    /**
     * Starts as MALE and changes only through updateGender.
     */
    var gender: Gender = Gender.MALE
    /**
     * Holds the uploaded file's storage id, not the local path. It stays null until an upload
     * succeeds, and submission is blocked until then.
     */
    var avatarPath: String? = null
    /**
     * The checks run in order, and the first one that fails shows a toast and returns without a
     * request. onSuccess runs only after the mutation delivers non-null data.
     */
    fun submitRegistration(onSuccess: (() -> Unit)?) {
        if (avatarPath == null) {
            ToastUtils.showShort("请上传头像！")
            return
        }
        val nickname: String? = binding.codeInput.getText()?.toString()?.trim()
        if (nickname.isNullOrEmpty()) {
            ToastUtils.showShort("请设置昵称！")
            return
        }
        if (ContentUtils.containsSensitiveWord(nickname)) {
            ToastUtils.showShort("昵称包含敏感词，请重新输入！")
            return
        }

        // The tag is set only by applyCityLocation, so it stays null until a city has been located
        // or picked.
        if (binding.subtitleText.getTag() == null) {
            ToastUtils.showShort("请选择城市！")
            return
        }
        val recruiter = binding.phoneInput.getText()?.toString()
        showLoading()
        var query = UserUpdateInput(addressCode = Input.optional(binding.subtitleText.getTag().toString()),
                avatarId = Input.optional(avatarPath),
                gender = Input.optional(gender),
                username = nickname,
                point = when (binding.titleText.getTag()) {
                    is LocationGeoPointInput -> Input.optional(binding.titleText.getTag() as LocationGeoPointInput)
                    else -> Input.absent()
                },

                recruiter = recruiter?.isNotEmpty()?.let {
                    if (it) {
                        Input.optional(UserUpdateOneWithoutRecruitsInput(
                                connect = Input.optional(UserWhereUniqueInput(nanoId = Input.optional(recruiter)))))
                    } else Input.absent()
                } ?: Input.absent()
        )

        // If the data is null, the loading indicator is hidden and the method returns without
        // saving or calling back. Otherwise the returned user's id is saved, and so is the gender
        // when present.
        mViewModel.userUpdateData(query).observe(this, object : Observer<UserUpdateDataMutation.Data?> {
            override fun onChanged(t: UserUpdateDataMutation.Data?) {
                hideLoading()
                val user = (t ?: return).viewer.update.fragments.viewerItem
                OrderStatusText.saveUser(user.id)
                user.gender?.let { OrderStatusText.saveGender(it) }
                if (onSuccess != null) onSuccess()
            }
        })
    }

    /**
     * The district search finishes asynchronously. Until its callback fills totalDistrict, taps on
     * the city field do nothing.
     */
    fun setupCityPicker() {
        var totalDistrict: ArrayList<AddressItem>? = null

        DistrictLoader.searchDistricts(this, DistrictSearch.OnDistrictSearchListener {
            totalDistrict = DistrictParser.parse(it)
        })

        val cityEditText = binding.subtitleText
        cityEditText.setEnabled(true)
        cityEditText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                totalDistrict?.let {
                    // The dialog opens with the first province and that province's first child
                    // preselected.
                    val dialog = AddressDialog.newInstance("城市选择", it, arrayOf(it[0], it[0].children?.get(0), null))
                    dialog.setOnSelectListener(object : Function1<Array<AddressItem?>, Unit> {
                        override fun invoke(it: Array<AddressItem?>) {
                            (it[1] ?: it[0])?.let { item ->
                                applyCityLocation(item.name, item.code.toString())
                            }
                        }
                    })
                    dialog.show(this@RegisterActivity.supportFragmentManager)


                }
            }
        })


        // Tapping titleText retries the location. A further failure calls setupCityPicker again,
        // which replaces both click listeners and starts a new district search.
        binding.titleText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DistrictLoader.requestLocation(object : Function1<AMapLocation?, Unit> {
                    override fun invoke(result: AMapLocation?) {
                        if (result != null && result.errorCode == 0) {
                            if (result.errorCode == 0) {
                                applyCityLocation(result.city, result.adCode, result.latitude.toString(), result.longitude.toString())
                            }
                        } else {
                            setupCityPicker()
                            result?.locationDetail?.let { ToastUtils.showShort(it) }
                        }
                    }
                })
            }
        })

    }

    /**
     * With both coordinates given, titleText is hidden, the city field is disabled and a geo point
     * is stored on titleText's tag. A call with only a name and code, as from the picker, updates
     * the text and code tag and nothing else.
     */
    fun applyCityLocation(cityName: String, cityId: String, latitude: String? = null, longitude: String? = null) {
        binding.subtitleText.setText(cityName)
        binding.subtitleText.setTag(cityId)
        if (latitude != null && longitude != null) {
            binding.titleText.setVisibility(View.GONE)
            binding.subtitleText.setEnabled(false)
            binding.titleText.setTag(LocationGeoPointInput(
                    latitude = Input.optional(latitude),
                    longitude = Input.optional(longitude)))
        }
    }

    fun updateGender(it: Gender) {
        // Choosing the current gender again does nothing. Otherwise the two buttons are set so
        // that exactly one is selected.
        if (gender != it) {
            gender = it
            binding.getCodeButton.setSelected(it == Gender.MALE)
            binding.submitButton.setSelected(it == Gender.FEMALE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 图片选择结果回调
                data?.let {
                    // Single selection mode means only the first item is used.
                    val select: List<LocalMedia>? = PictureSelector.obtainMultipleResult(it);
                    val selectMedia = select?.get(0)
                    val uploadPath = ContentUtils.getMediaPath(selectMedia)
                    val file = File(uploadPath)
                    showLoading()
                    // The upload type comes from the media's MIME type. When no type is found, the
                    // method returns before any request is observed.
                    mViewModel.makeStorageUploadAuth(ContentUtils.getUploadType(selectMedia?.getMimeType()) ?: return).observe(this, object : Observer<MakeStorageUploadAuthMutation.Data?> {
                        override fun onChanged(bean: MakeStorageUploadAuthMutation.Data?) {
                            val upload = (bean ?: return).storage.create
                            // The authorization returns an upload URL and a storage id, and the
                            // file is uploaded to that URL under that id.
                            mViewModel.uploadAvatar(upload.upload.url, file, upload.storage.id).observe(this@RegisterActivity, object : Observer<Boolean?> {
                                override fun onChanged(it: Boolean?) {
                                    hideLoading()
                                    // The preview and avatarPath change only when the upload
                                    // reports true. A failed upload leaves any earlier avatar in
                                    // place.
                                    if (it == true) {
                                        ImageLoader.loadImage(binding.avatarImage, file)
                                        avatarPath = upload.storage.id
                                    }
                                }
                            })
                        }
                    });
                }
            }
        }
    }
}
