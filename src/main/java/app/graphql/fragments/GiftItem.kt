/*
 * Holds one VideoChatGift as selected by the GiftItem fragment in QUERY_DOCUMENT, and converts it
 * to and from a GraphQL response. map reads each field from a ResponseReader in FIELDS index order
 * and builds the nested Image through GiftImageReader. marshaller writes the same fields back to a
 * ResponseWriter using the same indices. FIELDS, the query text and the index used at each read
 * and write must stay aligned, because every field is chosen by its position in the array.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType

data class GiftItem(
    val __typename: String,
    val coin: Int,
    val id: String,
    val image: Image,
    val name: String,
    val published: String,
    val animation: String
) {
    /**
     * Returns a new marshaller that reads this instance's properties only when marshal runs, and
     * writes the image through that Image's own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(GiftItem.FIELDS[0], this@GiftItem.__typename)
                writer.writeInt(GiftItem.FIELDS[1], this@GiftItem.coin)
                // Only index 2 is built with forCustomType and CustomScalarType.ID, so it alone is cast to
                // ResponseField.CustomTypeField; reordering FIELDS breaks this cast.
                writer.writeCustom(GiftItem.FIELDS[2] as ResponseField.CustomTypeField, this@GiftItem.id)
                writer.writeObject(GiftItem.FIELDS[3], this@GiftItem.image.marshaller())
                writer.writeString(GiftItem.FIELDS[4], this@GiftItem.name)
                writer.writeString(GiftItem.FIELDS[5], this@GiftItem.published)
                writer.writeString(GiftItem.FIELDS[6], this@GiftItem.animation)
            }
        }
    }

    companion object GiftItemMapper {
        /**
         * The index order is what map and marshaller rely on: 0 __typename, 1 coin, 2 id, 3 image,
         * 4 name, 5 published, 6 animation. Every field is declared non-null.
         */
        val FIELDS: Array<ResponseField> = run {
            arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("coin", "coin", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null), ResponseField.forObject("image", "image", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("published", "published", null, false, null), ResponseField.forString("animation", "animation", null, false, null))
        }

        /**
         * The url argument in this text repeats the process value given in Image.FIELDS, so
         * changing one means changing the other.
         */
        val QUERY_DOCUMENT: String = "fragment GiftItem on VideoChatGift {\n" + "  __typename\n" + "  coin\n" + "  id\n" + "  image {\n" + "    __typename\n" + "    url(process: \"image/format,webp/quality,q_60/resize,p_50\")\n" + "  }\n" + "  name\n" + "  published\n" + "  animation\n" + "}"

        fun map(reader: ResponseReader): GiftItem {
            // Each !! throws a NullPointerException if the reader returns null, so a gift with a
            // missing field is never built.
            val __typename: String = reader.readString(FIELDS[0])!!
            val coin: Int = reader.readInt(FIELDS[1])!!
            val id: String = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
            val image: Image = reader.readObject(FIELDS[3], GiftImageReader)!!
            val name: String = reader.readString(FIELDS[4])!!
            val published: String = reader.readString(FIELDS[5])!!
            val animation: String = reader.readString(FIELDS[6])!!
            return GiftItem(__typename, coin, id, image, name, published, animation)
        }
    }

    /**
     * The gift's image. It holds only its typename and the url returned for the process argument.
     */
    data class Image(
        val __typename: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(GiftItem.Image.FIELDS[0], this@Image.__typename)
                    writer.writeString(GiftItem.Image.FIELDS[1], this@Image.url)
                }
            }
        }

        companion object GiftImageMapper {
            /**
             * url is declared with the same process argument as the query text, so reads and
             * writes address that argument-bearing field.
             */
            val FIELDS: Array<ResponseField> = run {
                arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf<String, Any>("process" to "image/format,webp/quality,q_60/resize,p_50"), false, null))
            }

            fun map(reader: ResponseReader): Image {
                val __typename: String = reader.readString(FIELDS[0])!!
                // As in GiftItem.map, both reads are forced non-null with !! and throw on a null
                // value.
                val url: String = reader.readString(FIELDS[1])!!
                return Image(__typename, url)
            }
        }
    }
}
