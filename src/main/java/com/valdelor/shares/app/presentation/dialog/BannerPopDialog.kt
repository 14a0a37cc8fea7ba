/*
 * Shows a non-cancelable carousel of `BannerItem`s. The caller supplies items and a result
 * callback through the chained setters from `create()`. Tapping a banner opens its URI as a deep
 * link in the top activity and reports 1. The close icon reports 0. In both cases, if the check
 * toggle is selected, all banner URIs are first saved under "bannerPopAll" in MMKV.
 */
package com.valdelor.shares.app.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.dialog.DialogFragmentBuilder
import com.valdelor.common.base.presentation.navigation.NavManager
import app.ui.view.setClickListener
import app.banner.image.ImageBannerAdapter
import app.graphql.fragments.BannerItem
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.databinding.CommonDialogBannerBinding
import com.tencent.mmkv.MMKV
import org.kodein.di.generic.instance

class BannerPopDialog : DialogFragmentBuilder(R.layout.common_dialog_banner) {

    private var onSelected: ((Int) -> Unit)? = null

    private val bindingDelegate = FragmentViewBindingDelegate(CommonDialogBannerBinding::class.java, this)
    private val binding: CommonDialogBannerBinding by bindingDelegate
    private val navManager: NavManager by instance()

    private val bannerImageAdapter = ImageBannerAdapter<BannerItem>()

    init {
        horizontalMargin(40).cancelable(false)
    }

    /**
     * The adapter is a field, so data can be set before the dialog's view exists.
     */
    fun setPopData(popData: ArrayList<BannerItem>): BannerPopDialog {
        bannerImageAdapter.setDatas(popData)
        return this
    }

    fun setOnSelected(onSelected: ((Int) -> Unit)?): BannerPopDialog {
        this.onSelected = onSelected
        return this
    }

    private fun onConfirmClicked(banner: BannerItem?, position: Int) {

        if (binding.check.isSelected) {
            //记录下所有banner数据
            val hitPath = StringBuilder()
            // Entries are appended without a separator. Two items with URIs a and b produce
            // "0:a1:b".
            bannerImageAdapter.imageList.forEachIndexed { index, item ->
                hitPath.append( "$index:" + item.uri)
            }

            MMKV.defaultMMKV()?.encode("bannerPopAll", hitPath.toString())
        }

        // Deep-link failures are swallowed so the callback and dismissal still happen.
        try {
            val activity = ActivityUtils.getTopActivity()
            // Navigation needs an `AppCompatActivity`'s fragment manager. Other activities or a
            // null banner skip navigation.
            if (activity is AppCompatActivity && banner != null) {
                AppHelper.handleDeepLinkString(
                    activity.supportFragmentManager,
                    navManager,
                    banner.uri
                )
            }
        }catch (e:Exception){

        }
        onSelected?.invoke(1)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.check.setClickListener(ToggleSelectListener)
        binding.ivClose.setClickListener {
            if (binding.check.isSelected) {
                //记录下所有banner数据
                val hitPath = StringBuilder()
                bannerImageAdapter.imageList.forEachIndexed { index, item ->
                    hitPath.append( "$index:" + item.uri)
                }
                MMKV.defaultMMKV()?.encode("bannerPopAll", hitPath.toString())
            }
            onSelected?.invoke(0)
            dismiss()
        }

        // Attaching the adapter only once avoids re-registering the lifecycle observer if the view
        // is created again.
        if (binding.banner.adapter == null) {
            binding.banner
                .addBannerLifecycleObserver(this)
                .setAdapter(bannerImageAdapter)
        }

        bannerImageAdapter.setOnBannerListener { banner, position -> onConfirmClicked(banner, position) }
    }

    /**
     * Stateless, so one shared instance serves every dialog.
     */
    object ToggleSelectListener : (View) -> Unit {
        override fun invoke(view: View) {
            view.isSelected = !view.isSelected
        }
    }

    companion object {
        fun create(): BannerPopDialog = BannerPopDialog()
    }
}
