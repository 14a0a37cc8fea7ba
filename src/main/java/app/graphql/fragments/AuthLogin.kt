/*
 * Converts the authLogin GraphQL fragment on Authorization between a ResponseReader and a Kotlin
 * value. The companion invoke reads fields in responseFields order and builds the nested User
 * through User's own invoke. Each marshaller writes its fields back in that same order. Fields are
 * matched only by array index, so responseFields, the constructor parameters, both readers, both
 * marshallers and fragmentDefinition must be changed together.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType
import com.valdelor.apollo.type.Gender

data class AuthLogin(
    val __typename: String,
    val refreshToken: String,
    val refreshTokenExpiredAt: Any,
    val token: String,
    val tokenExpiredAt: Any,
    val timUserSig: String,
    val user: User
) {
    /**
     * The two expiry values go through writeCustom because their fields are declared with
     * CustomType.DATETIME. Each index matches the one the companion invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        writer.writeString(responseFields[1], refreshToken)
        writer.writeCustom(responseFields[2] as ResponseField.CustomTypeField, refreshTokenExpiredAt)
        writer.writeString(responseFields[3], token)
        writer.writeCustom(responseFields[4] as ResponseField.CustomTypeField, tokenExpiredAt)
        writer.writeString(responseFields[5], timUserSig)
        writer.writeObject(responseFields[6], user.marshaller())
    }

    data class User(
        val __typename: String,
        val id: String,
        val username: String?,
        val gender: Gender?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(responseFields[2], username)
            // A null gender is written as null; otherwise its rawValue is written, which is the
            // same text that User's invoke passes to Gender.fromValue when reading.
            writer.writeString(responseFields[3], gender?.rawValue)
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forEnum("gender", "gender", null, true, null)
            )

            /**
             * Indexes 0 and 1 are declared non-nullable, so a null there throws
             * NullPointerException. Gender is converted only when a string is present.
             */
            operator fun invoke(reader: ResponseReader): User = User(
                reader.readString(responseFields[0])!!,
                reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!,
                reader.readString(responseFields[2]),
                reader.readString(responseFields[3])?.let { Gender.fromValue(it) }
            )
        }
    }

    companion object {
        /**
         * The casts to ResponseField.CustomTypeField at indexes 2 and 4 hold only while those
         * entries are built with forCustomType.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("refreshToken", "refreshToken", null, false, null),
            ResponseField.forCustomType("refreshTokenExpiredAt", "refreshTokenExpiredAt", null, false,
                CustomType.DATETIME, null),
            ResponseField.forString("token", "token", null, false, null),
            ResponseField.forCustomType("tokenExpiredAt", "tokenExpiredAt", null, false, CustomType.DATETIME,
                null),
            ResponseField.forString("timUserSig", "timUserSig", null, false, null),
            ResponseField.forObject("user", "user", null, false, null)
        )

        /**
         * Query text for the fragment. Its selections must name the same fields as responseFields
         * and User.responseFields.
         */
        val fragmentDefinition: String =
            "fragment authLogin on Authorization {\n" +
                    "  __typename\n" +
                    "  refreshToken\n" +
                    "  refreshTokenExpiredAt\n" +
                    "  token\n" +
                    "  tokenExpiredAt\n" +
                    "  timUserSig\n" +
                    "  user {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    username\n" +
                    "    gender\n" +
                    "  }\n" +
                    "}"

        /**
         * All seven fields are declared non-nullable, so each read ends in !! and any missing
         * value throws NullPointerException rather than producing a partial AuthLogin.
         */
        operator fun invoke(reader: ResponseReader): AuthLogin = AuthLogin(
            reader.readString(responseFields[0])!!,
            reader.readString(responseFields[1])!!,
            reader.readCustomType<Any>(responseFields[2] as ResponseField.CustomTypeField)!!,
            reader.readString(responseFields[3])!!,
            reader.readCustomType<Any>(responseFields[4] as ResponseField.CustomTypeField)!!,
            reader.readString(responseFields[5])!!,
            reader.readObject<User>(responseFields[6]) { reader -> User(reader) }!!
        )
    }
}
