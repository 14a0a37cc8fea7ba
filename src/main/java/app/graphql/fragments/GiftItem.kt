package app.graphql.fragments

import com.valdelor.apollo.type.CustomScalarType
import d.c.a.i.r
import d.c.a.i.w.n
import d.c.a.i.w.o
import d.c.a.i.w.p

/**
 * The property order here, FIELDS, marshaller and map all rely on the same positions, 0 to 6.
 */
data class GiftItem(
    val __typename: String,
    val coin: Int,
    val id: String,
    val image: Image,
    val name: String,
    val published: String,
    val animation: String
) {
    fun marshaller(): n {
        return object : n {
            override fun a(writer: p) {
                writer.f(GiftItem.FIELDS[0], this@GiftItem.__typename)
                writer.a(GiftItem.FIELDS[1], this@GiftItem.coin)
                // Only index 2 is built with b.b and CustomScalarType.ID, so it alone is cast to
                // r.d_2; reordering FIELDS breaks this cast.
                writer.b(GiftItem.FIELDS[2] as r.d_2, this@GiftItem.id)
                writer.c(GiftItem.FIELDS[3], this@GiftItem.image.marshaller())
                writer.f(GiftItem.FIELDS[4], this@GiftItem.name)
                writer.f(GiftItem.FIELDS[5], this@GiftItem.published)
                writer.f(GiftItem.FIELDS[6], this@GiftItem.animation)
            }
        }
    }

    companion object GiftItemMapper {
        /**
         * map and marshaller read these entries by index, so inserting a field shifts every later
         * index.
         */
        val FIELDS: Array<r> = run {
            val b: r.b_2 = r.a
            arrayOf<r>(b.i("__typename", "__typename", null, false, null), b.f("coin", "coin", null, false, null), b.b("id", "id", null, false, CustomScalarType.ID, null), b.h("image", "image", null, false, null), b.i("name", "name", null, false, null), b.i("published", "published", null, false, null), b.i("animation", "animation", null, false, null))
        }

        /**
         * The url process argument must stay identical to the one in Image.FIELDS.
         */
        val QUERY_DOCUMENT: String = "fragment GiftItem on VideoChatGift {\n" + "  __typename\n" + "  coin\n" + "  id\n" + "  image {\n" + "    __typename\n" + "    url(process: \"image/format,webp/quality,q_60/resize,p_50\")\n" + "  }\n" + "  name\n" + "  published\n" + "  animation\n" + "}"

        fun map(reader: o): GiftItem {
            // Every read uses !!, so any null field throws NullPointerException rather than
            // yielding a partial GiftItem.
            val __typename: String = reader.j(FIELDS[0])!!
            val coin: Int = reader.e(FIELDS[1])!!
            val id: String = reader.c<String>(FIELDS[2] as r.d_2)!!
            val image: Image = reader.d(FIELDS[3], GiftImageReader)!!
            val name: String = reader.j(FIELDS[4])!!
            val published: String = reader.j(FIELDS[5])!!
            val animation: String = reader.j(FIELDS[6])!!
            return GiftItem(__typename, coin, id, image, name, published, animation)
        }
    }

    data class Image(
        val __typename: String,
        val url: String
    ) {
        fun marshaller(): n {
            return object : n {
                override fun a(writer: p) {
                    writer.f(GiftItem.Image.FIELDS[0], this@Image.__typename)
                    writer.f(GiftItem.Image.FIELDS[1], this@Image.url)
                }
            }
        }

        companion object GiftImageMapper {
            val FIELDS: Array<r> = run {
                val b: r.b_2 = r.a
                // This process argument duplicates the one in QUERY_DOCUMENT; change both
                // together.
                arrayOf<r>(b.i("__typename", "__typename", null, false, null), b.i("url", "url", mapOf<String, Any>("process" to "image/format,webp/quality,q_60/resize,p_50"), false, null))
            }

            fun map(reader: o): Image {
                // A null __typename or url throws NullPointerException.
                val __typename: String = reader.j(FIELDS[0])!!
                val url: String = reader.j(FIELDS[1])!!
                return Image(__typename, url)
            }
        }
    }
}
