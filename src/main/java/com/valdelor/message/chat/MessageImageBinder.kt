/*
 * Binds preview items into Sketch image views by position, preferring a local URI over a remote
 * URL; it can be passed wherever a (view, position) function is expected.
 */
package com.valdelor.message.chat

import android.net.Uri
import com.valdelor.common.ui.widget.preview.PreviewItem
import me.panpf.sketch.SketchImageView
import java.util.ArrayList

class MessageImageBinder(private val items: ArrayList<PreviewItem>) : Function2<SketchImageView?, @ParameterName(
        name = "itemPosition") Int, Unit> {

    fun bind(
            view: SketchImageView?,
            itemPosition: Int
    ) {
        val previewItem = items[itemPosition]
        // An item with neither URI nor URL leaves the view unchanged; an out-of-range position
        // throws.
        when {
            previewItem.uri() != null -> view?.setImageURI(previewItem.uri()!!)
            previewItem.url() != null -> view?.displayImage(previewItem.url()!!)
        }
    }

    override fun invoke(view: SketchImageView?, itemPosition: Int) {
        bind(view, itemPosition)
    }
}
