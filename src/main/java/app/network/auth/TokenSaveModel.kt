/*
 * Holds a stored token with its lifetime in seconds (saveTime) and the millisecond clock time it
 * was saved (curTime), and is parcelable so MMKV can store it. The parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package app.network.auth

import android.os.Parcel
import android.os.Parcelable

data class TokenSaveModel(val saveTime: Long, val curTime: Long, val value: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: ""
    )

    /**
     * True while the whole seconds since curTime are below saveTime. For example, saveTime 7,200
     * stays true for two hours.
     */
    fun isExpired(): Boolean {
        return (System.currentTimeMillis() - curTime) / 1000 < saveTime
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(saveTime)
        parcel.writeLong(curTime)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenSaveModel> {
        override fun createFromParcel(parcel: Parcel): TokenSaveModel {
            return TokenSaveModel(parcel)
        }

        override fun newArray(size: Int): Array<TokenSaveModel?> {
            return arrayOfNulls(size)
        }
    }
}
