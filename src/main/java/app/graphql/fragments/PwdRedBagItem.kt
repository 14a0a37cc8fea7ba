/*
 * Converts one PwdRedBagItem fragment response into Kotlin data classes and writes it back out.
 * The top-level parse reads fields in FIELDS order. It hands nested objects to small reader
 * objects such as PublisherReader and CollectionListItemReader, and those call back into the
 * nested classes' parse methods. Each marshaller walks its own FIELDS array by the same indexes to
 * write the data again. Parse and marshaller address fields only by their position in FIELDS.
 * Adding, removing or reordering a field therefore means changing the array, parse and marshaller
 * together.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType

/**
 * 密码包 Item fragment。
 */
data class PwdRedBagItem(
    val __typename: String,
    val coin: Int,
    val collections: List<Collection>,
    val completed: Boolean,
    val createdAt: Any,
    val id: String,
    val isRandom: Boolean,
    val message: String,
    val password: String,
    val passwordTips: String?,
    val publisher: Publisher,
    val total: Int,
    val hasCollected: Boolean
) {
    /**
     * One entry of collections, holding its __typename plus the RedBagCollect fragment that is
     * read from the same JSON object and kept inside Fragments.
     */
    data class Collection(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Holds the RedBagCollect fragment spread; its marshaller writes that fragment straight
         * into the enclosing Collection's writer instead of into a nested object.
         */
        data class Fragments(val redBagCollect: RedBagCollect) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(redBagCollect.marshaller())
            }

            companion object {
                /**
                 * The fragment field carries no type condition, so the RedBagCollect spread is
                 * requested for every collection item.
                 */
                private val FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                /**
                 * The !! makes parsing throw NullPointerException when the reader returns no
                 * RedBagCollect fragment.
                 */
                fun parse(reader: ResponseReader): Fragments = Fragments(
                    redBagCollect = reader.readFragment(FIELDS[0], RedBagCollectReader)!!
                )
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then parses the fragment from the same reader, so both
             * values come from one collection object.
             */
            fun parse(reader: ResponseReader): Collection = Collection(
                __typename = reader.readString(FIELDS[0])!!,
                fragments = Fragments.parse(reader)
            )
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Writes the fragment's fields after __typename into the same writer, keeping them
            // flat inside the collection object.
            fragments.marshaller().marshal(writer)
        }
    }

    /**
     * Avatar of a User publisher; url is requested with a fixed process argument.
     */
    data class Avatar(
        val __typename: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], url)
        }

        companion object {
            /**
             * The process argument in this map matches the one written in FRAGMENT_DEFINITION, so
             * a change to one needs the same change to the other.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null)
            )

            /**
             * Both fields are marked required in FIELDS, and !! throws if the response lacks
             * either one.
             */
            fun parse(reader: ResponseReader): Avatar = Avatar(
                __typename = reader.readString(FIELDS[0])!!,
                url = reader.readString(FIELDS[1])!!
            )
        }
    }

    /**
     * Same shape and FIELDS as Avatar, used for the Viewer publisher's avatar so that each branch
     * has its own type.
     */
    data class Avatar1(
        val __typename: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], url)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null)
            )

            fun parse(reader: ResponseReader): Avatar1 = Avatar1(
                __typename = reader.readString(FIELDS[0])!!,
                url = reader.readString(FIELDS[1])!!
            )
        }
    }

    /**
     * The User branch of a publisher, read through the fragment field that carries the User type
     * condition in Publisher.FIELDS.
     */
    data class AsUser(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The cast is needed because writeCustom takes a CustomTypeField, while FIELDS is
            // inferred as a plain ResponseField array.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], username)
            // When avatar is null, avatar?.marshaller() passes null and the avatar is written as a
            // null object.
            writer.writeObject(FIELDS[3], avatar?.marshaller())
        }

        companion object {
            /**
             * The true flag marks username and avatar as optional, matching their nullable
             * properties; __typename and id are required.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null)
            )

            /**
             * username and avatar stay null when absent, while __typename and id use !! and throw
             * if missing.
             */
            fun parse(reader: ResponseReader): AsUser = AsUser(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                username = reader.readString(FIELDS[2]),
                avatar = reader.readObject(FIELDS[3], AvatarReader)
            )
        }
    }

    /**
     * Mirrors AsUser for the Viewer type condition and differs only in using Avatar1 for the
     * avatar.
     */
    data class AsViewer(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar1?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], username)
            writer.writeObject(FIELDS[3], avatar?.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null)
            )

            fun parse(reader: ResponseReader): AsViewer = AsViewer(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                username = reader.readString(FIELDS[2]),
                avatar = reader.readObject(FIELDS[3], Avatar1Reader)
            )
        }
    }

    /**
     * A publisher keeps its __typename and one optional branch per inline fragment; which branch
     * is filled depends on the type-condition match during parsing.
     */
    data class Publisher(
        val __typename: String,
        val asUser: AsUser?,
        val asViewer: AsViewer?
    ) {
        companion object {
            // 发布者按 __typename 区分为 User 或 Viewer 两种内联片段
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer"))))
            )

            /**
             * Only __typename is required here; both fragment reads may return null, which is why
             * asUser and asViewer are nullable.
             */
            fun parse(reader: ResponseReader): Publisher = Publisher(
                __typename = reader.readString(FIELDS[0])!!,
                asUser = reader.readFragment(FIELDS[1], AsUserReader),
                asViewer = reader.readFragment(FIELDS[2], AsViewerReader)
            )
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Each branch is written as a fragment into the publisher object itself, and a null
            // branch passes a null marshaller.
            val user: AsUser? = asUser
            writer.writeFragment(user?.marshaller())
            val viewer: AsViewer? = asViewer
            writer.writeFragment(viewer?.marshaller())
        }
    }

    /**
     * Writes the fields in the same FIELDS order that parse reads them, with collections going
     * through CollectionsWriter and publisher through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeInt(FIELDS[1], coin)
        writer.writeList(FIELDS[2], collections, CollectionsWriter)
        writer.writeBoolean(FIELDS[3], completed)
        // createdAt and id are custom scalars (DATETIME and ID), so both go through writeCustom
        // with the CustomTypeField cast.
        writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, id)
        writer.writeBoolean(FIELDS[6], isRandom)
        writer.writeString(FIELDS[7], message)
        writer.writeString(FIELDS[8], password)
        // A null passwordTips is written as null.
        writer.writeString(FIELDS[9], passwordTips)
        writer.writeObject(FIELDS[10], publisher.marshaller())
        writer.writeInt(FIELDS[11], total)
        writer.writeBoolean(FIELDS[12], hasCollected)
    }

    companion object {
        /**
         * The GraphQL text of this fragment. Its field names, arguments and order correspond to
         * this FIELDS array and the nested ones, and it spreads RedBagCollect into each
         * collection.
         */
        private const val FRAGMENT_DEFINITION: String =
            "fragment PwdRedBagItem on PasswordHongbBao {\n" +
                "  __typename\n" +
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
                "  password\n" +
                "  passwordTips\n" +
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

        /**
         * Positions 0 to 12 form the contract between parse and marshaller. collections carries
         * the orderBy and take arguments that also appear in FRAGMENT_DEFINITION.
         */
        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("coin", "coin", null, false, null),
            ResponseField.forList("collections", "collections", mapOf(
                "orderBy" to listOf(mapOf("createdAt" to "desc")),
                "take" to "100"
            ), false, null),
            ResponseField.forBoolean("completed", "completed", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forBoolean("isRandom", "isRandom", null, false, null),
            ResponseField.forString("message", "message", null, false, null),
            ResponseField.forString("password", "password", null, false, null),
            ResponseField.forString("passwordTips", "passwordTips", null, true, null),
            ResponseField.forObject("publisher", "publisher", null, false, null),
            ResponseField.forInt("total", "total", null, false, null),
            ResponseField.forBoolean("hasCollected", "hasCollected", null, false, null)
        )

        /**
         * Reads the fields one at a time in FIELDS order. Every required field uses !!, so a null
         * or missing value throws NullPointerException and no item is built.
         */
        fun parse(reader: ResponseReader): PwdRedBagItem {
            val __typename = reader.readString(FIELDS[0])!!
            val coin = reader.readInt(FIELDS[1])!!
            // readList yields nullable elements, and CollectionListItemReader turns each non-null
            // item into a Collection.
            val collections: List<Collection?> = reader.readList<Collection>(FIELDS[2], CollectionListItemReader)!!
            // Copies into a non-null list, so a null element throws on the !! below. An empty
            // response list gives an empty collections list, and three items give a list of size
            // three in the same order.
            val collectionsData: MutableList<Collection> = mutableListOf()
            for (i in collections.indices) {
                collectionsData.add(collections[i]!!)
            }
            val completed = reader.readBoolean(FIELDS[3])!!
            // createdAt is kept as Any, so callers must cast it to whatever the DATETIME adapter
            // produces.
            val createdAt = reader.readCustomType<Any>(FIELDS[4] as ResponseField.CustomTypeField)!!
            val id = reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField)!!
            val isRandom = reader.readBoolean(FIELDS[6])!!
            val message = reader.readString(FIELDS[7])!!
            val password = reader.readString(FIELDS[8])!!
            // passwordTips is the only optional top-level field, which is why it skips !!.
            val passwordTips = reader.readString(FIELDS[9])
            // publisher is required; PublisherReader builds it from the nested object, and !!
            // throws if it is absent.
            val publisher = reader.readObject(FIELDS[10], PublisherReader)!!
            val total = reader.readInt(FIELDS[11])!!
            val hasCollected = reader.readBoolean(FIELDS[12])!!
            // The constructor receives the non-null copy collectionsData rather than the raw list
            // from readList.
            return PwdRedBagItem(
                __typename = __typename,
                coin = coin,
                collections = collectionsData,
                completed = completed,
                createdAt = createdAt,
                id = id,
                isRandom = isRandom,
                message = message,
                password = password,
                passwordTips = passwordTips,
                publisher = publisher,
                total = total,
                hasCollected = hasCollected
            )
        }
    }
}
