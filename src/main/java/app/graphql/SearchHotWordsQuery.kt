/*
 * Declares a GraphQL query with no arguments for the keyword list of the Search object, and maps
 * its JSON response into Data and Search. The query object supplies the minified document, the
 * operation name and id, and a mapper. The mapper calls Data.map, which reads the required Search
 * field through Search.map. Each data class has a marshaller that writes its fields back using the
 * same positional RESPONSE_FIELDS entries that map reads.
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

class SearchHotWordsQuery : GraphqlQuery<SearchHotWordsQuery.Data, SearchHotWordsQuery.Data, Operation.Variables> {
  override fun name(): OperationName {
    return SearchHotWordsQuery.OPERATION
  }

  override fun queryDocument(): String {
    return SearchHotWordsQuery.QUERY_DOCUMENT
  }

  /**
   * Fixed identifier passed to the request composer along with the document; keep it in step with
   * QUERY_DOCUMENT when the query text changes.
   */
  override fun operationId(): String {
    return "c407eb2aa84b0bf504cc3a2fa3c68d5c19f975b10b5b1822861ee96084cb4a74"
  }

  override fun wrapData(data: SearchHotWordsQuery.Data?): SearchHotWordsQuery.Data? {
    return data
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<SearchHotWordsQuery.Data> {
    return SearchHotWordsDataMapper()
  }

  /**
   * The query declares no arguments, so the variables are empty.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  data class Data(
    val search: SearchHotWordsQuery.Search
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // The Search object is written under index 0, the capitalised key that map also reads.
          writer.writeObject(RESPONSE_FIELDS[0], search.marshaller())
        }
      }
    }

    companion object {
      /**
       * Response name and field name are both Search with a capital S, as in QUERY_DOCUMENT; a
       * lowercase key would not match the JSON response.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Search", "Search", null, false, null)
      )

      fun map(reader: ResponseReader): SearchHotWordsQuery.Data {
        val search = reader.readObject<SearchHotWordsQuery.Search>(RESPONSE_FIELDS[0]) { reader ->
          SearchHotWordsQuery.Search.Companion.map(reader)
        }

        return SearchHotWordsQuery.Data(
          search = search!!
        )
      }
    }
  }

  /**
   * keywords is non-null here, and map enforces that when it builds a Search.
   */
  data class Search(
    val __typename: String,
    val keywords: List<String>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Each keyword is written as a plain string item; a null list writes no items.
          writer.writeList(RESPONSE_FIELDS[1], keywords) { list, listItemWriter ->
            list?.forEach { value ->
              listItemWriter.writeString(value)
            }
          }
        }
      }
    }

    companion object {
      /**
       * The false argument marks keywords as required, matching the non-null property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("keywords", "keywords", null, false, null)
      )

      /**
       * readList returns a list with a nullable element type; the !! throws when keywords is null
       * or missing, and the unchecked cast then retypes the list without inspecting its elements.
       */
      fun map(reader: ResponseReader): SearchHotWordsQuery.Search {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val keywords = reader.readList<String>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readString()
        }

        @Suppress("UNCHECKED_CAST")
        return SearchHotWordsQuery.Search(
          __typename = __typename!!,
          keywords = keywords!! as List<String>
        )
      }
    }
  }

  /**
   * Apollo reaches this through responseFieldMapper(); it only delegates to Data.map.
   */
  class SearchHotWordsDataMapper : ResponseFieldMapper<SearchHotWordsQuery.Data> {
    override fun map(responseReader: ResponseReader): SearchHotWordsQuery.Data {
      return SearchHotWordsQuery.Data.Companion.map(responseReader)
    }
  }

  companion object {
    /**
     * Minified once, at companion initialisation; the operation is named searchHotWords and
     * selects only __typename and keywords.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query searchHotWords {
      |  Search {
      |    __typename
      |    keywords
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Must match the lowercase query name in QUERY_DOCUMENT, which differs from the class name.
     */
    private val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "searchHotWords"
    }
  }
}
