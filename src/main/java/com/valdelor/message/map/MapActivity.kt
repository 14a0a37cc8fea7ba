/*
 * Shows an AMap 2D map in one of two modes, chosen by the "sendLocation" intent extra. In send
 * mode the user picks a nearby POI from a paged, distance-sorted list or through search
 * suggestions, and the chosen point is returned as the activity result. Otherwise it shows a
 * shared location taken from the extras, with a marker and a choice of navigation apps.
 * initEventAndData reads the mode and then calls setupMap and setupLocationViews, which both
 * branch on it. searchPoi and its callbacks share keyword, poiTypeCodes, pageNum and selectedPoi.
 * A one-shot autoSearchEnabled flag keeps moves made by code from starting a new camera-driven
 * search.
 */
package com.valdelor.message.map

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.frame.core.ext.setupStatusBar
import app.frame.core.ext.setupToolbar
import com.ralrario.base.ui.activity.BaseActivity
import app.module.base.adapter.TipSuggestionAdapter
import com.valdelor.common.utils.DistrictLoader
import app.module.base.model.TipItem
import com.valdelor.common.meett.dialog.ChoiceListDialog as ActionSheetDialog
import app.module.message.MessageDimens
import app.module.message.MessageDrawables
import app.module.message.MessageLayoutIds
import app.module.message.MessageViewIds
import app.module.message.util.MapNavigationUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.valdelor.message.databinding.MessageActivityMapBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.KeyboardUtils

@Route(path = "/message/MapActivity")
class MapActivity : BaseActivity<MessageActivityMapBinding>(){

    /**
     * When false, the next onCameraChangeFinish only resets this to true and does not search. It
     * is cleared just before each moveCamera the code makes to a selected POI.
     */
    private var autoSearchEnabled = true
    /**
     * Set from the intent in initEventAndData before setupMap and setupLocationViews run, since
     * both of them branch on it.
     */
    private var sendLocationMode = false
    /**
     * Created by the first searchPoi call and reused after that through setQuery. Id lookups and
     * camera-move searches run on whatever query it holds last.
     */
    private var poiSearch: PoiSearch? = null
    
    // Data models
    private var currentLocation: AMapLocation? = DistrictLoader.getLastLocation()
    /**
     * The POI that btnSend returns. List rows show their selected mark by comparing against it.
     */
    private var selectedPoi: PoiItem? = null
    
    /**
     * Binds one PoiItem per row: the title, a selected mark, and an address line.
     */
    private inner class PoiItemAdapter : com.chad.library.adapter.base.BaseQuickAdapter<PoiItem, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
        MessageLayoutIds.poiItem
    ) {
        override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: PoiItem) {
            holder.setVisible(MessageViewIds.selectedMark, selectedPoi == item)
            holder.setText(MessageViewIds.poiTitle, item.title)
            // A positive distance is used as a prefix. For example, distance 120, adName "A" and
            // snippet "B" give "120m|AB". A distance of zero or less gives just "AB".
            if (item.distance > 0) {
                holder.setText(MessageViewIds.poiAddress, item.distance.toString() + "m|" + item.adName + item.snippet)
            } else {
                holder.setText(MessageViewIds.poiAddress, item.adName + item.snippet)
            }
        }
    }
    

    
    /**
     * The only list adapter. Search callbacks replace or append its data, and the item click
     * listener reads from it.
     */
    private var poiAdapter: PoiItemAdapter = PoiItemAdapter()
    
    /**
     * Query state read by searchPoi. An empty keyword together with an empty poiTypeCodes makes
     * searchPoi use its default type list.
     */
    private var keyword: String = ""
    private var poiTypeCodes: String = ""
    /**
     * The page that was last requested. The result callback replaces the list when this is 1 and
     * appends to it otherwise.
     */
    private var pageNum: Int = 1
    
    // ========== Lifecycle Methods ==========
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar and toolbar setup
        setupStatusBar()
        setupToolbar(binding.toolbar)

        // The MapView needs the host's lifecycle calls passed on. onCreate gets the saved state,
        // which pairs with onSaveInstanceState below, and the other overrides pass on pause,
        // resume and destroy.
        binding.mMapView.onCreate(savedInstanceState)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        binding.mMapView.onDestroy()
    }
    
    override fun onPause() {
        super.onPause()
        binding.mMapView.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        binding.mMapView.onResume()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mMapView.onSaveInstanceState(outState)
    }
    
    /**
     * In send mode only the map height changes. Otherwise it builds the read-only view: address
     * labels are shown, search and list are hidden, and the shared point is marked and centered.
     */
    private fun setupLocationViews() {
        if (sendLocationMode) {

            // Map container height for send mode
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(MessageDimens.mapHeight)
            )
            binding.mapholder.layoutParams = layoutParams
        } else {


            // Hide send button
            binding.btnSend.visibility = View.INVISIBLE
            
            // Show receive views for simple mode
            binding.adTitle.visibility = View.VISIBLE
            binding.adSubtitle.visibility = View.VISIBLE
            binding.iconView.visibility = View.VISIBLE
            binding.bmapCenterIcon.visibility = View.GONE
            binding.list.visibility = View.GONE
            binding.searchView.visibility = View.GONE

            // Map container - full screen height minus 100dp
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(100f)
            )
            binding.mapholder.layoutParams = layoutParams
            
            binding.toolbar.title = ""
            
            // Missing extras default to 0.0, so the marker and camera fall back to latitude 0,
            // longitude 0.
            val latitude = intent.getDoubleExtra("latitude", 0.0)
            val longitude = intent.getDoubleExtra("longitude", 0.0)
            val locDesc = intent.getStringExtra("locDesc")
            // Splits on the same ",," separator that the send button writes into "street".
            // "Park,,Road 1" sets the title to "Park" and the subtitle to "Road 1". "Park" alone
            // sets only the title.
            val split = locDesc?.split(",,")
            
            binding.adTitle.text = split?.get(0)
            if (split != null && split.size == 2) {
                binding.adSubtitle.text = split[1]
            }
            
            // Navigation click
            binding.iconView.setOnClickListener(NavigationClickListener(this,latitude,longitude))
            
            // Center on location
            val target = com.amap.api.maps2d.model.LatLng(latitude, longitude)
            // Zoom 15, with tilt and bearing 0. The same update is reused by the location listener
            // and the title click below.
            val update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(target, 15f, 0f, 0f)
            )
            binding.mMapView.map.animateCamera(update, 500, null)
            // Clears earlier overlays so that only the marker added next remains.
            binding.mMapView.map.clear()
            
            // Add marker
            binding.mMapView.map.addMarker(
                MarkerOptions()
                    .position(target)
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            MessageDrawables.marker
                        )
                    )
            )
            
            // Enable my location
            binding.mMapView.map.isMyLocationEnabled = true
            setupMyLocationStyle()
            
            // Re-center on the shared location once my location is known
            binding.mMapView.map.setOnMyLocationChangeListener {
                binding.mMapView.map.animateCamera(update, 500, null)
                binding.mMapView.map.setOnMyLocationChangeListener(null)
            } 
            
            // Title click re-centers on the shared location
            binding.adTitle.setOnClickListener{
                binding.mMapView.map.animateCamera(update, 500, null)
            }
        }
        
        // My location button
        binding.backButton.setOnClickListener{ centerOnMyLocation() }
    }
    
    // ========== Setup Methods ==========
    
    private fun setupMap() {
        binding.mMapView.map.apply {
            mapType = AMap.MAP_TYPE_NORMAL
            uiSettings.apply {
                isZoomControlsEnabled = false
                isMyLocationButtonEnabled = false
            }
            isMyLocationEnabled = sendLocationMode
            moveCamera(CameraUpdateFactory.zoomTo(15f))
        }
        


        
        if (sendLocationMode) {
            setupMyLocationStyle()
            binding.list.layoutManager = LinearLayoutManager(this)
            binding.list.adapter = poiAdapter
            // The first search usually runs with an empty keyword, so it uses the default types
            // and auto-selects the first result.
            searchPoi()

            binding.searchView.visibility = View.VISIBLE
            
            // Suggestion adapter for input tips
            val tipAdapter = TipSuggestionAdapter(
                this,
                android.R.layout.simple_list_item_1
            )
            binding.searchView.setAdapter(tipAdapter)
            binding.searchView.setOnItemClickListener { _, _, position, _ ->
                val tip = tipAdapter.getItem(position)?.tip
                if (tip != null) {
                    // A tip that lacks an id or a point becomes a keyword search, filtered by the
                    // tip's type code. A full tip is looked up by id instead and answered in
                    // onPoiItemSearched. That lookup relies on poiSearch having been created by
                    // the searchPoi call above.
                    if (tip.poiID == null || tip.point == null) {

                         keyword = binding.searchView.getText()?.toString() ?: ""
                        poiTypeCodes = tip.typeCode ?: ""
                        searchPoi()
                    } else {
                        // POI ID search
                        poiSearch?.searchPOIIdAsyn(tip.poiID)
                    }
                }
            }
            
            // Input tips while typing
            binding.searchView.addTextChangedListener(SearchTextWatcher(tipAdapter))
            
            // Search on IME search action or enter key
            binding.searchView.setOnEditorActionListener { text, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    binding.searchView.dismissDropDown()
                    KeyboardUtils.hideSoftInput(text)

                    keyword = binding.searchView.getText()?.toString() ?: ""
                    poiTypeCodes = ""
                    searchPoi()
                    true
                } else {
                    false
                }
            }
            
            // Load next page
            binding.refreshLayout.setOnLoadMoreListener {
                // Asks for the next page. searchPoi stores the new pageNum, so the callback
                // appends instead of replacing.
                searchPoi(pageNum + 1)
            }
        }
    }
    /**
     * Each text change sends an async input-tips request. It is limited to the current city, or to
     * no city while none is known, and biased toward the user's location, or the camera target
     * when there is no location fix.
     */
    private inner class SearchTextWatcher(private val adapter: TipSuggestionAdapter) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val key = s?.toString()
            val config = InputtipsQuery(key, currentLocation?.city)
            config.setCityLimit(true)
            config.location = LatLonPoint(
                binding.mMapView.map.myLocation?.latitude ?: binding.mMapView.map.cameraPosition.target.latitude,
                binding.mMapView.map.myLocation?.longitude ?: binding.mMapView.map.cameraPosition.target.longitude
            )
            
            Inputtips(this@MapActivity, config).apply {
                setInputtipsListener(InputtipsCallback(key))
                requestInputtipsAsyn()
            }
        }
        
        /**
         * Holds the text its request was made with, so the keyword becomes that text when the
         * reply arrives. If the request fails or returns no tips, it falls back to a POI search.
         * An empty query ends up as a default-type search.
         */
        private inner class InputtipsCallback(private val query: String?) : Inputtips.InputtipsListener {
            override fun onGetInputtips(tips: List<Tip>, rCode: Int) {
                this@MapActivity.keyword = query ?: ""
                poiTypeCodes = ""
                
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // Wrap tips for the suggestion adapter
                    val items = ArrayList<TipItem>()
                    for (tip in tips) {
                        items.add(TipItem(tip))
                    }
                    
                    adapter.clear()
                    adapter.addAll(items)
                    
                    if (items.isEmpty()) {
                        searchPoi()
                    }
                } else {
                    searchPoi()
                }
            }
        }
    }
    
    // ========== Search Methods ==========
    
    private fun searchPoi(page: Int = 1) {
        // Stored before the query is built, because the listener installed below reads pageNum
        // when results come back.
        pageNum = page
        
        // For example, a cleared field leaves keyword and poiTypeCodes both "", so the default
        // list is used. Keyword "cafe" keeps the type codes empty and searches by keyword only.
        if (keyword.isEmpty() && poiTypeCodes.isEmpty()) {
            // Default POI types
            poiTypeCodes = "050000|120000|070000"
        }
        
        val query = PoiSearch.Query(
            keyword,
            poiTypeCodes,
            currentLocation?.cityCode
        )
        
        // 10 results per page, sorted by distance from the location set below, and limited to the
        // city code. That code is null until a location is known.
        query.setPageSize(10)
        query.setPageNum(page)
        query.setDistanceSort(true)
        query.setCityLimit(true)
        // Uses the current location fix when one exists; otherwise uses the point at the center of
        // the camera.
        query.setLocation(LatLonPoint(
            binding.mMapView.map.myLocation?.latitude ?: binding.mMapView.map.cameraPosition.target.latitude,
            binding.mMapView.map.myLocation?.longitude ?: binding.mMapView.map.cameraPosition.target.longitude
        ))
        if (poiSearch == null) {
            poiSearch = PoiSearch(this, query)
        } else {
            poiSearch?.setQuery(query)
        }
        
        // The listener is set again on each call and reads pageNum, which a camera-move search
        // resets to 1 before reusing poiSearch.
        poiSearch?.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(item: PoiItem?, code: Int) {
                // An id lookup replaces the list with the single found item. The camera move
                // first disables auto-search so it does not overwrite that one-item list.
                    selectedPoi = item
                    selectedPoi?.latLonPoint?.let {
                        autoSearchEnabled = false
                        binding.mMapView.map.moveCamera(CameraUpdateFactory.changeLatLng(
                            com.amap.api.maps2d.model.LatLng(it.latitude, it.longitude)
                        ))
                    }
                    selectedPoi?.let { poiAdapter.setList(mutableListOf(it)) }
            }
            
            override fun onPoiSearched(result: PoiResult?, code: Int) {
                // Clears the spinner and any pending load-more, whether or not the search
                // succeeded.
                binding.loading.visibility = View.GONE
                if (binding.refreshLayout.isLoading) {
                    binding.refreshLayout.finishLoadMore()
                }
                
                if (code == AMapException.CODE_AMAP_SUCCESS && result?.pois != null && result.pois.isNotEmpty()) {
                    binding.status.visibility = View.GONE
                    // Only keyword-less first pages auto-select, such as the initial nearby search
                    // or a camera move with an empty keyword. The flag is cleared first, so this
                    // camera move does not start yet another search.
                    if (keyword.isEmpty() && pageNum == 1) {
                        // Auto-select first result
                        selectedPoi = result.pois[0]
                        selectedPoi?.latLonPoint?.let {
                         autoSearchEnabled = false
                            binding.mMapView.map.moveCamera(CameraUpdateFactory.changeLatLng(
                                com.amap.api.maps2d.model.LatLng(it.latitude, it.longitude)
                            ))
                        }
                    }
                    // A camera-move search turns this off, and results turn it back on.
                    binding.btnSend.isEnabled = true
                    
                    // Replace on first page, append on later pages
                    if (pageNum == 1) {
                        poiAdapter.setList(result.pois)
                    } else {
                        poiAdapter.addData(result.pois)
                    }
                    binding.list.visibility = View.VISIBLE
                } else if (pageNum == 1 && (poiAdapter.data == null || poiAdapter.data.isEmpty())) {
                    binding.status.text =  "没有找到检索结果"
                    binding.status.visibility = View.VISIBLE
                    binding.list.visibility = View.INVISIBLE
                }
            }
        })
        
        poiSearch?.searchPOIAsyn()
       

        
        // Search around the new camera target after the map moves
        binding.mMapView.map.setOnCameraChangeListener(object : com.amap.api.maps2d.AMap.OnCameraChangeListener {
            override fun onCameraChange(position: com.amap.api.maps2d.model.CameraPosition?) {
            }

            override fun onCameraChangeFinish(position: com.amap.api.maps2d.model.CameraPosition?) {
                // A move made by code skips the search once
                if (!autoSearchEnabled) {
                    autoSearchEnabled = true
                    return
                }
                
                // A user pan disables sending, resets to page 1 so results replace the list, and
                // searches again within 3000 m of the new camera center.
                binding.btnSend.isEnabled = false
                pageNum = 1
                poiSearch?.query?.pageNum = 1
                poiSearch?.bound = PoiSearch.SearchBound(
                    LatLonPoint(
                        binding.mMapView.map.cameraPosition.target.latitude,
                        binding.mMapView.map.cameraPosition.target.longitude
                    ), 3000
                )
                poiSearch?.searchPOIAsyn()
                binding.loading.visibility = View.VISIBLE
            }
        })
    }
    
    // ========== Location Methods ==========
    
    private fun setupMyLocationStyle() {
        // Sets a custom location icon. One color is used for both the fill and the stroke of the
        // accuracy circle.
        val locationStyle = MyLocationStyle()
        locationStyle.showMyLocation(true)
        locationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(
                MessageDrawables.locationIcon
            )
        )
        val color = Color.parseColor("#4c3d83e6")
        locationStyle.radiusFillColor(color)
        locationStyle.strokeColor(color)
        binding.mMapView.map.setMyLocationStyle(locationStyle)
    }
    
    // ========== Utility Methods ==========
    
    private fun centerOnMyLocation() {
        // In view mode the location layer is turned on here as well. In send mode setupMap has
        // already enabled it.
        if (!sendLocationMode) {
            binding.mMapView.map.isMyLocationEnabled = true
            setupMyLocationStyle()
        }
        
        // With no location fix yet, the tap does nothing.
        if (binding.mMapView.map.myLocation != null) {
            val target = com.amap.api.maps2d.model.LatLng(
                binding.mMapView.map.myLocation.latitude,
                binding.mMapView.map.myLocation.longitude
            )
            val update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(target, 15f, 0f, 0f)
            )
            binding.mMapView.map.animateCamera(update, 500, null)
        }
    }
    
    // ========== Inner Classes ==========
    
    private class NavigationClickListener(
        private val activity: MapActivity,
        private val latitude: Double,
        private val longitude: Double
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val apps = MapNavigationUtils.getMapApps(activity)
            val names = mutableListOf(apps[0], apps[1])
            val dialog = ActionSheetDialog.create(-1, names)
            dialog.setOnItemClick { i ->
                val selected = apps[i]
                when {
                    selected.contains("高德") -> {
                        MapNavigationUtils.openAmapNavigation(activity, latitude, longitude)
                    }
                    selected.contains("腾讯") -> {
                        MapNavigationUtils.openTencentNavigation(activity, latitude, longitude)
                    }
                    else -> {
                        MapNavigationUtils.openOtherMapNavigation(activity, latitude, longitude)
                    }
                }
            }
            dialog.show(activity.getSupportFragmentManager())
        }
    }

        /**
         * The mode must be read before setupMap and setupLocationViews. Both of them, and the
         * handlers wired below, depend on it.
         */
        override fun initEventAndData() {
            // The callback only stores the location. Queries built before it arrives use a null
            // city.
            if (currentLocation == null)DistrictLoader.startLocation { aMapLocation -> currentLocation=aMapLocation }
        sendLocationMode = intent.getBooleanExtra("sendLocation", false)


        setupMap()
        setupLocationViews()

        // Back navigation
        binding.toolbar.setNavigationOnClickListener{
            setResult(Activity.RESULT_CANCELED)
            onBackPressed()
        }
        
        // Send the selected location
        binding.btnSend.setOnClickListener{
            // Does nothing until a POI has been selected. It marks the camera center and then
            // returns the selected POI's coordinates, the map's max zoom level as "mapview", and
            // "street" as title,,snippet, which view mode splits again.
            if (selectedPoi != null) {

                binding.mMapView.map.addMarker(
                    com.amap.api.maps2d.model.MarkerOptions()
                        .position(com.amap.api.maps2d.model.LatLng(
                            binding.mMapView.map.cameraPosition.target.latitude,
                            binding.mMapView.map.cameraPosition.target.longitude
                        ))
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                MessageDrawables.marker
                            )
                        )
                )
                
                val intent = android.content.Intent()
                intent.putExtra("latitude", selectedPoi?.latLonPoint?.latitude)
                intent.putExtra("longitude", selectedPoi?.latLonPoint?.longitude)
                intent.putExtra("mapview", binding.mMapView.map.maxZoomLevel)
                intent.putExtra("street", selectedPoi?.title + ",," + selectedPoi?.snippet)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        
        // Select a POI from the list
        poiAdapter.setOnItemClickListener { adapter, view, position ->
            selectedPoi = adapter.data[position] as PoiItem
            selectedPoi?.latLonPoint?.let { latLonPoint ->
                autoSearchEnabled = false
                binding.mMapView.map.moveCamera(CameraUpdateFactory.changeLatLng(
                    com.amap.api.maps2d.model.LatLng(latLonPoint.latitude, latLonPoint.longitude)
                ))
            }
            adapter.notifyDataSetChanged()
        }
    }
}
