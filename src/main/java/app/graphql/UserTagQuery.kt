/*
 * Defines a fixed GraphQL query, with no variables, that fetches the Service's root categories
 * (those whose parentId equals null, ordered by order ascending) and up to 1000 user tags made
 * distinct by name, together with the model classes for its response. Apollo reaches parsing
 * through responseFieldMapper, whose DataMapper calls Data.map; that reads the Service and the
 * user-tag list, and each nested type's companion map reads its own fields by position in its
 * RESPONSE_FIELDS array. The marshaller of each type walks the same array in the same order to
 * write a model back out, so a field's index must agree between map, marshaller and array.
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, and the operation takes no variables.
 */
class UserTagQuery : GraphqlQuery<UserTagQuery.Data, UserTagQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Both flags pass straight through; the composer decides from them whether the minified
   * QUERY_DOCUMENT goes into the request body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Because the raw and wrapped types are the same Data, the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * The query has no variables, since every argument is written literally into
   * OPERATION_DEFINITION.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Root of the response: one Service object and a non-null list of non-null user tags.
   */
  data class Data(
    val service: Service,
    val userTags: List<UserTag>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                // Writes in the same index order that map reads: Service first, then userTags,
                // each item written by its own marshaller.
                writer.writeObject(RESPONSE_FIELDS[0], service.marshaller())
                writer.writeList(RESPONSE_FIELDS[1], userTags, { list: List<UserTag>?, listItemWriter:
                        ResponseWriter.ListItemWriter ->
                    list?.forEach { item: UserTag ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                })
      }
    }

    companion object {
      /**
       * Both fields are marked not optional, and the argument maps repeat the arguments given to
       * these fields in OPERATION_DEFINITION.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("Service", "Service", null, false, null),
              ResponseField.forList("userTags", "userTags", mapOf(
                      "distinct" to listOf("name"), 
                      "take" to "1000"), false, null)
              )

      /**
       * Each !! turns a missing or null field into a NullPointerException, so a response without
       * Service or userTags fails to parse instead of giving partial Data.
       */
      fun map(reader: ResponseReader): Data {
        val service = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                  Service.map(reader) }!!
        val userTags = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                  reader.readObject { reader ->
                          UserTag.map(reader) } }!!
        return Data(
                  service = service,
                  userTags = userTags.map { it!! })
      }
    }
  }

  // Maps the root of a response to Data.
  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  /**
   * Unlike userTags, categories keeps null entries: its element type is Category? and map does not
   * force items.
   */
  data class Service(
    val __typename: String,
    val categories: List<Category?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], categories, { list: List<Category?>?, listItemWriter:
                        ResponseWriter.ListItemWriter ->
                    list?.forEach { item: Category? ->
                        listItemWriter.writeObject(item?.marshaller())
                    }
                })
      }
    }

    companion object {
      /**
       * The categories arguments mirror the where and orderBy filters in the query text; the list
       * itself is declared not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forList("categories", "categories", mapOf(
                      "where" to mapOf(
                              "parentId" to mapOf("equals" to null)), 
                      "orderBy" to mapOf("order" to "asc")), false, null)
              )

      fun map(reader: ResponseReader): Service {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Only the list is forced with !!; null items inside it are kept as they are.
        val categories = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                  reader.readObject { reader ->
                          Category.map(reader) } }!!
        return Service(
                  __typename = __typename,
                  categories = categories)
      }
    }
  }

  /**
   * asParentServiceCategory is filled only when the category's __typename matches the
   * ParentServiceCategory type condition; otherwise it is null and only __typename is present.
   */
  data class Category(
    val __typename: String,
    val asParentServiceCategory: AsParentServiceCategory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // For a category that is not a ParentServiceCategory the fragment marshaller is
                // null, so nothing beyond __typename is written.
                writer.writeFragment(asParentServiceCategory?.marshaller())
      }
    }

    companion object {
      /**
       * The second entry is a fragment field, not a real response key; its type condition limits
       * it to the ParentServiceCategory type, matching the inline fragment in the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ParentServiceCategory"))))
              )

      fun map(reader: ResponseReader): Category {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Not forced with !!, because a category of another type yields null here.
        val asParentServiceCategory = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                  AsParentServiceCategory.map(reader) }
        return Category(
                  __typename = __typename,
                  asParentServiceCategory = asParentServiceCategory)
      }
    }
  }

  data class AsParentServiceCategory(
    val __typename: String,
    val id: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The id is written as the ID custom scalar, so it passes through whatever adapter
                // is registered for CustomScalarType.ID.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
      }
    }

    /**
     * Output follows the data-class format, for example
     * AsParentServiceCategory(__typename=ParentServiceCategory, id=7, name=Hair).
     */
    override fun toString(): String =
            "AsParentServiceCategory(__typename=" + __typename + ", id=" + id + ", name=" + name + ")"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
              ResponseField.forString("name", "name", null, false, null)
              )

      fun map(reader: ResponseReader): AsParentServiceCategory {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readCustomType converts the raw value through the ID adapter; the String type argument
        // must match what that adapter returns, or the assignment fails at runtime.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        return AsParentServiceCategory(
                  __typename = __typename,
                  id = id,
                  name = name)
      }
    }
  }

  /**
   * categories is nullable at both levels: the list may be absent and its entries may be null.
   */
  data class UserTag(
    val __typename: String,
    val id: String,
    val name: String,
    val categories: List<Category1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                // A null categories list goes to writeList as null, and the ?. in the lambda then
                // skips writing items.
                writer.writeList(RESPONSE_FIELDS[3], categories, { list: List<Category1?>?, listItemWriter:
                        ResponseWriter.ListItemWriter ->
                    list?.forEach { item: Category1? ->
                        listItemWriter.writeObject(item?.marshaller())
                    }
                })
      }
    }

    override fun toString(): String =
            "UserTag(__typename=" + __typename + ", id=" + id + ", name=" + name + ", categories=" +
            categories + ")"

    companion object {
      /**
       * The fourth entry is the only optional field here (true), which is why categories alone is
       * read without !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
              ResponseField.forString("name", "name", null, false, null),
              ResponseField.forList("categories", "categories", null, true, null)
              )

      fun map(reader: ResponseReader): UserTag {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        // No !! here, so a missing or null categories field leaves UserTag.categories null instead
        // of throwing.
        val categories = reader.readList(RESPONSE_FIELDS[3]) { reader ->
                  reader.readObject { reader ->
                          Category1.map(reader) } }
        return UserTag(
                  __typename = __typename,
                  id = id,
                  name = name,
                  categories = categories)
      }
    }
  }

  /**
   * Holds only the id and __typename of each category attached to a user tag, unlike the fuller
   * root Category.
   */
  data class Category1(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      }
    }

    override fun toString(): String = "Category1(__typename=" + __typename + ", id=" + id + ")"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
              null),
              ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
              )

      fun map(reader: ResponseReader): Category1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // As in the other types, an absent id throws here, so each Category1 always carries both
        // fields.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Category1(
                  __typename = __typename,
                  id = id)
      }
    }
  }

  companion object {
    /**
     * The literal query text; every field name, nesting level and argument in it must line up with
     * the RESPONSE_FIELDS arrays above, or reads look for keys the server never sends.
     */
    private const val OPERATION_DEFINITION: String = "query userTagQuery {\n" +
            "  Service {\n" +
            "    __typename\n" +
            "    categories(where: {parentId: {equals: null}}, orderBy: {order: asc}) {\n" +
            "      __typename\n" +
            "      ... on ParentServiceCategory {\n" +
            "        id\n" +
            "        name\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "  userTags(distinct: [name], take: 1000) {\n" +
            "    __typename\n" +
            "    id\n" +
            "    name\n" +
            "    categories {\n" +
            "      __typename\n" +
            "      id\n" +
            "    }\n" +
            "  }\n" +
            "}"

    /**
     * Minified once, when the companion initialises, and reused for every request body.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(OPERATION_DEFINITION)

    private const val OPERATION_ID: String = ""

    /**
     * Returns the same name, userTagQuery, that the query text declares after the query keyword.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "userTagQuery"
    }
  }
}
