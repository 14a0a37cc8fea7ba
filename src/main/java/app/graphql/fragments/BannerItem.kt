/*
 * Converts the bannerItem GraphQL fragment on Banner, with its nested Storage object, between a
 * ResponseReader and a Kotlin value. Each companion invoke reads fields in its responseFields
 * order, and each marshaller writes them back in that same order. The arrays, constructor
 * parameters and fragmentDefinition must therefore stay aligned by index. Storage fetches one
 * server field, url, three times under different aliases.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BannerItem(
    val __typename: String,
    val storage: Storage,
    val uri: String?,
    val location: String,
    val jurisdiction: String
) {
    /**
     * Storage is written through its own marshaller against Storage.responseFields. uri may be
     * written as null because its field is declared nullable.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        writer.writeObject(responseFields[1], storage.marshaller())
        writer.writeString(responseFields[2], uri)
        writer.writeString(responseFields[3], location)
        writer.writeString(responseFields[4], jurisdiction)
    }

    data class Storage(
        val __typename: String,
        val origin_url: String,
        val image_url: String,
        val video_snapshot: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeString(responseFields[1], origin_url)
            writer.writeString(responseFields[2], image_url)
            writer.writeString(responseFields[3], video_snapshot)
        }

        companion object {
            /**
             * Entries 1 to 3 share the field name url but have distinct response names, which are
             * the aliases used in fragmentDefinition, so the three values stay separate. Each
             * process argument map must match the query text exactly, or the declared arguments
             * and the sent query will differ.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("origin_url", "url", null, false, null),
                ResponseField.forString("image_url", "url", mapOf(
                    "process" to "image/quality,q_90/resize,w_1000,limit_1"
                ), false, null),
                ResponseField.forString("video_snapshot", "url", mapOf(
                    "process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
                ), false, null)
            )

            /**
             * All four strings are declared non-nullable, so a null url under any alias throws
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Storage = Storage(
                reader.readString(responseFields[0])!!,
                reader.readString(responseFields[1])!!,
                reader.readString(responseFields[2])!!,
                reader.readString(responseFields[3])!!
            )
        }
    }

    companion object {
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("storage", "storage", null, false, null),
            ResponseField.forString("uri", "uri", null, true, null),
            ResponseField.forString("location", "location", null, false, null),
            ResponseField.forString("jurisdiction", "jurisdiction", null, false, null)
        )

        /**
         * Query text sent for the fragment. Its aliases and arguments must match
         * Storage.responseFields entry for entry.
         */
        val fragmentDefinition: String =
            "fragment bannerItem on Banner {\n" +
                    "  __typename\n" +
                    "  storage {\n" +
                    "    __typename\n" +
                    "    origin_url:url\n" +
                    "    image_url:url(process: \"image/quality,q_90/resize,w_1000,limit_1\")\n" +
                    "    video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n" +
                    "  }\n" +
                    "  uri\n" +
                    "  location\n" +
                    "  jurisdiction\n" +
                    "}"

        /**
         * uri is the one field declared nullable and is read without !!. A null in any other
         * field, including storage, throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): BannerItem = BannerItem(
            reader.readString(responseFields[0])!!,
            reader.readObject<Storage>(responseFields[1]) { reader -> Storage(reader) }!!,
            reader.readString(responseFields[2]),
            reader.readString(responseFields[3])!!,
            reader.readString(responseFields[4])!!
        )
    }
}
