/*
 * Defines a GraphQL mutation with no variables that asks the SMS field for its send2me integer,
 * and converts the response in both directions. The response mapper passes a reader to Data, which
 * reads the SMS object and hands its own reader to SMS to read the two scalar fields. The
 * marshallers walk the same tree in reverse to write the values back out. Each RESPONSE_FIELDS
 * array is used by position, so reads and writes must keep the same index order as the array.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

class SmsSend2meMutation : GraphqlMutation<SmsSend2meMutation.Data, SmsSend2meMutation.Data, Operation.Variables> {
  override fun operationId(): String = "21a0378a562c627bc6a8807b7cd2a505dbe8a09fbaafea97c7a78cc0e2dd17ca"

  /**
   * The minified text is built once in the companion object and returned unchanged on every call.
   */
  override fun queryDocument(): String = MUTATION_DOCUMENT

  /**
   * Passes the parsed data through unchanged; no separate wrapper type is built.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  override fun composeRequestBody(withFields: Boolean, withDeferred: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, withFields, withDeferred, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  data class SMS(
    val __typename: String,
    val send2me: Int
  ) {
    fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Index 0 is the typename and index 1 the count, the same slots the reader uses, so a
          // value written here reads back into the same property.
          writer.writeString(RESPONSE_FIELDS[0], this@SMS.__typename)
          writer.writeInt(RESPONSE_FIELDS[1], this@SMS.send2me)
        }
      }

    companion object {
      /**
       * Both fields are declared non-optional by the fourth argument, false, which matches the
       * non-null reads in invoke below.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("send2me", "send2me", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SMS {
        // The !! makes a missing or null value throw a NullPointerException instead of building an
        // SMS with a default.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val send2me = reader.readInt(RESPONSE_FIELDS[1])!!
        return SMS(__typename = __typename, send2me = send2me)
      }
    }
  }

  data class Data(val sMS: SMS) : Operation.Data {
    override fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], this@Data.sMS.marshaller())
        }
      }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("SMS", "SMS", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null SMS object fails here on !!, so a Data instance always holds an SMS.
        val sMS = reader.readObject<SMS>(RESPONSE_FIELDS[0]) { reader -> SMS(reader) }!!
        return Data(sMS = sMS)
      }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "SmsSend2meMutation"
      }

    val MUTATION_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SmsSend2meMutation {\n" +
        "  SMS {\n" +
        "    __typename\n" +
        "    send2me\n" +
        "  }\n" +
        "}")
  }
}
