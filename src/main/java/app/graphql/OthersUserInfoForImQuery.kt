/*
 * Builds a GraphQL query for another user's profile plus a boolean telling whether a chat message
 * may be sent to them, and turns the response into nested immutable data classes. The constructor
 * values id and id2 reach the request through the variables object and VariablesWriter.
 * composeRequestBody passes the whole operation to OperationRequestBodyComposer. On the way back,
 * DataMapper starts Data.map, which reads User, then FindUnique, then Fragments, each through its
 * own FIELDS array. Each marshaller walks the same tree outward, and the FIELDS index order must
 * match both the reads and the writes.
 */
package app.graphql

import app.graphql.fragments.UserItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import java.io.IOException
import okio.ByteString

data class OthersUserInfoForImQuery(
  val id: String,
  val id2: String,
) : GraphqlQuery<OthersUserInfoForImQuery.Data, OthersUserInfoForImQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = VariablesWriter()

    // Keys must equal the variable names $id and $id2 in QUERY_DOCUMENT; for example, id="42" and
    // id2="7" give {id=42, id2=7}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      result["id2"] = id2
      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Both flags go to the composer unchanged, and it builds the body from this operation's id,
   * document, name and variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * Returns the value as is, because this query uses Data both as the raw and the wrapped result
   * type.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  override fun variables(): Operation.Variables = variables

  override fun toString(): String = "OthersUserInfoForImQuery(id=" + id + ", id2=" + id2 + ")"

  /**
   * id is written as a plain string and id2 as the ID custom scalar, matching the declared types
   * String! and ID! in the query text.
   */
  inner class VariablesWriter : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter): Unit {
      writer.writeString("id", id)
      writer.writeCustom("id2", CustomScalarType.ID, id2)
    }
  }

  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  data class Data(
    val user: User,
    val checkAllowSendTimChatMessage: Boolean,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        writer.writeObject(FIELDS[0], user.marshaller())
        writer.writeBoolean(FIELDS[1], checkAllowSendTimChatMessage)
      }
    }

    companion object {
      /**
       * Index 0 is User and index 1 is checkAllowSendTimChatMessage, whose argument map mirrors
       * checkAllowSendTimChatMessage(id: $id2), so that field is bound to the id2 variable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("User", "User", null, false, null),
        ResponseField.forBoolean("checkAllowSendTimChatMessage", "checkAllowSendTimChatMessage",
            mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id2")), false, null)
      )

      /**
       * Both fields are declared non-optional, so the !! calls throw a NullPointerException if the
       * response leaves either one out.
       */
      fun map(reader: ResponseReader): Data {
        val user = reader.readObject<User>(FIELDS[0]) { reader ->
          User.map(reader)
        }!!
        val checkAllowSendTimChatMessage = reader.readBoolean(FIELDS[1])!!
        return Data(
          user = user,
          checkAllowSendTimChatMessage = checkAllowSendTimChatMessage
        )
      }
    }
  }

  data class User(
    val __typename: String,
    val findUnique: FindUnique,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        writer.writeString(FIELDS[0], __typename)
        writer.writeObject(FIELDS[1], findUnique.marshaller())
      }
    }

    companion object {
      /**
       * The findUnique argument nests where.id bound to variable id, mirroring findUnique(where:
       * {id: $id}) in the document.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("findUnique", "findUnique",
            mapOf("where" to mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id"))), false, null)
      )

      fun map(reader: ResponseReader): User {
        val __typename = reader.readString(FIELDS[0])!!
        val findUnique = reader.readObject<FindUnique>(FIELDS[1]) { reader ->
          FindUnique.map(reader)
        }!!
        return User(
          __typename = __typename,
          findUnique = findUnique
        )
      }
    }
  }

  data class FindUnique(
    val __typename: String,
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments.map reuses this same reader instead of opening a nested object, because the
       * fragment's fields sit beside __typename at the same level.
       */
      fun map(reader: ResponseReader): FindUnique {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return FindUnique(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  data class Fragments(
    val userItem: UserItem?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        // userItem may be null, and in that case a null marshaller is passed through rather than
        // skipping the call.
        writer.writeFragment(userItem?.marshaller())
      }
    }

    companion object {
      /**
       * The type condition on User means readFragment builds a UserItem only when the typename is
       * User and otherwise yields null, which is why userItem is nullable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("User")))
            )
      )

      fun map(reader: ResponseReader): Fragments {
        val userItem = reader.readFragment<UserItem>(FIELDS[0]) { reader ->
          UserItem(reader)
        }
        return Fragments(
          userItem = userItem
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        ""

    /**
     * ${'$'} produces a literal dollar sign so Kotlin does not try to insert $id and $id2 as
     * string templates, and trimMargin strips each leading |. The userItem fragment lists the
     * fields that the UserItem constructor reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query OthersUserInfoForIm(${'$'}id: String!, ${'$'}id2: ID!) {
        |  User {
        |    __typename
        |    findUnique(where: {id: ${'$'}id}) {
        |      __typename
        |      ... userItem
        |    }
        |  }
        |  checkAllowSendTimChatMessage(id: ${'$'}id2)
        |}
        |fragment userItem on User {
        |  __typename
        |  id
        |  avatar {
        |    __typename
        |    url(process: "image/quality,q_95/resize,p_70")
        |  }
        |  username
        |  gender
        |  birthday
        |  vipExpiredAt
        |  serviceAuth {
        |    __typename
        |    status
        |  }
        |  serviceTataAuth {
        |    __typename
        |    status
        |  }
        |  servicePrice {
        |    __typename
        |    offlinePrice
        |    videoChatPrice
        |  }
        |  height
        |  width
        |  address
        |  addressCode
        |  point {
        |    __typename
        |    latitude
        |    longitude
        |  }
        |  job
        |  hasFollow
        |  bio
        |  allowVideoChat
        |  raes {
        |    __typename
        |    expenditure
        |    income
        |  }
        |  positiveRating
        |  disabledAt
        |  notDisturb
        |}
        """.trimMargin())

    /**
     * This name identifies the operation in the request body, and it must stay equal to the name
     * after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OthersUserInfoForIm"
    }
  }
}
