package com.valdelor.common.widget.picker.address.model

import com.amap.api.services.district.DistrictItem
import java.io.Serializable

/**
 * One entry of a picker wheel: its code (a district code, an age, a price...), the shown name and
 * the entries of the next wheel under it.
 */
data class AddressItem(
    val code: Int,
    val name: String,
    val children: ArrayList<AddressItem>? = null
) : Serializable {

    fun text(): CharSequence = name

    fun value(): Int = code

    fun name(): String = name

    fun children(): ArrayList<AddressItem>? = children

    /** The district this entry stands for; its adcode is the entry's code. */
    fun district(): DistrictItem = DistrictItem(name, null, code.toString(), null, null)

    /** The wheels show the name. */
    override fun toString(): String = name
}

/** The entry of this list with the given name, or null. */
fun List<AddressItem>?.findItemByName(name: String?): AddressItem? = this?.firstOrNull { it.name == name }
