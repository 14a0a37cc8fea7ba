/*
 * Builds a GraphQL mutation that takes a single ID and reads back the affected dating record with
 * all fields of the DatingItem fragment. The mutation object supplies the ID as its only variable,
 * along with the minified query document and a fixed operation id, and hands request-body building
 * to Apollo's OperationRequestBodyComposer. A response is parsed top-down from one ResponseReader
 * through Data, SetDatingRegisterAbsentAt, Dating and Fragments, each reading fields in the order
 * of its RESPONSE_FIELDS array. Each marshaller writes the same tree back out in that same order.
 */
package app.graphql

import app.graphql.fragments.DatingItem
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * The id is the instance's only state: it feeds the variables, equality, hashing and toString, so
 * two instances with the same id are interchangeable.
 */
class SetDatingRegisterAbsentAtMutation(val id: String) : GraphqlMutation<SetDatingRegisterAbsentAtMutation.Data, SetDatingRegisterAbsentAtMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "id" must match the $id variable declared in QUERY_DOCUMENT, and writeCustom routes
    // the value through whatever adapter is registered for CustomScalarType.ID.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("id", CustomScalarType.ID, id)
    }

    // Gives the same single variable as a plain map, built fresh on each call; for id "42" it
    // returns {"id": "42"}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }
  }

  /**
   * Identifies this exact query text to a server that keeps persisted queries, so editing
   * QUERY_DOCUMENT without changing this value makes the two disagree.
   */
  override fun operationId(): String = 
    "0f4113f92c2c6d2d1f3a2ec3d37e749e69181aba1ab1a96d6e266f2574afc527"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type, so the parsed value is passed through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The two flags decide whether the body carries the operation id, the full document or both; the
   * actual JSON layout is left to Apollo.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Every response is turned into Data through Data.invoke, which starts the top-down read.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Only id is compared, which matches hashCode using only id.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SetDatingRegisterAbsentAtMutation) {
      return false
    }
    if (id != other.id) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String =
      "SetDatingRegisterAbsentAtMutation(id=$id)"

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "setDatingRegisterAbsentAtMutation"
    }

    /**
     * Built once when the companion object is first used; trimMargin strips everything up to each
     * "|" and ${'$'} yields a literal $ so Kotlin does not interpolate. The three fragment
     * definitions must stay in the document because DatingItem spreads themeItem and userItem, and
     * GraphQL requires every spread fragment to be defined in the request.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation setDatingRegisterAbsentAtMutation(${'$'}id: ID!) {
        |  setDatingRegisterAbsentAt(id: ${'$'}id) {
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
      """.trimMargin()
    )
  }

  /**
   * Root of the parsed response; it holds only the mutation's result field.
   */
  data class Data(
    val setDatingRegisterAbsentAt: SetDatingRegisterAbsentAt
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], setDatingRegisterAbsentAt.marshaller())
    }

    companion object {
      /**
       * The argument map records that the field's "id" argument comes from the variable named
       * "id"; the false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("setDatingRegisterAbsentAt", "setDatingRegisterAbsentAt",
          mapOf(
            "id" to mapOf(
              "kind" to "Variable", 
              "variableName" to "id"
            )
          ),
          false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! means a null setDatingRegisterAbsentAt in the response throws a
        // NullPointerException instead of yielding a Data.
        val setDatingRegisterAbsentAt = reader.readObject<SetDatingRegisterAbsentAt>(RESPONSE_FIELDS[0]) { reader ->
          SetDatingRegisterAbsentAt(reader)
        }!!
        return Data(
          setDatingRegisterAbsentAt = setDatingRegisterAbsentAt
        )
      }
    }
  }

  data class SetDatingRegisterAbsentAt(
    val __typename: String,
    val dating: Dating
  ) {
    /**
     * Writes __typename before dating, matching the order of RESPONSE_FIELDS, so a write followed
     * by a read lines up field by field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], dating.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("dating", "dating", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetDatingRegisterAbsentAt {
        // __typename is required; a missing or null value throws at the !!.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The nested reader builds Dating; a null dating object throws at the !! just as a missing
        // field does.
        val dating = reader.readObject<Dating>(RESPONSE_FIELDS[1]) { reader ->
          Dating(reader)
        }!!
        return SetDatingRegisterAbsentAt(
          __typename = __typename,
          dating = dating
        )
      }
    }
  }

  data class Dating(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into this same writer, not a nested object, because in the
      // response they sit beside __typename inside the dating object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Dating {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader instead of through readObject, since the DatingItem
        // fields are flattened into the dating object rather than nested under their own key.
        val fragments = Fragments(reader)
        return Dating(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Wraps the DatingItem fragment so Dating can expose the full dating fields without repeating
     * them here.
     */
    data class Fragments(
      val datingItem: DatingItem
    ) {
      /**
       * Delegates to the marshaller that DatingItem provides, so serialization of its fields is
       * defined there.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(datingItem.marshaller)
      }

      companion object {
        /**
         * The forFragment field keyed on __typename lets the reader choose whether the fragment
         * applies to the object's concrete type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // DatingItem.map does the actual field parsing; if readFragment yields null, the !!
          // throws a NullPointerException.
          val datingItem = reader.readFragment<DatingItem>(RESPONSE_FIELDS[0]) { reader ->
            DatingItem.map(reader)
          }!!
          return Fragments(
            datingItem = datingItem
          )
        }
      }
    }
  }
}
