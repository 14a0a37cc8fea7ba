/*
 * Loads one image, the storage media URL from the query result, into any Sketch view it receives;
 * the position is ignored, so every row shows the same picture.
 */
package com.valdelor.message.chat

import app.graphql.StorageUrlQuery as ChatViewModelResult
import me.panpf.sketch.SketchImageView

class AvatarImageBinder(private val result: ChatViewModelResult.Data) : Function2<SketchImageView?, @ParameterName(
        name = "itemPosition") Int, Unit> {

    fun bind(
            view: SketchImageView?,
            itemPosition: Int
    ) {
        view?.displayImage(result.storage.media.url)

    }

    override fun invoke(view: SketchImageView?, itemPosition: Int) {
        bind(view, itemPosition)
    }
}
