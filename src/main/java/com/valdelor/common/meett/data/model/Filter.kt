/*
 * Search filter of gender, age range, address and service role, made Parcelable by hand so it can
 * be written to a Parcel and rebuilt from it.
 */
package com.valdelor.common.meett.data.model

import android.os.Parcel
import android.os.Parcelable

data class Filter(
        var gender: Int,
        var ageMin: Int,
        var ageMax: Int,
        var addressCode: String?,
        var addressName: String?,
        var serviceRole: Int
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side shifts
     * every later value. Both address strings may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gender)
        parcel.writeInt(ageMin)
        parcel.writeInt(ageMax)
        parcel.writeString(addressCode)
        parcel.writeString(addressName)
        parcel.writeInt(serviceRole)
    }

    /**
     * Zero: the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(parcel)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
