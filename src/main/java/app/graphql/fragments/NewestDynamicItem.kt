/*
 * Maps a GraphQL fragment on Moment to Kotlin objects for the Apollo client and back. The
 * companion `invoke` reads a response through a ResponseReader into NewestDynamicItem, which holds
 * a list of nested Storage objects, and `marshaller` writes the same values out again. Both
 * directions look up field descriptors in the private `fields` arrays by position, so property
 * order, array order and the selections in QUERY_DOCUMENT must stay in step.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType

data  class NewestDynamicItem(
        val __typename: String,
        val contents: String?,
        val createdAt: Any,
        val id: String,
        val imgInfo: String?,
        val storages: List<Storage>
) {
    /**
     * Builds a writer callback that emits each property against the descriptor at the same index
     * as the `fields` array used by `invoke`; reordering one side alone pairs values with the
     * wrong fields.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], contents)
            // Both custom-scalar entries need the cast because `writeCustom` takes a
            // CustomTypeField, which is what `forCustomType` created at indexes 2 and 3.
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(fields[3] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[4], imgInfo)
            // Each Storage is written through its own marshaller. The null check makes a null list
            // write no items.
            writer.writeList(fields[5], storages) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }
    }

    /**
     * The `origin_url`, `watermark_url`, `image_url` and `video_snapshot` properties all come from
     * the one server field `url`. The alias in QUERY_DOCUMENT tells them apart and, for the last
     * three, so do different `process` arguments.
     */
    data  class Storage(
            val __typename: String,
            val id: String,
            val origin_url: String,
            val watermark_url: String,
            val image_url: String,
            val video_snapshot: String,
            val mimeType: String,
            val sort: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
                writer.writeString(fields[2], origin_url)
                writer.writeString(fields[3], watermark_url)
                writer.writeString(fields[4], image_url)
                writer.writeString(fields[5], video_snapshot)
                writer.writeString(fields[6], mimeType)
                writer.writeInt(fields[7], sort)
            }
        }

        companion object {
            /**
             * The first argument of each descriptor is the response key (the alias) and the second
             * is the schema field. The `url` entries therefore share a field name but not a key.
             * Only `sort` is marked optional.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                    ResponseField.forString("origin_url", "url", null, false, null),
                    ResponseField.forString("watermark_url", "url", mapOf("process" to "image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"), false, null),
                    ResponseField.forString("image_url", "url", mapOf("process" to "image/quality,q_85/resize,p_75"), false, null),
                    ResponseField.forString("video_snapshot", "url", mapOf("process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"), false, null),
                    ResponseField.forString("mimeType", "mimeType", null, false, null),
                    ResponseField.forInt("sort", "sort", null, true, null)
            )

            /**
             * Each non-null property is read with `!!`, so a null for any of them throws
             * NullPointerException. `sort` may be null and is passed through unchanged.
             */
            operator fun invoke(reader: ResponseReader): Storage {
                return Storage(
                        __typename = reader.readString(fields[0])!!,
                        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                        origin_url = reader.readString(fields[2])!!,
                        watermark_url = reader.readString(fields[3])!!,
                        image_url = reader.readString(fields[4])!!,
                        video_snapshot = reader.readString(fields[5])!!,
                        mimeType = reader.readString(fields[6])!!,
                        sort = reader.readInt(fields[7])
                )
            }
        }
    }

    companion object {
        /**
         * `contents` and `imgInfo` are the only optional entries and map to nullable properties.
         * `createdAt` uses the DATETIME scalar and is held as Any.
         */
        private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("contents", "contents", null, true, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("imgInfo", "imgInfo", null, true, null),
                ResponseField.forList("storages", "storages", null, false, null)
        )

        /**
         * The storages list is read item by item, and `readObject` hands each nested reader to
         * `Storage.invoke`. The `!!` on the list and the `map { it!! }` on its elements make a
         * null list or a null element throw.
         */
        operator fun invoke(reader: ResponseReader): NewestDynamicItem {
            return NewestDynamicItem(
                    __typename = reader.readString(fields[0])!!,
                    contents = reader.readString(fields[1]),
                    createdAt = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)!!,
                    id = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!,
                    imgInfo = reader.readString(fields[4]),
                    storages = reader.readList(fields[5]) { listItemReader ->
                        listItemReader.readObject { reader ->
                            Storage(reader)
                        }
                    }!!.map { it!! }
            )
        }

        /**
         * Fragment text sent to the server. Its field selections, aliases and `process` arguments
         * must match the `fields` arrays, or the keys that `invoke` reads will be missing from the
         * response.
         */
        val QUERY_DOCUMENT: String = "fragment NewestDynamicItem on Moment {\n" +
                "  __typename\n" +
                "  contents\n" +
                "  createdAt\n" +
                "  id\n" +
                "  imgInfo\n" +
                "  storages {\n" +
                "    __typename\n" +
                "    id\n" +
                "    origin_url:url\n" +
                "    watermark_url:url(process: \"image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n" +
                "    image_url:url(process: \"image/quality,q_85/resize,p_75\")\n" +
                "    video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n" +
                "    mimeType\n" +
                "    sort\n" +
                "  }\n" +
                "}"
    }
}
