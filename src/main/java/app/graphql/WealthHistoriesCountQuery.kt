/*
 * Defines a GraphQL query with no variables that fetches the viewer and its optional
 * wealthHistoriesCount totals, then maps the response into nested data classes and back. Parsing
 * runs top-down: the response mapper calls Data, Data reads viewer through Viewer, and Viewer
 * reads wealthHistoriesCount through WealthHistoriesCount. Each class reads its fields by index
 * from its own RESPONSE_FIELDS array. Marshalling follows the same nesting in the opposite
 * direction, and it matches parsing only while both use indexes in the array's order. Viewer and
 * Data are required, while wealthHistoriesCount may be null on both the read and the write side.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

class WealthHistoriesCountQuery : GraphqlQuery<WealthHistoriesCountQuery.Data, WealthHistoriesCountQuery.Data, Operation.Variables> {
  override fun operationId(): String = "b18b152796de1106b44175e3473d11ea0f36a17af908f4cf88547f2a34cfb28a"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the parsed data unchanged, so no separate wrapped form exists for this query.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  override fun composeRequestBody(withFields: Boolean, withDeferred: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, withFields, withDeferred, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  data class WealthHistoriesCount(
    val __typename: String,
    val expenditure: Double,
    val income: Double
  ) {
    fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@WealthHistoriesCount.__typename)
          writer.writeDouble(RESPONSE_FIELDS[1], this@WealthHistoriesCount.expenditure)
          writer.writeDouble(RESPONSE_FIELDS[2], this@WealthHistoriesCount.income)
        }
      }

    companion object {
      /**
       * All three fields are declared non-optional by the fourth argument, false, which matches
       * the !! reads in invoke below.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("expenditure", "expenditure", null, false, null),
        ResponseField.forDouble("income", "income", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): WealthHistoriesCount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Read order follows RESPONSE_FIELDS, with expenditure at index 1 and income at index 2.
        // Both are Double, so swapping either index would put one total in the other's property
        // without any type error.
        val expenditure = reader.readDouble(RESPONSE_FIELDS[1])!!
        val income = reader.readDouble(RESPONSE_FIELDS[2])!!
        return WealthHistoriesCount(__typename = __typename, expenditure = expenditure, income = income)
      }
    }
  }

  data class Viewer(
    val __typename: String,
    val wealthHistoriesCount: WealthHistoriesCount?
  ) {
    fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Viewer.__typename)
          // The safe call hands writeObject a null marshaller when there are no totals, instead of
          // throwing.
          writer.writeObject(RESPONSE_FIELDS[1], this@Viewer.wealthHistoriesCount?.marshaller())
        }
      }

    companion object {
      /**
       * wealthHistoriesCount is the only field here declared optional (fourth argument true),
       * which matches its nullable property.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("wealthHistoriesCount",
            "wealthHistoriesCount", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Viewer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Unlike the other reads, this one has no !!, so a null wealthHistoriesCount gives a
        // Viewer with a null property rather than an exception.
        val wealthHistoriesCount = reader.readObject<WealthHistoriesCount>(RESPONSE_FIELDS[1]) { reader ->
          WealthHistoriesCount(reader)
        }
        return Viewer(__typename = __typename, wealthHistoriesCount = wealthHistoriesCount)
      }
    }
  }

  data class Data(val viewer: Viewer) : Operation.Data {
    override fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewer.marshaller())
        }
      }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null viewer throws here, so every Data holds a Viewer even when its totals are absent.
        val viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { reader -> Viewer(reader) }!!
        return Data(viewer = viewer)
      }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "WealthHistoriesCountQuery"
      }

    /**
     * The minified document is built once when the companion object is initialized and is returned
     * by queryDocument on each call.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query WealthHistoriesCountQuery {\n" +
        "  viewer {\n" +
        "    __typename\n" +
        "    wealthHistoriesCount {\n" +
        "      __typename\n" +
        "      expenditure\n" +
        "      income\n" +
        "    }\n" +
        "  }\n" +
        "}")
  }
}
