/*
 * Shows a location message as a fixed-size panel with a static map image, a title and a
 * description. The title and description come from the location element's `desc`.
 * `formatCoordinate` packs latitude and longitude into a short code built with `encodeBase34`, and
 * that code becomes the `center` parameter of the static-map URL. Taps are passed on only when the
 * message has a location element.
 */
package com.valdelor.shares.message.presentation.chat.ui.layout.message.content

import com.valdelor.shares.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.nav.NavHandler
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.shares.message.data.MessageInfo

class LocationMessageProvider2(
    listener1: String?,
    nav: NavHandler,
    private val listener: MessageClickListener?,
) : BaseMessageProvider(listener1, nav, listener) {

    init {
        addChildClickViewIds(R.id.location_panel)
    }

    /**
     * The input is scaled by 9/250 with integer division, then exactly four digits are emitted,
     * least significant first; higher digits are dropped. For example, 1000 gives t = 36, which
     * yields '2', then '1', '0', '0', so the result is "2100". `mod` keeps each index within
     * 0..33.
     */
    private fun encodeBase34(i: Int): String {
        val NUMBERS = "0123456789abcdefghijkmnpqrstuvwxyz"
        val TOTAL = 34
        var e = ""
        var t = i * 9 / 250
        var r = 0
        do {
            r++
            e += NUMBERS[t.mod(TOTAL)]
            t = t / TOTAL
        } while (r <= 3)
        return e
    }

    private fun formatCoordinate(latitude: Double, longitude: Double): String {
        // Both values are scaled by a million and offset. A value above the threshold has the
        // threshold subtracted, and the first character records which values did. The output is
        // nine characters: the prefix, the longitude code, then the latitude code.
        var t = (latitude * 1000000).toInt() - 5000000
        var i = (longitude * 1000000).toInt() - 70000000
        var a = if (t > 35000000) t - 35000000 else t
        var s = "6"
        if (t > 35000000) {
            s = if (i > 35000000) "5" else "6"
        }else{
            s = if (i > 35000000) "8" else "7"
        }
        i = if (i > 35000000) i - 35000000 else i
        return s + this.encodeBase34(i) + this.encodeBase34(a)
    }

    private fun sizeMapLayout(helper: BaseViewHolder,
        layoutParams: ViewGroup.LayoutParams
    ): ViewGroup.LayoutParams {
        val density = contentContainer(helper).context.resources.displayMetrics.density
        // 230×180 dp is converted to pixels with rounding. At density 2.0 this gives 460×360.
        layoutParams.width = (230 * density + 0.5f).toInt()
        layoutParams.height = (180 * density + 0.5f).toInt()
        return layoutParams
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MessageInfo, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.location_panel) {
            // A tap is ignored unless the message exists and carries a location element.
            val m = data.imMessage ?: return
            val locationElem = m.locationElem
            if (locationElem == null ) {
                return
            }
            listener?.onContentClick(view, position, data)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        super.convert(helper, item)

        val view = contentContainer(helper)
        view.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2c2c2c"))

        val container: LinearLayout = helper.getView(R.id.location_panel)
        val mapView: ImageView = helper.getView(R.id.locationView)
        val locationName: TextView = helper.getView(R.id.title)
        val locationDesc: TextView = helper.getView(R.id.desc)

        val m = item.imMessage ?: return
        val locationElem = m.locationElem

        container.layoutParams = sizeMapLayout(helper,container.layoutParams)
        val v = contentContainer(helper)
        v.setPadding(0, 0, 0, 0)


        // desc holds a name and a description joined by ",,". The description is set only when
        // there are exactly two parts, and is cleared otherwise.
        val batList = locationElem.desc.split(",,").toTypedArray()

        // `split` always returns at least one element, so index 0 is safe. Three or more parts
        // leave the description empty.
        locationName.text = batList[0]
        if (batList.size == 2) {
            locationDesc.text = batList[1]
        } else {
            locationDesc.text = ""
        }

        val mPlaceImage =
            "http://mapapi.careland.com.cn/staticmap/?center=" + formatCoordinate(
                locationElem.latitude,
                locationElem.longitude
            ) + "&width=480&height=360&zoom=17";

        // The transformation rounds only the bottom-left and bottom-right corners by 20 px.
        mapView.load(mPlaceImage) {
            transformations(
                RoundedCornersTransformation(0f, 0f, 20f, 20f)
            )
        }

    }

    override val itemViewType: Int get() = 96

    override val layoutId: Int get() = R.layout.message_adapter_content_location_2

}
