/*
 * Defines an Apollo GraphQL query that sends a list of ids as the `ids` variable, asks for
 * `User.findMany` filtered to those ids, and parses the response into the nested classes Data →
 * User → FindMany → AsUser → Avatar. Each nested class keeps a private `RESPONSE_FIELDS` array.
 * Its `map` reads those fields by index, and its `marshaller` writes them back in the same order,
 * so the array, `map` and `marshaller` must change together. The `variables` object provides the
 * values that `composeRequestBody` serializes alongside the minified query text.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType
import okio.ByteString

data class UserInfoForImByIDsQuery(
  val ids: List<String>
) : GraphqlQuery<UserInfoForImByIDsQuery.Data, UserInfoForImByIDsQuery.Data, Operation.Variables> {
  /**
   * Java serialization skips this field, and it is outside the constructor, so data-class equality
   * and hashing depend on `ids` alone.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must be "ids" because the query declares `$ids` and the findMany argument refers to
    // it by that name.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["ids"] = this@UserInfoForImByIDsQuery.ids
    }

    // Writes each id as a string list item in list order; an empty list still writes an empty
    // `ids` array.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeList("ids") { listItemWriter ->
        ids.forEach { listItemWriter.writeString(it) }
      }
    }
  }

  override fun queryDocument(): String = OPERATION_DEFINITION

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Parsing starts at Data.map, which reads the root `User` object and then descends through each
   * nested class's own `map`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.map(it)
  }

  /**
   * Returns the data unchanged, so Data serves as both the raw and the wrapped type in the two
   * matching type arguments.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = ""

  data class User(
    val __typename: String,
    val findMany: List<FindMany?>
  ) {
    /**
     * `findMany` items may be null, and null items are passed to writeObject as null marshallers.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], findMany) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map encodes `where: {id: {in: $ids}}`, and the "Variable" kind makes Apollo
       * take the value from the operation variables instead of a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename", "__typename", null,
              false, null
          ),
          ResponseField.forList(
              "findMany", "findMany",
              mapOf("where" to
                  mapOf("id" to
                      mapOf("in" to mapOf("kind" to "Variable", "variableName" to "ids")))),
              false, null
          )
      )

      /**
       * The `!!` makes a missing `__typename` or `findMany` list throw NullPointerException, while
       * individual null list entries are kept as null.
       */
      fun map(responseReader: ResponseReader): User = User(
          responseReader.readString(RESPONSE_FIELDS[0])!!,
          responseReader.readList(RESPONSE_FIELDS[1]) { reader -> reader.readObject { FindMany.map(it) } }!!
      )
    }
  }

  data class FindMany(
    val __typename: String,
    val asUser: AsUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null `asUser` gives a null marshaller here, so non-User items write only their
      // `__typename`.
      writer.writeFragment(asUser?.marshaller())
    }

    companion object {
      /**
       * The fragment entry's type condition limits it to items whose `__typename` is "User", so
       * readFragment gives null for any other type and asUser stays null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename", "__typename", null,
              false, null
          ),
          ResponseField.forFragment(
              "__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("User")))
          )
      )

      fun map(responseReader: ResponseReader): FindMany = FindMany(
          responseReader.readString(RESPONSE_FIELDS[0])!!,
          responseReader.readFragment(RESPONSE_FIELDS[1]) { reader -> AsUser.map(reader) }
      )
    }
  }

  data class AsUser(
    val __typename: String,
    val id: String,
    val username: String?,
    val avatar: Avatar?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // `id` is declared as the ID custom scalar, so it goes through the custom-type path and the
      // cast exposes the CustomTypeField that writeCustom and readCustomType need.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], username)
      writer.writeObject(RESPONSE_FIELDS[3], avatar?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename", "__typename", null,
              false, null
          ),
          ResponseField.forCustomType(
              "id", "id", null,
              false, CustomType.ID, null
          ),
          ResponseField.forString(
              "username", "username", null, true,
              null
          ),
          ResponseField.forObject(
              "avatar", "avatar", null, true, null
          )
      )

      /**
       * `__typename` and `id` are required and throw if absent, while `username` and `avatar` may
       * be null, matching the optional flag `true` on their fields.
       */
      fun map(responseReader: ResponseReader): AsUser = AsUser(
          responseReader.readString(RESPONSE_FIELDS[0])!!,
          responseReader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          responseReader.readString(RESPONSE_FIELDS[2]),
          responseReader.readObject(RESPONSE_FIELDS[3]) { reader -> Avatar.map(reader) }
      )
    }
  }

  data class Avatar(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename", "__typename", null,
              false, null
          ),
          ResponseField.forString("url", "url", null, false, null)
      )

      /**
       * Both fields are required, so an avatar object with no url fails the whole parse with
       * NullPointerException.
       */
      fun map(responseReader: ResponseReader): Avatar = Avatar(
          responseReader.readString(RESPONSE_FIELDS[0])!!,
          responseReader.readString(RESPONSE_FIELDS[1])!!
      )
    }
  }

  data class Data(
    val user: User
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
    }

    companion object {
      /**
       * The response key is the capitalized root field "User", the same as in the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("User", "User", null,
              false, null)
      )

      /**
       * A missing root User object makes the whole Data parse throw instead of returning partial
       * data.
       */
      fun map(responseReader: ResponseReader): Data = Data(
          responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> User.map(reader) }!!
      )
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserInfoForImByIDs"
    }

    // Query text with insignificant whitespace removed.
    private val OPERATION_DEFINITION: String = QueryDocumentMinifier.minify(
        "query UserInfoForImByIDs(${'$'}ids: [String!]!) {\n  User {\n    __typename\n    findMany(where: {id: {in: ${'$'}ids}}) {\n      __typename\n      ... on User {\n        id\n        username\n        avatar {\n          __typename\n          url\n        }\n      }\n    }\n  }\n}"
    )
  }
}
