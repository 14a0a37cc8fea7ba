/*
 * Converts a GraphQL "userItem" fragment on User between its response form and typed Kotlin
 * objects, using the Apollo runtime's ResponseReader and ResponseFieldMarshaller. Each class keeps
 * a private FIELDS array of ResponseField descriptors. Its companion invoke reads a reader field
 * by field into the constructor, and marshaller writes the same fields back in the same index
 * order. The selections avatar, serviceAuth, serviceTataAuth, servicePrice, point and raes become
 * nested data classes built the same way, and the outer class delegates to their invoke and
 * marshaller. Indices into FIELDS are positional, so the array, the constructor parameters, the
 * reads and the writes must all keep one order.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.Gender

/**
 * Properties follow the order of FIELDS and of the selections in QUERY_DOCUMENT. Only __typename,
 * id, hasFollow and positiveRating are non-null, and these are the reads forced with !! in invoke.
 * The three DATETIME custom scalars (birthday, vipExpiredAt, disabledAt) are held as Any?, so no
 * fixed Kotlin type is attached to them here.
 */
data class UserItem(
    val __typename: String,
    val id: String,
    val avatar: Avatar?,
    val username: String?,
    val gender: Gender?,
    val birthday: Any?,
    val vipExpiredAt: Any?,
    val serviceAuth: ServiceAuth?,
    val serviceTataAuth: ServiceTataAuth?,
    val servicePrice: ServicePrice?,
    val height: Int?,
    val width: Int?,
    val address: String?,
    val addressCode: String?,
    val point: Point?,
    val job: String?,
    val hasFollow: Boolean,
    val bio: String?,
    val allowVideoChat: Boolean?,
    val raes: Raes?,
    val positiveRating: Double,
    val disabledAt: Any?,
    val notDisturb: String?
) {
    /**
     * Returns a marshaller that writes each property under the FIELDS entry of the same index.
     * Each nested object goes through its own marshaller, and a null nested object hands the
     * writer a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The cast only succeeds because FIELDS[1] was built with forCustomType. If the
            // entries in FIELDS are reordered, this line and the other CustomTypeField casts throw
            // ClassCastException.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            // When avatar is null, the safe call passes null to writeObject instead of a
            // marshaller.
            writer.writeObject(FIELDS[2], avatar?.marshaller())
            writer.writeString(FIELDS[3], username)
            // The enum is written as its string value, and invoke turns it back with
            // Gender.fromValue.
            writer.writeString(FIELDS[4], gender?.rawValue)
            // Indices 5, 6 and 21 are the three DATETIME descriptors, and the stored Any? value is
            // handed to writeCustom without conversion here.
            writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, birthday)
            writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, vipExpiredAt)
            // serviceTataAuth is nullable at this level even though its inner status is not, so
            // the safe call is still needed.
            writer.writeObject(FIELDS[7], serviceAuth?.marshaller())
            writer.writeObject(FIELDS[8], serviceTataAuth?.marshaller())
            writer.writeObject(FIELDS[9], servicePrice?.marshaller())
            writer.writeInt(FIELDS[10], height)
            writer.writeInt(FIELDS[11], width)
            writer.writeString(FIELDS[12], address)
            writer.writeString(FIELDS[13], addressCode)
            writer.writeObject(FIELDS[14], point?.marshaller())
            writer.writeString(FIELDS[15], job)
            // hasFollow and positiveRating are written from non-null properties, matching the
            // false nullability flag on FIELDS[16] and FIELDS[20].
            writer.writeBoolean(FIELDS[16], hasFollow)
            writer.writeString(FIELDS[17], bio)
            writer.writeBoolean(FIELDS[18], allowVideoChat)
            writer.writeObject(FIELDS[19], raes?.marshaller())
            writer.writeDouble(FIELDS[20], positiveRating)
            writer.writeCustom(FIELDS[21] as ResponseField.CustomTypeField, disabledAt)
            writer.writeString(FIELDS[22], notDisturb)
        }
    }

    companion object {
        /**
         * Holds the fragment's GraphQL text. Its selections, including the process argument on
         * avatar.url, mirror the descriptors in FIELDS and in the nested classes' FIELDS, so
         * changing one without the other puts them out of step.
         */
        private const val QUERY_DOCUMENT: String = "fragment userItem on User {\n" +
                "  __typename\n" +
                "  id\n" +
                "  avatar {\n" +
                "    __typename\n" +
                "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
                "  }\n" +
                "  username\n" +
                "  gender\n" +
                "  birthday\n" +
                "  vipExpiredAt\n" +
                "  serviceAuth {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "  serviceTataAuth {\n" +
                "    __typename\n" +
                "    status\n" +
                "  }\n" +
                "  servicePrice {\n" +
                "    __typename\n" +
                "    offlinePrice\n" +
                "    videoChatPrice\n" +
                "  }\n" +
                "  height\n" +
                "  width\n" +
                "  address\n" +
                "  addressCode\n" +
                "  point {\n" +
                "    __typename\n" +
                "    latitude\n" +
                "    longitude\n" +
                "  }\n" +
                "  job\n" +
                "  hasFollow\n" +
                "  bio\n" +
                "  allowVideoChat\n" +
                "  raes {\n" +
                "    __typename\n" +
                "    expenditure\n" +
                "    income\n" +
                "  }\n" +
                "  positiveRating\n" +
                "  disabledAt\n" +
                "  notDisturb\n" +
                "}"

        /**
         * Each descriptor gives the response name, the field name, the arguments, whether null is
         * allowed, and the conditions. The true/false flag lines up with which reads in invoke use
         * !!. For example, entry 16 (hasFollow) is marked false, and its readBoolean result is
         * forced. Entry 18 (allowVideoChat) is marked true, and its result stays Boolean?.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forObject("avatar", "avatar", null, true, null),
            ResponseField.forString("username", "username", null, true, null),
            ResponseField.forEnum("gender", "gender", null, true, null),
            ResponseField.forCustomType("birthday", "birthday", null, true, CustomScalarType.DATETIME, null),
            ResponseField.forCustomType("vipExpiredAt", "vipExpiredAt", null, true, CustomScalarType.DATETIME, null),
            ResponseField.forObject("serviceAuth", "serviceAuth", null, true, null),
            ResponseField.forObject("serviceTataAuth", "serviceTataAuth", null, true, null),
            ResponseField.forObject("servicePrice", "servicePrice", null, true, null),
            ResponseField.forInt("height", "height", null, true, null),
            ResponseField.forInt("width", "width", null, true, null),
            ResponseField.forString("address", "address", null, true, null),
            ResponseField.forString("addressCode", "addressCode", null, true, null),
            ResponseField.forObject("point", "point", null, true, null),
            ResponseField.forString("job", "job", null, true, null),
            ResponseField.forBoolean("hasFollow", "hasFollow", null, false, null),
            ResponseField.forString("bio", "bio", null, true, null),
            ResponseField.forBoolean("allowVideoChat", "allowVideoChat", null, true, null),
            ResponseField.forObject("raes", "raes", null, true, null),
            ResponseField.forDouble("positiveRating", "positiveRating", null, false, null),
            ResponseField.forCustomType("disabledAt", "disabledAt", null, true, CustomScalarType.DATETIME, null),
            ResponseField.forString("notDisturb", "notDisturb", null, true, null)
        )

        /**
         * Builds a UserItem by reading every FIELDS entry in index order and passing the results
         * positionally to the constructor. A null for __typename, id, hasFollow or positiveRating
         * throws NullPointerException at its !!. gender is read as a string and mapped with
         * Gender.fromValue inside let, so a null gender stays null and fromValue is never called.
         * Each nested object is built by the readObject lambda, which passes the nested reader to
         * that class's invoke.
         */
        operator fun invoke(reader: ResponseReader): UserItem {
            return UserItem(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readObject<Avatar>(FIELDS[2]) { readable ->
                    Avatar.invoke(readable)
                },
                reader.readString(FIELDS[3]),
                reader.readString(FIELDS[4])?.let { Gender.fromValue(it) },
                reader.readCustomType<Any>(FIELDS[5] as ResponseField.CustomTypeField),
                reader.readCustomType<Any>(FIELDS[6] as ResponseField.CustomTypeField),
                reader.readObject<ServiceAuth>(FIELDS[7]) { readable ->
                    ServiceAuth.invoke(readable)
                },
                reader.readObject<ServiceTataAuth>(FIELDS[8]) { readable ->
                    ServiceTataAuth.invoke(readable)
                },
                reader.readObject<ServicePrice>(FIELDS[9]) { readable ->
                    ServicePrice.invoke(readable)
                },
                reader.readInt(FIELDS[10]),
                reader.readInt(FIELDS[11]),
                reader.readString(FIELDS[12]),
                reader.readString(FIELDS[13]),
                reader.readObject<Point>(FIELDS[14]) { readable ->
                    Point.invoke(readable)
                },
                reader.readString(FIELDS[15]),
                reader.readBoolean(FIELDS[16])!!,
                reader.readString(FIELDS[17]),
                reader.readBoolean(FIELDS[18]),
                reader.readObject<Raes>(FIELDS[19]) { readable ->
                    Raes.invoke(readable)
                },
                reader.readDouble(FIELDS[20])!!,
                reader.readCustomType<Any>(FIELDS[21] as ResponseField.CustomTypeField),
                reader.readString(FIELDS[22])
            )
        }
    }

    /**
     * Holds the avatar selection, with both fields required.
     */
    data class Avatar(
        val __typename: String,
        val url: String
    ) {
        /**
         * Writes __typename and url in FIELDS order, and invoke reads them back in that same
         * order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], url)
            }
        }

        companion object {
            /**
             * The arguments map gives url the same process argument as the query text, so the
             * descriptor and the selection in QUERY_DOCUMENT must be edited together.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "url",
                    "url",
                    mapOf(
                        "process" to "image/quality,q_95/resize,p_70"
                    ),
                    false,
                    null
                )
            )

            /**
             * Both reads are forced with !!, so an avatar object lacking url fails with
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Avatar {
                return Avatar(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!
                )
            }
        }
    }

    /**
     * Holds the serviceAuth selection, where status is an optional ApprovalStatus.
     */
    data class ServiceAuth(
        val __typename: String,
        val status: ApprovalStatus?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // The enum travels as its rawValue string, and invoke maps it back with
                // ApprovalStatus.fromRawValue. This class uses fromRawValue, while UserItem.gender
                // uses Gender.fromValue.
                writer.writeString(FIELDS[1], status?.rawValue)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("status", "status", null, true, null)
            )

            /**
             * A null status string skips fromRawValue and leaves status null. Any other string is
             * passed to fromRawValue.
             */
            operator fun invoke(reader: ResponseReader): ServiceAuth {
                return ServiceAuth(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])?.let { ApprovalStatus.fromRawValue(it) }
                )
            }
        }
    }

    /**
     * Unlike ServiceAuth, status here is non-null in both the class and the descriptor, so the
     * write needs no safe call.
     */
    data class ServiceTataAuth(
        val __typename: String,
        val status: ApprovalStatus
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // rawValue is read directly because status cannot be null in this class.
                writer.writeString(FIELDS[1], status.rawValue)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null)
            )

            /**
             * A missing status fails at !! before fromRawValue runs, so a null status can never be
             * constructed.
             */
            operator fun invoke(reader: ResponseReader): ServiceTataAuth {
                return ServiceTataAuth(
                    reader.readString(FIELDS[0])!!,
                    ApprovalStatus.fromRawValue(reader.readString(FIELDS[1])!!)
                )
            }
        }
    }

    /**
     * Holds the servicePrice selection as two required Int fields.
     */
    data class ServicePrice(
        val __typename: String,
        val offlinePrice: Int,
        val videoChatPrice: Int
    ) {
        /**
         * Writes the two prices after __typename, in the order of FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeInt(FIELDS[1], offlinePrice)
                writer.writeInt(FIELDS[2], videoChatPrice)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("offlinePrice", "offlinePrice", null, false, null),
                ResponseField.forInt("videoChatPrice", "videoChatPrice", null, false, null)
            )

            /**
             * Both prices are forced with !!, so a null for either throws instead of defaulting to
             * zero.
             */
            operator fun invoke(reader: ResponseReader): ServicePrice {
                return ServicePrice(
                    reader.readString(FIELDS[0])!!,
                    reader.readInt(FIELDS[1])!!,
                    reader.readInt(FIELDS[2])!!
                )
            }
        }
    }

    /**
     * Holds the point selection. latitude and longitude are kept as Strings, not numbers, and are
     * never parsed here.
     */
    data class Point(
        val __typename: String,
        val latitude: String,
        val longitude: String
    ) {
        /**
         * Writes the coordinates back with writeString, unchanged from how they were read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], latitude)
                writer.writeString(FIELDS[2], longitude)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("latitude", "latitude", null, false, null),
                ResponseField.forString("longitude", "longitude", null, false, null)
            )

            /**
             * All three reads are forced with !!, so a point without both coordinates cannot be
             * built.
             */
            operator fun invoke(reader: ResponseReader): Point {
                return Point(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!,
                    reader.readString(FIELDS[2])!!
                )
            }
        }
    }

    /**
     * Holds the raes selection, which has the same shape as ServicePrice: two required Int fields
     * after __typename.
     */
    data class Raes(
        val __typename: String,
        val expenditure: Int,
        val income: Int
    ) {
        /**
         * Writes expenditure and then income, matching FIELDS[1] and FIELDS[2].
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeInt(FIELDS[1], expenditure)
                writer.writeInt(FIELDS[2], income)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("expenditure", "expenditure", null, false, null),
                ResponseField.forInt("income", "income", null, false, null)
            )

            /**
             * Reads in the same order as marshaller writes. A null for either Int throws
             * NullPointerException at its !!.
             */
            operator fun invoke(reader: ResponseReader): Raes {
                return Raes(
                    reader.readString(FIELDS[0])!!,
                    reader.readInt(FIELDS[1])!!,
                    reader.readInt(FIELDS[2])!!
                )
            }
        }
    }
}
