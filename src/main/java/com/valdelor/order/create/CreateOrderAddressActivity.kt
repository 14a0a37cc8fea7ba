/*
 * Lists shops as points of interest from the AMap POI search, around the device location or a
 * picked city or area, and hands a chosen result back to the caller. The search state lives in
 * mutable fields: keyword, poiTypes, adCode/cityCode, center, radius and pageNum. The city picker,
 * the area picker, the search box and the refresh layout each change those fields and then call
 * searchPois, which builds a fresh query from them every time. Results arrive asynchronously and
 * either replace the list or, during load-more, are appended to it. Tapping an item opens
 * CreateOrderShopActivity. When a request-10001 result comes back with a "ResponseKey" PoiItem,
 * that Intent becomes this activity's result and the activity finishes.
 */
package com.valdelor.order.create

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrario.base.mvvm.activity.BaseActivity
import app.access.prompt.ResourceProvider as AppResources
import com.valdelor.common.adapter.SearchTipAdapter
import com.valdelor.common.bean.SearchTip
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.ImageLoader
import com.valdelor.order.R
import com.valdelor.order.create.vm.OrderThemeViewModel
import com.valdelor.order.databinding.OrderActivityOrderAddressBinding
import com.valdelor.order.widget.picker.DistrictPicker
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import kotlin.random.Random

class CreateOrderAddressActivity :
    BaseActivity<OrderThemeViewModel, OrderActivityOrderAddressBinding>() {

    /**
     * Created on the first tap of the city label and reused after that, so its change listener is
     * attached only once; areaPicker works the same way.
     */
    private var cityPicker: DistrictPicker? = null
    private var areaPicker: DistrictPicker? = null
    /**
     * Fallback search region when adCode is null; it is also passed to showArea to scope the area
     * choices to the current city.
     */
    private var cityCode: String? = null
    private var adCode: String? = null
    /**
     * Center of the search bound. It stays null until a location fix or a picked district sets it,
     * and while it is null no bound is applied.
     */
    private var center: LatLonPoint? = null
    /**
     * Last requested page; load-more requests the next one.
     */
    private var pageNum = 0
    /**
     * Device fix from DistrictLoader, null until one arrives. It is the origin for distance
     * sorting and for input tips.
     */
    private var location: AMapLocation? = null
    /**
     * Created by the first searchPois call and then reused; each call replaces its query, bound
     * and listener.
     */
    private var poiSearch: PoiSearch? = null
    /**
     * Bound radius in meters, used only while keyword is empty. The area picker's distance options
     * set 1000 to 5000; other picks reset it to 10000.
     */
    private var radius = 10000
    private var keyword = ""
    private var poiTypes = ""
    /**
     * data[position] is the PoiItem bound to the tapped row.
     */
    private val adapter: PoiAdapter = PoiAdapter(R.layout.order_item_address).apply {
        setOnItemClickListener { _, _, position ->
            CreateOrderShopActivity.start(this@CreateOrderAddressActivity, data[position])
        }
    }

    /**
     * The default page 1 means a fresh list; load-more passes a higher page.
     */
    private fun searchPois(page: Int = 1) {
        pageNum = page
        // A query needs a keyword or a type. When both are empty, a fixed type set is substituted,
        // and it stays in poiTypes for later searches until something overwrites it.
        if (keyword.isEmpty() && poiTypes.isEmpty()) {
            poiTypes = "050000|120000|070000"
        }
        val query = PoiSearch.Query(keyword, poiTypes, adCode ?: cityCode)
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一
        //cityCode表示POI搜索区域
        query.pageSize = 20
        query.pageNum = page//设置查询页码

        query.isDistanceSort = true//是否按照距离排序
        // Results are kept inside the region given by adCode or cityCode.
        query.setCityLimit(true)
        query.extensions = "all"
        // Without a fix, no origin is set for the distance sort.
        location?.let {
            query.location = LatLonPoint(it.latitude, it.longitude)
        }

        if (poiSearch == null) poiSearch = PoiSearch(this, query)
        // With a keyword the circle widens to 500000 m so the keyword can match across the region.
        // For example, radius 2000 from the "2km" option applies only while keyword is empty.
        center?.let {
            poiSearch?.bound =
                PoiSearch.SearchBound(it, if (keyword.isEmpty()) radius else 500000)//设置周边搜索的中心点以及区域
        }

        poiSearch?.query = query
        LogUtils.eTag("TIMLog", keyword, poiTypes)
        // A new listener is built on every call and replaces the previous one on the shared
        // PoiSearch, so it also receives the searchPOIIdAsyn answers triggered by picked tips.
        val poiSearchListener = object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(item: PoiItem?, pcode: Int) {
                // This answers searchPOIIdAsyn from a picked tip. The single item replaces the
                // list, whatever page the latest search reached.
                if (item != null)
                    adapter.setList(listOf(item))
            }

            override fun onPoiSearched(result: PoiResult?, pcode: Int) {
                hideLoading()
                LogUtils.eTag("TIMLog", pcode, result?.pois)
                val pois = result?.pois
                // Counts as success only with the success code and at least one POI; an empty page
                // falls through to the no-data path.
                if (pcode == AMapException.CODE_AMAP_SUCCESS && result != null && pois != null && pois.isNotEmpty()) {
                    // The Loading state means the load-more footer started this search, so the
                    // page is appended; a pull refresh or a programmatic search replaces the list.
                    if (binding.refreshLayout.state == RefreshState.Loading) {
                        adapter.addData(result.pois)
                    } else {
                        adapter.setList(result.pois)
                    }
                } else {
                    // An empty load-more page keeps the current list and marks that no more pages
                    // exist.
                    if (binding.refreshLayout.state == RefreshState.Loading) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.setList(null)
                        // The emptyLayout check inflates and labels the empty view only once per
                        // adapter.
                        if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
                            adapter.setEmptyView(R.layout.order_layout_empty)
                            adapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text =
                                "没有找到合适的店，换个区域试试！"
                        }
                    }

                }
                // Closes whichever of the header or the footer is open.
                binding.refreshLayout.closeHeaderOrFooter()
            }
        }
        poiSearch?.setOnPoiSearchListener(poiSearchListener)
        poiSearch?.searchPOIAsyn()
    }

    override fun initEventAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The caller's "poiType" extra replaces the initial empty type filter.
        poiTypes = intent.getStringExtra("poiType") ?: poiTypes

        setupSearchViews()
        setupLocationAndClicks()
        setupRecyclerView()
    }

    private fun setupLocationAndClicks() {
        // A cached fix is applied at once; otherwise DistrictLoader's callback applies it later.
        // Either path runs the first search through applyLocation.
        location = DistrictLoader.getLocation()
        if (location == null) {
            DistrictLoader.onLocationResult {
                location = it
                applyLocation(location)
            }
        } else applyLocation(location)

        // A spinner placed on clearImage that runs while the area picker loads.
        val drawable = CircularProgressDrawable(this)
        drawable.strokeWidth = 4f
        drawable.centerRadius = 22f
        drawable.setColorSchemeColors(AppResources.getInstance().getColor(R.color.app_color_theme_1))
        binding.clearImage.setImageDrawable(drawable)

        binding.addressCity.setOnClickListener {

            // Closes the search box and restores the type filter before the picked region triggers
            // a new search.
            resetSearchView()
            if (cityPicker == null) {
                cityPicker = DistrictPicker(this, true).apply {
                    setOnChangeListener { province, city ->
                        adCode = null
                        if (city != null) {
                            // searchPois prefers adCode, so it takes the city code here and the
                            // search is narrowed to the picked city.
                            cityCode = city.adcode
                            adCode = city.adcode
                            binding.addressCity.text =
                                String.format("%s-%s", province.name, city.name)
                            // A city at "district" level has no sub-areas to choose, so the area
                            // button is disabled.
                            binding.addressArea.isEnabled = city.level != "district"
                        } else {
                            // Province-only pick: both codes take the province's adcode.
                            adCode = province.adcode
                            cityCode = province.adcode
                            binding.addressCity.text = province.name
                        }
                        // The area label reads "附近" only when the device's city code matches the
                        // picked province or city; otherwise it reads "全部商圈".
                        if (location?.cityCode != province.citycode &&
                            location?.cityCode != city?.citycode
                        ) binding.addressArea.text = "全部商圈"
                        else binding.addressArea.text = "附近"

                        // A new city resets the radius and recenters on the district's center.
                        radius = 10000
                        center = city?.center ?: province.center
                        searchPois()
                    }
                }
            }

            var cityName: String?
            var areaName: String?
            try {
                // Preselects the picker from the "province-city" label. For "A-B", cityName is "A"
                // and areaName is "B". A label without "-" gives only cityName, and an empty label
                // splits to [""], so cityName becomes "". "北京" is used only when the text is null.
                val split = binding.addressCity.text?.split("-")
                cityName = if ((split?.size ?: 0) > 0) split?.get(0) ?: "北京" else "北京"
                areaName = if (split?.size == 2) split[1] else null
            } catch (e: java.lang.Exception) {
                areaName = null
                cityName = "北京"
            }
            // The loading overlay stays until the picker calls back.
            showLoading()
            cityPicker?.show(it, cityName, areaName) {
                hideLoading()
            }
        }

        binding.addressArea.setOnClickListener {
            resetSearchView()
            if (areaPicker == null) {
                areaPicker = DistrictPicker(this, false).apply {
                    setOnChangeListener { province, city ->
                        if (city != null) {
                            adCode = city.adcode
                            binding.addressArea.text = String.format("%s-%s", province.name, city.name)
                        } else {
                            adCode = province.adcode
                            binding.addressArea.text = province.name
                        }
                        // The distance options change only radius, keep the current center and
                        // return early. For example, "3km" gives a 3000 m bound around the
                        // previous center. Any other pick resets radius to 10000 and moves center
                        // to the district.
                        when (city?.name) {
                            "1km" -> {
                                radius = 1000
                                searchPois()
                                return@setOnChangeListener
                            }
                            "2km" -> {
                                radius = 2000
                                searchPois()
                                return@setOnChangeListener
                            }
                            "3km" -> {
                                radius = 3000
                                searchPois()
                                return@setOnChangeListener
                            }
                            "5km" -> {
                                radius = 5000
                                searchPois()
                                return@setOnChangeListener
                            }
                        }
                        radius = 10000
                        center = city?.center ?: province.center
                        searchPois()
                    }
                }
            }

            var cityName: String?
            var areaName: String?
            try {
                val split = binding.addressArea.text?.split("-")
                // Same label parsing as for the city picker, with "全部商圈" as the default.
                cityName = if ((split?.size ?: 0) > 0) split?.get(0) ?: "全部商圈" else "全部商圈"
                areaName = if (split?.size == 2) split[1] else null
            } catch (e: java.lang.Exception) {
                areaName = null
                cityName = "全部商圈"
            }
            // Draws a half ring and spins it until showArea's callback stops it.
            drawable.setStartEndTrim(0f, 0.5f)
            drawable.start()
            areaPicker?.showArea(it, cityName, areaName, cityCode) {
                drawable.stop()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result for 10001, the code start uses, that holds a PoiItem under "ResponseKey"
        // is forwarded, as the whole Intent. Any other result leaves this screen open.
        if (requestCode == 10001 && data != null) {
            val parcelableExtra = data.getParcelableExtra<PoiItem?>("ResponseKey")
            if (parcelableExtra != null) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    private fun setupSearchViews(): Unit {
        binding.btnSearchOpen.setOnClickListener {
            it.visibility = View.GONE
            binding.etSearch.visibility = View.VISIBLE
            binding.btnSearchClear.visibility = View.VISIBLE
        }

        // The first tap clears the text. A tap on an already empty box closes it and searches
        // again with the caller's types. Clearing the text also fires afterTextChanged, which
        // requests tips for the empty input.
        binding.btnSearchClear.setOnClickListener {
            if (binding.etSearch.text.isNotEmpty()) {
                binding.etSearch.text.clear()
            } else {
                it.visibility = View.GONE
                binding.etSearch.visibility = View.GONE
                binding.btnSearchOpen.visibility = View.VISIBLE

                poiTypes = intent.getStringExtra("poiType") ?: poiTypes
                searchPois()
            }
        }

        val apater = SearchTipAdapter(this, android.R.layout.simple_list_item_1)
        binding.etSearch.setAdapter(apater)
        binding.etSearch.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                apater.getItem(position)?.tip?.let {
                    // A tip with both an id and a point is fetched as that single POI. This needs
                    // a PoiSearch from an earlier searchPois call, because otherwise poiSearch is
                    // null and nothing is sent. Other tips run a keyword search filtered by the
                    // tip's type code.
                    if (it.poiID != null && it.point != null) {
                        poiSearch?.searchPOIIdAsyn(it.poiID)
                    } else {
                        val input = binding.etSearch.text?.toString() ?: ""
                        keyword = input
                        poiTypes = it.typeCode ?: ""
                        searchPois()
                    }
                    return@OnItemClickListener
                }
            }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends an Inputtips request limited to the fix's city; without a fix, city
            // and location are null.
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString()
                val inputQuery = InputtipsQuery(input, location?.city)
                inputQuery.cityLimit = true
                location?.let {
                    inputQuery.location = LatLonPoint(it.latitude, it.longitude)
                }

                val inputTips = Inputtips(this@CreateOrderAddressActivity, inputQuery)
                inputTips.setInputtipsListener(object : Inputtips.InputtipsListener {
                    override fun onGetInputtips(tips: List<Tip>?, rCode: Int) {
                        // The callback, not the edit, updates keyword and clears poiTypes, so a
                        // search started from the keyboard uses the last text whose tips came
                        // back.
                        keyword = input ?: ""
                        poiTypes = ""
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            val privateList = ArrayList<SearchTip>()
                            tips?.forEach {
                                privateList.add(SearchTip(it))
                            }
                            apater.clearTips()
                            apater.addTips(privateList)
                            // With no tips, the keyword is searched directly so the list still
                            // updates.
                            if (privateList.isEmpty()) {
                                searchPois()
                            }
                        } else {
                            // On a tips error the caller's types come back, but the keyword from
                            // this input stays, so the search uses both.
                            poiTypes =
                                intent.getStringExtra("poiType") ?: poiTypes
                            searchPois()
                        }
                    }
                })
                inputTips.requestInputtipsAsyn()
            }
        })

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Handles both the IME search action and a hardware Enter, and consumes the event
                // so the box does not act on it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    binding.etSearch.dismissDropDown()
                    v?.let { KeyboardUtils.hideSoftInput(it) }
                    searchPois()
                    return true
                }
                return false
            }
        })
    }

    private fun resetSearchView(): Unit {
        // Clearing the text fires afterTextChanged and starts a tips request like any other edit.
        binding.etSearch.text.clear()
        binding.btnSearchClear.visibility = View.GONE
        binding.etSearch.visibility = View.GONE
        binding.btnSearchOpen.visibility = View.VISIBLE
        poiTypes = intent.getStringExtra("poiType") ?: poiTypes
    }

    /**
     * A null fix still searches, using whatever region and center are already set. A real fix sets
     * the labels, both region codes and the center first.
     */
    private fun applyLocation(location: AMapLocation?) {
        location?.let {
            binding.addressCity.text = String.format("%s-%s", it.province, it.city)
            binding.addressArea.text = "附近"

            cityCode = it.cityCode
            adCode = it.adCode
            center = LatLonPoint(it.latitude, it.longitude)
        }
        searchPois()
    }

    private fun setupRecyclerView(): Unit {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // A pull refresh searches page 1 again. Load-more stores pageNum+1 before the call, and
        // searchPois stores it again.
        binding.refreshLayout.setOnRefreshListener { searchPois() }
        binding.refreshLayout.setOnLoadMoreListener {
            searchPois(++pageNum)
        }
    }

    /**
     * Binds a PoiItem to a row: the first photo or a placeholder, the title, a rating, the address
     * and the distance.
     */
    private class PoiAdapter(layoutResId: Int) :
        BaseQuickAdapter<PoiItem, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: PoiItem) {
            if (item.photos.isNotEmpty()) {
                ImageLoader.loadUrl(holder.getView<ImageView>(R.id.iv_image), item.photos[0].url)
            } else {
                ImageLoader.loadRes(holder.getView<ImageView>(R.id.iv_image), R.drawable.brand_placeholder)
            }
            holder.setText(R.id.tv_title, item.title)
            holder.getView<AppCompatRatingBar>(R.id.rating_bar).rating =
                item.poiExtension.getmRating().toFloatOrNull() ?: (Random.nextInt(3) + Random.nextFloat())
            holder.setText(R.id.tv_address, item.snippet)
            // Straight-line distance in meters from the latest cached fix. Values over 1000 are
            // truncated to whole kilometers, so 2700 m shows "2km" and exactly 1000 shows "1000m".
            // Without a fix the distance view is hidden.
            val location = DistrictLoader.getLocation()
            if (location != null) {
                holder.setGone(R.id.tv_distance, false)
                val calculateLineDistance = AMapUtils.calculateLineDistance(
                    LatLng(location.latitude, location.longitude),
                    LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)
                )
                if (calculateLineDistance > 1000) {
                    holder.setText(
                        R.id.tv_distance,
                        String.format(
                            buildString {
                                append(((calculateLineDistance / 1000).toInt()).toString())
                                append("km")
                            }
                        )
                    )
                } else {
                    holder.setText(
                        R.id.tv_distance,
                        String.format(buildString {
                            append((calculateLineDistance.toInt()).toString())
                            append("m")
                        })
                    )
                }
            } else {
                holder.setGone(R.id.tv_distance, true)
            }
        }
    }

    companion object {
        /**
         * Passes its second argument straight through as the poiType extra.
         */
        fun launch(activity: Activity?, keyword: String?) = start(activity, keyword)

        /**
         * Starts this screen for result with request code 10001, the code onActivityResult checks.
         * A null activity does nothing.
         */
        fun start(activity: Activity?, poiType: String?) {
            activity?.run {
                val intent = Intent(this, CreateOrderAddressActivity::class.java)
                intent.putExtra("poiType", poiType)
                activity.startActivityForResult(intent, 10001)
            }
        }
    }

}
