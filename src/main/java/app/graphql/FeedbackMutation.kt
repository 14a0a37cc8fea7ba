/*
 * Sends a FeedbackCreateInput to the createFeedback mutation and reads back only the new record's
 * __typename and id. The input is marshalled as the single data variable, and
 * OperationRequestBodyComposer assembles the request body from the document, the name and the
 * fixed operation id. Parsing goes from Data to CreateFeedback, and each one reads its fields
 * through a ResponseField array that its marshaller also writes with.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType
import com.valdelor.apollo.type.FeedbackCreateInput
import okio.ByteString

/**
 * The constructor property data is the input object and is distinct from the nested Data result
 * class.
 */
data class FeedbackMutation(val data: FeedbackCreateInput) : GraphqlMutation<FeedbackMutation.Data, FeedbackMutation.Data, Operation.Variables> {
  companion object {
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation FeedbackMutation(\$data:FeedbackCreateInput!) {\n  createFeedback(data:\$data) {\n    __typename\n    id\n  }\n}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "FeedbackMutation"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeObject("data", this@FeedbackMutation.data.marshaller())
      }
    }
    
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      // valueMap stores the input object itself, not its marshalled fields.
      put("data", this@FeedbackMutation.data)
    }
  }
  
  /**
   * Fixed identifier used for persisted-query bodies; it must stay paired with QUERY_DOCUMENT.
   */
  override fun operationId(): String = "440d6e01486dbd0e98705fcfac08c83d18f1f5f1e7111737c2804036d67e2f61"
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun wrapData(data: Data?): Data? = data
  
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  
  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  
  data class Data(
    val createFeedback: CreateFeedback
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createFeedback.marshaller())
    }
    
    companion object {
      /**
       * The arguments map binds createFeedback's data argument to the data variable; false marks
       * the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("createFeedback", "createFeedback", mapOf<String, Any>(
  "data" to mapOf<String, Any>(
  "kind" to "Variable", 
  "variableName" to "data"
  )
), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws NullPointerException if createFeedback is null in the response.
        val createFeedback = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          CreateFeedback(reader)
        }!!
        return Data(createFeedback)
      }
    }
  }
  
  data class CreateFeedback(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom and readCustomType take a CustomTypeField; index 1
      // must remain the forCustomType entry, or the cast throws ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): CreateFeedback {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The id is decoded as a String through the adapter for CustomType.ID, and !! rejects a
        // missing value.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return CreateFeedback(__typename, id)
      }
    }
  }
}
