/*
 * Sends a GraphQL mutation that records a boolean vote against an id and parses the dating record
 * returned for it. The constructor's id and vote feed two paths: valueMap exposes them as a map,
 * and VariablesWriter writes them into the body that composeRequestBody builds together with
 * OPERATION_ID and QUERY_DOCUMENT. Responses go through ResponseMapper, which reads the nested
 * objects top-down: Data, then VoteDatingRegistrationForRegister, then Dating, then Fragments,
 * whose DatingItem is parsed by the shared fragment type. Each nested type's marshaller writes the
 * same fields back out in the order fromResponse reads them. No member changes after construction.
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

class VoteDatingForRegistrationMutation(
  val id: String,
  val vote: Boolean
) : GraphqlMutation<VoteDatingForRegistrationMutation.Data, VoteDatingForRegistrationMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this anonymous object, which only reads the id
   * and vote properties of the enclosing mutation.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $id and $vote names in QUERY_DOCUMENT and the variableName entries
    // in Data.FIELDS; renaming one side alone breaks the binding.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@VoteDatingForRegistrationMutation.id
      this["vote"] = this@VoteDatingForRegistrationMutation.vote
    }

    // VariablesWriter writes id as the ID custom scalar instead of a plain string, so the
    // marshalled form can differ from valueMap.
    override fun marshaller(): InputFieldMarshaller =
        VariablesWriter(this@VoteDatingForRegistrationMutation)
  }
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data already has the shape both type parameters name, so wrapping returns it unchanged, null
   * included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The two flags pass unchanged to OperationRequestBodyComposer, which combines operationId,
   * queryDocument and the marshalled variables into the request body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * ResponseMapper keeps no state, so a fresh instance per call costs only an allocation.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

  /**
   * Equality depends only on id and vote, consistent with hashCode, so two mutations with the same
   * arguments compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VoteDatingForRegistrationMutation) return false
    return id == other.id &&
           vote == other.vote
  }

  /**
   * Worked example: id "a" hashes to 97, so vote true gives 31*97+1 = 3008 and vote false gives
   * 3007.
   */
  override fun hashCode(): Int = 31 * id.hashCode() + (if (vote) 1 else 0)


  override fun toString(): String =
      "VoteDatingForRegistrationMutation(id=$id, vote=$vote)"

  class ResponseMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
  }

  class Dating(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment add its fields to the same object, mirroring
     * the order fromResponse reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        `writer`: ResponseWriter -> 
          writer.writeString(FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
      }


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Dating) return false
      return __typename == other.__typename &&
             fragments == other.fragments
    }

    override fun hashCode(): Int = 31 * __typename.hashCode() + fragments.hashCode()


    override fun toString(): String = "Dating(__typename=${__typename}, fragments=$fragments)"

    companion object {
      /**
       * Only index 0 is read in this class; both entries describe the same non-null __typename
       * string field.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): Dating {
        // The !! throws if __typename is absent, since FIELDS declares it non-optional.
        val typename = reader.readString(FIELDS[0])!!
        // Fragments reads from this same reader rather than a nested object, because the
        // DatingItem fields sit alongside __typename inside dating.
        val fragments = Fragments.fromResponse(reader)
        return Dating(typename, fragments)
      }
    }

    class Fragments(
      val datingItem: DatingItem
    ) {
      /**
       * writeFragment adds the fragment's fields to the enclosing object instead of nesting them
       * under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          `writer`: ResponseWriter -> 
            writer.writeFragment(datingItem.marshaller)
        }


      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        return datingItem == other.datingItem
      }

      override fun hashCode(): Int = datingItem.hashCode()


      override fun toString(): String = "Fragments(datingItem=$datingItem)"

      companion object {
        /**
         * The single fragment entry is what readFragment uses to parse DatingItem from the current
         * object.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun fromResponse(reader: ResponseReader): Fragments {
          // DatingItem.map does the field parsing; the !! turns a null fragment result into a
          // NullPointerException instead of a Fragments holding null.
          val datingItem = reader.readFragment(FIELDS[0]) { reader: ResponseReader->
            DatingItem.map(reader) }!!
          return Fragments(datingItem)
        }
      }
    }
  }

  /**
   * The mutation's top-level result object; besides its type name its only payload is the dating
   * object.
   */
  class VoteDatingRegistrationForRegister(
    val __typename: String,
    val dating: Dating
  ) {
    /**
     * Writes in FIELDS order: index 0 for __typename, index 1 for the nested dating object through
     * its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        `writer`: ResponseWriter -> 
          writer.writeString(FIELDS[0], __typename)
          writer.writeObject(FIELDS[1], dating.marshaller())
      }


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VoteDatingRegistrationForRegister) return false
      return __typename == other.__typename &&
             dating == other.dating
    }

    override fun hashCode(): Int = 31 * __typename.hashCode() + dating.hashCode()


    override fun toString(): String =
        "VoteDatingRegistrationForRegister(__typename=${__typename}, dating=$dating)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("dating", "dating", null, false, null)
      )

      fun fromResponse(reader: ResponseReader): VoteDatingRegistrationForRegister {
        // Both reads use !! because FIELDS marks them non-optional; a missing value throws rather
        // than producing a partial object.
        val typename = reader.readString(FIELDS[0])!!
        val dating = reader.readObject(FIELDS[1]) { reader: ResponseReader->
          Dating.fromResponse(reader) }!!
        return VoteDatingRegistrationForRegister(typename, dating)
      }
    }
  }

  /**
   * Root of the parsed response and the value wrapData passes through.
   */
  class Data(
    val voteDatingRegistrationForRegister: VoteDatingRegistrationForRegister
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        `writer`: ResponseWriter -> 
          writer.writeObject(FIELDS[0], voteDatingRegistrationForRegister.marshaller())
      }


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return voteDatingRegistrationForRegister == other.voteDatingRegistrationForRegister
    }

    override fun hashCode(): Int = voteDatingRegistrationForRegister.hashCode()


    override fun toString(): String =
        "Data(voteDatingRegistrationForRegister=$voteDatingRegistrationForRegister)"

    companion object {
      /**
       * The arguments are declared as Variable references to id and vote, so they are resolved
       * from the operation's variables rather than fixed in the field definition.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("voteDatingRegistrationForRegister", "voteDatingRegistrationForRegister",
            mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          ),
          "vote" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "vote"
          )
        ), false, null)
      )

      /**
       * Entry point used by ResponseMapper; a null result object throws through !! instead of
       * returning empty Data.
       */
      fun fromResponse(reader: ResponseReader): Data {
        val voteDatingRegistrationForRegister = reader.readObject(FIELDS[0]) { reader: ResponseReader->
          VoteDatingRegistrationForRegister.fromResponse(reader) }!!
        return Data(voteDatingRegistrationForRegister)
      }
    }
  }

  class VariablesWriter(
  private val mutation: VoteDatingForRegistrationMutation) : InputFieldMarshaller {
    /**
     * id goes through writeCustom with CustomScalarType.ID, so the registered scalar adapter
     * decides its JSON form, while vote is written as a plain boolean; the document declares both
     * required (ID! and Boolean!), and neither property can be null here.
     */
    override fun marshal(writer: InputFieldWriter): Unit {
        writer.writeCustom("id", CustomScalarType.ID, mutation.id)
        writer.writeBoolean("vote", mutation.vote)
    }
  }

  companion object {
    /**
     * Fixed identifier that travels with or instead of the document in the request body; it must
     * stay paired with the exact content of QUERY_DOCUMENT.
     */
    val OPERATION_ID: String =
        "dc0b90de863924c7d5657fae4759ed90e4468feb7f651ba3523ba7f0d53bf856"

    /**
     * Minified once when the companion initialises; the text carries the DatingItem, themeItem and
     * userItem fragments it references, so the server receives one self-contained document.
     * Changing the selections here without updating DatingItem's parser leaves fields unparsed or
     * missing.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify(
          """
        |mutation voteDatingForRegistrationMutation(${'$'}id: ID!, ${'$'}vote: Boolean!) {
        |  voteDatingRegistrationForRegister(id: ${'$'}id, vote: ${'$'}vote) {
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

    /**
     * Must match the operation name on the mutation line of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "voteDatingForRegistrationMutation"
    }
  }
}
