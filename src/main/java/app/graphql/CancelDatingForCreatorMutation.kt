/*
 * Sends the cancelDatingForCreator GraphQL mutation for a single id and parses the returned
 * DatingEntity through the DatingItem fragment. The id property feeds the variables object, which
 * writes it as an ID custom scalar to match the declared $id: ID! parameter. composeRequestBody
 * passes this operation, with the minified QUERY_DOCUMENT, operationId and variables, to Apollo's
 * OperationRequestBodyComposer. On the response side, responseFieldMapper builds Data, which reads
 * the cancelDatingForCreator object; that object's __typename and fragment fields are read from
 * the same reader level. The marshallers write the same tree back out in that order.
 */
package app.graphql

import app.graphql.fragments.DatingItem
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.valdelor.apollo.type.CustomType
import okio.ByteString

/**
 * 取消自己创建的约会
 */
data class CancelDatingForCreatorMutation(
    val id: String) : GraphqlMutation<CancelDatingForCreatorMutation.Data, CancelDatingForCreatorMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "id" must match the variable name used both in QUERY_DOCUMENT and in the
        // argument map of Data.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any> = linkedMapOf("id" to id
        )

        // Writes id with CustomType.ID rather than as a plain string, so any registered scalar
        // adapter for ID is applied.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            writer.writeCustom("id", CustomType.ID, id)
        }
    }

    /**
     * A fixed identifier returned as is; the request body composer may send it alongside or
     * instead of the document, depending on its flags.
     */
    override fun operationId(): String = "705ef038e3e46e11428e6e0ad2345ed3cb84d448e084097ce0b68dd521212800"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped type here, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    /**
     * The two flags are forwarded unchanged; this class adds nothing to the body itself.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
    )

    /**
     * Root of the response. cancelDatingForCreator is non-null, so a null result in the response
     * fails while parsing rather than producing a Data.
     */
    data class Data(
        val cancelDatingForCreator: CancelDatingForCreator
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cancelDatingForCreator.createMarshaller())
        }

        companion object {
            /**
             * A single object field. Its "id" argument is declared as a Variable reference, so the
             * value is taken from the operation variables and is not fixed here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("cancelDatingForCreator", "cancelDatingForCreator", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), false, null))

            /**
             * readObject returns null when the field is absent or null, and the !! then throws
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): CancelDatingForCreatorMutation.Data  {
                return Data(
                    cancelDatingForCreator = reader.readObject<CancelDatingForCreator>(RESPONSE_FIELDS[0]) { reader ->
                        CancelDatingForCreator.invoke(reader) }!!
                )
            }
        }
    }

    /**
     * The mutation result is held as its __typename plus the DatingItem fragment data, which sits
     * at the same JSON level.
     */
    data class CancelDatingForCreator(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Order matters: __typename is written first, then the fragment marshaller writes its
         * fields into the same writer, so the output stays one flat object.
         */
        fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.createMarshaller().marshal(writer)
        }

        companion object {
            /**
             * Only index 0 is read or written.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * __typename and the fragments are read from the same reader. Fragments.invoke
             * therefore sees the same object, not a nested one.
             */
            operator fun invoke(reader: ResponseReader): CancelDatingForCreatorMutation.CancelDatingForCreator  {
                return CancelDatingForCreator(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = CancelDatingForCreatorMutation.CancelDatingForCreator.Fragments.invoke(reader)
                )
            }
        }

        /**
         * Wraps the one fragment this selection spreads. The field is non-null, so parsing
         * requires the fragment to resolve.
         */
        data class Fragments(
            val datingItem: DatingItem
        ) {
            fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                    writer ->
                writer.writeFragment(datingItem.marshaller)
            }

            companion object {
                /**
                 * A fragment field keyed on __typename. The reader uses it to decide which
                 * fragment applies to the current object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * DatingItem.map parses the fragment fields. A null result from readFragment
                 * throws at the !!.
                 */
                operator fun invoke(reader: ResponseReader): CancelDatingForCreatorMutation.CancelDatingForCreator.Fragments  {
                    return Fragments(
                        datingItem = reader.readFragment<DatingItem>(RESPONSE_FIELDS[0]) { reader ->
                            DatingItem.map(reader) }!!)
                }
            }
        }
    }

    /**
     * Returns the same name that QUERY_DOCUMENT declares for the mutation.
     */
    override fun name(): OperationName = OPERATION_NAME

    companion object {
        /**
         * Raw string: trimMargin strips each leading "|", and ${'$'} yields a literal $ for the
         * variable syntax. The document has to include DatingItem and the themeItem and userItem
         * fragments it spreads, or the server could not resolve the spreads. QueryDocumentMinifier
         * then compacts the whitespace once, when the companion object loads.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
          |mutation cancelDatingForCreatorMutation(${'$'}id: ID!) {
          |  cancelDatingForCreator(id: ${'$'}id) {
          |    __typename
          |    ...DatingItem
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

        /**
         * An anonymous OperationName that returns the mutation name written in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "cancelDatingForCreatorMutation"
        }
    }
}
