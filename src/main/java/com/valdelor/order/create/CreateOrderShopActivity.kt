/*
 * Shows one picked place, a PoiItem passed in the launch intent, as a shop page and hands it back
 * to the caller when confirmed. start puts the PoiItem under "ResponseKey" and opens the screen
 * for result. initEventAndData reads the PoiItem back and fills the toolbar, banner, rating,
 * distance, phone and address views. The nested listeners each hold the PoiItem and the activity:
 * the banner opens the website, the phone text opens the dialer, and the button returns the
 * PoiItem. A route distance search, made only when DistrictLoader gives a current location, may
 * later replace the distance text through DistanceResultListener.
 */
package com.valdelor.order.create

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.route.DistanceResult
import com.amap.api.services.route.DistanceSearch
import com.valdelor.order.create.vm.OrderThemeViewModel
import com.valdelor.order.databinding.OrderActivityOrderShopBinding
import com.youth.banner.listener.OnBannerListener
import com.blankj.utilcode.util.ToastUtils
import kotlin.random.Random
import app.banner.image.ImageBannerAdapter
import com.valdelor.common.utils.DistrictLoader
import shared.app.res.R
import shared.base.core.dialog.showChoiceDialog
import app.ext.showConfirmDialog
import com.ralrario.base.mvvm.activity.BaseActivity
import com.ralrario.base.utils.ActivityUtils.initStatusBar
import com.ralrario.base.utils.ActivityUtils.initToolbar

/**
 * 创建订单的商家界面
 *
 */
class CreateOrderShopActivity : BaseActivity<OrderThemeViewModel, OrderActivityOrderShopBinding>() {


    companion object {

        /**
         * Does nothing when activity is null; the caller reads the chosen PoiItem from
         * "ResponseKey" in onActivityResult under request code 10001.
         */
        fun start(activity: Activity?, poiItem: PoiItem) {
            activity?.apply {
                val intent = Intent(this, CreateOrderShopActivity::class.java)
                intent.putExtra("ResponseKey", poiItem)
                startActivityForResult(intent, 10001)
            }
        }
    }

    override fun initEventAndData() {
        initStatusBar(this)
        initToolbar(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // If the extra is missing, poiItem is null and the whole block is skipped, leaving the
        // views unfilled.
        val poiItem = intent.getParcelableExtra<PoiItem>("ResponseKey")
        // The item@ label lets the nested listeners receive the PoiItem rather than the activity.
        poiItem?.apply item@{
            binding.toolbar.title = title
            binding.banner.addBannerLifecycleObserver(this@CreateOrderShopActivity)
            // Uses the place's photos when there are any; otherwise the banner has two pages, a
            // placeholder drawable and a static map image URL built from the item's longitude and
            // latitude.
            binding.banner.setAdapter(ImageBannerAdapter(photos.takeIf { it.isNotEmpty() }
                    ?: listOf(
                        R.drawable.banner_placeholder,
                        String.format(
                            "https://restapi.amap.com/v3/staticmap?location=%s,%s&zoom=17&size=750*300&markers=large,0x07c160,:%s,%s&key=YOUR_AMAP_KEY",
                            latLonPoint.longitude,
                            latLonPoint.latitude,
                            latLonPoint.longitude,
                            latLonPoint.latitude
                        )
                    )).apply {
                // Set on the adapter, so a click on any page runs the same website check.
                setOnBannerListener(WebsiteClickListener(this@item, this@CreateOrderShopActivity))
            })
            binding.tvSubTitle.text = typeDes
            // A rating that does not parse as a float falls back to a random value from 0 up to
            // but below 3, since nextInt(3) gives 0 to 2 and nextFloat adds less than 1.
            binding.ratingBar.rating = poiExtension.getmRating().toFloatOrNull() ?: (Random.nextInt(3) + Random.nextFloat())
            // Shows the PoiItem's own distance first; the route search below may overwrite it.
            binding.tvDistance.text = String.format(distance.toString() + "m")
            val location = DistrictLoader.getLocation()
            if (location != null) {
                // 计算两点距离
                DistanceSearch(this@CreateOrderShopActivity).apply {
                    setDistanceSearchListener(DistanceResultListener(this@item, this@CreateOrderShopActivity))
                }.calculateRouteDistanceAsyn(
                    DistanceSearch.DistanceQuery().apply {
                        addOrigins(LatLonPoint(location.latitude, location.longitude))
                        destination = latLonPoint
                        // The origin is the current location and the destination the place's
                        // point.
                        type = 0
                    }
                )
            }
            // An empty tel leaves tvPhone at its layout visibility, with no click listener.
            if (tel.isNotEmpty()) {
                binding.tvPhone.visibility = View.VISIBLE
                binding.tvPhone.text = tel
                binding.tvPhone.setOnClickListener(PhoneClickListener(this@item, this@CreateOrderShopActivity))
            }
            // Area name and snippet are joined with no separator.
            binding.tvAddress.text = String.format("%s%s", adName, snippet)
            binding.tvAddress.setOnClickListener(MapJumpClickListener)
            // Here this is the PoiItem, so the same object that came in is returned.
            binding.button.setOnClickListener(ConfirmClickListener(this, this@CreateOrderShopActivity))
        }
    }

    /**
     * 查看网站
     */
    class WebsiteClickListener(val poiItem: PoiItem, val activity: CreateOrderShopActivity) : OnBannerListener<Any> {
        /**
         * data and position are ignored; an empty website makes the click do nothing.
         */
        override fun OnBannerClick(data: Any?, position: Int) {
            if (poiItem.website.isNotEmpty()) {
                val uri: Uri = Uri.parse(poiItem.website)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        }
    }

    class PhoneClickListener(val poiItem: PoiItem, val activity: CreateOrderShopActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Several numbers separated by ";" give a size over 1, e.g. "1;2" gives two choices; a
            // single number gives size 1.
            poiItem.tel.split(";").toTypedArray().apply {
                if (size > 1) {
                    // which indexes the split array; ACTION_DIAL opens the dialer with the number
                    // filled in and does not place the call.
                    showChoiceDialog(activity, "拨打电话？", this,
                            0, DialogInterface.OnClickListener { di, which ->
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + this[which])

                        activity.startActivity(intent)
                        di.dismiss()
                    })
                } else {
                    // For a single number the whole tel string is shown and dialled, and only when
                    // the dialog result is 1.
                    activity.supportFragmentManager.showConfirmDialog("提示", "拨打电话？${poiItem.tel}", onResult = {
                        if (it == 1) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:" + poiItem.tel)

                            activity.startActivity(intent)
                        }
                    })
                }
            }

        }
    }

    /**
     * 计算两点距离回调
     */
    class DistanceResultListener(poiItem: PoiItem, private val activity: CreateOrderShopActivity) : DistanceSearch.OnDistanceSearchListener {
        /**
         * Only rCode 1000 updates the text; other codes keep the earlier distance. The query has
         * one origin, so only the first result is read.
         */
        override fun onDistanceSearched(distanceResult: DistanceResult, rCode: Int) {
            if (rCode == 1000) {
                distanceResult.apply {
                    distanceResults.apply {
                        this[0].let {
                            // Over 1000 m becomes whole kilometres rounded down, e.g. 2500 →
                            // 2500/1000f = 2.5 → "2km"; 1000 or less stays in metres, e.g. 800 →
                            // "800m". The return skips the metres text.
                            it.distance.takeIf { m -> m > 1000 }?.apply {
                                activity.binding.tvDistance.text = String.format("${(this / 1000f).toInt()}km")
                                return
                            } ?: activity.binding.tvDistance.apply { text = String.format("${it.distance.toInt()}m") }
                        }
                    }
                }
            }
        }
    }

    /**
     * 确认传递商家位置
     */
    class ConfirmClickListener(val poiItem: PoiItem, val activity: CreateOrderShopActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val intent = Intent()
            intent.putExtra("ResponseKey", poiItem)
            // The PoiItem goes back under the same "ResponseKey" used in start, with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    object MapJumpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only shows a short toast; no map screen is opened.
            ToastUtils.showShort("jumpMapActivity")
        }
    }

}
