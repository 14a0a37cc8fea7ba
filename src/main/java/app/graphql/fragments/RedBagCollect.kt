/*
 * Converts the result of a GraphQL fragment selected on HongbaoCollection between Apollo's
 * response reader and writer and a tree of immutable Kotlin data classes. Each class pairs a
 * marshaller that writes its properties with a companion Mapper whose map reads them, and both
 * index the same private fields array. The array order, the read order and the write order must
 * therefore stay aligned. RedBagCollect.map reads the scalars and hands the user object to
 * User.map, which reads __typename and then tries two type-conditioned fragments. Marshalling
 * walks the same tree downward through nested marshaller calls.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType

data class RedBagCollect(
    val __typename: String,
    val coin: Int,
    val createdAt: Any,
    val hongbaoId: String,
    val id: String,
    val user: User
) {
    /**
     * Indices 2 to 4 are cast to CustomTypeField because the matching entries are built with
     * forCustomType. Reordering the array without updating these indices would cast the wrong
     * entry and throw ClassCastException.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeInt(fields[1], coin)
        // createdAt is held as Any, matching readCustomType<Any> in map, so whatever object the
        // DATETIME scalar was read as is passed back unchanged.
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(fields[3] as ResponseField.CustomTypeField, hongbaoId)
        writer.writeCustom(fields[4] as ResponseField.CustomTypeField, id)
        writer.writeObject(fields[5], user.marshaller())
    }

    companion object Mapper {
        private val fragmentDefinition: String = """
            |fragment RedBagCollect on HongbaoCollection {
            |  __typename
            |  coin
            |  createdAt
            |  hongbaoId
            |  id
            |  user {
            |    __typename
            |    ... on User {
            |      id
            |      username
            |      avatar {
            |        __typename
            |        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
            |      }
            |    }
            |    ... on Viewer {
            |      id
            |      username
            |      avatar {
            |        __typename
            |        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
            |      }
            |    }
            |  }
            |}""".trimMargin()



        /**
         * Each entry is declared non-nullable, because the fourth argument is false. That is why
         * map applies !! to every read.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("coin", "coin", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
            ResponseField.forCustomType("hongbaoId", "hongbaoId", null, false, CustomScalarType.ID, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forObject("user", "user", null, false, null)
        )

        /**
         * Each !! throws NullPointerException when the reader returns null for a required field. A
         * response lacking coin therefore fails the whole fragment instead of producing a partial
         * object.
         */
        fun map(reader: ResponseReader): RedBagCollect {
            val typename = reader.readString(fields[0])!!
            val coin = reader.readInt(fields[1])!!
            val createdAt = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)!!
            val hongbaoId = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)!!
            val id = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)!!
            // The lambda receives a reader scoped to the nested user object, and User.map consumes
            // only that object's fields.
            val user = reader.readObject<User>(fields[5]) { reader1 -> User.map(reader1) }!!
            return RedBagCollect(typename, coin, createdAt, hongbaoId, id, user)
        }
    }

    /**
     * Which of asUser and asViewer is set depends on the runtime __typename. For "User" only
     * asUser is filled, for "Viewer" only asViewer is filled, and any other name leaves both null.
     */
    data class User(val __typename: String, val asUser: AsUser?, val asViewer: AsViewer?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // The ?. operator yields null for the branch that did not match, and writeFragment
            // receives that null as it is.
            writer.writeFragment(asUser?.marshaller())
            writer.writeFragment(asViewer?.marshaller())
        }

        companion object Mapper {
            // The two fragment fields are only read when the runtime type name matches.
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("User")))),
                ResponseField.forFragment("__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("Viewer")))))

            /**
             * For example, a payload whose __typename is "Viewer" makes the first readFragment
             * return null and the second call AsViewer.map. The result is User("Viewer", null,
             * AsViewer(...)).
             */
            fun map(reader: ResponseReader): User {
                val typename = reader.readString(fields[0])!!
                val asUser = reader.readFragment<AsUser>(fields[1]) { reader1 -> AsUser.map(reader1) }
                val asViewer = reader.readFragment<AsViewer>(fields[2]) { reader1 -> AsViewer.map(reader1) }
                return User(typename, asUser, asViewer)
            }
        }
    }

    /**
     * username and avatar are declared optional, because their fields pass true as the fourth
     * argument. So map reads them without !! and keeps a null as null.
     */
    data class AsUser(val __typename: String, val id: String, val username: String?, val avatar: Avatar?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], username)
            // When avatar is null, writeObject is given a null marshaller, mirroring the nullable
            // read in map.
            writer.writeObject(fields[3], avatar?.marshaller())
        }

        companion object Mapper {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null))

            /**
             * Only __typename and id are mandatory here. A missing id throws, while a missing
             * username or avatar does not.
             */
            fun map(reader: ResponseReader): AsUser {
                val typename = reader.readString(fields[0])!!
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                val username = reader.readString(fields[2])
                val avatar = reader.readObject<Avatar>(fields[3]) { reader1 -> Avatar.map(reader1) }
                return AsUser(typename, id, username, avatar)
            }
        }

    }

    /**
     * Mirrors AsUser field for field but references Avatar1 rather than Avatar, so each fragment
     * branch keeps its own avatar type even though both have the same shape.
     */
    data class AsViewer(val __typename: String, val id: String, val username: String?, val avatar: Avatar1?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], username)
            writer.writeObject(fields[3], avatar?.marshaller())
        }

        companion object Mapper {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null))

            fun map(reader: ResponseReader): AsViewer {
                val typename = reader.readString(fields[0])!!
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                val username = reader.readString(fields[2])
                val avatar = reader.readObject<Avatar1>(fields[3]) { reader1 -> Avatar1.map(reader1) }
                return AsViewer(typename, id, username, avatar)
            }
        }

    }

    /**
     * Avatar1 serves the Viewer branch and has the same layout and rules as Avatar.
     */
    data class Avatar1(val __typename: String, val url: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], url)
        }

        companion object Mapper {
            /**
             * The url field carries the process argument in its definition, and url is
             * non-nullable, so map throws when the resized url is absent.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf(
                        "process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null))

            fun map(reader: ResponseReader): Avatar1 {
                val typename = reader.readString(fields[0])!!
                // Reading url with !! means an avatar object without a url fails the enclosing
                // AsViewer mapping.
                val url = reader.readString(fields[1])!!
                return Avatar1(typename, url)
            }
        }
    }

    /**
     * Avatar serves the User branch. Its url is required, while the avatar object itself may be
     * null in AsUser.
     */
    data class Avatar(val __typename: String, val url: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], url)
        }

        companion object Mapper {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", mapOf(
                    "process" to "image/quality,q_70/resize,m_fill,h_200,w_200"), false, null))

            fun map(reader: ResponseReader): Avatar {
                val typename = reader.readString(fields[0])!!
                // As in Avatar1, a missing url throws rather than yielding an Avatar with an empty
                // url.
                val url = reader.readString(fields[1])!!
                return Avatar(typename, url)
            }
        }
    }
}
