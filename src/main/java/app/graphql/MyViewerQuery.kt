/*
 * Defines a GraphQL query with no variables that fetches the viewer object, through the viewerItem
 * fragment, along with a daily count, and converts the JSON response to and from Kotlin objects.
 * Parsing starts in DataFieldMapper, which calls Data.invoke. Data.invoke reads the viewer through
 * Viewer.invoke, which reads __typename and then hands the same reader to Fragments.invoke, so the
 * fragment's fields come from the same JSON object. Marshalling follows the same path in reverse,
 * writing through the RESPONSE_FIELDS entries that were used for reading. The minified document
 * and the operation name are built once, in the companion.
 */
package app.graphql

import app.graphql.fragments.ViewerItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Companion.forFragment
import com.apollographql.apollo.api.ResponseField.Companion.forInt
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

class MyViewerQuery : GraphqlQuery<MyViewerQuery.Data, MyViewerQuery.Data, Operation.Variables> {
    /**
     * Constant identifier for this operation. Because the query takes no variables, every instance
     * returns the same string.
     */
    override fun operationId(): String =
        "665c2df345c0187bc30fa036e2c835b7601602492091216359b4615aab23d6db"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Empty variables match the document, whose query declares no arguments.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper()

    /**
     * The parsed Data is already the type callers receive, so it is passed through unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION

    /**
     * Delegates to Apollo's composer, and the two flags decide whether the document text and the
     * persisted-query id go into the body.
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

    /**
     * Both fields are non-null, so a response that lacks either one fails during parsing instead
     * of producing a partial Data.
     */
    data class Data(
        val viewer: Viewer,
        /**
         * 当前用户今天约会次数
         */
        val queryViewerCreatedDatingsTodayNumber: Int
    ) : Operation.Data {
        // Writes viewer before the count, using indexes 0 and 1, the same entries that Data.invoke
        // reads with.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
            writer.writeInt(RESPONSE_FIELDS[1], queryViewerCreatedDatingsTodayNumber)
        }

        companion object {
            /**
             * Index 0 is the viewer object and index 1 is the daily count. Both are marked
             * non-optional and take no arguments or conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forObject(
                    "viewer",
                    "viewer",
                    null,
                    false,
                    null
                ),
                forInt(
                    "queryViewerCreatedDatingsTodayNumber",
                    "queryViewerCreatedDatingsTodayNumber",
                    null,
                    false,
                    null
                )
            )

            /**
             * DataFieldMapper calls this as Data(reader). Each !! throws NullPointerException when
             * the response has null or no value for that field, for example a body in which viewer
             * is null.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    viewer = readObject<Viewer>(RESPONSE_FIELDS[0]) { reader ->
                        Viewer(reader)
                    }!!,
                    queryViewerCreatedDatingsTodayNumber = readInt(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    /**
     * The query selects only __typename directly on viewer, so every other field arrives through
     * Fragments.
     */
    data class Viewer(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first. The fragment marshaller then writes into the same writer, so
         * the fragment's fields land in the viewer object rather than in a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val viewerItem: ViewerItem
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(viewerItem.marshaller())
            }

            companion object {
                /**
                 * Fragment entry keyed on __typename. It is used only by readFragment, and
                 * writeFragment takes no field entry.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * readFragment builds ViewerItem from the reader, which is still positioned on the
                 * viewer object. The !! throws if the fragment comes back null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(
                        viewerItem = readFragment<ViewerItem>(RESPONSE_FIELDS[0]) { reader ->
                            ViewerItem(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then passes the same reader on, so the typename and the fragment
             * fields are both taken from one JSON object. A null __typename throws at the !!.
             */
            operator fun invoke(reader: ResponseReader): Viewer = reader.run {
                Viewer(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion initialises. It contains the query together with the
         * viewerItem, wealth and userIdentity fragment definitions that the query spreads, and a
         * field added here still needs matching parsing code to reach the Kotlin objects.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query myViewer {\n" +
                "  viewer {\n" +
                "    __typename\n" +
                "    ... viewerItem\n" +
                "  }\n" +
                "  queryViewerCreatedDatingsTodayNumber\n" +
                "}\n" +
                "fragment viewerItem on Viewer {\n" +
                "  __typename\n" +
                "  id\n" +
                "  avatar {\n" +
                "    __typename\n" +
                "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
                "  }\n" +
                "  address\n" +
                "  addressCode\n" +
                "  point {\n" +
                "    __typename\n" +
                "    latitude\n" +
                "    longitude\n" +
                "  }\n" +
                "  username\n" +
                "  bio\n" +
                "  height\n" +
                "  width\n" +
                "  birthday\n" +
                "  gender\n" +
                "  nanoId\n" +
                "  job\n" +
                "  vipExpiredAt\n" +
                "  serviceAuth {\n" +
                "    __typename\n" +
                "    status\n" +
                "    reason\n" +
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
                "  wealth {\n" +
                "    __typename\n" +
                "    ...wealth\n" +
                "  }\n" +
                "  identity {\n" +
                "    __typename\n" +
                "    ...userIdentity\n" +
                "  }\n" +
                "  show\n" +
                "  showLocation\n" +
                "  allowVideoChat\n" +
                "  positiveRating\n" +
                "  raes {\n" +
                "    __typename\n" +
                "    expenditure\n" +
                "    income\n" +
                "  }\n" +
                "  notDisturb\n" +
                "  recruiter {\n" +
                "    __typename\n" +
                "    ... on User {\n" +
                "      id\n" +
                "      username\n" +
                "    }\n" +
                "  }\n" +
                "  urgentContacts\n" +
                "  tags {\n" +
                "    __typename\n" +
                "    name\n" +
                "  }\n" +
                "  registedAt\n" +
                "  noReadVisitorRecord\n" +
                "}\n" +
                "fragment wealth on UserWealth {\n" +
                "  __typename\n" +
                "  coin\n" +
                "  fixed\n" +
                "}\n" +
                "fragment userIdentity on UserIdentity {\n" +
                "  __typename\n" +
                "  alipayAccount\n" +
                "  alipayStatus\n" +
                "  name\n" +
                "  number\n" +
                "  status\n" +
                "  createdAt\n" +
                "  verifiedAt\n" +
                "}")

        /**
         * The name returned here equals the query name "myViewer" in the document.
         */
        private val OPERATION: OperationName = object : OperationName {
            override fun name(): String = "myViewer"
        }
    }
}
