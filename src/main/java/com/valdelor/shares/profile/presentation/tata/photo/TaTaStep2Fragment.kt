/*
 * Shows the second TaTa step as one RecyclerView: the profile form is the adapter's header, the
 * cover choice and submit button its footer, and the uploaded album media its rows. Picker clicks
 * pass option lists built from the cached app config, plus this fragment, to click-handler
 * objects. editProfileModel's LiveData echo work, prices and intro back into the header. Each
 * picked media file is uploaded, then tied to step one's real-person photo through an album
 * mutation. submit checks the form, sends the service info and then asks viewModel for page 2.
 */
package com.valdelor.shares.profile.presentation.tata.photo

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.access.prompt.PermissionHelper
import app.access.prompt.UserPrefs
import app.ext.getAppConfig
import app.ext.getMediaPath
import app.ext.showConfirmDialog
import app.ui.fragment.BaseFragment
import app.ui.view.setClickListener
import coil.load
import com.apollographql.apollo.api.Input
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.tencent.mmkv.MMKV
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.meett.dialog.InputDialog
import com.valdelor.common.meett.widget.picker.builder.TimePickerBuilder
import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.databinding.MyLayoutProfileContentBinding
import com.valdelor.shares.databinding.MyLayoutTataFootBinding
import com.valdelor.shares.databinding.MyTataStep2FragmentBinding
import com.valdelor.shares.profile.presentation.edit.EditProfileViewModel
import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.Calendar
import org.json.JSONObject
import org.kodein.di.instance

/**
 * Second step of becoming a TaTa: the profile a TaTa shows (work, height, weight, birthday, intro,
 * date and video prices), at least four album photos tied to the real-person photo of step one,
 * and whether the paid photo may serve as cover. Sending it makes the viewer a TaTa candidate and
 * moves on to the last step.
 *
 * The pickers keep their values in [editProfileModel].
 */
class TaTaStep2Fragment : BaseFragment(R.layout.my_tata_step2_fragment) {

    private val binding by FragmentViewBindingDelegate(MyTataStep2FragmentBinding::class.java, this)
    lateinit var headBinding: MyLayoutProfileContentBinding
    lateinit var footBinding: MyLayoutTataFootBinding

    val editProfileModel: EditProfileViewModel by instance()
    private val viewModel: TaTaViewModel by instance()
    private val viewerViewModel: ViewerViewModel by instance()
    private val imageEngine: ImageEngine by instance()

    /**
     * Read once when the fragment is constructed. A missing config becomes an empty JSONObject, so
     * the optJSONObject lookups below return null and the code falls back to its literal defaults.
     */
    val configJson: JSONObject = getAppConfig(MMKV.defaultMMKV()) ?: JSONObject()

    /** The config key of this gender's default values. */
    val DEFAULT_KEY = if (UserPrefs.getGender() == Gender.FEMALE) "womanDefault" else "manDefault"

    /**
     * Set only by the date picker, as "yyyy-MM-dd"; while it is null, submit refuses to send.
     */
    private var birthday: String? = null
    /**
     * An id is added only when its album mutation emits, so the list follows completion order, not
     * pick order.
     */
    private val uploadedStorageIds = arrayListOf<String>()
    private val photoAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.my_tata_step2_photo_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<ImageView>(R.id.iv).load(item)
        }
    }

    /** The album photos this step uploaded; leaving the flow halfway deletes them again. */
    fun getUploadedStorageIds(): List<String> = uploadedStorageIds

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // Header and footer are inflated without a parent and handed to the adapter, so they
        // scroll with the photo rows.
        headBinding = MyLayoutProfileContentBinding.inflate(LayoutInflater.from(view.context))
        footBinding = MyLayoutTataFootBinding.inflate(LayoutInflater.from(view.context))
        photoAdapter.addHeaderView(headBinding.root)
        photoAdapter.addFooterView(footBinding.root)
        binding.recyclerView.adapter = photoAdapter

        headBinding.btnWork.setClickListener(JobPickerClick(AddressDataBuilder.jobOptions(configJson), this))
        // Each measure or price picker gets its config section and unit. A missing section gives
        // an empty object and an empty unit.
        headBinding.btnHeight.setClickListener(HeightPickerClick(AddressDataBuilder.heightOptions(configJson), this, configJson.optJSONObject("height") ?: JSONObject(), configJson.optJSONObject("height")?.optString("unit") ?: ""))
        headBinding.btnWeight.setClickListener(WeightPickerClick(AddressDataBuilder.weightOptions(configJson), this, configJson.optJSONObject("weight") ?: JSONObject(), configJson.optJSONObject("weight")?.optString("unit") ?: ""))
        headBinding.btnSkill.setClickListener(SkillPickerClick(AddressDataBuilder.skillPriceOptions(configJson), this, configJson.optJSONObject("skillPrices") ?: JSONObject(), configJson.optJSONObject("skillPrices")?.optString("unit") ?: ""))
        headBinding.btnVideo.setClickListener(VideoPickerClick(AddressDataBuilder.videoPriceOptions(configJson), this, configJson.optJSONObject("videoPrices") ?: JSONObject(), configJson.optJSONObject("videoPrices")?.optString("unit") ?: ""))
        headBinding.btnIntro.setClickListener {
            // The intro dialog opens prefilled with the current signature.
            InputDialog.newInstance("个人介绍", 5, 50, editProfileModel.signatureLive.value)
                .setOnConfirmListener(ContentSubmitLambda(this))
                .showDialog(childFragmentManager)
        }
        headBinding.btnBirth.setClickListener { showBirthdayPicker() }
        headBinding.tvPhoto.setClickListener {
            // requestStorage receives the gallery launch as its callback. The gallery allows up to
            // nine items of any type and answers in onActivityResult under CHOOSE_REQUEST.
            PermissionHelper.requestStorage({
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(imageEngine)
                    .maxSelectNum(9)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }, "添加照片需要访问你的")
        }
        // Only work, prices and intro are echoed by observers. The birthday label is set by its
        // picker, and height and weight get no observer here.
        editProfileModel.workLive.observe(viewLifecycleOwner) { headBinding.tvWork.text = it }
        editProfileModel.skillPriceLive.observe(viewLifecycleOwner) { headBinding.tvSkill.text = "$it" }
        editProfileModel.videoPriceLive.observe(viewLifecycleOwner) { headBinding.tvVideo.text = "$it" }
        editProfileModel.signatureLive.observe(viewLifecycleOwner) { headBinding.tvIntro.text = it }

        footBinding.mb1.setClickListener(::askCoverChoice)
        footBinding.mb2.setClickListener(::askCoverChoice)
        footBinding.mbSure.setClickListener { submit() }
    }

    /** The paid photo may be shown as cover only after the user confirms it. */
    private fun askCoverChoice(view: View) {
        // Choosing mb2 needs no confirmation: it selects mb2 and clears mb1 at once.
        if (view == footBinding.mb2) {
            view.isSelected = true
            footBinding.mb1.isSelected = false
            return
        }
        // For mb1, the dialog's answer goes to FootSelectLambda. mb2 is cleared right away, before
        // that answer arrives.
        childFragmentManager.showConfirmDialog(
            "提示", "展示红包照片封面后，其他用户可以看到你的红包照片模糊封面", "确定", "取消",
            onResult = { FootSelectLambda(view, this).invoke(it) }
        )
        footBinding.mb2.isSelected = false
    }

    private fun showBirthdayPicker() {
        val config = configJson.optJSONObject("birthday") ?: JSONObject()
        // Ages count from server time, not the device clock. With the defaults, the earliest
        // birthday is 60 years and the latest 18 years before it, so only ages 18 to 60 can be
        // picked.
        val now = Calendar.getInstance().apply { timeInMillis = AppConfigViewModel.serverTime }
        val start = (now.clone() as Calendar).apply { add(Calendar.YEAR, -config.optInt("maxValue", 60)) }
        val end = (now.clone() as Calendar).apply { add(Calendar.YEAR, -config.optInt("minValue", 18)) }
        TimePickerBuilder(requireContext()) { date, _ ->
            birthday = TimeUtils.date2String(date, "yyyy-MM-dd")
            headBinding.tvBirth.text = birthday
        }.setTitleText("年龄选择").setRangeDate(start, end).setGravity(Gravity.BOTTOM).build().show()
    }

    /** Work, height, weight and birthday are needed, and at least four photos or videos. */
    private fun submit() {
        val job = editProfileModel.workLive.value
        // A missing height or weight becomes 0, which the checks below treat as unset.
        val height = editProfileModel.heightLive.value ?: 0
        val weight = editProfileModel.weightLive.value ?: 0
        // Checks run in order and only the first failure is shown. The photo count is the
        // adapter's rows, which grow only after a mutation emits, so uploads still in flight do
        // not count.
        when {
            job.isNullOrBlank() -> ToastUtils.showShort("请设置你的职业")
            height == 0 -> ToastUtils.showShort("请设置你的身高")
            weight == 0 -> ToastUtils.showShort("请设置你的体重")
            birthday == null -> ToastUtils.showShort("请设置你的年龄")
            photoAdapter.data.size < 4 -> ToastUtils.showShort("至少上传4张照片或视频")
            else -> viewerViewModel.updateServiceInfo(
                editProfileModel.skillPriceLive.value ?: configJson.optJSONObject("skillPrices")?.optInt(DEFAULT_KEY) ?: 100,
                editProfileModel.videoPriceLive.value ?: configJson.optJSONObject("videoPrices")?.optInt(DEFAULT_KEY) ?: 40,
                UserUpdateInput(
                    username = viewerViewModel.liveState.value?.viewerInfo?.username ?: "",
                    job = Input.optional(job),
                    height = Input.optional(height),
                    width = Input.optional(weight),
                    birthday = Input.optional(birthday + "T00:00:00Z"),
                    bio = Input.optional(editProfileModel.signatureLive.value)
                ),
                Input.optional(footBinding.mb1.isSelected)
            ).observe(viewLifecycleOwner) { viewModel.loadPage(2) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything but a successful gallery pick that carries data is ignored.
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST || data == null) return
        // The real-person image id is read once for the whole batch. If step one left none, an
        // optional null goes to every mutation.
        val realPhoto = viewModel.liveState.value?.imageId
        PictureSelector.obtainMultipleResult(data).forEach { media ->
            val path = getMediaPath(media)
            // The nested observers chain upload, then album mutation, separately for each item, so
            // rows can arrive out of pick order.
            viewerViewModel.uploadFile(media.mimeType, File(path)).observe(viewLifecycleOwner) { upload ->
                viewerViewModel.upAlbumMutation(upload.storageId, Input.optional(realPhoto), MutableLiveData())
                    .observe(viewLifecycleOwner) {
                        // The storage id and the local path are added together, so
                        // uploadedStorageIds and the adapter's rows grow in step.
                        uploadedStorageIds.add(upload.storageId)
                        photoAdapter.addData(path)
                    }
            }
        }
    }
}
