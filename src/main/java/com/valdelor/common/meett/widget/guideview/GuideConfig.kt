/*
 * Holds the settings for a guide overlay: target view, offsets, box size, colors, touch flags and
 * dash pattern. It can be passed through a Parcel. writeToParcel and the Parcel constructor handle
 * every field except targetView, in one fixed order, and each must mirror the other. Booleans are
 * stored as one byte, 1 or 0.
 */
package com.valdelor.common.meett.widget.guideview

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.valdelor.common.R

class GuideConfig : Parcelable {
    /**
     * This field is not written to the Parcel, so a copy rebuilt from a Parcel has it null.
     */
    var targetView: View? = null

    var alpha: Int = 255



    var offsetX: Int = 0

    var offsetY: Int = 0

    var highlightPadding = 0

    var boxWidth: Int = 0
        private set

    var boxHeight: Int = 0


    var padding: Int = 0
        private set

    var isDismissible: Boolean = false

    var highlightRadius: Int = 0

    /**
     * This holds a color resource id, not a resolved color value, and it is parceled as that id.
     */
    var shadowColor: Int = R.color.guide_shadow
        private set

    var isTouchable: Boolean = true

    var isOutsideTouchable: Boolean = false
        private set

    private var extraFlag: Boolean = false


    /**
     * cornerX and cornerY start at -1 and can only change through the Parcel constructor.
     */
    var cornerX: Int = -1
        private set

    var cornerY: Int = -1
        private set

    var fullscreen: Boolean = false

    var backgroundColor = 0xFFFFFF

    var lineWidth = 2

    var dashPattern = floatArrayOf(4f, 4f)

    /**
     * -0x1 has all 32 bits set, the same int as 0xFFFFFFFF.
     */
    var shapeColor = -0x1

    var lineColor = -0x1

    /**
     * Leaves every field at its declared default.
     */
    constructor()

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here has a matching read at the same position in the Parcel constructor. Adding,
     * removing or reordering a field on one side only would shift every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.offsetX)
        dest.writeInt(this.offsetY)
        dest.writeInt(this.boxWidth)
        dest.writeInt(this.boxHeight)
        dest.writeInt(this.padding)
        dest.writeByte(if (this.isDismissible) 1.toByte() else 0.toByte())
        dest.writeInt(this.alpha)
        dest.writeInt(this.shapeColor)
        dest.writeInt(this.lineColor)
        dest.writeInt(this.highlightPadding)
        dest.writeInt(this.highlightRadius)
        dest.writeInt(this.shadowColor)
        dest.writeByte(if (this.isTouchable) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.isOutsideTouchable) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.extraFlag) 1.toByte() else 0.toByte())
        dest.writeInt(this.cornerX)
        dest.writeInt(this.cornerY)
        dest.writeByte(if (this.fullscreen) 1.toByte() else 0.toByte())
        dest.writeInt(this.backgroundColor)
        dest.writeInt(this.lineWidth)
        // The length is written before the values, so the reader can size its new array from it.
        dest.writeFloatArray(this.dashPattern)
    }

    /**
     * Reads run in exactly the write order above; a mismatch would shift every later field.
     */
    constructor(`in`: Parcel) {
        this.offsetX = `in`.readInt()
        this.offsetY = `in`.readInt()
        this.boxWidth = `in`.readInt()
        this.boxHeight = `in`.readInt()
        this.padding = `in`.readInt()
        this.isDismissible = `in`.readByte().toInt() != 0
        this.alpha = `in`.readInt()
        this.shapeColor = `in`.readInt()
        this.lineColor = `in`.readInt()
        this.highlightPadding = `in`.readInt()
        this.highlightRadius = `in`.readInt()
        this.shadowColor = `in`.readInt()
        this.isTouchable = `in`.readByte().toInt() != 0
        this.isOutsideTouchable = `in`.readByte().toInt() != 0
        this.extraFlag = `in`.readByte().toInt() != 0
        this.cornerX = `in`.readInt()
        this.cornerY = `in`.readInt()
        this.fullscreen = `in`.readByte().toInt() != 0
        this.backgroundColor = `in`.readInt()
        this.lineWidth = `in`.readInt()
        // Creates a new array sized to the written length.
        this.dashPattern = `in`.createFloatArray() ?: this.dashPattern
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GuideConfig> = object : Parcelable.Creator<GuideConfig> {
            override fun createFromParcel(source: Parcel): GuideConfig {
                return GuideConfig(source)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<GuideConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
