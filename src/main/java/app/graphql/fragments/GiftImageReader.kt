/*
 * Wraps GiftItem.Image.map as a function object, which GiftItem.map passes to readObject for
 * image.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader


internal object GiftImageReader : (ResponseReader) -> GiftItem.Image {
    override fun invoke(reader: ResponseReader): GiftItem.Image {
        return GiftItem.Image.map(reader)
    }
}
