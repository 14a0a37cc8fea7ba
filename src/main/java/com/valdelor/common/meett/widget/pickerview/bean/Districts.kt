/*
 * A node of an administrative-division tree that can be passed through a Parcel. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them: adcode, name, then
 * the child list.
 */
package com.valdelor.common.meett.widget.pickerview.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 行政区划 POJO
 * 实现了序列化
 */
data class Districts(
    /**
     * 行政区划adcode
     */
    val adcode: String,
    /**
     * 大地名称
     */
    val name: String,
    /**
     * 下级行政区域列表
     */
    val districts: List<Districts>? = null
) : Parcelable {
    /**
     * A null adcode read back becomes "000000" and a null name becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "000000",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(adcode)
        writeString(name)
        // A null list is written as a marker, so createTypedArrayList gives null back and leaf
        // nodes stay leaves.
        writeTypedList(districts)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<Districts> {
        override fun createFromParcel(parcel: Parcel): Districts {
            return Districts(parcel)
        }

        override fun newArray(size: Int): Array<Districts?> {
            return arrayOfNulls(size)
        }

    }
}
