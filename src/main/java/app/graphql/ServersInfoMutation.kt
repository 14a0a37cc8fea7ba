/*
 * Sends one GraphQL mutation that sets a viewer's offline and video-chat prices and applies a
 * UserUpdateInput in the same request, then parses the reply into nested immutable data classes.
 * The outer class holds the four variables, and the Apollo client asks it for the name, query
 * document, operation id and variables. composeRequestBody passes the mutation itself to
 * OperationRequestBodyComposer. On a response, Data reads Viewer, which reads ChangeServicePrice
 * and Update, whose Fragments reads the ViewerItem fragment. Each class's marshaller writes the
 * same shape back, and the field arrays in each companion give keys, arguments and nullability for
 * both directions.
 */
package app.graphql

import app.graphql.fragments.ViewerItem
import com.apollographql.apollo.api.Input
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
import com.valdelor.apollo.type.UserUpdateInput
import okio.ByteString

/**
 * The constructor values are the operation's variables, and because this is a data class, equals
 * and hashCode compare only these four. isTata is an Input so that it can be left out of the
 * request, letting the query's default of false apply.
 */
data class ServersInfoMutation(
        val offlinePrice: Int,
        val videoChatPrice: Int,
        val data: UserUpdateInput,
        val isTata: Input<Boolean>
) : GraphqlMutation<ServersInfoMutation.Data,
        ServersInfoMutation.Data,
        Operation.Variables> {
    /**
     * Returns the shared companion instance, so every ServersInfoMutation reports the same name
     * whatever its variables.
     */
    override fun name(): OperationName = operationName

    /**
     * The autoPersist and withQueryDocument flags are passed through unchanged, and the composer
     * decides from them whether the query text and the operation id go into the body.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    /**
     * Response parsing starts here: the mapper hands the root reader to Data.invoke, which walks
     * down the tree.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * The response type and the wrapped type are the same, so the data is returned as it is, and a
     * null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun queryDocument(): String = queryDocument

    /**
     * A constant id the composer can send for persisted-query requests; it does not vary with the
     * variables.
     */
    override fun operationId(): String = "ec83539e96c7bd22deca4820359151994fd84ae543743acfb2529030651228f7"

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the variables into the request JSON under the names declared in the query
        // document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("offlinePrice", this@ServersInfoMutation.offlinePrice)
            writer.writeInt("videoChatPrice", this@ServersInfoMutation.videoChatPrice)
            writer.writeObject("data", data.marshaller())
            // A value of Input.absent() is skipped, so the key is not sent and the server uses
            // false. A defined Input is sent with its value as it stands, and that value may be
            // null.
            if (this@ServersInfoMutation.isTata.defined) {
                writer.writeBoolean("isTata", this@ServersInfoMutation.isTata.value)
            }
        }

        // Gives the same variables as a map, which is used to resolve the "Variable" argument
        // entries in the field definitions below. Here data is stored as the UserUpdateInput
        // object rather than as marshalled fields.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("offlinePrice", this@ServersInfoMutation.offlinePrice)
            put("videoChatPrice", this@ServersInfoMutation.videoChatPrice)
            put("data", this@ServersInfoMutation.data)
            // Uses the same defined check as the marshaller, so both views agree on whether isTata
            // exists.
            if (this@ServersInfoMutation.isTata.defined) {
                put("isTata", this@ServersInfoMutation.isTata.value)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The root of the response is the single Viewer object selected at the top level.
     */
    data class Data(val viewer: Viewer) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(fields[0], viewer.marshaller())
        }

        companion object {
            /**
             * readObject gives null for a null or missing field, and !! turns that into a
             * NullPointerException, in line with the field being declared non-optional.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        viewer = reader.readObject(fields[0]) {
                            return@readObject Viewer(it)
                        }!!
                )
            }

            /**
             * The response name and field name are both "Viewer", with a capital V, to match the
             * query's top-level selection.
             */
            private val fields = arrayOf(
                    ResponseField.forObject("Viewer", "Viewer", null, false, null)
            )
        }
    }

    /**
     * Holds the results of both mutation fields from one round trip: the price change and the
     * updated profile.
     */
    data class Viewer(
            val __typename: String,
            val changeServicePrice: ChangeServicePrice,
            val update: Update
    ) {
        /**
         * Writes in the same order and with the same definitions that invoke reads, so marshalled
         * output can be parsed back.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], changeServicePrice.marshaller())
            writer.writeObject(fields[2], update.marshaller())
        }

        companion object {
            /**
             * The argument maps hold no values. Each "kind" to "Variable" entry names a variable
             * that is looked up in valueMap, so with offlinePrice 300 the changeServicePrice
             * argument resolves to 300.
             */
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject(
                            "changeServicePrice",
                            "changeServicePrice",
                            mapOf(
                                    "offlinePrice" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "offlinePrice"
                                    ),
                                    "videoChatPrice" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "videoChatPrice"
                                    )
                            ),
                            false,
                            null
                    ),
                    ResponseField.forObject(
                            "update",
                            "update",
                            mapOf(
                                    "data" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "data"
                                    ),
                                    "isTata" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "isTata"
                                    )
                            ),
                            false,
                            null
                    )
            )

            /**
             * All three reads are non-null, so a missing field throws rather than giving a partial
             * Viewer.
             */
            operator fun invoke(reader: ResponseReader): Viewer {
                return Viewer(
                        __typename = reader.readString(fields[0])!!,
                        changeServicePrice = reader.readObject(fields[1]) {
                            return@readObject ChangeServicePrice(it)
                        }!!,
                        update = reader.readObject(fields[2]) {
                            return@readObject Update(it)
                        }!!
                )
            }
        }
    }

    /**
     * Update holds only its typename plus the fragment data; the profile fields themselves are in
     * ViewerItem.
     */
    data class Update(
            val __typename: String,
            val fragments: Update.Fragments
    ) {
        /**
         * The fragment marshaller writes into the same writer, so the ViewerItem fields sit flat
         * beside __typename instead of nested under a key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments is built from the same reader, not a child reader, because fragment fields
             * share the level of __typename.
             */
            operator fun invoke(reader: ResponseReader): Update {
                return Update(
                        __typename = reader.readString(fields[0])!!,
                        fragments = Update.Fragments(reader)
                )
            }
        }

        /**
         * Groups the fragments spread into the update selection; only viewerItem is spread there.
         */
        data class Fragments(val viewerItem: ViewerItem) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(viewerItem.marshaller())
            }

            companion object {
                private val fields = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null from readFragment becomes an exception through !!, so every Update has a
                 * ViewerItem.
                 */
                operator fun invoke(reader: ResponseReader): Update.Fragments {
                    return Update.Fragments(
                            viewerItem = reader.readFragment(fields[0]) {
                                return@readFragment ViewerItem(it)
                            }!!
                    )
                }

            }
        }
    }

    /**
     * Holds the offlinePrice and videoChatPrice the server returns for changeServicePrice, which
     * can be compared with the values sent as variables.
     */
    data class ChangeServicePrice(
            val __typename: String,
            val offlinePrice: Int,
            val videoChatPrice: Int
    ) {
        /**
         * The field order here matches the fields array and the order invoke reads in.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeInt(fields[1], offlinePrice)
            writer.writeInt(fields[2], videoChatPrice)
        }

        companion object {
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("offlinePrice", "offlinePrice", null, false, null),
                    ResponseField.forInt("videoChatPrice", "videoChatPrice", null, false, null)
            )

            /**
             * readInt returns Int?, and the !! enforces the non-null schema for both prices.
             */
            operator fun invoke(reader: ResponseReader): ChangeServicePrice {
                return ChangeServicePrice(
                        __typename = reader.readString(fields[0])!!,
                        offlinePrice = reader.readInt(fields[1])!!,
                        videoChatPrice = reader.readInt(fields[2])!!
                )
            }
        }
    }

    /**
     * The constants are shared by all instances and built once when the class is initialized.
     */
    companion object Constants {
        /**
         * This name matches the operation name in the query document.
         */
        private val operationName: OperationName = object : OperationName {
            override fun name(): String = "ServersInfoMutation"
        }
        /**
         * The minifier compacts the text before it is sent. ${'$'} puts a literal dollar sign into
         * the raw string, since a bare $ would start a Kotlin template. The document also defines
         * viewerItem, wealth and userIdentity because viewerItem spreads the other two, and
         * GraphQL needs every spread fragment defined in the same document. The default of false
         * for isTata is what applies when the variable is left out.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify("""
                mutation ServersInfoMutation(${'$'}offlinePrice: Int!, ${'$'}videoChatPrice:Int!, ${'$'}data: UserUpdateInput!, ${'$'}isTata: Boolean = false) {
                  Viewer {
                    __typename
                    changeServicePrice(offlinePrice:${'$'}offlinePrice, videoChatPrice: ${'$'}videoChatPrice) {
                      __typename
                      offlinePrice
                      videoChatPrice
                    }
                    update(data: ${'$'}data, isTata: ${'$'}isTata) {
                      __typename
                      ...viewerItem
                    }
                  }
                }
                fragment viewerItem on Viewer {
                  __typename
                  id
                  avatar {
                    __typename
                    url(process: "image/quality,q_95/resize,p_70")
                  }
                  address
                  addressCode
                  point {
                    __typename
                    latitude
                    longitude
                  }
                  username
                  bio
                  height
                  width
                  birthday
                  gender
                  nanoId
                  job
                  vipExpiredAt
                  serviceAuth {
                    __typename
                    status
                    reason
                  }
                  serviceTataAuth {
                    __typename
                    status
                  }
                  servicePrice {
                    __typename
                    offlinePrice
                    videoChatPrice
                  }
                  wealth {
                    __typename
                    ...wealth
                  }
                  identity {
                    __typename
                    ...userIdentity
                  }
                  show
                  showLocation
                  allowVideoChat
                  positiveRating
                  raes {
                    __typename
                    expenditure
                    income
                  }
                  notDisturb
                  recruiter {
                    __typename
                    ... on User {
                      id
                      username
                    }
                  }
                  urgentContacts
                  tags {
                    __typename
                    name
                  }
                  registedAt
                  noReadVisitorRecord
                }
                fragment wealth on UserWealth {
                  __typename
                  coin
                  fixed
                }
                fragment userIdentity on UserIdentity {
                  __typename
                  alipayAccount
                  alipayStatus
                  name
                  number
                  status
                  createdAt
                  verifiedAt
                }
            """.trimIndent())
    }
}
