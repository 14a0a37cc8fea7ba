package com.valdelor.common.widget.picker.address.model

import com.valdelor.common.meett.widget.pickerview.bean.AddressDataBuilder
import org.json.JSONObject

/**
 * The date and video prices the remote config allows, as picker entries (code = price).
 */
object AddressPriceProvider {

    fun datePriceItems(config: JSONObject): ArrayList<AddressItem> =
        AddressDataBuilder.skillPriceOptions(config).mapTo(ArrayList()) { AddressItem(it.toInt(), it) }

    fun videoPriceItems(config: JSONObject): ArrayList<AddressItem> =
        AddressDataBuilder.videoPriceOptions(config).mapTo(ArrayList()) { AddressItem(it.toInt(), it) }
}
