/*
 * Converts one GraphQL fragment on DatingEntity between Apollo response readers and writers and a
 * tree of immutable Kotlin objects. Each class pairs a companion responseFields array with a
 * map(reader) that reads fields by array index and a marshaller that writes them back through the
 * same indexes, so the array, map and marshal must change together. The top-level map reads
 * scalars and enums itself and hands nested objects to Category, Consumption, Registration and
 * User1, which read fragments gated on the object's __typename, either User or Viewer. Required
 * values are unwrapped with !!, so an absent required field throws NullPointerException, while
 * nullable fields pass null through. equals, hashCode and toString are written out property by
 * property.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.RecipientRole
import com.valdelor.apollo.type.TaskStatus

/**
 * Holds one decoded DatingEntity. Every property is non-null because map unwraps each required
 * read with !!. startAt is typed Any because its DATETIME custom scalar comes back as whatever the
 * reader's configured adapter produces. registrations keeps the order the response list had.
 */
class DatingItem(
    val __typename: String,
    val addressCode: String,
    val categoryId: String,
    val cateogry: Category,
    val consumption: Consumption,
    val gender: Gender,
    val id: String,
    val payment: RecipientRole,
    val registrations: List<Registration>,
    val startAt: Any,
    val status: TaskStatus,
    val totalPeople: Int,
    val user: User1
) {
    /**
     * A new anonymous marshaller is built on each access. It writes all thirteen properties in
     * responseFields order, 0 through 12, and each index here is the same entry map reads. Adding,
     * removing or moving an entry in responseFields shifts the indexes used by this block and by
     * map, so all three have to be edited together.
     */
    val marshaller: ResponseFieldMarshaller
        get() = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(DatingItem.responseFields[0], this@DatingItem.__typename)
                writer.writeString(DatingItem.responseFields[1], this@DatingItem.addressCode)
                // categoryId is declared with forCustomType, so its entry is a CustomTypeField and
                // the cast exposes it to writeCustom. Casting an entry built with forString or
                // forObject this way would throw ClassCastException at write time.
                writer.writeCustom(DatingItem.responseFields[2] as ResponseField.CustomTypeField, this@DatingItem.categoryId)
                // Nested objects are written by passing the child's own marshaller, so each child
                // writes its fields against its own responseFields rather than DatingItem's.
                writer.writeObject(DatingItem.responseFields[3], this@DatingItem.cateogry.marshaller)
                writer.writeObject(DatingItem.responseFields[4], this@DatingItem.consumption.marshaller)
                // Enum properties go out as their rawValue string, the reverse of the fromValue or
                // fromRawValue conversion that map applies after readString.
                writer.writeString(DatingItem.responseFields[5], this@DatingItem.gender.rawValue)
                writer.writeCustom(DatingItem.responseFields[6] as ResponseField.CustomTypeField, this@DatingItem.id)
                writer.writeString(DatingItem.responseFields[7], this@DatingItem.payment.rawValue)
                // registrations is non-null, so the list?.forEach null branch never skips anything
                // here. Each Registration is written as one list element through its own
                // marshaller, in list order, which matches the element order map rebuilds.
                writer.writeList(
                    DatingItem.responseFields[8],
                    this@DatingItem.registrations,
                    { list, listItemWriter ->
                        list?.forEach {
                            listItemWriter.writeObject(it.marshaller)
                        }
                    }
                )
                // startAt is written back as the DATETIME custom scalar, handing the stored Any
                // value to the writer unchanged, in the same form map read it in.
                writer.writeCustom(DatingItem.responseFields[9] as ResponseField.CustomTypeField, this@DatingItem.startAt)
                writer.writeString(DatingItem.responseFields[10], this@DatingItem.status.rawValue)
                // totalPeople is the only Int at the top level; map reads it with readInt and !!,
                // so it is always present in a decoded object.
                writer.writeInt(DatingItem.responseFields[11], this@DatingItem.totalPeople)
                writer.writeObject(DatingItem.responseFields[12], this@DatingItem.user.marshaller)
            }
        }

    /**
     * Compares every constructor property with ==, in declaration order, and returns false at the
     * first mismatch. Nested objects use their own equals. registrations uses List equality, which
     * is element by element and order-sensitive, so the same registrations in a different order
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // DatingItem is a final Kotlin class, so this is check admits only DatingItem instances,
        // and equality stays symmetric.
        if (other !is DatingItem) {
            return false
        }
        if (this.__typename != other.__typename) {
            return false
        }
        if (this.addressCode != other.addressCode) {
            return false
        }
        if (this.categoryId != other.categoryId) {
            return false
        }
        if (this.cateogry != other.cateogry) {
            return false
        }
        if (this.consumption != other.consumption) {
            return false
        }
        if (this.gender != other.gender) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.payment != other.payment) {
            return false
        }
        if (this.registrations != other.registrations) {
            return false
        }
        if (this.startAt != other.startAt) {
            return false
        }
        if (this.status != other.status) {
            return false
        }
        if (this.totalPeople != other.totalPeople) {
            return false
        }
        if (this.user != other.user) {
            return false
        }
        return true
    }

    /**
     * Folds each property into result with result * 31 + hash, in the same order equals checks
     * them, so objects that are equal always hash equal. Int arithmetic wraps silently on
     * overflow. With two fields whose hashes were 2 and 3 the result would be 2 * 31 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = this.__typename.hashCode()
        result = result * 31 + this.addressCode.hashCode()
        result = result * 31 + this.categoryId.hashCode()
        result = result * 31 + this.cateogry.hashCode()
        result = result * 31 + this.consumption.hashCode()
        result = result * 31 + this.gender.hashCode()
        result = result * 31 + this.id.hashCode()
        result = result * 31 + this.payment.hashCode()
        result = result * 31 + this.registrations.hashCode()
        result = result * 31 + this.startAt.hashCode()
        result = result * 31 + this.status.hashCode()
        // Int.hashCode() is the int value itself, so totalPeople = 4 adds exactly 4 after the
        // previous result is multiplied by 31.
        result = result * 31 + this.totalPeople.hashCode()
        result = result * 31 + this.user.hashCode()
        return result
    }

    /**
     * Builds the text by plain concatenation, and nested objects and the registrations list print
     * through their own toString.
     */
    override fun toString(): String {
        return "DatingItem(__typename=" + this.__typename + ", addressCode=" + this.addressCode + ", categoryId=" + this.categoryId + ", cateogry=" + this.cateogry + ", consumption=" + this.consumption + ", gender=" + this.gender + ", id=" + this.id + ", payment=" + this.payment + ", registrations=" + this.registrations + ", startAt=" + this.startAt + ", status=" + this.status + ", totalPeople=" + this.totalPeople + ", user=" + this.user + ")"
    }

    /**
     * Holds the cateogry object: its __typename plus a Fragments holder for the themeItem spread.
     * The spread's fields come from the same reader as __typename, not from a nested object, and
     * that is why Fragments sits inside Category rather than beside it.
     */
    class Category(val __typename: String, val fragments: Fragments) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Category.responseFields[0], this@Category.__typename)
                    // The fragment writes into the same writer right after __typename, mirroring
                    // map, which calls Fragments.map on the same reader instead of on a child
                    // reader.
                    this@Category.fragments.marshaller.marshal(writer)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Category) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Cateogry(__typename=" + this.__typename + ", fragments=" + this.fragments + ")"
        }

        /**
         * Holds the single fragment spread of Category. themeItem is non-null because
         * Fragments.map unwraps the readFragment result with !!, so a cateogry without fragment
         * data throws during mapping.
         */
        class Fragments(val themeItem: ThemeItem) {
            val marshaller: ResponseFieldMarshaller
                get() = object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // themeItem.marshaller() is called as a function, unlike the marshaller
                        // property on the classes defined here, and its result is passed to
                        // writeFragment on the same writer.
                        writer.writeFragment(this@Fragments.themeItem.marshaller())
                    }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is DatingItem.Category.Fragments) {
                    return false
                }
                if (this.themeItem != other.themeItem) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return this.themeItem.hashCode()
            }

            override fun toString(): String {
                return "Fragments(themeItem=" + this.themeItem + ")"
            }

            companion object {
                /**
                 * This fragment entry has a null condition list, so reading it is not gated on a
                 * __typename type condition. The User and Viewer fragment entries further down do
                 * carry one.
                 */
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The lambda receives a reader for the fragment and builds ThemeItem from it. The
                 * trailing !! turns a null fragment result into a NullPointerException rather than
                 * a Category without theme data.
                 */
                fun map(reader: ResponseReader): DatingItem.Category.Fragments {
                    val themeItem = reader.readFragment(Fragments.responseFields[0]) { themeItem ->
                        ThemeItem(themeItem)
                    }!!

                    return DatingItem.Category.Fragments(themeItem)
                }
            }
        }

        companion object {
            /**
             * Index 0 is the __typename entry that Category's map and marshaller use. The fragment
             * itself is read through Fragments.responseFields.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first and is required, and then Fragments.map reads the spread
             * from the same reader. A missing __typename throws before any fragment data is
             * touched.
             */
            fun map(reader: ResponseReader): DatingItem.Category {
                val typename = reader.readString(Category.responseFields[0])!!
                val fragments = Fragments.map(reader)
                return DatingItem.Category(typename, fragments)
            }
        }
    }

    /**
     * __typename defaults to DatingConsumptionEntity only when a caller constructs Consumption
     * directly and omits it. map always passes the value read from the response, so decoded
     * objects carry whatever the server sent. id, start and end are required.
     */
    class Consumption(
        val __typename: String = "DatingConsumptionEntity",
        val id: String,
        val start: Int,
        val end: Int
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Consumption.responseFields[0], this@Consumption.__typename)
                    // id is an ID custom scalar held as a String, so the entry is cast to
                    // CustomTypeField and written with writeCustom.
                    writer.writeCustom(Consumption.responseFields[1] as ResponseField.CustomTypeField, this@Consumption.id)
                    writer.writeInt(Consumption.responseFields[2], this@Consumption.start)
                    writer.writeInt(Consumption.responseFields[3], this@Consumption.end)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Consumption) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.start != other.start) {
                return false
            }
            if (this.end != other.end) {
                return false
            }
            return true
        }

        /**
         * Same 31-multiplier fold as the outer class. With start = 5, for example, the step adds
         * 5, since an Int hashes to itself.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.start.hashCode()
            result = result * 31 + this.end.hashCode()
            return result
        }

        override fun toString(): String {
            return "Consumption(__typename=" + this.__typename + ", id=" + this.id + ", start=" + this.start + ", end=" + this.end + ")"
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forInt("start", "start", null, false, null),
                ResponseField.forInt("end", "end", null, false, null)
            )

            /**
             * Each field is read by index and unwrapped with !!, so one absent field throws
             * NullPointerException and no Consumption is built from partial data.
             */
            fun map(reader: ResponseReader): DatingItem.Consumption {
                val typename = reader.readString(Consumption.responseFields[0])!!
                val id = reader.readCustomType<String>(Consumption.responseFields[1] as ResponseField.CustomTypeField)!!

                val start = reader.readInt(Consumption.responseFields[2])!!
                val end = reader.readInt(Consumption.responseFields[3])!!
                return DatingItem.Consumption(typename, id, start, end)
            }
        }
    }

    /**
     * Avatar, Avatar1 and Avatar2 have the same two fields, but they are separate classes. equals
     * checks the exact type, so an Avatar never equals an Avatar1 or Avatar2 holding the same
     * values. Avatar is the avatar type of AsViewer.
     */
    class Avatar(val __typename: String, val url: String) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Avatar.responseFields[0], this@Avatar.__typename)
                    writer.writeString(Avatar.responseFields[1], this@Avatar.url)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Avatar) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.url != other.url) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.url.hashCode()
            return result
        }

        override fun toString(): String {
            return "Avatar(__typename=" + this.__typename + ", url=" + this.url + ")"
        }

        companion object {
            /**
             * The url entry carries a fixed process argument map, which matches the url(process:
             * ...) argument text in QUERY_DOCUMENT for this selection. Both fields are required
             * and non-null.
             */
            val responseFields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"),
                false, null)
            )

            /**
             * Both reads are unwrapped with !!, so an avatar object that arrives without
             * __typename or url throws instead of producing an Avatar.
             */
            fun map(reader: ResponseReader): DatingItem.Avatar {
                val typename = reader.readString(Avatar.responseFields[0])!!
                val url = reader.readString(Avatar.responseFields[1])!!
                return DatingItem.Avatar(typename, url)
            }
        }
    }

    /**
     * Holds the Viewer inline-fragment fields of a registration's user. Only __typename, id and
     * positiveRating are required. username, avatar, birthday, job, gender, height and width are
     * nullable, and map keeps them null when absent.
     */
    class AsViewer(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar?,
        val birthday: Any?,
        val job: String?,
        val gender: Gender?,
        val height: Int?,
        val width: Int?,
        val positiveRating: Double
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                // Writes the ten entries in index order. avatar and gender are copied to locals
                // and accessed with ?., so a null avatar passes null to writeObject and a null
                // gender passes null to writeString.
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(AsViewer.responseFields[0], this@AsViewer.__typename)
                    writer.writeCustom(AsViewer.responseFields[1] as ResponseField.CustomTypeField, this@AsViewer.id)
                    writer.writeString(AsViewer.responseFields[2], this@AsViewer.username)
                    val `$avatar` = this@AsViewer.avatar
                    writer.writeObject(AsViewer.responseFields[3], `$avatar`?.marshaller)
                    // birthday is a nullable DATETIME custom scalar, so writeCustom may receive
                    // null here. That is unlike startAt at the top level, which is never null.
                    writer.writeCustom(AsViewer.responseFields[4] as ResponseField.CustomTypeField, this@AsViewer.birthday)
                    writer.writeString(AsViewer.responseFields[5], this@AsViewer.job)
                    val `$gender` = this@AsViewer.gender
                    writer.writeString(AsViewer.responseFields[6], `$gender`?.rawValue)
                    writer.writeInt(AsViewer.responseFields[7], this@AsViewer.height)
                    writer.writeInt(AsViewer.responseFields[8], this@AsViewer.width)
                    // positiveRating is the only Double and is non-null, matching its forDouble
                    // entry declared with optional false.
                    writer.writeDouble(AsViewer.responseFields[9], this@AsViewer.positiveRating)
                }
            }

        /**
         * The nullable properties compare with ==, which treats two nulls as equal and a null
         * against a value as unequal, so an AsViewer with job null differs from one with job set.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AsViewer) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.username != other.username) {
                return false
            }
            if (this.avatar != other.avatar) {
                return false
            }
            if (this.birthday != other.birthday) {
                return false
            }
            if (this.job != other.job) {
                return false
            }
            if (this.gender != other.gender) {
                return false
            }
            if (this.height != other.height) {
                return false
            }
            if (this.width != other.width) {
                return false
            }
            if (this.positiveRating != other.positiveRating) {
                return false
            }
            return true
        }

        /**
         * Kotlin's hashCode on a nullable receiver returns 0 for null. With username null the step
         * is result * 31 + 0, and a null avatar, birthday, job, gender, height or width adds 0 in
         * the same way.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.username.hashCode()
            result = result * 31 + this.avatar.hashCode()
            result = result * 31 + this.birthday.hashCode()
            result = result * 31 + this.job.hashCode()
            result = result * 31 + this.gender.hashCode()
            result = result * 31 + this.height.hashCode()
            result = result * 31 + this.width.hashCode()
            result = result * 31 + this.positiveRating.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsViewer(__typename=" + this.__typename + ", id=" + this.id + ", username=" + this.username + ", avatar=" + this.avatar + ", birthday=" + this.birthday + ", job=" + this.job + ", gender=" + this.gender + ", height=" + this.height + ", width=" + this.width + ", positiveRating=" + this.positiveRating + ")"
        }

        companion object {
            /**
             * Ten entries, indexes 0 to 9. Those built with optional true are exactly the ones map
             * reads without !!, and that pairing is the rule to keep when adding fields.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null),
                ResponseField.forCustomType("birthday", "birthday", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forString("job", "job", null, true, null),
                ResponseField.forEnum("gender", "gender", null, true, null),
                ResponseField.forInt("height", "height", null, true, null),
                ResponseField.forInt("width", "width", null, true, null),
                ResponseField.forDouble("positiveRating", "positiveRating", null, false, null)
            )

            /**
             * Reads each field by index. Only typename, id and positiveRating use !!, so a
             * response missing any of those three throws, while every other field may come back
             * null.
             */
            fun map(reader: ResponseReader): DatingItem.AsViewer {
                val typename = reader.readString(AsViewer.responseFields[0])!!
                val id = reader.readCustomType<String>(AsViewer.responseFields[1] as ResponseField.CustomTypeField)!!

                val username = reader.readString(AsViewer.responseFields[2])
                // The lambda maps the nested avatar reader through Avatar.map. No !! follows, so
                // an absent avatar leaves the property null instead of failing.
                val avatar = reader
                    .readObject(AsViewer.responseFields[3]) { avatar ->
                        Avatar.map(avatar)
                    }

                val birthday = reader.readCustomType<Any>(AsViewer.responseFields[4] as ResponseField.CustomTypeField)

                val job = reader.readString(AsViewer.responseFields[5])
                // fromValue runs only when readString returned a value. A null gender stays null
                // without calling the converter, unlike the top-level gender, which is forced with
                // !! first.
                val gender = reader.readString(AsViewer.responseFields[6])?.let { Gender.fromValue(it) }
                val height = reader.readInt(AsViewer.responseFields[7])
                val width = reader.readInt(AsViewer.responseFields[8])
                val positiveRating = reader.readDouble(AsViewer.responseFields[9])!!
                return DatingItem.AsViewer(
                    typename,
                    id,
                    username,
                    avatar,
                    birthday,
                    job,
                    gender,
                    height,
                    width,
                    positiveRating
                )
            }
        }
    }

    /**
     * Holds a registration's user: its __typename, the userItem spread gated on type User, and the
     * Viewer inline fragment in asViewer. Either part can be null depending on the __typename the
     * response carries.
     */
    class User(val __typename: String, val fragments: Fragments, val asViewer: AsViewer?) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(User.responseFields[0], this@User.__typename)
                    // The userItem spread and the Viewer fields are written into the same writer
                    // as __typename, in that order, matching the order map reads them. A null
                    // asViewer hands null to writeFragment.
                    this@User.fragments.marshaller.marshal(writer)
                    val `$asViewer` = this@User.asViewer
                    writer.writeFragment(`$asViewer`?.marshaller)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is User) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.fragments != other.fragments) {
                return false
            }
            if (this.asViewer != other.asViewer) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.fragments.hashCode()
            result = result * 31 + this.asViewer.hashCode()
            return result
        }

        override fun toString(): String {
            return "User(__typename=" + this.__typename + ", fragments=" + this.fragments + ", asViewer=" + this.asViewer + ")"
        }

        /**
         * Holds the userItem spread of User. It is nullable, unlike Category's themeItem, because
         * its entry carries a User type condition and map applies no !!.
         */
        class Fragments(val userItem: UserItem?) {
            val marshaller: ResponseFieldMarshaller
                get() = object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // When userItem is null, the ?. call yields null and writeFragment
                        // receives null instead of a marshaller.
                        writer.writeFragment(this@Fragments.userItem?.marshaller())
                    }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is DatingItem.User.Fragments) {
                    return false
                }
                if (this.userItem != other.userItem) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                // A null userItem hashes to 0 through Kotlin's nullable hashCode, so two Fragments
                // with null userItem hash and compare equal.
                return this.userItem.hashCode()
            }

            override fun toString(): String {
                return "Fragments(userItem=" + this.userItem + ")"
            }

            companion object {
                /**
                 * The typeCondition limits this spread to objects whose __typename is User. For
                 * any other type, readFragment gives null and userItem stays null.
                 */
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))
                    )
                )

                /**
                 * The lambda builds UserItem from the fragment reader. The result is passed on
                 * without !!, so a non-User object yields Fragments(null) rather than an
                 * exception.
                 */
                fun map(reader: ResponseReader): DatingItem.User.Fragments {
                    val userItem = reader
                        .readFragment(Fragments.responseFields[0]) { userItem ->
                            UserItem(userItem)
                        }

                    return DatingItem.User.Fragments(userItem)
                }
            }
        }

        companion object {
            /**
             * Index 0 is the required __typename, and index 2 is the Viewer inline fragment read
             * into asViewer. The userItem spread is read through Fragments.responseFields, not
             * through this array.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename",
                    "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer")))
                )
            )

            /**
             * Reads __typename, then the userItem spread from the same reader, then the Viewer
             * fragment. Since the two gates name different types, a single __typename lets at most
             * one of fragments.userItem and asViewer be non-null.
             */
            fun map(reader: ResponseReader): DatingItem.User {
                val typename = reader.readString(User.responseFields[0])!!
                val fragments = Fragments.map(reader)
                val asViewer = reader
                    .readFragment(User.responseFields[2]) { asViewer ->
                        AsViewer.map(asViewer)
                    }

                return DatingItem.User(typename, fragments, asViewer)
            }
        }
    }

    /**
     * Holds one registration. createdAt and updatedAt are required DATETIME values.
     * creatorAbsentAt, registerAbsentAt and selectedAt are nullable DATETIME values. The two vote
     * flags are nullable Booleans, so each has three states: true, false and null. user is the
     * User class, with a Viewer branch, not the top-level User1.
     */
    class Registration(
        val __typename: String,
        val createdAt: Any,
        val creatorAbsentAt: Any?,
        val datingId: String,
        val id: String,
        val registerAbsentAt: Any?,
        val selectedAt: Any?,
        val toDatingCreatorVote: Boolean?,
        val toRegisterVote: Boolean?,
        val updatedAt: Any,
        val user: User
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                // Writes the eleven entries in index order. Every custom scalar, nullable or not,
                // goes through writeCustom after the cast, and the nullable Booleans go through
                // writeBoolean, which may receive null.
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Registration.responseFields[0], this@Registration.__typename)
                    writer.writeCustom(Registration.responseFields[1] as ResponseField.CustomTypeField, this@Registration.createdAt)
                    writer.writeCustom(Registration.responseFields[2] as ResponseField.CustomTypeField, this@Registration.creatorAbsentAt)
                    writer.writeCustom(Registration.responseFields[3] as ResponseField.CustomTypeField, this@Registration.datingId)
                    writer.writeCustom(Registration.responseFields[4] as ResponseField.CustomTypeField, this@Registration.id)
                    writer.writeCustom(Registration.responseFields[5] as ResponseField.CustomTypeField, this@Registration.registerAbsentAt)
                    writer.writeCustom(Registration.responseFields[6] as ResponseField.CustomTypeField, this@Registration.selectedAt)
                    writer.writeBoolean(Registration.responseFields[7], this@Registration.toDatingCreatorVote)
                    writer.writeBoolean(Registration.responseFields[8], this@Registration.toRegisterVote)
                    writer.writeCustom(Registration.responseFields[9] as ResponseField.CustomTypeField, this@Registration.updatedAt)
                    writer.writeObject(Registration.responseFields[10], this@Registration.user.marshaller)
                }
            }

        /**
         * Property-by-property comparison in declaration order. The Any-typed timestamps compare
         * with their runtime equals, so the outcome depends on the scalar adapter's value type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Registration) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.createdAt != other.createdAt) {
                return false
            }
            if (this.creatorAbsentAt != other.creatorAbsentAt) {
                return false
            }
            if (this.datingId != other.datingId) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.registerAbsentAt != other.registerAbsentAt) {
                return false
            }
            if (this.selectedAt != other.selectedAt) {
                return false
            }
            if (this.toDatingCreatorVote != other.toDatingCreatorVote) {
                return false
            }
            if (this.toRegisterVote != other.toRegisterVote) {
                return false
            }
            if (this.updatedAt != other.updatedAt) {
                return false
            }
            if (this.user != other.user) {
                return false
            }
            return true
        }

        /**
         * Boolean hashes follow the JVM values, 1231 for true and 1237 for false, and null adds 0.
         * For example, toDatingCreatorVote = true adds 1231 after the previous result is
         * multiplied by 31.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.createdAt.hashCode()
            result = result * 31 + this.creatorAbsentAt.hashCode()
            result = result * 31 + this.datingId.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.registerAbsentAt.hashCode()
            result = result * 31 + this.selectedAt.hashCode()
            result = result * 31 + this.toDatingCreatorVote.hashCode()
            result = result * 31 + this.toRegisterVote.hashCode()
            result = result * 31 + this.updatedAt.hashCode()
            result = result * 31 + this.user.hashCode()
            return result
        }

        override fun toString(): String {
            return "Registration(__typename=" + this.__typename + ", createdAt=" + this.createdAt + ", creatorAbsentAt=" + this.creatorAbsentAt + ", datingId=" + this.datingId + ", id=" + this.id + ", registerAbsentAt=" + this.registerAbsentAt + ", selectedAt=" + this.selectedAt + ", toDatingCreatorVote=" + this.toDatingCreatorVote + ", toRegisterVote=" + this.toRegisterVote + ", updatedAt=" + this.updatedAt + ", user=" + this.user + ")"
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
                ResponseField.forCustomType("creatorAbsentAt", "creatorAbsentAt", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forCustomType("datingId", "datingId", null, false, CustomScalarType.ID, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forCustomType("registerAbsentAt", "registerAbsentAt", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forCustomType("selectedAt", "selectedAt", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forBoolean("toDatingCreatorVote", "toDatingCreatorVote", null, true, null),
                ResponseField.forBoolean("toRegisterVote", "toRegisterVote", null, true, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomScalarType.DATETIME, null),
                ResponseField.forObject("user", "user", null, false, null)
            )

            /**
             * Required fields are createdAt, datingId, id, updatedAt, typename and user, all
             * forced with !!. The three optional timestamps and both votes are read without !! and
             * may be null.
             */
            fun map(reader: ResponseReader): DatingItem.Registration {
                val typename = reader.readString(Registration.responseFields[0])!!
                val createdAt = reader.readCustomType<Any>(Registration.responseFields[1] as ResponseField.CustomTypeField)!!

                val creatorAbsentAt = reader.readCustomType<Any>(Registration.responseFields[2] as ResponseField.CustomTypeField)

                val datingId = reader.readCustomType<String>(Registration.responseFields[3] as ResponseField.CustomTypeField)!!

                val id = reader.readCustomType<String>(Registration.responseFields[4] as ResponseField.CustomTypeField)!!

                val registerAbsentAt = reader.readCustomType<Any>(Registration.responseFields[5] as ResponseField.CustomTypeField)

                val selectedAt = reader.readCustomType<Any>(Registration.responseFields[6] as ResponseField.CustomTypeField)

                val toDatingCreatorVote = reader.readBoolean(Registration.responseFields[7])
                val toRegisterVote = reader.readBoolean(Registration.responseFields[8])
                val updatedAt = reader.readCustomType<Any>(Registration.responseFields[9] as ResponseField.CustomTypeField)!!

                // The nested user reader is mapped through DatingItem.User.map, which reads
                // __typename, the userItem spread and the Viewer fragment. The !! makes a
                // registration without a user throw.
                val user = reader
                    .readObject(Registration.responseFields[10]) { user1 ->
                        DatingItem.User.map(user1)
                    }!!

                // The arguments are positional and several share a type. Swapping, for example,
                // datingId and id, or two of the Any timestamps, still compiles, so keep this
                // order aligned with the constructor.
                return DatingItem.Registration(
                    typename,
                    createdAt,
                    creatorAbsentAt,
                    datingId,
                    id,
                    registerAbsentAt,
                    selectedAt,
                    toDatingCreatorVote,
                    toRegisterVote,
                    updatedAt,
                    user
                )
            }
        }
    }

    /**
     * Avatar type used by AsUser. It has the same shape and process argument as Avatar and
     * Avatar2, but it is a distinct class for equality.
     */
    class Avatar1(val __typename: String, val url: String) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Avatar1.responseFields[0], this@Avatar1.__typename)
                    writer.writeString(Avatar1.responseFields[1], this@Avatar1.url)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Avatar1) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.url != other.url) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.url.hashCode()
            return result
        }

        override fun toString(): String {
            return "Avatar1(__typename=" + this.__typename + ", url=" + this.url + ")"
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"),
                false, null)
            )

            fun map(reader: ResponseReader): Avatar1 {
                val typename = reader.readString(Avatar1.responseFields[0])!!
                val url = reader.readString(Avatar1.responseFields[1])!!
                return Avatar1(typename, url)
            }
        }
    }

    /**
     * Holds the User inline-fragment fields of the top-level user. Only __typename, id and
     * positiveRating are required. Its field order, with gender before birthday, differs from
     * AsViewer, so its indexes are not interchangeable with AsViewer's.
     */
    class AsUser(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar1?,
        val gender: Gender?,
        val birthday: Any?,
        val positiveRating: Double
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                // Writes the seven entries in index order. A null avatar or gender is passed to
                // the writer as null through the ?. access on the local copy.
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(AsUser.responseFields[0], this@AsUser.__typename)
                    writer.writeCustom(AsUser.responseFields[1] as ResponseField.CustomTypeField, this@AsUser.id)
                    writer.writeString(AsUser.responseFields[2], this@AsUser.username)
                    val `$avatar` = this@AsUser.avatar
                    writer.writeObject(AsUser.responseFields[3], `$avatar`?.marshaller)
                    val `$gender` = this@AsUser.gender
                    writer.writeString(AsUser.responseFields[4], `$gender`?.rawValue)
                    writer.writeCustom(AsUser.responseFields[5] as ResponseField.CustomTypeField, this@AsUser.birthday)
                    writer.writeDouble(AsUser.responseFields[6], this@AsUser.positiveRating)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AsUser) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.username != other.username) {
                return false
            }
            if (this.avatar != other.avatar) {
                return false
            }
            if (this.gender != other.gender) {
                return false
            }
            if (this.birthday != other.birthday) {
                return false
            }
            if (this.positiveRating != other.positiveRating) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.username.hashCode()
            // A null avatar contributes 0. A present Avatar1 contributes its own __typename and
            // url fold, so changing the avatar url changes this hash.
            result = result * 31 + this.avatar.hashCode()
            result = result * 31 + this.gender.hashCode()
            result = result * 31 + this.birthday.hashCode()
            result = result * 31 + this.positiveRating.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsUser(__typename=" + this.__typename + ", id=" + this.id + ", username=" + this.username + ", avatar=" + this.avatar + ", gender=" + this.gender + ", birthday=" + this.birthday + ", positiveRating=" + this.positiveRating + ")"
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null),
                ResponseField.forEnum("gender", "gender", null, true, null),
                ResponseField.forCustomType("birthday", "birthday", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forDouble("positiveRating", "positiveRating", null, false, null)
            )

            /**
             * typename, id and positiveRating are forced with !!. The others may be null. gender
             * is converted with fromValue only when a string was read.
             */
            fun map(reader: ResponseReader): DatingItem.AsUser {
                val typename = reader.readString(AsUser.responseFields[0])!!
                val id = reader.readCustomType<String>(AsUser.responseFields[1] as ResponseField.CustomTypeField)!!

                val username = reader.readString(AsUser.responseFields[2])
                // The nested avatar is mapped with Avatar1.map, not Avatar.map, which keeps the
                // avatar type tied to this class.
                val avatar = reader
                    .readObject(AsUser.responseFields[3]) { avatar ->
                        Avatar1.map(avatar)
                    }

                val gender = reader.readString(AsUser.responseFields[4])?.let { Gender.fromValue(it) }
                val birthday = reader.readCustomType<Any>(AsUser.responseFields[5] as ResponseField.CustomTypeField)

                val positiveRating = reader.readDouble(AsUser.responseFields[6])!!
                return DatingItem.AsUser(
                    typename,
                    id,
                    username,
                    avatar,
                    gender,
                    birthday,
                    positiveRating
                )
            }
        }
    }

    /**
     * Avatar type used by AsViewer1, mapped and written the same way as Avatar and Avatar1.
     */
    class Avatar2(val __typename: String, val url: String) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Avatar2.responseFields[0], this@Avatar2.__typename)
                    writer.writeString(Avatar2.responseFields[1], this@Avatar2.url)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Avatar2) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.url != other.url) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.url.hashCode()
            return result
        }

        override fun toString(): String {
            return "Avatar2(__typename=" + this.__typename + ", url=" + this.url + ")"
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", mapOf("process" to "image/quality,q_70/resize,m_fill,h_200,w_200"),
                false, null)
            )

            fun map(reader: ResponseReader): Avatar2 {
                val typename = reader.readString(Avatar2.responseFields[0])!!
                val url = reader.readString(Avatar2.responseFields[1])!!
                return Avatar2(typename, url)
            }
        }
    }

    /**
     * Holds the Viewer inline-fragment fields of the top-level user. It has the same seven fields
     * as AsUser and lacks job, height and width, which only AsViewer has.
     */
    class AsViewer1(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar2?,
        val gender: Gender?,
        val birthday: Any?,
        val positiveRating: Double
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                // Index order 0 to 6 here matches AsUser's layout, and map reads the same indexes.
                // The nullable avatar and gender are written as null when absent.
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(AsViewer1.responseFields[0], this@AsViewer1.__typename)
                    writer.writeCustom(AsViewer1.responseFields[1] as ResponseField.CustomTypeField, this@AsViewer1.id)
                    writer.writeString(AsViewer1.responseFields[2], this@AsViewer1.username)
                    val `$avatar` = this@AsViewer1.avatar
                    writer.writeObject(AsViewer1.responseFields[3], `$avatar`?.marshaller)
                    val `$gender` = this@AsViewer1.gender
                    writer.writeString(AsViewer1.responseFields[4], `$gender`?.rawValue)
                    writer.writeCustom(AsViewer1.responseFields[5] as ResponseField.CustomTypeField, this@AsViewer1.birthday)
                    writer.writeDouble(AsViewer1.responseFields[6], this@AsViewer1.positiveRating)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AsViewer1) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.username != other.username) {
                return false
            }
            if (this.avatar != other.avatar) {
                return false
            }
            if (this.gender != other.gender) {
                return false
            }
            if (this.birthday != other.birthday) {
                return false
            }
            if (this.positiveRating != other.positiveRating) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.username.hashCode()
            result = result * 31 + this.avatar.hashCode()
            result = result * 31 + this.gender.hashCode()
            result = result * 31 + this.birthday.hashCode()
            result = result * 31 + this.positiveRating.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsViewer1(__typename=" + this.__typename + ", id=" + this.id + ", username=" + this.username + ", avatar=" + this.avatar + ", gender=" + this.gender + ", birthday=" + this.birthday + ", positiveRating=" + this.positiveRating + ")"
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null),
                ResponseField.forEnum("gender", "gender", null, true, null),
                ResponseField.forCustomType("birthday", "birthday", null, true, CustomScalarType.DATETIME, null),
                ResponseField.forDouble("positiveRating", "positiveRating", null, false, null)
            )

            /**
             * Same required and optional split as AsUser. Only typename, id and positiveRating
             * throw when missing.
             */
            fun map(reader: ResponseReader): DatingItem.AsViewer1 {
                val typename = reader.readString(AsViewer1.responseFields[0])!!
                val id = reader.readCustomType<String>(AsViewer1.responseFields[1] as ResponseField.CustomTypeField)!!

                val username = reader.readString(AsViewer1.responseFields[2])
                val avatar = reader
                    .readObject(AsViewer1.responseFields[3]) { avatar ->
                        Avatar2.map(avatar)
                    }

                val gender = reader.readString(AsViewer1.responseFields[4])?.let { Gender.fromValue(it) }
                val birthday = reader.readCustomType<Any>(AsViewer1.responseFields[5] as ResponseField.CustomTypeField)

                val positiveRating = reader.readDouble(AsViewer1.responseFields[6])!!
                return DatingItem.AsViewer1(
                    typename,
                    id,
                    username,
                    avatar,
                    gender,
                    birthday,
                    positiveRating
                )
            }
        }
    }

    /**
     * Holds the top-level user of the dating. asUser is filled when the response __typename is
     * User and asViewer1 when it is Viewer. Any other type leaves both null and keeps only
     * __typename.
     */
    class User1(val __typename: String, val asUser: AsUser?, val asViewer1: AsViewer1?) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                // Both fragments are handed to the same writer after __typename. The one that map
                // left null is passed to writeFragment as null.
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(User1.responseFields[0], this@User1.__typename)
                    val `$asUser` = this@User1.asUser
                    writer.writeFragment(`$asUser`?.marshaller)
                    val `$asViewer1` = this@User1.asViewer1
                    writer.writeFragment(`$asViewer1`?.marshaller)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is User1) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.asUser != other.asUser) {
                return false
            }
            if (this.asViewer1 != other.asViewer1) {
                return false
            }
            return true
        }

        /**
         * With one branch null, its step adds 0. A User-typed object with asViewer1 null hashes as
         * (typenameHash * 31 + asUserHash) * 31.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.asUser.hashCode()
            result = result * 31 + this.asViewer1.hashCode()
            return result
        }

        override fun toString(): String {
            return "User1(__typename=" + this.__typename + ", asUser=" + this.asUser + ", asViewer1=" + this.asViewer1 + ")"
        }

        companion object {
            /**
             * Entries 1 and 2 share the __typename response name and differ only in their type
             * condition, User or Viewer, which is what decides which branch readFragment fills.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer"))))
            )

            /**
             * Both fragment reads are tried in turn. The type conditions decide which one returns
             * a value, and neither is forced with !!.
             */
            fun map(reader: ResponseReader): DatingItem.User1 {
                val typename = reader.readString(User1.responseFields[0])!!
                val asUser = reader
                    .readFragment(User1.responseFields[1]) { asUser ->
                        AsUser.map(asUser)
                    }

                val asViewer1 = reader
                    .readFragment(User1.responseFields[2]) { asViewer1 ->
                        AsViewer1.map(asViewer1)
                    }

                return DatingItem.User1(typename, asUser, asViewer1)
            }
        }
    }

    companion object {
        /**
         * Thirteen top-level entries, all with optional false. gender, payment and status are enum
         * entries but are read as strings and converted in map. registrations is a list entry read
         * through readList.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("addressCode", "addressCode", null, false, null),
            ResponseField.forCustomType("categoryId", "categoryId", null, false, CustomScalarType.ID, null),
            ResponseField.forObject("cateogry", "cateogry", null, false, null),
            ResponseField.forObject("consumption", "consumption", null, false, null),
            ResponseField.forEnum("gender", "gender", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forEnum("payment", "payment", null, false, null),
            ResponseField.forList("registrations", "registrations", null, false, null),
            ResponseField.forCustomType("startAt", "startAt", null, false, CustomScalarType.DATETIME, null),
            ResponseField.forEnum("status", "status", null, false, null),
            ResponseField.forInt("totalPeople", "totalPeople", null, false, null),
            ResponseField.forObject("user", "user", null, false, null)
        )

        // GraphQL text of this fragment
        private const val QUERY_DOCUMENT: String =
            "fragment DatingItem on DatingEntity {\n  __typename\n  addressCode\n  categoryId\n  cateogry {\n    __typename\n    ...themeItem\n  }\n  consumption {\n    __typename\n    id\n    start\n    end\n  }\n  gender\n  id\n  payment\n  registrations {\n    __typename\n    createdAt\n    creatorAbsentAt\n    datingId\n    id\n    registerAbsentAt\n    selectedAt\n    toDatingCreatorVote\n    toRegisterVote\n    updatedAt\n    user {\n      __typename\n      ...userItem\n      ... on Viewer {\n        id\n        username\n        avatar {\n          __typename\n          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n        }\n        birthday\n        job\n        gender\n        height\n        width\n        positiveRating\n      }\n    }\n  }\n  startAt\n  status\n  totalPeople\n  user {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n  }\n}"

        /**
         * Reads the thirteen fields in index order. Nested objects are delegated to their mappers
         * through readObject. Any absent required value throws NullPointerException at its !!, so
         * no DatingItem is built from partial data.
         */
        fun map(reader: ResponseReader): DatingItem {
            val typename = reader.readString(DatingItem.responseFields[0])!!
            val addressCode = reader.readString(DatingItem.responseFields[1])!!
            val categoryId = reader.readCustomType<String>(DatingItem.responseFields[2] as ResponseField.CustomTypeField)!!

            // The cateogry reader goes to Category.map, which reads __typename and the themeItem
            // fragment from it. A missing cateogry object throws here.
            val cateogry = reader
                .readObject(DatingItem.responseFields[3]) { cateogry ->
                    Category.map(cateogry)
                }!!

            val consumption = reader
                .readObject(DatingItem.responseFields[4]) { consumption ->
                    Consumption.map(consumption)
                }!!

            // !! is applied before let, so a null gender throws before Gender.fromValue is
            // reached.
            val gender = reader.readString(DatingItem.responseFields[5])!!.let { Gender.fromValue(it) }
            val id = reader.readCustomType<String>(DatingItem.responseFields[6] as ResponseField.CustomTypeField)!!

            // payment is converted with RecipientRole.fromRawValue and status with
            // TaskStatus.fromRawValue, while gender uses Gender.fromValue. Each enum keeps its own
            // converter name.
            val payment = reader.readString(DatingItem.responseFields[7])!!.let { RecipientRole.fromRawValue(it) }
            // Each list item is read as an object and mapped with Registration.map. The first !!
            // rejects a missing list. The map { it!! } rejects any null element. An empty list
            // passes both and yields an empty registrations list.
            val registrations = reader.readList(DatingItem.responseFields[8]) { listItemReader ->
                listItemReader.readObject {  listItem ->
                    Registration.map(listItem)
                }
            }!!.map { it!! }
            // startAt is the required DATETIME custom scalar, kept as Any. Its concrete type is
            // whatever the reader's adapter returns.
            val startAt = reader.readCustomType<Any>(DatingItem.responseFields[9] as ResponseField.CustomTypeField)!!

            val status = reader.readString(DatingItem.responseFields[10])!!.let { TaskStatus.fromRawValue(it) }
            val totalPeople = reader.readInt(DatingItem.responseFields[11])!!
            // The top-level user is mapped through User1.map, which fills asUser or asViewer1 by
            // type. The !! makes a dating without a user throw.
            val user = reader
                .readObject(DatingItem.responseFields[12]) { user1 ->
                    User1.map(user1)
                }!!

            // The constructor arguments are positional, and addressCode, categoryId and id are all
            // Strings. Reordering them still compiles but stores values in the wrong properties,
            // so keep this call aligned with the constructor.
            return DatingItem(typename, addressCode, categoryId, cateogry, consumption, gender, id, payment, registrations, startAt, status, totalPeople, user)
        }
    }
}
