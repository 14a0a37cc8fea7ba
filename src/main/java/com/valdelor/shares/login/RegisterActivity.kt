package com.valdelor.shares.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.amap.api.services.district.DistrictSearch
import com.apollographql.apollo.api.Input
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
import common.core.base.ui.dialog.AddressDialog
import common.core.base.ui.picker.address.model.AddressItem
import common.core.base.ui.picker.address.model.DistrictParser
import common.core.base.util.AppPrefs
import common.core.base.util.ContentUtils
import common.core.base.util.DistrictLoader
import common.core.base.util.ImageEngineProvider
import common.core.base.util.ImageLoader
import common.core.base.util.OrderStatusText
import common.core.graphql.UserQueryData
import common.core.graphql.UserUpdateMutation
import common.core.graphql.type.Gender
import common.mvvm.frame.bar.initStatusBar
import common.mvvm.frame.bar.initToolbar
import common.mvvm.frame.base.activity.BaseActivity
import common.mvvm.frame.dialog.DialogHelper
import common.mvvm.frame.res.AppResources
import g.f.a.b.e0
import g.f.a.b.f
import g.f.a.b.j0
import org.json.JSONObject
import java.io.File

class RegisterActivity : BaseActivity<RegisterViewModel, ActivityRegisterBinding>() {
    companion object Launcher {

        /**
         * A null context does nothing. The zero transition applies only when the caller is an
         * Activity, because a plain Context has no window animation to override.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, RegisterActivity::class.java))
            if (context is Activity)
                context.overridePendingTransition(0, 0)

        }
    }

    /**
     * Clears the exit animation so leaving matches the animation-free entry set in start().
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun initEventAndData() {
        initStatusBar()
        initToolbar(binding.q)
        binding.q.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // The stored nanoId is prefilled into the recruiter field, so it becomes the recruiter
        // unless the user clears the field.
        val nanoId: String? = defaultMMKV.decodeString("nanoId")

        binding.f.setVisibility(View.VISIBLE)
        binding.d.setText(nanoId)

        binding.l.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The gallery opens only from the permission callback. The single 1:1 cropped
                // result is handled in onActivityResult under CHOOSE_REQUEST.
                DialogHelper.requestPermission({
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
        val spanBuilder = e0.r(binding.r)
        spanBuilder.a("推荐码")
        spanBuilder.a("（选填）")
        spanBuilder.n(AppResources.getInstance().getColor(R.color.textHint))
        spanBuilder.i()

        // 选择性别
        binding.n.setSelected(gender == Gender.MALE)
        binding.n.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateGender(Gender.MALE)
            }
        })
        binding.p.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateGender(Gender.FEMALE)
            }
        })
        binding.o.setText("成为TaTa")
        binding.o.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both submit buttons share validation and the mutation. They differ only in the
                // work run after the server responds.
                submitRegistration(object : Function0<Unit> {
                    override fun invoke() {
                        AppPrefs.setBecomeServer(true)
                        finish()
                    }
                })
            }
        })
        binding.m.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitRegistration(object : Function0<Unit> {
                    override fun invoke() {
                        f.h("mainRefresh")
                        finish()
                    }
                })
            }
        })

        // A missing or malformed APPConfig value throws and is ignored, so field s keeps its
        // layout text.
        try {
            val appConfig: JSONObject = JSONObject(defaultMMKV.decodeString("APPConfig"))
            binding.s.setText(appConfig.getString("ServiceProviderShort"))
        } catch (e: Exception) {
        }

        // 选择城市，定位失败时改为手动选择
        DistrictLoader.requestLocation(object : Function1<AMapLocation?, Unit> {
            override fun invoke(result: AMapLocation?) {
                // AMap reports success as errorCode 0. Any other code, or a null result, falls
                // back to manual city selection.
                if (result != null && result.errorCode == 0) {
                    if (result.errorCode == 0) {
                        applyCityLocation(result.city, result.adCode, result.latitude.toString(), result.longitude.toString())
                    }
                } else {
                    setupCityPicker()
                    result?.locationDetail?.let { j0.q(it) }
                }
            }
        })

    }

    var gender: Gender = Gender.MALE
    /**
     * Holds the uploaded file's server URL, not the local path. It stays null until an upload
     * succeeds, and submission is blocked until then.
     */
    var avatarPath: String? = null
    /**
     * Checks run in order: avatar, nickname, sensitive words, then city. The first failure shows a
     * toast and stops. onSuccess runs only after the mutation returns data.
     */
    fun submitRegistration(onSuccess: (() -> Unit)?) {
        if (avatarPath == null) {
            j0.q("请上传头像！")
            return
        }
        val nickname: String? = binding.e.getText()?.toString()?.trim()
        if (nickname.isNullOrEmpty()) {
            j0.q("请设置昵称！")
            return
        }
        if (ContentUtils.containsSensitiveWord(nickname)) {
            j0.q("昵称包含敏感词，请重新输入！")
            return
        }

        // The city tag is the city id. Only applyCityLocation sets it, whether from GPS or from
        // the picker.
        if (binding.c.getTag() == null) {
            j0.q("请选择城市！")
            return
        }
        val recruiter = binding.d.getText()?.toString()
        showLoading()
        var query = UserUpdateInput(cityId = Input.c(binding.c.getTag().toString()),
                avatar = Input.c(avatarPath),
                gender = Input.c(gender),
                nickName = nickname,
                locationPoint = when (binding.b.getTag()) {
                    is LocationGeoPointInput -> Input.c(binding.b.getTag() as LocationGeoPointInput)
                    else -> Input.absent()
                },

                recruiter = recruiter?.isNotEmpty()?.let {
                    // A null or empty recruiter field sends no recruiter at all rather than an
                    // empty connect.
                    if (it) {
                        Input.c(UserUpdateOneWithoutRecruitsInput(
                                connect = Input.c(UserWhereUniqueInput(nanoId = Input.c(recruiter)))))
                    } else Input.absent()
                } ?: Input.absent()
        )

        mViewModel.userUpdateData(query).observe(this, object : Observer<UserUpdateMutation.Data> {
            override fun onChanged(t: UserUpdateMutation.Data) {
                hideLoading()
                OrderStatusText.saveUser(t.userUpdate.user.id)
                t.userUpdate.user.gender?.let { OrderStatusText.saveGender(it) }
                if (onSuccess != null) onSuccess()
            }
        })
    }

    fun setupCityPicker() {
        var totalDistrict: ArrayList<AddressItem>? = null

        // The district tree loads asynchronously. Until the listener fires, taps on the city field
        // do nothing.
        DistrictLoader.searchDistricts(this, DistrictSearch.OnDistrictSearchListener {
            totalDistrict = DistrictParser.parse(it)
        })

        val cityEditText = binding.c
        cityEditText.setEnabled(true)
        cityEditText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                totalDistrict?.let {
                    // Preselects the first province and its first child. This relies on the loaded
                    // list being non-empty.
                    val dialog = AddressDialog.newInstance("城市选择", it, arrayOf(it[0], it[0].children?.get(0), null))
                    dialog.setOnSelectListener(object : Function1<Array<AddressItem?>, Unit> {
                        override fun invoke(it: Array<AddressItem?>) {
                            (it[1] ?: it[0])?.let { item ->
                                item.district?.let {
                                    applyCityLocation(item.name, it.adcode)
                                }
                            }
                        }
                    })
                    dialog.show(this@RegisterActivity.supportFragmentManager)


                }
            }
        })


        // Retrying location runs the same fallback. A repeated failure calls setupCityPicker
        // again, which starts a new district search and replaces these listeners.
        binding.b.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DistrictLoader.requestLocation(object : Function1<AMapLocation?, Unit> {
                    override fun invoke(result: AMapLocation?) {
                        if (result != null && result.errorCode == 0) {
                            if (result.errorCode == 0) {
                                applyCityLocation(result.city, result.adCode, result.latitude.toString(), result.longitude.toString())
                            }
                        } else {
                            setupCityPicker()
                            result?.locationDetail?.let { j0.q(it) }
                        }
                    }
                })
            }
        })

    }

    /**
     * Passing coordinates marks the city as GPS-derived. It hides the relocate button, locks the
     * city field, and stores the geo point. A call without coordinates only updates the name and
     * id.
     */
    fun applyCityLocation(cityName: String, cityId: String, latitude: String? = null, longitude: String? = null) {
        binding.c.setText(cityName)
        binding.c.setTag(cityId)
        if (latitude != null && longitude != null) {
            binding.b.setVisibility(View.GONE)
            binding.c.setEnabled(false)
            binding.b.setTag(LocationGeoPointInput(
                    latitude = Input.c(latitude),
                    longitude = Input.c(longitude)))
        }
    }

    /**
     * Keeps the two gender buttons mutually exclusive. Repeating the current choice is a no-op.
     */
    fun updateGender(it: Gender) {
        if (gender != it) {
            gender = it
            binding.n.setSelected(it == Gender.MALE)
            binding.p.setSelected(it == Gender.FEMALE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 图片选择结果回调
                data?.let {
                    val select: List<LocalMedia>? = PictureSelector.obtainMultipleResult(it);
                    // Selection mode is SINGLE, so only the first result is read.
                    val selectMedia = select?.get(0)
                    val uploadPath = ContentUtils.getMediaPath(selectMedia)
                    val file = File(uploadPath)
                    showLoading()
                    // This is a two-step upload: fetch an upload key for the file's type, then
                    // upload under that key. The preview and avatarPath change only when the
                    // upload reports true.
                    mViewModel.makeStorageUploadAuth(ContentUtils.getUploadType(selectMedia?.getMimeType())).observe(this, object : Observer<UserQueryData.Data> {
                        override fun onChanged(bean: UserQueryData.Data) {
                            val fileKey = bean.uploadAuth.detail.upload.key
                            mViewModel.uploadAvatar(fileKey = fileKey, file = file, mimeType = selectMedia?.getMimeType()).observe(this@RegisterActivity, object : Observer<Boolean> {
                                override fun onChanged(it: Boolean) {
                                    if (it) {
                                        hideLoading()
                                        ImageLoader.loadImage(binding.g, file)
                                        avatarPath = bean.uploadAuth.detail.file.url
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
