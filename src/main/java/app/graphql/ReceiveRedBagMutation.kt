/*
 * Sends the receiveHongbao mutation with an id and an optional password, and turns the server's
 * reply into typed Kotlin values. To build a request, a client calls composeRequestBody, which
 * draws on the operation id, query text, name and variables held by this object. On the reply,
 * responseFieldMapper hands back a DataMapper that walks Data, then ReceiveHongbao, then one of
 * two type branches, and finally Hongbao with its RedBagFragment. Each nested class pairs a map
 * function that reads fields through a ResponseReader with a marshaller that writes the same
 * fields back. Both sides index the ResponseField arrays in the companion, so field order must
 * stay the same in all three places.
 */
package app.graphql

import app.graphql.fragments.RedBagFragment
import com.apollographql.apollo.api.Input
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Data-class equality and hashing cover only id and password, because the variables object is a
 * body property and not a constructor parameter.
 */
data class ReceiveRedBagMutation(val id: String, val password: Input<String>) : GraphqlMutation<ReceiveRedBagMutation.Data, ReceiveRedBagMutation.Data, Operation.Variables> {
    /**
     * Returns a fixed identifier string, which the body composer can send with or instead of the
     * query text when autoPersistQueries is set.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Delegates the whole body layout to the composer, which calls back into operationId,
     * queryDocument, name and variables on this instance. withQueryDocument decides whether the
     * minified text is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data serves as both the raw and the wrapped result type, so wrapping passes the value
     * through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            // An Input that is defined with a null value still writes the "password" key with
            // null. An absent Input leaves the key out entirely, so the server sees no argument.
            if (password.defined) {
                result["password"] = password.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // The map above serves callers that want plain values. The marshaller writes the same
            // two keys through VariablesMarshaller with their GraphQL types.
            return VariablesMarshaller(this@ReceiveRedBagMutation)
        }
    }

    /**
     * Root of the response tree, holding the single receiveHongbao selection.
     */
    data class Data(val receiveHongbao: ReceiveHongbao) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes back under the same FIELDS[0] entry that map reads, so a marshalled Data can
            // be mapped again.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], receiveHongbao.marshaller())
            }
        }

        companion object {
            fun map(responseReader: ResponseReader): Data {
                val receiveHongbao = responseReader.readObject<ReceiveHongbao>(FIELDS[0]) { reader ->
                    ReceiveHongbao.map(reader)
                }
                // The field is declared non-null, so a null or missing receiveHongbao fails here
                // with a NullPointerException rather than yielding a partial Data.
                return Data(receiveHongbao = receiveHongbao!!)
            }
        }
    }

    /**
     * Carries __typename plus one optional field per type branch. The two type conditions name
     * different types, so at most one branch is non-null for a given reply.
     */
    data class ReceiveHongbao(val __typename: String, val asFinishedHongbao: AsFinishedHongbao?, val asHongbaoCollection: AsHongbaoCollection?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RECEIVE_HONGBAO_FIELDS[0], __typename)
                // Passes null for whichever branch was not read, so only the matching branch's
                // fields are written.
                writer.writeFragment(asFinishedHongbao?.marshaller())
                writer.writeFragment(asHongbaoCollection?.marshaller())
            }
        }

        companion object {
            fun map(reader: ResponseReader): ReceiveHongbao {
                val __typename = reader.readString(RECEIVE_HONGBAO_FIELDS[0])!!

                // The reader fills this only when __typename matches the condition on
                // RECEIVE_HONGBAO_FIELDS[1]. For example, "FinishedHongbao" gives a value here and
                // null for the collection branch, while any other type name gives null for both.
                val asFinishedHongbao = reader.readFragment<AsFinishedHongbao>(RECEIVE_HONGBAO_FIELDS[1]) { reader ->
                    AsFinishedHongbao.map(reader)
                }

                val asHongbaoCollection = reader.readFragment<AsHongbaoCollection>(RECEIVE_HONGBAO_FIELDS[2]) { reader ->
                    AsHongbaoCollection.map(reader)
                }

                return ReceiveHongbao(__typename = __typename,
                        asFinishedHongbao = asFinishedHongbao,
                        asHongbaoCollection = asHongbaoCollection)
            }
        }
    }

    /**
     * Branch for a reply of type FinishedHongbao, which carries only the finished flag.
     */
    data class AsFinishedHongbao(val __typename: String, val finished: Boolean) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS_2[0], __typename)
                writer.writeBoolean(FIELDS_2[1], finished)
            }
        }

        companion object {
            fun map(reader: ResponseReader): AsFinishedHongbao {
                val __typename = reader.readString(FIELDS_2[0])!!
                // finished is non-null in the field table, so a missing value throws here.
                val finished = reader.readBoolean(FIELDS_2[1])!!

                return AsFinishedHongbao(__typename = __typename,
                        finished = finished)
            }
        }
    }

    /**
     * Branch for a HongbaoCollection reply: the coin amount received and the nested hongbao
     * object.
     */
    data class AsHongbaoCollection(val __typename: String, val coin: Int, val hongbao: Hongbao) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS_3[0], __typename)
                writer.writeInt(FIELDS_3[1], coin)
                writer.writeObject(FIELDS_3[2], hongbao.marshaller())
            }
        }

        companion object {
            fun map(reader: ResponseReader): AsHongbaoCollection {
                val __typename = reader.readString(FIELDS_3[0])!!
                // coin is read as a non-null Int, so a null coin fails the whole mapping.
                val coin = reader.readInt(FIELDS_3[1])!!

                val hongbao = reader.readObject<Hongbao>(FIELDS_3[2]) { reader ->
                    Hongbao.map(reader)
                }!!

                return AsHongbaoCollection(__typename = __typename,
                        coin = coin,
                        hongbao = hongbao)
            }
        }
    }

    /**
     * Holds the bag itself. Its fields come from __typename plus whatever RedBagFragment reads at
     * the same object level.
     */
    data class Hongbao(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS_4[0], __typename)
                // Fragment fields are written into this same writer, not into a nested object,
                // which mirrors how map reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            fun map(reader: ResponseReader): Hongbao {
                val __typename = reader.readString(FIELDS_4[0])!!

                // Fragments reads from the same reader as __typename, because a fragment spread
                // adds fields to the current object rather than nesting them.
                val fragments = Fragments.map(reader)

                return Hongbao(__typename = __typename,
                        fragments = fragments)
            }
        }

        data class Fragments(val redBag: RedBagFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(redBag.marshaller())
                }
            }

            companion object {
                fun map(reader: ResponseReader): Fragments {
                    // FIELDS_5[0] has no type condition, so the fragment is read whatever
                    // __typename the object has.
                    val redBag = reader.readFragment<RedBagFragment>(FIELDS_5[0]) { reader ->
                        RedBagFragment.parse(reader)
                    }

                    // RedBag is required, so a null result from the read throws here.
                    return Fragments(redBag = redBag!!)
                }
            }
        }
    }

    companion object {
        private const val OPERATION_ID = "55b89a1e69ae2f11a01f26468fc0be99446330830a5c6e93ea5b519bc8bb3f5c"

        /**
         * The mutation text is followed by every fragment it spreads, directly or through other
         * fragments, so the server receives a self-contained document. Minifying only shortens the
         * text sent.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation receiveRedBagMutation(\$id: ID!, \$password: String) {\n  receiveHongbao(id: \$id, password: \$password) {\n    __typename\n    ... on FinishedHongbao {\n      finished\n    }\n    ... on HongbaoCollection {\n      coin\n      hongbao {\n        __typename\n        ...RedBag\n      }\n    }\n  }\n}\nfragment RedBag on HongBaoUnion {\n  __typename\n  ...RedBagItem\n  ...PwdRedBagItem\n}\nfragment RedBagItem on HongBao {\n  __typename\n  allowType\n  coin\n  collections(orderBy: [{createdAt: desc}], take: 100) {\n    __typename\n    ...RedBagCollect\n  }\n  completed\n  createdAt\n  id\n  isRandom\n  message\n  publisher {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n  total\n  hasCollected\n}\nfragment PwdRedBagItem on PasswordHongbBao {\n  __typename\n  coin\n  collections(orderBy: [{createdAt: desc}], take: 100) {\n    __typename\n    ...RedBagCollect\n  }\n  completed\n  createdAt\n  id\n  isRandom\n  message\n  password\n  passwordTips\n  publisher {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n  total\n  hasCollected\n}\nfragment RedBagCollect on HongbaoCollection {\n  __typename\n  coin\n  createdAt\n  hongbaoId\n  id\n  user {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "receiveRedBagMutation"
            }
        }

        /**
         * Each argument map binds a server argument to the operation variable of the same name,
         * which is filled from valueMap or VariablesMarshaller. The false marks receiveHongbao as
         * non-null.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("receiveHongbao", "receiveHongbao", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable","variableName" to "id"),"password" to mapOf<String, Any>("kind" to "Variable","variableName" to "password")), false, null))

        /**
         * Index 0 is the plain type name. Indexes 1 and 2 are fragment entries that the reader
         * applies only when __typename equals the listed type.
         */
        private val RECEIVE_HONGBAO_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FinishedHongbao")))), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("HongbaoCollection")))))

        private val FIELDS_2: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("finished", "finished", null, false, null))

        private val FIELDS_3: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("coin", "coin", null, false, null), ResponseField.forObject("hongbao", "hongbao", null, false, null))

        private val FIELDS_4: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

        private val FIELDS_5: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
    }

    private class VariablesMarshaller(private val mutation: ReceiveRedBagMutation) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // id goes through the ID custom scalar so the registered scalar adapter decides its
            // wire form. password is a plain String and, as in valueMap, is written only when
            // defined.
            writer.writeCustom("id", CustomScalarType.ID, mutation.id)
            if (mutation.password.defined) {
                writer.writeString("password", mutation.password.value)
            }
        }
    }

    /**
     * Public entry point for response parsing; it forwards straight to Data.map so every level is
     * read through the same chain.
     */
    class DataMapper : ResponseFieldMapper<Data> {

        override fun map(responseReader: ResponseReader): Data {
            return Data.map(responseReader)
        }
    }
}
