/*
 * Sends a GraphQL mutation that passes one ID to cancelDatingForRegister and reads back the
 * returned object, whose fields arrive through the DatingItem fragment. The mutation holds the id.
 * Its variables object writes that id into the request marshaller and also into a plain value map.
 * composeRequestBody hands the whole operation, along with the minified query document, to
 * Apollo's OperationRequestBodyComposer. On the way back, responseFieldMapper reads Data, which
 * reads CancelDatingForRegister, which reads its __typename and then Fragments, which maps the
 * same response object into DatingItem; each nested type has a marshaller that writes those fields
 * back in the same order, so a parsed result can be serialized again.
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

class CancelDatingForRegisterMutation(
    val id: String
) : GraphqlMutation<CancelDatingForRegisterMutation.Data, CancelDatingForRegisterMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // writeCustom sends the id through whatever is registered for CustomScalarType.ID in the
        // ScalarTypeAdapters given to composeRequestBody, rather than writing it as a plain
        // string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("id", CustomScalarType.ID, this@CancelDatingForRegisterMutation.id)
        }

        // The value map repeats the marshaller's single entry under the same key "id". A variable
        // added to one of them needs the same change in the other.
        override fun valueMap() = mutableMapOf<String, Any?>().apply {
            put("id", this@CancelDatingForRegisterMutation.id)
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Both flags are passed straight to the composer, which decides from them whether the body
     * carries the full query document, the operationId, or both.
     */
    override fun composeRequestBody(
        autoPersistCacheRequest: Boolean,

        withQueryDocument: Boolean,

        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistCacheRequest, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader ->
            Data.DataMapper.read(reader)
        }
    }

    override fun queryDocument() = QUERY_DOCUMENT

    override fun operationId() = "74cd7be1b643a0e0e0987555d45bd1719564cb5c85360ae66ef94b242d54cb0f"

    override fun variables() = variables

    /**
     * Parsed Data is returned unchanged, which is why Data fills both of the first two type
     * arguments of GraphqlMutation.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    companion object {
        private val OPERATION_NAME = object : OperationName {
            override fun name() = "cancelDatingForRegisterMutation"
        }
        /**
         * The document carries the mutation together with DatingItem and the fragments it spreads,
         * themeItem and userItem, because each spread fragment has to be defined in the same
         * request. Minifying runs once, when the companion object is first used.
         */
        private val QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("mutation cancelDatingForRegisterMutation(${'$'}id: ID!) {\n  cancelDatingForRegister(id: ${'$'}id) {\n    __typename\n    ...DatingItem\n  }\n}\nfragment DatingItem on DatingEntity {\n  __typename\n  addressCode\n  categoryId\n  cateogry {\n    __typename\n    ...themeItem\n  }\n  consumption {\n    __typename\n    id\n    start\n    end\n  }\n  gender\n  id\n  payment\n  registrations {\n    __typename\n    createdAt\n    creatorAbsentAt\n    datingId\n    id\n    registerAbsentAt\n    selectedAt\n    toDatingCreatorVote\n    toRegisterVote\n    updatedAt\n    user {\n      __typename\n      ...userItem\n      ... on Viewer {\n        id\n        username\n        avatar {\n          __typename\n          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n        }\n        birthday\n        job\n        gender\n        height\n        width\n        positiveRating\n      }\n    }\n  }\n  startAt\n  status\n  totalPeople\n  user {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      gender\n      birthday\n      positiveRating\n    }\n  }\n}\nfragment themeItem on ChildServiceCategory {\n  __typename\n  id\n  name\n  nameEN\n  order\n  icon {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n  bg {\n    __typename\n    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CancelDatingForRegisterMutation) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "CancelDatingForRegisterMutation(id=$id)"
    }

    data class Data(
        val cancelDatingForRegister: CancelDatingForRegister
    ) : Operation.Data {

        companion object DataMapper {
            /**
             * The one field binds its id argument to the variable named id, not to a literal
             * value. The false marks the field as not optional.
             */
            private val fields = arrayOf(
                ResponseField.forObject("cancelDatingForRegister", "cancelDatingForRegister", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id")),false, null))

            /**
             * The !! turns a null or missing cancelDatingForRegister into a NullPointerException,
             * so a Data instance never holds a null result.
             */
            fun read(reader: ResponseReader): Data {
                return Data(
                    cancelDatingForRegister = reader.readObject<CancelDatingForRegister>(fields[0]) { reader ->
                        CancelDatingForRegister.read(reader)
                    }!!
                )
            }
        }

        /**
         * Writes the result object back under the same ResponseField it was read from, using the
         * nested marshaller for its contents.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(fields[0], cancelDatingForRegister.marshaller())
            }
        }
    }
    /**
     * Holds the returned object's __typename together with its DatingItem fields, which are kept
     * apart in Fragments.
     */
    class CancelDatingForRegister(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(CancelDatingForRegister.fields[0], __typename)
                // Fragments writes into the same writer right after __typename, so the DatingItem
                // fields sit beside __typename in one object instead of under a key of their own.
                fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CancelDatingForRegister) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            return fragments == other.fragments
        }

        override fun hashCode(): Int {
            // Combines the two hashes with the usual 31 multiplier; for example, a __typename hash
            // of 2 and a fragments hash of 5 give 2 * 31 + 5 = 67. Large values wrap around in Int
            // arithmetic.
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String {
            return "CancelDatingForRegister(__typename=$__typename, fragments=$fragments)"
        }

        companion object CancelDatingForRegisterMapper {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first and Fragments.read then reads from the same reader, so both
             * come from one response object; a null __typename throws at the !!.
             */
            fun read(reader: ResponseReader): CancelDatingForRegister {
                return CancelDatingForRegister(
                    __typename = reader.readString(fields[0])!!,
                    fragments = Fragments.read(reader)
                )
            }
        }
        /**
         * Wraps the single DatingItem fragment parsed from the same object as its parent.
         */
        class Fragments(
            val datingItem: DatingItem
        ) {
            fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(datingItem.marshaller)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (datingItem != other.datingItem) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return datingItem.hashCode()
            }

            override fun toString(): String {
                return "Fragments(datingItem=$datingItem)"
            }

            companion object FragmentsMapper {
                /**
                 * The fragment entry is keyed on __typename and has no arguments or conditions;
                 * DatingItem.map reads the fragment's own fields from the reader it is given.
                 */
                private val fields = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! makes a missing DatingItem throw, so every Fragments instance holds a
                 * non-null datingItem, which equals and hashCode rely on.
                 */
                fun read(reader: ResponseReader): Fragments {
                    return Fragments(
                        datingItem = reader.readFragment<DatingItem>(fields[0]) { reader ->
                            DatingItem.map(reader)
                        }!!
                    )
                }
            }
        }
    }
}
