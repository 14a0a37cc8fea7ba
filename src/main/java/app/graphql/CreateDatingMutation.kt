/*
 * Describes one GraphQL mutation that creates a dating entry under a category and turns the
 * server's reply back into Kotlin objects, using the Apollo runtime API. A caller builds it from a
 * category ID and an input object. The Apollo client then asks it for the minified document, the
 * variables and a request body, sends them, and hands the response reader to responseFieldMapper.
 * Parsing runs top-down: CreateDatingData reads the createDating object, CreateDating reads its
 * type name and passes the same reader to CreateDatingFragments, which reads the DatingItem
 * fragment. Each data class also has a marshaller that writes the same fields back in the same
 * order, and the document text and name live in a companion shared by every instance.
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
import com.valdelor.apollo.type.DatingUncheckedCreateInput
import okio.ByteString

/**
 * Two instances with equal categoryId and data compare equal and hash alike, and both values feed
 * the variables object declared further down.
 */
class CreateDatingMutation(
        val categoryId: String,
        val data: DatingUncheckedCreateInput
) : GraphqlMutation<CreateDatingMutation.CreateDatingData, CreateDatingMutation.CreateDatingData, Operation.Variables> {
    /**
     * Returned as the operation's identifier; Apollo's request composer can send it alongside or
     * in place of the document when persisted queries are enabled.
     */
    override fun operationId(): String =
            "40bd0f93df1111c3ce55454ad7c468f98a5c5fe9562f7b823a34ce22dd9a276c"

    override fun queryDocument(): String = queryDocument

    override fun name(): OperationName = operationName

    /**
     * Delegates to Apollo's composer, which serializes the variables through marshaller() and,
     * depending on the two flags, includes the document text and/or the persisted-query
     * identifier; scalarTypeAdapters handle custom scalars such as the ID variable.
     */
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
     * Both type parameters are CreateDatingData, so the value passes through unchanged, null
     * included.
     */
    override fun wrapData(data: CreateDatingData?): CreateDatingData? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Apollo calls this with a reader over the response data; parsing starts at
     * CreateDatingData.map and throws a NullPointerException from the !! there if createDating
     * comes back null.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<CreateDatingData> {
        return ResponseFieldMapper.invoke { reader ->
            CreateDatingData.map(reader)
        }
    }

    /**
     * Compares only the two constructor values; the variables object is built from them, so it
     * needs no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateDatingMutation) return false
        if (categoryId != other.categoryId) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Standard 31-multiplier combination that stays consistent with equals: equal categoryId and
     * data always yield the same hash.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String =
            "CreateDatingMutation(categoryId=$categoryId, data=$data)"

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller =
                InputFieldMarshaller {
                    // The ID goes through the custom-scalar path, so the adapter registered for
                    // CustomScalarType.ID decides how it is encoded, while the input object writes
                    // its own fields through its marshaller.
                    it.writeCustom("categoryId", CustomScalarType.ID, categoryId)
                    it.writeObject("data", data.marshaller())
                }

        // Raw values keyed by the same names the document declares for its variables, $categoryId
        // and $data.
        override fun valueMap(): Map<String, Any?> =
                mutableMapOf<String, Any?>().apply {
                    put("categoryId", categoryId)
                    put("data", data)
                }
    }

    data class CreateDatingData(val createDating: CreateDating) : Operation.Data {
        companion object {
            /**
             * The single entry carries the argument map that binds createDating's categoryId and
             * data arguments to the operation variables of the same names; false marks the field
             * non-optional, and both map and marshaller index it as element 0.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("createDating",
                            "createDating",
                            mapOf(
                                    "categoryId" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "categoryId"
                                    ),
                                    "data" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "data"
                                    )
                            ),
                            false,
                            null
                    )
            )


            /**
             * readObject returns null when the field is null, and the !! turns that into a
             * NullPointerException to match the non-null createDating property.
             */
            fun map(reader: ResponseReader): CreateDatingData {
                return CreateDatingData(
                        createDating = reader.readObject(responseFields.get(0)) {
                            CreateDating.map(it)
                        }!!
                )
            }
        }

        /**
         * Writes the object back under the same ResponseField, so a round trip through map and
         * marshaller uses identical keys.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(responseFields.get(0), createDating.marshaller())
        }

        override fun toString(): String = "Data(createDating=$createDating)"
    }

    data class CreateDating(
            val __typename: String,
            val fragments: CreateDatingFragments
    ) {
        companion object {
            /**
             * Only element 0 is read or written below; fragment data is handled by
             * CreateDatingFragments.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null,
                            false,
                            null),

                    ResponseField.forString("__typename",
                            "__typename", null,
                            false,
                            null)
            )


            /**
             * The type name is read first, then the same reader is handed on, so the fragment's
             * fields are taken from this object level rather than from a nested one.
             */
            fun map(reader: ResponseReader): CreateDating {
                return CreateDating(
                        __typename = reader.readString(responseFields.get(0))!!,

                        fragments = CreateDatingFragments.map(reader)
                )
            }
        }

        /**
         * Writes the type name, then lets the fragments marshaller write into the same writer,
         * mirroring the order map uses.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            with(it) {
                writeString(responseFields.get(0), __typename)
                fragments.marshaller().marshal(it)
            }
        }

        data class CreateDatingFragments(
                val datingItem: DatingItem
        ) {
            companion object {
                /**
                 * A fragment entry on __typename with no type conditions given; map and marshaller
                 * both use element 0.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename", null)
                )


                /**
                 * readFragment gives DatingItem.map a reader over the current object; a null
                 * result becomes a NullPointerException through !!.
                 */
                fun map(reader: ResponseReader): CreateDatingFragments {
                    return CreateDatingFragments(
                            datingItem = reader.readFragment(responseFields.get(0)) {
                                DatingItem.map(it)
                            }!!
                    )
                }
            }

            /**
             * A fragment has no key of its own, so DatingItem's marshaller writes its fields
             * directly at the current object level.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(datingItem.marshaller)
            }

            override fun toString(): String = "Fragments(datingItem=$datingItem)"
        }

    }

    /**
     * Built once per class and shared by every instance, so minification runs a single time.
     */
    companion object {
        /**
         * Minification collapses the formatting whitespace; the text holds the mutation plus
         * DatingItem and the themeItem and userItem fragments it spreads, so every fragment the
         * document references is sent with it.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify("mutation createDatingMutation(\$categoryId:ID!, \$data: DatingUncheckedCreateInput!) {\n  createDating(categoryId: \$categoryId, data: \$data) {\n    __typename\n    ...DatingItem\n  }\n}\nfragment DatingItem on DatingEntity {\n  __typename\n  addressCode\n  categoryId\n  cateogry {\n    __typename\n    ...themeItem\n  }\n  consumption {\n    __typename\n    id\n    start\n    end\n  }\n  gender\n  id\n  payment\n  registrations {\n    __typename\n    createdAt\n    creatorAbsentAt\n    datingId\n    id\n    registerAbsentAt\n    selectedAt\n    toDatingCreatorVote\n    toRegisterVote\n    updatedAt\n    user {\n      __typename\n      ...userItem\n      ... on Viewer {\n        id\n        username\n        avatar {\n          __typename\n          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n        }\n        birthday\n        job\n        gender\n        height\n        width\n        positiveRating\n      }\n    }\n  }\n  startAt\n  status\n  totalPeople\n  user {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n  }\n}\nfragment themeItem on ChildServiceCategory {\n  __typename\n  id\n  name\n  nameEN\n  order\n  icon {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n  bg {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")

        /**
         * Reported by name(); it matches the operation name written inside the document.
         */
        private val operationName: OperationName = object : OperationName {
            override fun name() = "createDatingMutation"
        }
    }
}
