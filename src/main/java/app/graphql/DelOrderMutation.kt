/*
 * Builds a GraphQL mutation that deletes one order by id and reads back the deleted order's
 * typename and orderId. The constructor's id is exposed through a Variables object, whose valueMap
 * and marshaller both read it. The response field for delOrder refers to that variable by name
 * rather than by value. On reply, DataMapper builds Data and then DelOrder from a ResponseReader,
 * and the marshallers write the same fields back in RESPONSE_FIELDS order.
 */
package app.graphql

import com.valdelor.apollo.type.CustomScalarType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

data class DelOrderMutation(
  val id: String
) : GraphqlMutation<DelOrderMutation.Data, DelOrderMutation.Data, Operation.Variables> {
  /**
   * Built once per instance; valueMap holds the single id entry and the marshaller writes the same
   * value, so both views of the variables agree.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
              put("id", id)
        }
      }

      override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
          // Writing through CustomScalarType.ID leaves the conversion to the adapter that the
          // ScalarTypeAdapters given to composeRequestBody hold for that type.
          writer -> writer.writeCustom("id", CustomScalarType.ID, id) }
      }
    }

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return DataMapper()
  }

  override fun wrapData(data: Data?): Data? {
    return data
  }

  data class Data(
    val delOrder: DelOrder
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], 
              delOrder.marshaller()
      ) }
    }

    companion object {
      /**
       * The argument map names the variable id instead of giving a literal, matching delOrder(id:
       * $id) in QUERY_DOCUMENT.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("delOrder", "delOrder", mapOf<String, Any>(
                "id" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "id"
              )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
              delOrder = reader.readObject(RESPONSE_FIELDS[0]) {
                      reader -> DelOrder.invoke(reader)
      }!!
      )
    }
  }

  data class DelOrder(
    val __typename: String,
    val orderId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
                  writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds because index 1 is built with forCustomType; reordering the array would
        // make it fail at run time.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, orderId)
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("orderId", "orderId", null, false, CustomScalarType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): DelOrder = DelOrder(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              orderId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )
    }
  }

  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      return Data.invoke(responseReader)
    }
  }

  companion object {
    const val OPERATION_ID: String = "e09a253cf64c435fc15303eb4b8b9ca49d9ccfec7c7a7c1167aed0f89661f3de"

    /**
     * The $ is escaped so the Kotlin string keeps the GraphQL variable marker; the variable name
     * id must match the key put into valueMap.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
              "mutation delOrder(\$id: ID!) {\n"  +
              "  delOrder(id: \$id) {\n"  +
              "    __typename\n"  +
              "    orderId\n"  +
              "  }\n"  +
              "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "delOrder"
      }
    }
  }
}
