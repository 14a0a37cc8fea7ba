/*
 * Holds one moment as the dynamicItem fragment returns it: text, creation time, like and star
 * flags, publisher, stored files, stargazers and comments. The companion's invoke reads the top
 * level and passes nested objects and lists to separate mapper objects; marshaller writes the same
 * fields back in the same order. Each nested type pairs a fields array with a marshaller and an
 * unmarshal that walk the same indices. Types of the same shape share the companion's typeFields,
 * idNameFields and nameFields arrays, so editing one of those arrays changes every type that uses
 * it.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.Gender

/**
 * The `dynamicItem` fragment on Moment, as the moment operations spread it. Nested objects are
 * read through the reader objects of this package (SecondNodeMapper, ThirdNodeListReader, ...) and
 * lists are written through EntryListWriter, FieldListWriter and ValueListWriter.
 */
data class DynamicItem(
    val __typename: String,
    val contents: String?,
    val createdAt: Any,
    val id: String,
    val hasPaidLike: Boolean,
    val hasStared: Boolean,
    val imgInfo: String?,
    val publisher: Publisher?,
    val storages: List<Storage>?,
    val stargazers: List<Stargazer?>?,
    val comments: List<Comment?>?
) {
    /**
     * Writes all eleven top-level fields at the indices invoke reads them from. Absent nullable
     * values are written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], contents)
        // createdAt and id go through the DATETIME and ID adapters because their entries are
        // custom types. The casts fail if those entries become another kind of field.
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(fields[3] as ResponseField.CustomTypeField, id)
        writer.writeBoolean(fields[4], hasPaidLike)
        writer.writeBoolean(fields[5], hasStared)
        writer.writeString(fields[6], imgInfo)
        // A null publisher passes a null marshaller, which writes a null object.
        writer.writeObject(fields[7], publisher?.marshaller())
        // storages, stargazers and comments are written with FieldListWriter, ValueListWriter and
        // EntryListWriter. invoke reads them with ThirdNodeListReader, SecondNodeListReader and
        // FirstNodeListReader, so each writer and reader pair must agree on the element type.
        writer.writeList(fields[8], storages, FieldListWriter)
        writer.writeList(fields[9], stargazers, ValueListWriter)
        writer.writeList(fields[10], comments, EntryListWriter)
    }

    /**
     * The publisher is a User, read through the userItem fragment, or the viewer, read through
     * the inline `... on Viewer` selection.
     */
    data class Publisher(
        val __typename: String,
        val asViewer: AsViewer?,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then whichever type-conditioned selection is present. writeFragment
         * with a null marshaller writes nothing.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeFragment(asViewer?.marshaller())
            writer.writeFragment(fragments.userItem?.marshaller())
        }

        /**
         * Holds the User-side selection.
         */
        data class Fragments(val userItem: UserItem?)

        companion object {
            /**
             * Index 1 carries the Viewer condition and index 2 the User condition, the reverse of
             * the shared typeFields order. Both fragment entries use __typename as their name
             * because a fragment reads from the enclosing object, not from a key of its own.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
            )

            /**
             * A type-conditioned readFragment gives null when __typename is not in its condition.
             * For a Viewer only asViewer is filled, and for a User only fragments.userItem.
             */
            fun unmarshal(reader: ResponseReader): Publisher = Publisher(
                __typename = reader.readString(fields[0])!!,
                asViewer = reader.readFragment(fields[1], FirstWrapperMapper),
                fragments = Fragments(userItem = reader.readFragment(fields[2], NestedWrapperMapper))
            )
        }
    }

    /**
     * The Viewer-side publisher, with profile, location, two approval statuses and VIP expiry.
     * Only __typename and id are required.
     */
    data class AsViewer(
        val __typename: String,
        val id: String,
        val avatar: Avatar?,
        val username: String?,
        val gender: Gender?,
        val birthday: Any?,
        val address: String?,
        val addressCode: String?,
        val point: Point2?,
        val serviceAuth: ServiceAuth?,
        val serviceTataAuth: ServiceTataAuth?,
        val vipExpiredAt: Any?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(fields[2], avatar?.marshaller())
            writer.writeString(fields[3], username)
            // The enum is written as its raw string and read back through Gender.fromValue.
            writer.writeString(fields[4], gender?.rawValue)
            writer.writeCustom(fields[5] as ResponseField.CustomTypeField, birthday)
            writer.writeString(fields[6], address)
            writer.writeString(fields[7], addressCode)
            writer.writeObject(fields[8], point?.marshaller())
            writer.writeObject(fields[9], serviceAuth?.marshaller())
            writer.writeObject(fields[10], serviceTataAuth?.marshaller())
            writer.writeCustom(fields[11] as ResponseField.CustomTypeField, vipExpiredAt)
        }

        companion object {
            /**
             * Twelve entries, indices 0 to 11, in the order both marshaller and unmarshal use.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forObject("avatar", "avatar", null, true, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forEnum("gender", "gender", null, true, null),
                ResponseField.forCustomType("birthday", "birthday", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forString("address", "address", null, true, null),
                ResponseField.forString("addressCode", "addressCode", null, true, null),
                ResponseField.forObject("point", "point", null, true, null),
                ResponseField.forObject("serviceAuth", "serviceAuth", null, true, null),
                ResponseField.forObject("serviceTataAuth", "serviceTataAuth", null, true, null),
                ResponseField.forCustomType("vipExpiredAt", "vipExpiredAt", null, true, CustomScalarType.DATETIME, null)
            )

            /**
             * A null gender string stays null, and a non-null one goes through Gender.fromValue.
             * The four nested objects are read in field order through FirstObjectMapper,
             * SecondObjectMapper, ThirdObjectMapper and FourthObjectMapper.
             */
            fun unmarshal(reader: ResponseReader): AsViewer = AsViewer(
                __typename = reader.readString(fields[0])!!,
                id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                avatar = reader.readObject(fields[2], FirstObjectMapper),
                username = reader.readString(fields[3]),
                gender = reader.readString(fields[4])?.let { Gender.fromValue(it) },
                birthday = reader.readCustomType<Any>(fields[5] as ResponseField.CustomTypeField),
                address = reader.readString(fields[6]),
                addressCode = reader.readString(fields[7]),
                point = reader.readObject(fields[8], SecondObjectMapper),
                serviceAuth = reader.readObject(fields[9], ThirdObjectMapper),
                serviceTataAuth = reader.readObject(fields[10], FourthObjectMapper),
                vipExpiredAt = reader.readCustomType<Any>(fields[11] as ResponseField.CustomTypeField)
            )
        }
    }

    data class Avatar(val __typename: String, val url: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], url)
        }

        companion object {
            /**
             * The url field carries a literal process argument, sent with the field as written.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), true, null)
            )

            fun unmarshal(reader: ResponseReader): Avatar =
                Avatar(reader.readString(fields[0])!!, reader.readString(fields[1]))
        }
    }

    /**
     * latitude and longitude are held as strings, not numbers, and either may be null.
     */
    data class Point2(val __typename: String, val latitude: String?, val longitude: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], latitude)
            writer.writeString(fields[2], longitude)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("latitude", "latitude", null, true, null),
                ResponseField.forString("longitude", "longitude", null, true, null)
            )

            fun unmarshal(reader: ResponseReader): Point2 =
                Point2(reader.readString(fields[0])!!, reader.readString(fields[1]), reader.readString(fields[2]))
        }
    }

    /**
     * ServiceAuth and ServiceTataAuth share the same shape and code, but each keeps its own fields
     * array.
     */
    data class ServiceAuth(val __typename: String, val status: ApprovalStatus?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], status?.rawValue)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("status", "status", null, true, null)
            )

            /**
             * status is read as a raw string and converted with ApprovalStatus.fromRawValue. Null
             * stays null.
             */
            fun unmarshal(reader: ResponseReader): ServiceAuth = ServiceAuth(
                reader.readString(fields[0])!!,
                reader.readString(fields[1])?.let { ApprovalStatus.fromRawValue(it) }
            )
        }
    }

    data class ServiceTataAuth(val __typename: String, val status: ApprovalStatus?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], status?.rawValue)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("status", "status", null, true, null)
            )

            fun unmarshal(reader: ResponseReader): ServiceTataAuth = ServiceTataAuth(
                reader.readString(fields[0])!!,
                reader.readString(fields[1])?.let { ApprovalStatus.fromRawValue(it) }
            )
        }
    }

    /**
     * One stored file of the moment. invoke asserts every element of the storages list, so a null
     * element throws NullPointerException; stargazers and comments keep their null elements.
     */
    data class Storage(
        val __typename: String,
        val id: String,
        val origin_url: String?,
        val watermark_url: String?,
        val image_url: String?,
        val mimeType: String?,
        val sort: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], origin_url)
            writer.writeString(fields[3], watermark_url)
            writer.writeString(fields[4], image_url)
            writer.writeString(fields[5], mimeType)
            writer.writeInt(fields[6], sort)
        }

        companion object {
            /**
             * origin_url, watermark_url and image_url are three aliases of the same url field,
             * differing only in their process argument. Each is read and written under its alias,
             * so renaming or reordering the aliases would mix up the three URLs.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("origin_url", "url", null, true, null),
                ResponseField.forString("watermark_url", "url", mapOf("process" to "image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"), true, null),
                ResponseField.forString("image_url", "url", mapOf("process" to "image/quality,q_85/resize,p_75"), true, null),
                ResponseField.forString("mimeType", "mimeType", null, true, null),
                ResponseField.forInt("sort", "sort", null, true, null)
            )

            /**
             * Only __typename and id are required, and sort may be null.
             */
            fun unmarshal(reader: ResponseReader): Storage = Storage(
                __typename = reader.readString(fields[0])!!,
                id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                origin_url = reader.readString(fields[2]),
                watermark_url = reader.readString(fields[3]),
                image_url = reader.readString(fields[4]),
                mimeType = reader.readString(fields[5]),
                sort = reader.readInt(fields[6])
            )
        }
    }

    /** A user who starred the moment: `... on User` gives asUser, `... on Viewer` gives asViewer. */
    data class Stargazer(val __typename: String, val asUser: AsUser?, val asViewer: AsViewer1?) {
        /**
         * Uses the shared typeFields, where index 1 is the User condition and index 2 the Viewer
         * condition.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(typeFields[0], __typename)
            writer.writeFragment(asUser?.marshaller())
            writer.writeFragment(asViewer?.marshaller())
        }

        companion object {
            /**
             * At most one of asUser and asViewer is filled: the one whose condition matches
             * __typename. A __typename that is neither leaves both null. asUser is read through
             * FirstValueMapper and asViewer through SecondValueMapper.
             */
            fun unmarshal(reader: ResponseReader): Stargazer = Stargazer(
                reader.readString(typeFields[0])!!,
                reader.readFragment(typeFields[1], FirstValueMapper),
                reader.readFragment(typeFields[2], SecondValueMapper)
            )
        }
    }

    /**
     * AsUser and AsViewer1 share idNameFields and idNameMarshaller, so both read and write
     * __typename, id and username in that order.
     */
    data class AsUser(val __typename: String, val id: String, val username: String?) {
        fun marshaller(): ResponseFieldMarshaller = idNameMarshaller(__typename, id, username)

        companion object {
            // id is required and is read through the ID adapter as a String.
            fun unmarshal(reader: ResponseReader): AsUser = AsUser(
                reader.readString(idNameFields[0])!!,
                reader.readCustomType<String>(idNameFields[1] as ResponseField.CustomTypeField)!!,
                reader.readString(idNameFields[2])
            )
        }
    }

    data class AsViewer1(val __typename: String, val id: String, val username: String?) {
        fun marshaller(): ResponseFieldMarshaller = idNameMarshaller(__typename, id, username)

        companion object {
            fun unmarshal(reader: ResponseReader): AsViewer1 = AsViewer1(
                reader.readString(idNameFields[0])!!,
                reader.readCustomType<String>(idNameFields[1] as ResponseField.CustomTypeField)!!,
                reader.readString(idNameFields[2])
            )
        }
    }

    /**
     * One comment on the moment. replyForUserId, isReply and beReplyUser describe the comment it
     * answers.
     */
    data class Comment(
        val __typename: String,
        val id: String,
        val content: String?,
        val createdAt: Any,
        val replyForUserId: String?,
        val isReply: Boolean?,
        val beReplyUser: BeReplyUser?,
        val user: User?,
        val userId: String?
    ) {
        /**
         * Nine fields, indices 0 to 8, in the same order unmarshal reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], content)
            writer.writeCustom(fields[3] as ResponseField.CustomTypeField, createdAt)
            writer.writeString(fields[4], replyForUserId)
            writer.writeBoolean(fields[5], isReply)
            writer.writeObject(fields[6], beReplyUser?.marshaller())
            writer.writeObject(fields[7], user?.marshaller())
            writer.writeString(fields[8], userId)
        }

        companion object {
            /**
             * createdAt is the only non-null field besides __typename and id, so unmarshal asserts
             * it.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("content", "content", null, true, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
                ResponseField.forString("replyForUserId", "replyForUserId", null, true, null),
                ResponseField.forBoolean("isReply", "isReply", null, true, null),
                ResponseField.forObject("beReplyUser", "beReplyUser", null, true, null),
                ResponseField.forObject("user", "user", null, true, null),
                ResponseField.forString("userId", "userId", null, true, null)
            )

            /**
             * beReplyUser is read through FirstEntryMapper and user through SecondEntryMapper.
             * Both may be null, as may every field other than __typename, id and createdAt.
             */
            fun unmarshal(reader: ResponseReader): Comment = Comment(
                __typename = reader.readString(fields[0])!!,
                id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                content = reader.readString(fields[2]),
                createdAt = reader.readCustomType<Any>(fields[3] as ResponseField.CustomTypeField)!!,
                replyForUserId = reader.readString(fields[4]),
                isReply = reader.readBoolean(fields[5]),
                beReplyUser = reader.readObject(fields[6], FirstEntryMapper),
                user = reader.readObject(fields[7], SecondEntryMapper),
                userId = reader.readString(fields[8])
            )
        }
    }

    /** The user a comment replies to. */
    data class BeReplyUser(val __typename: String, val asUser: AsUser1?, val asViewer: AsViewer2?) {
        /**
         * Same typeFields layout as Stargazer, but the two selections are read through
         * FirstItemMapper and SecondItemMapper.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(typeFields[0], __typename)
            writer.writeFragment(asUser?.marshaller())
            writer.writeFragment(asViewer?.marshaller())
        }

        companion object {
            fun unmarshal(reader: ResponseReader): BeReplyUser = BeReplyUser(
                reader.readString(typeFields[0])!!,
                reader.readFragment(typeFields[1], FirstItemMapper),
                reader.readFragment(typeFields[2], SecondItemMapper)
            )
        }
    }

    /** The author of a comment. */
    data class User(val __typename: String, val asUser: AsUser2?, val asViewer: AsViewer3?) {
        /**
         * Same typeFields layout again, with the two selections read through FirstRecordMapper and
         * SecondRecordMapper.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(typeFields[0], __typename)
            writer.writeFragment(asUser?.marshaller())
            writer.writeFragment(asViewer?.marshaller())
        }

        companion object {
            fun unmarshal(reader: ResponseReader): User = User(
                reader.readString(typeFields[0])!!,
                reader.readFragment(typeFields[1], FirstRecordMapper),
                reader.readFragment(typeFields[2], SecondRecordMapper)
            )
        }
    }

    /**
     * AsUser1, AsViewer2, AsUser2 and AsViewer3 all share nameFields and nameMarshaller, holding
     * only __typename and an optional username.
     */
    data class AsUser1(val __typename: String, val username: String?) {
        fun marshaller(): ResponseFieldMarshaller = nameMarshaller(__typename, username)

        companion object {
            fun unmarshal(reader: ResponseReader): AsUser1 =
                AsUser1(reader.readString(nameFields[0])!!, reader.readString(nameFields[1]))
        }
    }

    data class AsViewer2(val __typename: String, val username: String?) {
        fun marshaller(): ResponseFieldMarshaller = nameMarshaller(__typename, username)

        companion object {
            fun unmarshal(reader: ResponseReader): AsViewer2 =
                AsViewer2(reader.readString(nameFields[0])!!, reader.readString(nameFields[1]))
        }
    }

    data class AsUser2(val __typename: String, val username: String?) {
        fun marshaller(): ResponseFieldMarshaller = nameMarshaller(__typename, username)

        companion object {
            fun unmarshal(reader: ResponseReader): AsUser2 =
                AsUser2(reader.readString(nameFields[0])!!, reader.readString(nameFields[1]))
        }
    }

    data class AsViewer3(val __typename: String, val username: String?) {
        fun marshaller(): ResponseFieldMarshaller = nameMarshaller(__typename, username)

        companion object {
            fun unmarshal(reader: ResponseReader): AsViewer3 =
                AsViewer3(reader.readString(nameFields[0])!!, reader.readString(nameFields[1]))
        }
    }

    companion object {
        /**
         * Top-level entries in the order invoke and marshaller use. The stargazers entry sends
         * take as a literal argument of 100.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("contents", "contents", null, true, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forBoolean("hasPaidLike", "hasPaidLike", null, false, null),
            ResponseField.forBoolean("hasStared", "hasStared", null, false, null),
            ResponseField.forString("imgInfo", "imgInfo", null, true, null),
            ResponseField.forObject("publisher", "publisher", null, true, null),
            ResponseField.forList("storages", "storages", null, true, null),
            ResponseField.forList("stargazers", "stargazers", mapOf("take" to 100), true, null),
            ResponseField.forList("comments", "comments", null, true, null)
        )

        /** `__typename`, then the `... on User` and `... on Viewer` selections of one object. */
        private val typeFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer"))))
        )

        /**
         * Shared by AsUser and AsViewer1, where id is required.
         */
        private val idNameFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forString("username", "username", null, true, null)
        )

        /**
         * Shared by the four username-only types.
         */
        private val nameFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("username", "username", null, true, null)
        )

        /**
         * Builds the marshaller for AsUser and AsViewer1 from their values, writing in
         * idNameFields order.
         */
        private fun idNameMarshaller(typename: String, id: String, username: String?) =
            ResponseFieldMarshaller { writer ->
                writer.writeString(idNameFields[0], typename)
                writer.writeCustom(idNameFields[1] as ResponseField.CustomTypeField, id)
                writer.writeString(idNameFields[2], username)
            }

        /**
         * Builds the marshaller for the username-only types, writing in nameFields order.
         */
        private fun nameMarshaller(typename: String, username: String?) =
            ResponseFieldMarshaller { writer ->
                writer.writeString(nameFields[0], typename)
                writer.writeString(nameFields[1], username)
            }

        /**
         * Reads the fragment from the object the spread stands in; a missing `__typename`, `id`,
         * `createdAt`, `hasPaidLike` or `hasStared` throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): DynamicItem = DynamicItem(
            __typename = reader.readString(fields[0])!!,
            contents = reader.readString(fields[1]),
            createdAt = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)!!,
            id = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!,
            hasPaidLike = reader.readBoolean(fields[4])!!,
            hasStared = reader.readBoolean(fields[5])!!,
            imgInfo = reader.readString(fields[6]),
            publisher = reader.readObject(fields[7], SecondNodeMapper),
            storages = reader.readList(fields[8], ThirdNodeListReader)?.map { it!! },
            stargazers = reader.readList(fields[9], SecondNodeListReader),
            comments = reader.readList(fields[10], FirstNodeListReader)
        )
    }
}
