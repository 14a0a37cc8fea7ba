package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper so map() reads the nested image object through GiftItem.Image.map.
 */
internal object GiftImageReader : (o) -> GiftItem.Image {
    override fun invoke(reader: o): GiftItem.Image {
        return GiftItem.Image.map(reader)
    }
}
