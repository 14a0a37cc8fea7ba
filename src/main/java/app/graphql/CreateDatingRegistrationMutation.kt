/*
 * Defines a GraphQL mutation that sends one dating ID and turns the response into a tree of
 * immutable data classes. The request side works through the variables object, which gives the id
 * both as a plain map and through a marshaller that writes it as the custom ID scalar.
 * composeRequestBody then hands the whole operation to Apollo's body composer. On the way back,
 * responseFieldMapper starts at Data.map, which goes down into CreateDatingRegistration, then
 * Dating, then the Dating's Fragments wrapper; each level reads its own FIELDS array. The
 * marshallers walk the same tree back out to a writer, level by level.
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
 * The id is the only primary-constructor property, so two instances with the same id are equal as
 * data classes. It is sent as $id, which the document passes on as the datingId argument.
 */
data class CreateDatingRegistrationMutation(
  val id: String
) : GraphqlMutation<CreateDatingRegistrationMutation.Data, CreateDatingRegistrationMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = OPERATION_DEFINITION

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh map is built on every call; the key "id" has to match the $id variable declared in
    // OPERATION_DEFINITION.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["id"] = this@CreateDatingRegistrationMutation.id
    }

    override fun marshaller(): InputFieldMarshaller {
      // The value is written through CustomScalarType.ID, so its encoding is decided by the
      // ScalarTypeAdapters that reach composeRequestBody, not by this class.
      return InputFieldMarshaller { writer -> 
        writer.writeCustom("id", CustomScalarType.ID, id)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Both flags are passed through unchanged; the composer reads the operation ID, document, name
   * and variables back from this object through the overrides above.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    withQueryDocument = withQueryDocument,
    autoPersistQueries = autoPersist,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> CreateDatingRegistrationMutation.Data.map(responseReader) }

  /**
   * Data is both the raw and the wrapped data type of this operation, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val createDatingRegistration: CreateDatingRegistration
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(FIELDS[0], createDatingRegistration.marshaller())
      }
    }

    companion object {
      /**
       * The argument map marks datingId as a Variable named "id", which mirrors
       * createDatingRegistration(datingId: $id) in the document; the false argument marks the
       * field as not optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("createDatingRegistration", "createDatingRegistration",
            mapOf(
            "datingId" to 
              mapOf(
              "kind" to "Variable", 
              "variableName" to "id"
              )
            ), false, null)
      )

      fun map(reader: ResponseReader): Data {
        val createDatingRegistration = reader.readObject<CreateDatingRegistration>(FIELDS[0]) { reader ->
          CreateDatingRegistrationMutation.CreateDatingRegistration.map(reader)
        }
        // The !! throws a NullPointerException if the response holds no createDatingRegistration
        // object, for example when the server answers with errors and null data.
        return Data(
          createDatingRegistration = createDatingRegistration!!
          )
        }
      }
    }

    /**
     * Payload of the mutation; it holds the __typename string and the Dating that the registration
     * belongs to.
     */
    data class CreateDatingRegistration(
      val __typename: String,
      val dating: Dating
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          // Writes follow the FIELDS order, __typename first and then the nested dating object,
          // the same order map reads them in.
          writer.writeObject(FIELDS[1], dating.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("dating", "dating", null, false, null)
        )

        /**
         * Each field is read by its ResponseField; both fields are declared non-optional, so
         * either !! below throws if the server leaves one out.
         */
        fun map(reader: ResponseReader): CreateDatingRegistration {
          val __typename = reader.readString(FIELDS[0])
          val dating = reader.readObject<Dating>(FIELDS[1]) { reader ->
            CreateDatingRegistrationMutation.Dating.map(reader)
          }
          return CreateDatingRegistration(
          __typename = __typename!!,
          dating = dating!!
          )
        }
      }
    }

  data class Dating(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The fragment writes into this same writer rather than into a nested object, because
        // DatingItem's fields sit beside __typename in the same JSON object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Dating {
        val __typename = reader.readString(FIELDS[0])
        // Fragments reads from the same reader after __typename, so DatingItem.map parses the
        // fields of this very dating object.
        val fragments = Fragments.invoke(reader)
        return Dating(
        __typename = __typename!!,
        fragments = fragments
        )
      }
    }

    data class Fragments(
      val datingItem: DatingItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(datingItem.marshaller)
        }
      }

      companion object {
        /**
         * The null condition list lets the fragment be read whatever the object's type; the !!
         * below throws if the reader still returns no fragment.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Being an operator invoke, this lets Dating.map build the wrapper as Fragments(reader),
         * just as it would call a constructor.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val datingItem = reader.readFragment<DatingItem>(FIELDS[0]) { reader ->
            DatingItem.map(reader)
          }!!
          return Fragments(
          datingItem = datingItem
          )
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips everything up to each leading pipe, ${'$'} puts a literal dollar sign into
     * the raw string, and minify squeezes the whitespace out of the result. The DatingItem,
     * themeItem and userItem fragment definitions must stay in this string, because GraphQL
     * requires every spread fragment to be defined in the same document.
     */
    val OPERATION_DEFINITION: String = QueryDocumentMinifier.minify(
      """
        |mutation createDatingRegistrationMutation(${'$'}id: ID!) {
        |  createDatingRegistration(datingId: ${'$'}id) {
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
     * operationId() returns this constant as it stands, so editing OPERATION_DEFINITION does not
     * change it.
     */
    const val OPERATION_ID: String = "28749d865f573cbde2ff439765848c4623a699186891d18ff4c1f83b9bb01a8d"

    /**
     * The name given here must match the operation name in the document's header,
     * createDatingRegistrationMutation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "createDatingRegistrationMutation"
    }
  }
}
