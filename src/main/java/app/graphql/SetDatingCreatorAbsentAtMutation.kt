/*
 * Defines a GraphQL mutation that sends a single id variable and parses the reply into nested
 * immutable data classes. On the request side, variables() supplies the id, and composeRequestBody
 * hands this object to OperationRequestBodyComposer, which uses the shared minified document and
 * the operationId. On the response side, responseFieldMapper() returns a DataMapper, which calls
 * Data.read, then SetDatingCreatorAbsentAt.read, Dating.read and Fragments.read in turn. Each of
 * these reads its fields by position from its companion's responseFields array. The toMarshaller
 * methods walk the same tree in the same order to write a parsed result back out.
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
 * Two instances with the same id are equal and share a hash code because this is a data class, and
 * id is the only value that differs between requests.
 */
data class SetDatingCreatorAbsentAtMutation(
    val id: String
) : GraphqlMutation<SetDatingCreatorAbsentAtMutation.Data, SetDatingCreatorAbsentAtMutation.Data, Operation.Variables> {
    /**
     * Constant identifier that the body composer can send when autoPersistQueries is set; it is
     * the same for every instance, whatever id holds.
     */
    override fun operationId(): String =
        "352266d7d07b7e31aba962fda816c1225d0df3a990cb6d0ac0a6f46ddf05e9e3"

    /**
     * Returns the shared companion text, so every instance sends an identical document and only
     * the variables differ.
     */
    override fun queryDocument(): String = document

    override fun name(): OperationName = operationName

    /**
     * Both the data and wrapped-data type parameters are Data, so the parsed value is returned as
     * is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variablesValue

    /**
     * Returns a new stateless mapper on each call; it only forwards to Data.read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        DataMapper()

    /**
     * The two flags choose whether the operationId and the document text go into the body, and
     * scalarTypeAdapters decides how the custom ID scalar is serialized.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    @Transient
    private val variablesValue: Operation.Variables = object : Operation.Variables() {
        // LinkedHashMap keeps insertion order; the map holds exactly one entry, under "id".
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            this["id"] = id
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Written through the CustomScalarType.ID adapter rather than as a plain string,
                // so the request uses whatever encoding the configured adapter gives that type.
                writer.writeCustom("id", CustomScalarType.ID, id)
            }
        }
    }

    /**
     * Root of the response, holding one non-null field.
     */
    data class Data(
        val setDatingCreatorAbsentAt: SetDatingCreatorAbsentAt
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(responseFields[0], setDatingCreatorAbsentAt.toMarshaller())
            }
        }

        @Suppress("NAME_SHADOWING")
        companion object {
            /**
             * Describes that field and records that its id argument comes from the variable named
             * id; the false marks the field as non-null.
             */
            private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forObject("setDatingCreatorAbsentAt",
                    "setDatingCreatorAbsentAt", mapOf<String, Any?>(
                    "id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "id")
                    ), false, null))

            /**
             * If readObject yields null because the field is missing or null, the !! throws
             * NullPointerException, so the whole parse fails rather than producing partial data.
             */
            fun read(reader: ResponseReader): Data = Data(
                setDatingCreatorAbsentAt = reader.readObject(responseFields[0]) {
                    SetDatingCreatorAbsentAt.Companion.read(it)
                }!!
            )
        }
    }

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.Companion.read(responseReader)
    }

    /**
     * Result object of the mutation, carrying its GraphQL type name and the dating it returns.
     */
    data class SetDatingCreatorAbsentAt(
        val __typename: String,
        val dating: Dating
    ) {
        /**
         * Writes the fields in the same order and with the same descriptors that read uses, so a
         * written result reads back into an equal object.
         */
        fun toMarshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(responseFields[0], __typename)
                writer.writeObject(responseFields[1], dating.toMarshaller())
            }
        }

        @Suppress("NAME_SHADOWING")
        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("dating", "dating", null, false, null)
            )

            /**
             * Index 0 is __typename and index 1 is dating; both are required, since each !! throws
             * on null.
             */
            fun read(reader: ResponseReader): SetDatingCreatorAbsentAt = SetDatingCreatorAbsentAt(
                __typename = reader.readString(responseFields[0])!!,
                dating = reader.readObject(responseFields[1]) {
                    Dating.Companion.read(it)
                }!!
            )
        }
    }

    /**
     * Holds the dating's type name, while all other dating fields come in through the DatingItem
     * fragment and are kept in Fragments instead of as direct properties.
     */
    data class Dating(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun toMarshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(responseFields[0], __typename)
                // The fragment writes into this same writer rather than into a nested object,
                // because the fragment's fields sit on the dating object itself.
                fragments.toMarshaller().marshal(writer)
            }
        }

        @Suppress("NAME_SHADOWING")
        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first and then passes the same reader to Fragments.read, so the
             * DatingItem fields are taken from this dating object and not from a child field.
             */
            fun read(reader: ResponseReader): Dating = Dating(
                __typename = reader.readString(responseFields[0])!!,
                fragments = Fragments.Companion.read(reader)
            )
        }

        /**
         * Wraps the single fragment spread that appears under dating in the document.
         */
        data class Fragments(
            val datingItem: DatingItem
        ) {
            fun toMarshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Delegates entirely to the fragment's own marshaller, so any change to
                    // DatingItem's fields is reflected here without edits.
                    writer.writeFragment(datingItem.marshaller)
                }
            }

            @Suppress("NAME_SHADOWING")
            companion object {
                private val responseFields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                // The fragment is read from the same reader as the enclosing object
                fun read(reader: ResponseReader): Fragments = Fragments(
                    datingItem = reader.readFragment(responseFields[0]) {
                        // DatingItem.map builds the fragment model from the reader given to the
                        // block; the !! after readFragment throws if no fragment value comes back.
                        DatingItem.map(it)
                    }!!
                )
            }
        }
    }

    /**
     * Constants shared by every instance of the mutation.
     */
    companion object {
        /**
         * Minified once when the class is initialized. The text declares the mutation together
         * with the DatingItem, themeItem and userItem fragments. All three must be in the same
         * document because DatingItem spreads themeItem and userItem, and GraphQL rejects a
         * document that uses an undefined fragment.
         */
        private val document: String = QueryDocumentMinifier.minify(
            "mutation setDatingCreatorAbsentAtMutation(${'$'}id: ID!) {\n" +
            "  setDatingCreatorAbsentAt(id: ${'$'}id) {\n" +
            "    __typename\n" +
            "    dating {\n" +
            "      __typename\n" +
            "      ...DatingItem\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment DatingItem on DatingEntity {\n" +
            "  __typename\n" +
            "  addressCode\n" +
            "  categoryId\n" +
            "  cateogry {\n" +
            "    __typename\n" +
            "    ...themeItem\n" +
            "  }\n" +
            "  consumption {\n" +
            "    __typename\n" +
            "    id\n" +
            "    start\n" +
            "    end\n" +
            "  }\n" +
            "  gender\n" +
            "  id\n" +
            "  payment\n" +
            "  registrations {\n" +
            "    __typename\n" +
            "    createdAt\n" +
            "    creatorAbsentAt\n" +
            "    datingId\n" +
            "    id\n" +
            "    registerAbsentAt\n" +
            "    selectedAt\n" +
            "    toDatingCreatorVote\n" +
            "    toRegisterVote\n" +
            "    updatedAt\n" +
            "    user {\n" +
            "      __typename\n" +
            "      ...userItem\n" +
            "      ... on Viewer {\n" +
            "        id\n" +
            "        username\n" +
            "        avatar {\n" +
            "          __typename\n" +
            "          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
            "        }\n" +
            "        birthday\n" +
            "        job\n" +
            "        gender\n" +
            "        height\n" +
            "        width\n" +
            "        positiveRating\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "  startAt\n" +
            "  status\n" +
            "  totalPeople\n" +
            "  user {\n" +
            "    __typename\n" +
            "    ... on User {\n" +
            "      id\n" +
            "      username\n" +
            "      avatar {\n" +
            "        __typename\n" +
            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
            "      }\n" +
            "      gender\n" +
            "      birthday\n" +
            "      positiveRating\n" +
            "    }\n" +
            "    ... on Viewer {\n" +
            "      id\n" +
            "      username\n" +
            "      avatar {\n" +
            "        __typename\n" +
            "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
            "      }\n" +
            "      gender\n" +
            "      birthday\n" +
            "      positiveRating\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment themeItem on ChildServiceCategory {\n" +
            "  __typename\n" +
            "  id\n" +
            "  name\n" +
            "  nameEN\n" +
            "  order\n" +
            "  icon {\n" +
            "    __typename\n" +
            "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
            "  }\n" +
            "  bg {\n" +
            "    __typename\n" +
            "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
            "  }\n" +
            "}\n" +
            "fragment userItem on User {\n" +
            "  __typename\n" +
            "  id\n" +
            "  avatar {\n" +
            "    __typename\n" +
            "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
            "  }\n" +
            "  username\n" +
            "  gender\n" +
            "  birthday\n" +
            "  vipExpiredAt\n" +
            "  serviceAuth {\n" +
            "    __typename\n" +
            "    status\n" +
            "  }\n" +
            "  serviceTataAuth {\n" +
            "    __typename\n" +
            "    status\n" +
            "  }\n" +
            "  servicePrice {\n" +
            "    __typename\n" +
            "    offlinePrice\n" +
            "    videoChatPrice\n" +
            "  }\n" +
            "  height\n" +
            "  width\n" +
            "  address\n" +
            "  addressCode\n" +
            "  point {\n" +
            "    __typename\n" +
            "    latitude\n" +
            "    longitude\n" +
            "  }\n" +
            "  job\n" +
            "  hasFollow\n" +
            "  bio\n" +
            "  allowVideoChat\n" +
            "  raes {\n" +
            "    __typename\n" +
            "    expenditure\n" +
            "    income\n" +
            "  }\n" +
            "  positiveRating\n" +
            "  disabledAt\n" +
            "  notDisturb\n" +
            "}"
        )

        /**
         * The name returned by name(); it matches the operation name declared at the start of the
         * document text, so the two must be changed together.
         */
        private val operationName: OperationName = object : OperationName {
            override fun name(): String = "setDatingCreatorAbsentAtMutation"
        }
    }
}
