/*
 * Builds one GraphQL mutation that sends an id and a duration to setMute on the User looked up by
 * that id, and parses the reply. The two constructor values are exposed as a variables object, as
 * a name-to-value map and through InputWriter, which writes them into the request.
 * composeRequestBody passes the whole operation to OperationRequestBodyComposer, together with the
 * query document, name, operation id and variables. On the response side, DataReader turns the
 * root into Data, Data reads User, and User reads SetMute, each by index into its own
 * RESPONSE_FIELDS array. The marshallers write the same fields back in the same order.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType
import java.io.IOException
import okio.ByteString

data class ChatGroupSetMuteMutation(
  val id: String,
  val duration: Int
) : GraphqlMutation<ChatGroupSetMuteMutation.Data, ChatGroupSetMuteMutation.Data, Operation.Variables> {

  @Transient
  private val variables = object : Operation.Variables() {

      override fun marshaller(): InputFieldMarshaller {
          return InputWriter(this@ChatGroupSetMuteMutation)
      }

      // Keys must match the $id and $duration names in QUERY_DOCUMENT; for example, id "g1" with
      // duration 60 gives {"id": "g1", "duration": 60}.
      override fun valueMap(): Map<String, Any?> = mapOf(
          "id" to id,
          "duration" to duration
      )
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the value unchanged, so the parsed and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataReader()

  override fun operationId(): String = OPERATION_ID

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(val user: User) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], user.toMarshaller())
      }
    }

    companion object {
      /**
       * The trailing !! throws NullPointerException if the response has no User object, in line
       * with the field being declared non-nullable below.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          User.invoke(reader)
        }!!)
      }

      /**
       * The "where" argument is declared as a variable reference, so it resolves to the
       * operation's id value rather than to a literal.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("User", "User", mapOf(
              "where" to mapOf(
                  "id" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "id"
                      )
                  )
              ), false, null)
      )
    }
  }

  data class User(val __typename: String, val setMute: SetMute) {
    fun toMarshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Index 0 is __typename and index 1 is setMute, matching the array order below and the
          // order the reader uses.
          writer.writeObject(RESPONSE_FIELDS[1], setMute.toMarshaller())
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): User {
        // Both fields are required; a null __typename or setMute fails at !!.
        return User(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1]) {
          reader -> SetMute.invoke(reader)
        }!!)
      }

      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("setMute", "setMute",
              mapOf("duration" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "duration"
                  )),
              false, null)
      )
    }
  }

  data class SetMute(val __typename: String, val id: String) {
    fun toMarshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The cast is needed because the array is typed as plain ResponseField; the id goes
          // through the adapter registered for CustomType.ID.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      }

    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): SetMute {
        return SetMute(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }
    }
  }

  // Writes the mutation's variables into the request.
  class InputWriter (private val mutation:ChatGroupSetMuteMutation): InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
          writer.writeString("id",mutation.id)
          // Written as an integer to match the Int! type declared for $duration.
          writer.writeInt("duration",mutation.duration)
      }

  }

  // Maps the response root into Data.
  class DataReader : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(), which is available to the request composer next
     * to the query text.
     */
    const val OPERATION_ID: String = "e1aca64dab48548a1139f7cde1723dd298ffeda68203d158a3a9f65f2699e0a2"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, and minify strips the layout
     * whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        mutation chatGroupSetMute(${'$'}id: String!, ${'$'}duration: Int!) {
          User(where: {id: ${'$'}id}) {
            __typename
            setMute(duration: ${'$'}duration) {
              __typename
              id
            }
          }
        }
        """.trimIndent()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name declared after "mutation" in QUERY_DOCUMENT.
      override fun name(): String = "chatGroupSetMute"
    }

  }
}
