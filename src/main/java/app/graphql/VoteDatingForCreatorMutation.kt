/*
 * Defines a GraphQL mutation that casts a vote on a dating registration, using the id and vote
 * values it is built with. A client sends it with the variables from variables() and the text from
 * QUERY_DOCUMENT or OPERATION_ID. The reply is then parsed through responseFieldMapper(): Data
 * reads voteDatingRegistrationForCreator, that reads dating, and dating hands the same reader to
 * Fragments to build a DatingItem. Each nested class's marshaller() writes the same tree back in
 * the same field order. The companion $fields arrays are shared by the reading and writing code,
 * so an index must mean the same field on both sides.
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
import com.valdelor.apollo.type.CustomType
import okio.ByteString

data class VoteDatingForCreatorMutation(
        val id: String,
        val vote: Boolean
) : GraphqlMutation<VoteDatingForCreatorMutation.Data, VoteDatingForCreatorMutation.Data, Operation.Variables> {
    // Variables sent with the mutation; excluded from serialization
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The names "id" and "vote" must match $id and $vote in QUERY_DOCUMENT. id goes through
        // the scalar adapters as the custom ID type, while vote is written as a plain boolean.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> 
            writer.writeCustom("id", CustomType.ID, id)
            writer.writeBoolean("vote", vote)
        }

        // A new map is built on each call, holding the same two entries as the marshaller with
        // their raw Kotlin values.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
            it["id"] = id
            it["vote"] = vote
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * No conversion happens here, so the wrapped type is Data itself, matching the first two type
     * arguments.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Each call returns a new mapper, which hands the whole response reader to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->  
        Data.invoke(responseReader)
    }

    data class Data(
            val voteDatingRegistrationForCreator: VoteDatingRegistrationForCreator
    ) : Operation.Data {
        /**
         * The object is written under $fields[0], so the response key stays
         * voteDatingRegistrationForCreator.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
            writer.writeObject(`$fields`[0], voteDatingRegistrationForCreator.marshaller())
        }

        companion object {
            /**
             * The arguments map tells the reader that the field's id and vote arguments come from
             * the operation variables of the same names. The false flag marks the field as
             * non-null.
             */
            val `$fields`: Array<ResponseField> = arrayOf(
                ResponseField.forObject("voteDatingRegistrationForCreator", "voteDatingRegistrationForCreator", mapOf<String,
                        Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName"
                        to "id"), "vote" to mapOf<String, Any>("kind" to "Variable", "variableName"
                        to "vote")), false, null)
            )

            /**
             * If the reader returns null for this object, !! throws a NullPointerException rather
             * than building a Data with a missing field.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    reader.readObject<VoteDatingRegistrationForCreator>(`$fields`[0]) { reader ->
                        VoteDatingRegistrationForCreator.invoke(reader)
                    }!!
            )
        }
    }

    data class VoteDatingRegistrationForCreator(
            val __typename: String,
            val dating: Dating
    ) {
        /**
         * The write order, __typename then dating, follows the indexes of $fields so a written
         * response can be read back by invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
            writer.writeString(`$fields`[0], __typename)
            writer.writeObject(`$fields`[1], dating.marshaller())
        }

        companion object {
            val `$fields`: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("dating", "dating", null, false, null)
            )

            /**
             * Both __typename and dating are asserted non-null, so a reply without either one
             * fails here with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): VoteDatingRegistrationForCreator =
                    VoteDatingRegistrationForCreator(reader.readString(`$fields`[0])!!, reader.readObject<Dating>(`$fields`[1]) { reader ->
                        Dating.invoke(reader)
                    }!!)
        }
    }

    data class Dating(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * The fragment marshaller writes into this same writer, so the DatingItem fields appear
         * beside __typename in the dating object and not inside a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
            writer.writeString(`$fields`[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            val `$fields`: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.invoke gets the same reader that is positioned on the dating object, so
             * the DatingItem fields are read from that object after its __typename.
             */
            operator fun invoke(reader: ResponseReader): Dating = Dating(
                    reader.readString(`$fields`[0])!!, Fragments.invoke(reader)
            )
        }

        data class Fragments(
                val datingItem: DatingItem
        ) {
            /**
             * datingItem.marshaller is read as a property here, not called, and writeFragment runs
             * it against the current writer.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
                writer.writeFragment(datingItem.marshaller)
            }

            companion object {
                /**
                 * The fragment is keyed on __typename, so the reader can look at the object's type
                 * before mapping DatingItem. The !! below means a null fragment result throws.
                 */
                val `$fields`: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        reader.readFragment<DatingItem>(`$fields`[0]) { reader ->
                            DatingItem.map(reader)
                        }!!
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(), so the composer can name the operation by this string instead
         * of sending the full document when persisted queries are used.
         */
        const val OPERATION_ID: String = "e109d71e14138c533fbc8d4ade01e838525cf6d9d72935660e764da54dd70fa4"

        /**
         * Built once when the companion loads. ${'$'} puts a literal dollar sign into the raw
         * string where Kotlin would otherwise read a template, and trimMargin strips the leading |
         * markers before minifying. The DatingItem, themeItem and userItem fragment definitions
         * are all included because the document names them and must declare every fragment it
         * uses.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
          |mutation voteDatingForCreatorMutation(${'$'}id: ID!, ${'$'}vote: Boolean!) {
          |  voteDatingRegistrationForCreator(id: ${'$'}id, vote: ${'$'}vote) {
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
         * The name returned here is the same name given to the mutation in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "voteDatingForCreatorMutation"
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The whole body is delegated to Apollo's composer. The two flags choose whether it sends the
     * document text, the operation id, or both, and the scalar adapters serialize the ID variable.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
            autoPersistQueries, withQueryDocument, scalarTypeAdapters)
}
