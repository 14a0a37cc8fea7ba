/*
 * One wheel option made of a numeric id, a display label and an optional district node, and it can
 * be sent through a Parcel. Fields are written and read in the order int, string, parcelable.
 */
package com.valdelor.common.meett.widget.pickerview.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 选择器中的一个选项
 */
data class PickerData(
    var id: Int,
    var data: String,
    var geo: Districts? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readParcelable(Districts::class.java.classLoader)
    )


    /**
     * Returns only the label, so a widget that renders items with toString shows the name and not
     * the id or node.
     */
    override fun toString(): String = data

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(data)
        // A null geo is written as null and read back using Districts' class loader.
        writeParcelable(geo, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PickerData> {
        override fun createFromParcel(parcel: Parcel): PickerData {
            return PickerData(parcel)
        }

        override fun newArray(size: Int): Array<PickerData?> {
            return arrayOfNulls(size)
        }
    }
}
