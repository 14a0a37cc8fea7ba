/*
 * Defines one GraphQL mutation that sends a single id variable and turns the server's reply into
 * nested data classes. The companion holds the fixed operation name and the minified query text,
 * including the DatingItem, themeItem and userItem fragments. On a response, responseFieldMapper
 * builds Data, which reads selectedDatingRegistration, which reads Dating, which reads __typename
 * and hands the rest of the object to DatingItem.map through Fragments. Each class also has a
 * marshaller that writes its fields back in the order of its own RESPONSE_FIELDS array, which both
 * reading and writing index by position.
 */
package app.graphql

import app.graphql.fragments.DatingItem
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Only the primary constructor's id takes part in the generated equals, hashCode and copy, so two
 * instances with the same id compare equal.
 */
data class SelectedDatingRegistrationMutation(
  val id: String
) : GraphqlMutation<SelectedDatingRegistrationMutation.Data, SelectedDatingRegistrationMutation.Data, Operation.Variables>
{
  // Variables sent with the mutation; excluded from equality and serialisation
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {

      override fun marshal(writer: InputFieldWriter) {
        // The key "id" must match the $id variable declared in QUERY_DOCUMENT, and
        // CustomScalarType.ID makes the ID scalar adapter decide how the value is encoded.
        writer.writeCustom("id", CustomScalarType.ID, id)
      }

    }

    // Gives the same single entry as the marshaller above, as a plain map rather than through a
    // writer.
    override fun valueMap(): Map<String, Any?> {
      return mutableMapOf<String, Any?>().apply {
        put("id", id)
      }
    }

  }

  override fun operationId(): String {
    // A constant that is the same for every instance whatever the id; when persisted queries are
    // requested, the body composer can send it in place of the full query text.
    return "6a30cf285b127af635291c4dc99bfb16ef3bb4b7e5e8f40fcf3e5778ea81f531"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Returns its input unchanged, which is why both type arguments of GraphqlMutation are Data.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun variables(): Operation.Variables = variables

  /**
   * A new mapper object is made on each call; it only delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {

    override fun map(responseReader: ResponseReader): Data = Data(responseReader)

  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * withQueryDocument decides whether QUERY_DOCUMENT goes into the body, and autoPersistQueries
   * whether the operation id is attached.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class SelectedDatingRegistration(
    val __typename: String,
    val dating: Dating
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Index 0 is __typename and index 1 is dating, matching the order in RESPONSE_FIELDS
        // below.
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], dating.marshaller())
      }
    }

    companion object {

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("dating", "dating", null, false, null)
      )

      /**
       * Both fields are declared non-nullable, and the !! operators throw NullPointerException if
       * the reply lacks either one.
       */
      operator fun invoke(reader: ResponseReader): SelectedDatingRegistration {
        return SelectedDatingRegistration(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                Dating(reader)
            }!!
          )
      }
    }
  }

  data class Data(
    val selectedDatingRegistration: SelectedDatingRegistration
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], selectedDatingRegistration.marshaller())
      }
    }

    companion object {

      /**
       * Reads the single top-level field and builds the nested registration with the same reader;
       * a missing field throws through !!.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              SelectedDatingRegistration(reader)
            }!!
          )
      }

      /**
       * The arguments map binds the field's id argument to the operation variable named id instead
       * of a literal value, so it is resolved from variables() when the field is read or cached.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("selectedDatingRegistration", "selectedDatingRegistration", mapOf(
          "id" to mapOf(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), false, null)
      )
    }
  }

  data class Dating(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the same writer rather than under a nested
        // object, so they sit at the same level as __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {

      operator fun invoke(reader: ResponseReader): Dating {
        return Dating(
            reader.readString(RESPONSE_FIELDS[0])!!,
            Fragments(reader)
          )
      }

      /**
       * Dating reads and writes only index 0 of this array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val datingItem: DatingItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // marshaller is used here as a property of DatingItem and passed as is, not called.
          writer.writeFragment(datingItem.marshaller)
        }
      }

      companion object {

        /**
         * Delegates the whole object to DatingItem.map; a null result throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              datingItem = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                DatingItem.map(reader)
              }!!
          )
        }

        /**
         * The null conditions argument puts no type condition on the fragment, so it is read
         * whatever the __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  companion object {

    /**
     * The returned string matches the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "selectedDatingRegistrationMutation"
      }
    }

    /**
     * Built once, when the companion is first loaded: ${'$'} puts a literal dollar sign in so
     * Kotlin does not treat $id as string interpolation, trimMargin strips each line up to its
     * bar, and minify then shortens the whitespace.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation selectedDatingRegistrationMutation(${'$'}id: ID!) {
        |  selectedDatingRegistration(id: ${'$'}id) {
        |    __typename
        |    dating {
        |      __typename
        |      ...DatingItem
        |    }
        |  }
        |}
        |fragment DatingItem on DatingEntity {
        |  __typename
        |  addressCode
        |  categoryId
        |  cateogry {
        |    __typename
        |    ...themeItem
        |  }
        |  consumption {
        |    __typename
        |    id
        |    start
        |    end
        |  }
        |  gender
        |  id
        |  payment
        |  registrations {
        |    __typename
        |    createdAt
        |    creatorAbsentAt
        |    datingId
        |    id
        |    registerAbsentAt
        |    selectedAt
        |    toDatingCreatorVote
        |    toRegisterVote
        |    updatedAt
        |    user {
        |      __typename
        |      ...userItem
        |      ... on Viewer {
        |        id
        |        username
        |        avatar {
        |          __typename
        |          url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
        |        }
        |        birthday
        |        job
        |        gender
        |        height
        |        width
        |        positiveRating
        |      }
        |    }
        |  }
        |  startAt
        |  status
        |  totalPeople
        |  user {
        |    __typename
        |    ... on User {
        |      id
        |      username
        |      avatar {
        |        __typename
        |        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
        |      }
        |      gender
        |      birthday
        |      positiveRating
        |    }
        |    ... on Viewer {
        |      id
        |      username
        |      avatar {
        |        __typename
        |        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
        |      }
        |      gender
        |      birthday
        |      positiveRating
        |    }
        |  }
        |}
        |fragment themeItem on ChildServiceCategory {
        |  __typename
        |  id
        |  name
        |  nameEN
        |  order
        |  icon {
        |    __typename
        |    url(process: "image/format,webp/quality,q_75/resize,p_75")
        |  }
        |  bg {
        |    __typename
        |    url(process: "image/format,webp/quality,q_75/resize,p_75")
        |  }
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
  }
}
