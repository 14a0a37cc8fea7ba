/*
 * Maps one GraphQL fragment result for a HongBao object between Apollo's ResponseReader and
 * ResponseFieldMarshaller. Each class has a companion FIELDS array, and both its invoke reader and
 * its marshaller use the same indexes into that array, so the read and write order match. Parsing
 * goes top-down: RedBagItem reads its scalars, then builds Collection entries (each wrapping a
 * RedBagCollect fragment) and a Publisher. Publisher chooses AsUser or AsViewer from the
 * __typename it has already read. QUERY_DOCUMENT holds the fragment text that these FIELDS arrays
 * mirror.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.CustomScalarType

/**
 * Every property is non-null, so invoke applies !! to each read, and a missing field throws a
 * NullPointerException instead of producing a partial item.
 */
data class RedBagItem(
    val __typename: String,
    val allowType: AudienceType,
    val coin: Int,
    val collections: List<Collection>,
    val completed: Boolean,
    val createdAt: Any,
    val id: String,
    val isRandom: Boolean,
    val message: String,
    val publisher: Publisher,
    val total: Int,
    val hasCollected: Boolean
) {
    /**
     * Each write uses the same FIELDS index that invoke reads, so reordering FIELDS would break
     * both directions. allowType is written out as its rawValue string.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        it.writeString(FIELDS[1], allowType.rawValue)
        it.writeInt(FIELDS[2], coin)
        // Each Collection is written as a nested object through its own marshaller; the null-safe
        // call skips writing items if the list passed in is null.
        it.writeList(FIELDS[3], collections) { value, listItemWriter ->
            value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
        it.writeBoolean(FIELDS[4], completed)
        // The casts are needed because writeCustom only accepts a CustomTypeField, and createdAt
        // (DATETIME) and id (ID) are declared with forCustomType below.
        it.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, createdAt)
        it.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, id)
        it.writeBoolean(FIELDS[7], isRandom)
        it.writeString(FIELDS[8], message)
        it.writeObject(FIELDS[9], publisher.marshaller())
        it.writeInt(FIELDS[10], total)
        it.writeBoolean(FIELDS[11], hasCollected)
    }

    /**
     * One element of the collections list: its __typename plus the fields of the RedBagCollect
     * fragment spread into the same object.
     */
    data class Collection(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragment fields are written onto the same writer after __typename, so they sit
         * beside it rather than inside a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Builds Fragments from the same reader, so RedBagCollect reads its fields from the
             * object that supplied __typename.
             */
            operator fun invoke(reader: ResponseReader): Collection {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)

                return Collection(__typename = __typename, fragments = fragments)
            }
        }

        /**
         * Holds the RedBagCollect data parsed from the enclosing Collection object.
         */
        data class Fragments(
            val redBagCollect: RedBagCollect
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(redBagCollect.marshaller())
            }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment field has no condition, so it applies to every __typename; the
                    // !! makes a null fragment result throw.
                    val redBagCollect = reader.readFragment(FIELDS[0]) { reader ->
                        RedBagCollect.map(reader)
                    }!!

                    return Fragments(redBagCollect = redBagCollect)
                }
            }
        }
    }

    /**
     * Publisher data used when the publisher's __typename is User; username and avatar are
     * nullable, matching the optional flag set to true for them in FIELDS.
     */
    data class AsUser(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeString(FIELDS[2], username)
            it.writeObject(FIELDS[3], avatar?.marshaller())
        }

        companion object {
            /**
             * The arguments are responseName, fieldName, arguments, optional and conditions; only
             * id uses a custom scalar adapter (CustomScalarType.ID).
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsUser {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val username = reader.readString(FIELDS[2])
                // readObject calls the lambda only when the avatar object is present; otherwise
                // avatar stays null.
                val avatar = reader.readObject(FIELDS[3]) { reader ->
                    Avatar(reader)
                }

                return AsUser(__typename = __typename, id = id, username = username, avatar = avatar)
            }
        }
    }

    /**
     * Avatar for the User branch; url is requested with a process argument, so the returned URL
     * reflects that argument and not the raw stored image.
     */
    data class Avatar(
        val __typename: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeString(FIELDS[1], url)
        }

        companion object {
            /**
             * The process argument map must match the url(process: ...) literal in QUERY_DOCUMENT,
             * or the field description would not match the request text.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf<String, Any>("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null)
            )

            operator fun invoke(reader: ResponseReader): Avatar {
                val __typename = reader.readString(FIELDS[0])!!
                val url = reader.readString(FIELDS[1])!!

                return Avatar(__typename = __typename, url = url)
            }
        }
    }

    /**
     * Same shape as AsUser, filled only when the publisher's __typename is Viewer; it has its own
     * Avatar1 type for its avatar.
     */
    data class AsViewer(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar1?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeString(FIELDS[2], username)
            it.writeObject(FIELDS[3], avatar?.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsViewer {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val username = reader.readString(FIELDS[2])
                val avatar = reader.readObject(FIELDS[3]) { reader ->
                    Avatar1(reader)
                }

                return AsViewer(__typename = __typename, id = id, username = username, avatar = avatar)
            }
        }
    }

    /**
     * Field-for-field the same as Avatar, with the same process argument, but used by AsViewer.
     */
    data class Avatar1(
        val __typename: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeString(FIELDS[1], url)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf<String, Any>("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null)
            )

            operator fun invoke(reader: ResponseReader): Avatar1 {
                val __typename = reader.readString(FIELDS[0])!!
                val url = reader.readString(FIELDS[1])!!

                return Avatar1(__typename = __typename, url = url)
            }
        }
    }

    /**
     * At most one branch is filled, based on the type conditions: __typename "User" gives asUser
     * with asViewer null, "Viewer" gives the reverse, and any other name leaves both null.
     */
    data class Publisher(
        val __typename: String,
        val asUser: AsUser?,
        val asViewer: AsViewer?
    ) {
        /**
         * writeFragment receives a null marshaller for the branch that is absent, so only the
         * present branch's fields are written.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeFragment(asUser?.marshaller())
            it.writeFragment(asViewer?.marshaller())
        }

        companion object {
            // Inline fragments are only read when the publisher's type matches the condition
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer"))))
            )

            /**
             * __typename must be read first, because readFragment checks each type condition
             * against it before it calls the lambda.
             */
            operator fun invoke(reader: ResponseReader): Publisher {
                val __typename = reader.readString(FIELDS[0])!!
                val asUser = reader.readFragment(FIELDS[1]) { reader ->
                    AsUser(reader)
                }
                val asViewer = reader.readFragment(FIELDS[2]) { reader ->
                    AsViewer(reader)
                }

                return Publisher(__typename = __typename, asUser = asUser, asViewer = asViewer)
            }
        }
    }

    companion object {
        /**
         * The array position is the contract with invoke and marshaller (indexes 0 to 11). The
         * collections argument map mirrors orderBy createdAt desc with take 100 from the query
         * text.
         */
        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forEnum("allowType", "allowType", null, false, null),
            ResponseField.forInt("coin", "coin", null, false, null),
            ResponseField.forList("collections", "collections", mapOf<String, Any>("orderBy" to listOf(mapOf<String, Any>("createdAt" to "desc")), "take" to "100"), false, null),
            ResponseField.forBoolean("completed", "completed", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forBoolean("isRandom", "isRandom", null, false, null),
            ResponseField.forString("message", "message", null, false, null),
            ResponseField.forObject("publisher", "publisher", null, false, null),
            ResponseField.forInt("total", "total", null, false, null),
            ResponseField.forBoolean("hasCollected", "hasCollected", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): RedBagItem {
            val __typename = reader.readString(FIELDS[0])!!
            // allowType arrives as a plain string and is mapped through AudienceType.fromValue.
            // The marshaller writes back allowType.value.
            val allowType = reader.readString(FIELDS[1])!!.let { AudienceType.fromValue(it) }
            val coin = reader.readInt(FIELDS[2])!!
            // Each list item is read as an object into a Collection; the !! on the list and the
            // map { it!! } make a null list or any null element throw.
            val collections = reader.readList(FIELDS[3]) { listItemReader ->
                listItemReader.readObject { reader ->
                    Collection(reader)
                }
            }!!.map { it!! }
            val completed = reader.readBoolean(FIELDS[4])!!
            // createdAt is kept as Any; its runtime type depends on whatever adapter is registered
            // for CustomScalarType.DATETIME.
            val createdAt = reader.readCustomType<Any>(FIELDS[5] as ResponseField.CustomTypeField)!!
            val id = reader.readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField)!!
            val isRandom = reader.readBoolean(FIELDS[7])!!
            val message = reader.readString(FIELDS[8])!!
            // publisher is required, so a missing publisher object throws here, even though its
            // inner User and Viewer branches may both be null.
            val publisher = reader.readObject(FIELDS[9]) { reader ->
                Publisher(reader)
            }!!
            val total = reader.readInt(FIELDS[10])!!
            val hasCollected = reader.readBoolean(FIELDS[11])!!

            // Named arguments keep the constructor call correct even though the values were read
            // in FIELDS order.
            return RedBagItem(__typename = __typename, allowType = allowType, coin = coin, collections = collections, completed = completed, createdAt = createdAt, id = id, isRandom = isRandom, message = message, publisher = publisher, total = total, hasCollected = hasCollected)
        }

        /**
         * The selections and arguments here must stay in step with the FIELDS arrays. For example,
         * the two ... on branches correspond to Publisher's FIELDS[1] and FIELDS[2], and each
         * nested __typename matches index 0 of its class.
         */
        private val QUERY_DOCUMENT: String = "fragment RedBagItem on HongBao {\n" +
                "  __typename\n" +
                "  allowType\n" +
                "  coin\n" +
                "  collections(orderBy: [{createdAt: desc}], take: 100) {\n" +
                "    __typename\n" +
                "    ...RedBagCollect\n" +
                "  }\n" +
                "  completed\n" +
                "  createdAt\n" +
                "  id\n" +
                "  isRandom\n" +
                "  message\n" +
                "  publisher {\n" +
                "    __typename\n" +
                "    ... on User {\n" +
                "      id\n" +
                "      username\n" +
                "      avatar {\n" +
                "        __typename\n" +
                "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
                "      }\n" +
                "    }\n" +
                "    ... on Viewer {\n" +
                "      id\n" +
                "      username\n" +
                "      avatar {\n" +
                "        __typename\n" +
                "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  total\n" +
                "  hasCollected\n" +
                "}"
    }
}
