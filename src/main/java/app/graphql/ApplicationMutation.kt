/*
 * Builds a fixed GraphQL mutation for the Apollo client that takes no variables. It calls apply on
 * Application with a literal description and type, then reads back typenames and an approval
 * status. On reply, responseFieldMapper supplies a DataMapper, which builds Data, then
 * Application, then Apply from a ResponseReader. Each type's marshaller writes the same fields
 * back in the order of its RESPONSE_FIELDS array. So each array, its reader calls and its writer
 * calls must stay aligned index by index.
 */
package app.graphql

import com.valdelor.apollo.type.ApprovalStatus
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

class ApplicationMutation : GraphqlMutation<ApplicationMutation.Data, ApplicationMutation.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * The arguments sit inline in the query document, so the variables are empty; adding one would
   * need a Variables object and a matching $ declaration in QUERY_DOCUMENT.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // Apollo's composer reads operationId, queryDocument and variables from this object; the two
    // flags decide whether persisted-query data and the document text go into the body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return DataMapper()
  }

  /**
   * Data is both the raw and the wrapped type, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  data class Data(
    val application: Application
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], 
              application.marshaller()
      ) }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("Application", "Application", null, false, null)
      )

      /**
       * The !! makes a missing or null Application throw rather than yield a Data with a null
       * field.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
              application = reader.readObject(RESPONSE_FIELDS[0]) {
                      reader -> Application.invoke(reader)
      }!!
      )
    }
  }

  data class Application(
    val __typename: String,
    val apply: Apply
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
                  writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], 
              apply.marshaller()
      ) }
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is apply; the argument map for apply repeats the
       * literals written inline in QUERY_DOCUMENT, so the two must change together.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("apply", "apply", mapOf<String, Any>(
                "data" to mapOf<String, Any>(
                                "description" to "apply",
                                "type" to "UNREGISTER"
              )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Application = Application(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              apply = reader.readObject(RESPONSE_FIELDS[1]) {
                      reader -> Apply.invoke(reader)
      }!!
      )
    }
  }

  data class Apply(
    val __typename: String,
    val status: ApprovalStatus
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
                  writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The enum is written as its raw string, the reverse of the fromRawValue step in invoke.
        writer.writeString(RESPONSE_FIELDS[1], status.rawValue)
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Apply = Apply(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        status = reader.readString(RESPONSE_FIELDS[1])!!.let { ApprovalStatus.fromRawValue(it) }
      )
    }
  }

  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      return Data.invoke(responseReader)
    }
  }

  companion object {
    const val OPERATION_ID: String = "edf712a57961a7157f0247dab463829f88832674c3bb9e7923304130404b698f"

    /**
     * Minified once when the companion object initializes; it must select exactly the fields that
     * the RESPONSE_FIELDS arrays read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
              "mutation ApplicationMutation {\n"  +
              "  Application {\n"  +
              "    __typename\n"  +
              "    apply(data: {description: \"apply\", type: UNREGISTER}) {\n"  +
              "      __typename\n"  +
              "      status\n"  +
              "    }\n"  +
              "  }\n"  +
              "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "ApplicationMutation"
      }
    }
  }
}
