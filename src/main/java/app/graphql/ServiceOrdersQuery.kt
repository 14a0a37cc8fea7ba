/*
 * Defines one GraphQL query that lists service orders waiting for registrations from other users,
 * along with the Apollo code that sends it and parses the reply. The query's constructor values
 * are its inputs. The Variables object writes them into the request, and composeRequestBody passes
 * them to Apollo together with the minified QUERY_DOCUMENT and the fixed operation id. A reply is
 * read from the top down, through Data.read, Service.read and Order.read, into one of two lists
 * whose rows each wrap an OrderItem fragment. requestOrderCenter chooses which list the server
 * fills, through @skip and @include on the same findMany field, so the other list comes back null.
 * Each marshaller walks the same tree the other way to write a parsed result back out.
 */
package app.graphql

import app.graphql.fragments.OrderItem
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Describes one request. The six constructor values are all the input the query takes, and because
 * this is a data class, equals, hashCode and copy consider only these six. cursor and skip are
 * Apollo Input wrappers, so a caller can leave them out entirely instead of sending null. The
 * other four are sent on every request. Data is both the raw and the delivered result type, which
 * is why wrapData can return its argument unchanged.
 */
data class ServiceOrdersQuery(
    val cursor: Input<ServiceOrderWhereUniqueInput>,
    val skip: Input<Int>,
    val viewerID: String,
    val viewerGender: Gender,
    val viewerAdCode: String,
    val requestOrderCenter: Boolean
) : GraphqlQuery<ServiceOrdersQuery.Data, ServiceOrdersQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the variables as JSON into the request body. Each written name must match a
        // $-declared variable in QUERY_DOCUMENT, because the server binds variables by name and
        // ignores a key that has no matching declaration.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller({ writer ->
                if (cursor.defined) {
                    // cursor is written only when it is defined. Input.absent() leaves the key
                    // out. A defined input whose value is null writes an explicit null. A defined
                    // non-null cursor is written as a nested object through its own marshaller.
                    writer.writeObject(
                        "cursor",
                        if (cursor.value != null) cursor.value?.marshaller() else null
                    )
                }
                // Same rule for skip. For example, Input.optional(20) writes "skip": 20, while
                // Input.absent() writes no key at all, and the server then falls back to its own
                // default.
                if (skip.defined) {
                    writer.writeInt("skip", skip.value)
                }
                // The four remaining variables are written on every call, which matches their
                // non-null String!, UserGenderEnum! and Boolean! declarations in the document
                // header.
                writer.writeString("viewerID", viewerID)
                // The enum is sent as its rawValue string, the form the server's UserGenderEnum
                // expects. valueMap below keeps the enum object itself instead.
                writer.writeString("viewerGender", viewerGender.rawValue)
                writer.writeString("viewerAdCode", viewerAdCode)
                // This one flag decides whether the server runs the findMany selection or its
                // aliased twin, so it is sent even when false.
                writer.writeBoolean("requestOrderCenter", requestOrderCenter)
            })
        }

        // Returns the same variables as a map keyed by variable name, with the same
        // absent-versus-null rule as marshaller. Apollo looks up the {"kind": "Variable"}
        // placeholders in the RESPONSE_FIELDS argument maps in this map when it resolves field
        // arguments. A key that is left out here therefore leaves that placeholder without a
        // value.
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so the entries come back in the order the
            // variables are declared whenever the map is iterated.
            val valueMap = LinkedHashMap<String, Any?>()
            if (cursor.defined) {
                // Holds the ServiceOrderWhereUniqueInput object itself, or null when it was
                // defined as null. Only the marshaller converts it to JSON.
                valueMap["cursor"] = cursor.value
            }
            if (skip.defined) {
                valueMap["skip"] = skip.value
            }
            valueMap["viewerID"] = viewerID
            // Stores the Gender value rather than its rawValue, unlike the marshaller above. Code
            // that reads this map sees the enum type.
            valueMap["viewerGender"] = viewerGender
            valueMap["viewerAdCode"] = viewerAdCode
            valueMap["requestOrderCenter"] = requestOrderCenter
            // Returns a fresh map on every call, so a caller that changes it does not affect later
            // calls.
            return valueMap
        }
    }

    /**
     * Returns the single OPERATION_NAME instance shared by all queries of this type. Its text must
     * equal the operation name written in QUERY_DOCUMENT.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Builds the HTTP body by passing this query to Apollo's OperationRequestBodyComposer, which
     * reads name(), variables(), operationId() and queryDocument(). When autoPersistQueries is
     * set, the body carries operationId() as a persisted-query hash. withQueryDocument decides
     * whether the full QUERY_DOCUMENT text is included as well. scalarTypeAdapters convert any
     * custom scalars found among the variables.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Fixed identifier for this exact document, sent as the persisted-query hash when persisted
     * queries are enabled. It is never recomputed at runtime, so editing QUERY_DOCUMENT without
     * replacing this string leaves the two out of step.
     */
    override fun operationId(): String {
        return "ba490b906ca81e1048a3292a32f15abf7a7e16bce929b17880cbfb8f0d0a74ca"
    }

    /**
     * Returns the text minified once when the companion object is initialized, so the minify cost
     * is paid once per process and not once per request.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * No conversion is needed because Data is both the parsed type and the delivered type. A null
     * reply stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Always returns the same object for this instance, so repeated calls do not rebuild it.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Apollo parses a reply through this mapper. It starts at the response root and delegates to
     * Data.read, which then descends through Service, Order and the list rows. A new mapper is
     * created on each call, but it holds no state of its own.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data.Companion.read(responseReader)
        }
    }

    /**
     * Replaces the data class default toString and lists all six constructor values. Each value is
     * printed through its own toString, so cursor and skip appear in their Input wrapper form.
     */
    override fun toString(): String {
        return "QueryServiceOrdersQuery(cursor=" + cursor + ", skip=" + skip + ", viewerID=" + viewerID +
                ", viewerGender=" + viewerGender + ", viewerAdCode=" + viewerAdCode +
                ", requestOrderCenter=" + requestOrderCenter + ")"
    }

    /**
     * Root of the parsed reply. It holds only the Service object, the single top-level selection
     * in the document.
     */
    data class Data(val service: Service) : Operation.Data {
        /**
         * Writes the tree back out in the shape it was read. The Service object is written under
         * RESPONSE_FIELDS[0], and its own marshaller writes everything nested below it.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    Data.Companion.RESPONSE_FIELDS[0],
                    service.marshaller()
                )
            }
        }

        companion object {
            /**
             * The only entry describes the top-level Service selection. Its response key and field
             * name are both Service, it takes no arguments, and it is marked non-optional, which
             * matches the !! in read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.Companion.forObject(
                    "Service",
                    "Service",
                    null,
                    false,
                    null
                )
            )

            /**
             * Reads the Service object through Service.read and wraps it in Data. The !! turns a
             * missing or null Service into a NullPointerException, so a reply without that field
             * fails here instead of producing a partial Data.
             */
            fun read(reader: ResponseReader): Data {
                val service: Service = reader.readObject<Service>(
                    Data.Companion.RESPONSE_FIELDS[0]
                ) { reader -> Service.Companion.read(reader) }!!
                return Data(service)
            }
        }
    }

    /**
     * Middle level of the reply, holding the type name and the Order object. It mirrors the
     * Service { Order { ... } } nesting of the document so that the reader walks the same shape as
     * the JSON.
     */
    data class Service(
        val __typename: String,
        val order: Order
    ) {
        /**
         * Writes __typename first and Order second, the same order RESPONSE_FIELDS and read use,
         * so the output keeps the reply's field order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Service.Companion.RESPONSE_FIELDS[0], __typename)
                writer.writeObject(
                    Service.Companion.RESPONSE_FIELDS[1],
                    order.marshaller()
                )
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is Order. Both read and marshaller address these
             * fields by position, so reordering the array changes which field each index points
             * to.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.Companion
                    .forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forObject(
                    "Order", "Order",
                    null, false, null
                )
            )

            /**
             * Both fields are required. A null __typename or a null Order throws at its !!, and
             * that failure ends the whole Data.read call.
             */
            fun read(reader: ResponseReader): Service {
                val __typename: String = reader.readString(
                    Service.Companion.RESPONSE_FIELDS[0]
                )!!
                val order: Order = reader.readObject<Order>(
                    Service.Companion.RESPONSE_FIELDS[1]
                ) { reader -> Order.Companion.read(reader) }!!
                return Service(__typename, order)
            }
        }
    }

    /**
     * Holds the two lists, of which only one is requested for any given value of
     * requestOrderCenter. The other is absent from the reply and stays null, so both properties
     * have to be nullable.
     */
    data class Order(
        val __typename: String,
        val findMany: List<FindMany>?,
        val requestOrderCenter: List<RequestOrderCenter>?
    ) {
        /**
         * Writes __typename and then both lists in RESPONSE_FIELDS order. A null list is still
         * passed to writeList, and the null check in each item lambda means no items are written
         * for it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Order.Companion.RESPONSE_FIELDS[0], __typename)
                writer.writeList(
                    Order.Companion.RESPONSE_FIELDS[1],
                    findMany
                ) { value, listItemWriter ->
                    if (value != null) {
                        // Each row writes itself through its own marshaller, so a FindMany row
                        // emits its __typename followed by the fields of its OrderItem fragment.
                        val iterator = value.iterator()
                        while (iterator.hasNext()) {
                            listItemWriter.writeObject(iterator.next().marshaller())
                        }
                    }
                }
                // The same walk for the aliased list, whose rows are RequestOrderCenter objects.
                // These rows carry the same two parts and are written the same way.
                writer.writeList(
                    Order.Companion.RESPONSE_FIELDS[2],
                    requestOrderCenter
                ) { value, listItemWriter ->
                    if (value != null) {
                        val iterator = value.iterator()
                        while (iterator.hasNext()) {
                            listItemWriter.writeObject(iterator.next().marshaller())
                        }
                    }
                }
            }
        }

        /**
         * Each argument map repeats the arguments written in QUERY_DOCUMENT. Wherever the document
         * uses a $variable, the map holds a {"kind": "Variable", "variableName": ...} entry, and
         * Apollo resolves it through valueMap() when computing the field's cache key, so the maps
         * and the document text have to be edited together. The second entry has response name
         * requestOrderCenter but field name findMany, matching the requestOrderCenter:findMany
         * alias.
         */
        companion object {
            // Both lists share the same arguments; which one is fetched depends on requestOrderCenter
            // (@skip for findMany, @include for requestOrderCenter).
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.Companion
                    .forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forList(
                    "findMany", "findMany", mapOf<String, Any>(
                        "cursor" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cursor"
                        ),
                        "skip" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "skip"
                        ),
                        "orderBy" to listOf(
                            mapOf(
                                "createdAt" to "desc"
                            )
                        ),
                        "where" to mapOf(
                            "creatorId" to mapOf(
                                "not" to mapOf(
                                    "equals" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "viewerID"
                                    )
                                )
                            ),
                            "OR" to listOf(
                                mapOf(
                                    "videoChat" to mapOf(
                                        "is" to mapOf(
                                            "gender" to mapOf(
                                                "in" to listOf(
                                                    mapOf(
                                                        "kind" to "Variable",
                                                        "variableName" to "viewerGender"
                                                    ), "UNKNOWN"
                                                )
                                            ),
                                            "addressCode" to mapOf(
                                                "startsWith" to mapOf(
                                                    "kind" to "Variable",
                                                    "variableName" to "viewerAdCode"
                                                )
                                            )
                                        )
                                    ),
                                    "selectedAt" to mapOf(
                                        "equals" to null
                                    )
                                ),
                                mapOf(
                                    "videoChat" to mapOf(
                                        "is" to mapOf(
                                            "gender" to mapOf(
                                                "in" to listOf(
                                                    mapOf(
                                                        "kind" to "Variable",
                                                        "variableName" to "viewerGender"
                                                    ), "UNKNOWN"
                                                )
                                            ),
                                            "addressCode" to mapOf(
                                                "equals" to null
                                            )
                                        )
                                    ),
                                    "selectedAt" to mapOf(
                                        "equals" to null
                                    )
                                ),
                                mapOf(
                                    "offline" to mapOf(
                                        "is" to mapOf(
                                            "OR" to listOf(
                                                mapOf(
                                                    "paidAt" to mapOf(
                                                        "not" to mapOf(
                                                            "equals" to null
                                                        )
                                                    ),
                                                    "postpaid" to mapOf(
                                                        "equals" to "false"
                                                    )
                                                ),
                                                mapOf(
                                                    "paidAt" to mapOf(
                                                        "equals" to null
                                                    ),
                                                    "postpaid" to mapOf(
                                                        "equals" to "true"
                                                    )
                                                )
                                            ),
                                            "gender" to mapOf(
                                                "in" to listOf(
                                                    mapOf(
                                                        "kind" to "Variable",
                                                        "variableName" to "viewerGender"
                                                    ), "UNKNOWN"
                                                )
                                            )
                                        )
                                    ),
                                    "selectedAt" to mapOf(
                                        "equals" to null
                                    ),
                                    "registrations" to mapOf(
                                        "every" to mapOf(
                                            "agree" to mapOf(
                                                "equals" to "true"
                                            )
                                        )
                                    )
                                ),
                                mapOf(
                                    "offline" to mapOf(
                                        "is" to mapOf(
                                            "paidAt" to mapOf(
                                                "not" to mapOf(
                                                    "equals" to null
                                                )
                                            ),
                                            "gender" to mapOf(
                                                "in" to listOf(
                                                    mapOf(
                                                        "kind" to "Variable",
                                                        "variableName" to "viewerGender"
                                                    ), "UNKNOWN"
                                                )
                                            )
                                        )
                                    ),
                                    "registrations" to mapOf(
                                        "every" to mapOf(
                                            "agree" to mapOf(
                                                "equals" to "false"
                                            ),
                                            "userId" to mapOf(
                                                "equals" to mapOf(
                                                    "kind" to "Variable",
                                                    "variableName" to "viewerID"
                                                )
                                            )
                                        )
                                    )
                                )
                            ),
                            "status" to mapOf(
                                "equals" to "awaitregistration"
                            ),
                            "deleteOrder" to mapOf(
                                "none" to mapOf(
                                    "userId" to mapOf(
                                        "equals" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "viewerID"
                                        )
                                    )
                                )
                            )
                        )
                    ), true, listOf(
                        ResponseField.Condition.booleanCondition(
                            "requestOrderCenter",
                            true
                        )
                    )
                ),
                ResponseField.Companion.forList(
                    "requestOrderCenter",
                    "findMany",
                    mapOf<String, Any>(
                        "cursor" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cursor"
                        ),
                        "skip" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "skip"
                        ),
                        "orderBy" to listOf(
                            mapOf(
                                "createdAt" to "desc"
                            )
                        ),
                        "where" to mapOf(
                            "creatorId" to mapOf(
                                "not" to mapOf(
                                    "equals" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "viewerID"
                                    )
                                )
                            ),
                            "OR" to listOf(
                                mapOf(
                                    "videoChat" to mapOf(
                                        "is" to mapOf(
                                            "gender" to mapOf(
                                                "in" to listOf("FEMALE", "MALE", "UNKNOWN")
                                            )
                                        )
                                    ),
                                    "selectedAt" to mapOf(
                                        "equals" to null
                                    )
                                ),
                                mapOf(
                                    "offline" to mapOf(
                                        "is" to mapOf(
                                            "OR" to listOf(
                                                mapOf(
                                                    "paidAt" to mapOf(
                                                        "not" to mapOf(
                                                            "equals" to null
                                                        )
                                                    ),
                                                    "postpaid" to mapOf(
                                                        "equals" to "false"
                                                    )
                                                ),
                                                mapOf(
                                                    "paidAt" to mapOf(
                                                        "equals" to null
                                                    ),
                                                    "postpaid" to mapOf(
                                                        "equals" to "true"
                                                    )
                                                )
                                            )
                                        )
                                    ),
                                    "selectedAt" to mapOf(
                                        "equals" to null
                                    ),
                                    "registrations" to mapOf(
                                        "every" to mapOf(
                                            "agree" to mapOf(
                                                "equals" to "true"
                                            )
                                        )
                                    )
                                ),
                                mapOf(
                                    "offline" to mapOf(
                                        "is" to mapOf(
                                            "paidAt" to mapOf(
                                                "not" to mapOf(
                                                    "equals" to null
                                                )
                                            )
                                        )
                                    ),
                                    "registrations" to mapOf(
                                        "every" to mapOf(
                                            "agree" to mapOf(
                                                "equals" to "false"
                                            ),
                                            "userId" to mapOf(
                                                "equals" to mapOf(
                                                    "kind" to "Variable",
                                                    "variableName" to "viewerID"
                                                )
                                            )
                                        )
                                    )
                                )
                            ),
                            "status" to mapOf(
                                "equals" to "awaitregistration"
                            ),
                            "deleteOrder" to mapOf(
                                "none" to mapOf(
                                    "userId" to mapOf(
                                        "equals" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "viewerID"
                                        )
                                    )
                                )
                            )
                        )
                    ), true, listOf(
                        ResponseField.Condition.booleanCondition(
                            "requestOrderCenter",
                            false
                        )
                    )
                )
            )

            /**
             * Reads both lists by their response keys. A list excluded by its condition is absent
             * from the reply and comes back null. For requestOrderCenter = true, findMany is null
             * and requestOrderCenter holds the rows. For false, it is the other way round.
             */
            fun read(reader: ResponseReader): Order {
                val __typename: String = reader.readString(
                    Order.Companion.RESPONSE_FIELDS[0]
                )!!
                // Each list item is parsed by FindMany.read. The trailing map with !! makes a null
                // entry inside a returned list throw, while the safe call lets a null list stay
                // null.
                val findMany: List<FindMany>? = reader.readList<FindMany>(
                    Order.Companion.RESPONSE_FIELDS[1]
                ) { listItemReader ->
                    listItemReader.readObject<FindMany> { reader -> FindMany.Companion.read(reader) }
                }?.map { it!! }
                // Same handling for the aliased key, with each row parsed by
                // RequestOrderCenter.read, so a null row inside the list also throws here.
                val requestOrderCenter: List<RequestOrderCenter>? = reader.readList<RequestOrderCenter>(
                    Order.Companion.RESPONSE_FIELDS[2]
                ) { listItemReader ->
                    listItemReader.readObject<RequestOrderCenter> { reader ->
                        RequestOrderCenter.Companion.read(
                            reader
                        )
                    }
                }?.map { it!! }
                // Both lists are passed through as read. Nothing checks that exactly one of them
                // is non-null.
                return Order(__typename, findMany, requestOrderCenter)
            }
        }
    }

    /**
     * One row of the plain findMany list. It holds the row's __typename together with the
     * OrderItem fragment, and both are read from the same JSON object.
     */
    data class FindMany(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragment writes its fields into the same writer, so each row is written as one flat
         * object and not as a nested fragment object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FindMany.Companion.RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Groups the fragments spread on this row. The document spreads only ...OrderItem here, so
         * the class has a single member.
         */
        data class Fragments(val orderItem: OrderItem) {
            /**
             * writeFragment merges the fragment's own marshalled fields into the row currently
             * being written.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(orderItem.marshaller())
                }
            }

            companion object {
                /**
                 * Describes the fragment spread by its __typename key, with no conditions given.
                 * readFragment uses this entry to read OrderItem from the current object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf<ResponseField>(
                        ResponseField.Companion.forFragment(
                            "__typename",
                            "__typename",
                            null
                        )
                    )

                /**
                 * Builds OrderItem from the same reader that is positioned on the row, so the
                 * fragment's fields are read next to __typename. A null result throws at !!.
                 */
                fun read(reader: ResponseReader): Fragments {
                    val orderItem: OrderItem =
                        reader.readFragment<OrderItem>(
                            RESPONSE_FIELDS[0]
                        ) { reader -> OrderItem(reader) }!!
                    return Fragments(orderItem)
                }
            }
        }

        companion object {
            /**
             * Entry 0 describes the required __typename field, which read takes from each row and
             * marshaller writes back.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.Companion
                    .forString("__typename", "__typename", null, false, null),
                ResponseField.Companion
                    .forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first and then hands the same reader to Fragments.read, so both
             * parts come from one JSON object.
             */
            fun read(reader: ResponseReader): FindMany {
                val __typename: String = reader.readString(
                    FindMany.Companion.RESPONSE_FIELDS[0]
                )!!
                val fragments: FindMany.Fragments =
                    FindMany.Fragments.Companion.read(reader)
                return FindMany(__typename, fragments)
            }
        }
    }

    /**
     * Row type for the aliased requestOrderCenter list. It repeats FindMany member for member and
     * keeps its own Fragments type. Both wrap an OrderItem, so code that handles either list can
     * go through fragments.orderItem.
     */
    data class RequestOrderCenter(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then merges the OrderItem fields into the same object, in the same
         * order FindMany uses.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(
                    RequestOrderCenter.Companion.RESPONSE_FIELDS[0],
                    __typename
                )
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Same shape as FindMany.Fragments: it holds the single OrderItem spread that the aliased
         * selection declares.
         */
        data class Fragments(val orderItem: OrderItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(orderItem.marshaller())
                }
            }

            companion object {
                /**
                 * Same fragment descriptor as in FindMany.Fragments, keyed on __typename with no
                 * conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf<ResponseField>(
                        ResponseField.Companion.forFragment(
                            "__typename",
                            "__typename",
                            null
                        )
                    )

                /**
                 * As in FindMany.Fragments.read, OrderItem is built from the row's reader, and a
                 * null result throws.
                 */
                fun read(reader: ResponseReader): Fragments {
                    val orderItem: OrderItem =
                        reader.readFragment<OrderItem>(
                            RESPONSE_FIELDS[0]
                        ) { reader -> OrderItem(reader) }!!
                    return Fragments(orderItem)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.Companion
                    .forString("__typename", "__typename", null, false, null),
                ResponseField.Companion
                    .forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then the fragment from the same object. A missing __typename
             * throws before the fragment is read.
             */
            fun read(reader: ResponseReader): RequestOrderCenter {
                val __typename: String = reader.readString(
                    RequestOrderCenter.Companion.RESPONSE_FIELDS[0]
                )!!
                // The unqualified Fragments resolves to RequestOrderCenter.Fragments, because the
                // call sits inside the scope of RequestOrderCenter.
                val fragments: RequestOrderCenter.Fragments =
                    Fragments.Companion.read(reader)
                return RequestOrderCenter(__typename, fragments)
            }
        }
    }

    /**
     * Values shared by all instances. In the document, the offline branches match an order in one
     * of two ways. The first is an order not yet selected whose payment state fits: paidAt set
     * with postpaid false, or paidAt null with postpaid true, and every registration has agree
     * true. The second is an already paid order whose registrations all belong to the viewer with
     * agree false. The plain findMany also requires the offline gender to be the viewer's or
     * UNKNOWN.
     */
    companion object {
        private val OPERATION_NAME: OperationName = object : OperationName {
            // Must equal the name queryServiceOrdersQuery declared in QUERY_DOCUMENT, because it
            // is the operation name sent with the request.
            override fun name(): String {
                return "queryServiceOrdersQuery"
            }
        }
        /**
         * Both selections keep orders that are in status awaitregistration, were not created by
         * the viewer and have no deleteOrder entry by the viewer. They are sorted newest createdAt
         * first and paged by $cursor and $skip. The plain findMany also matches video chat orders
         * for the viewer's gender or UNKNOWN, not yet selected, whose addressCode starts with
         * $viewerAdCode or is null. For example, with viewerAdCode "4401" an order coded "440106"
         * matches but one coded "5101" does not. The aliased list drops the address and offline
         * gender tests and accepts FEMALE, MALE or UNKNOWN.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query "
                        + "queryServiceOrdersQuery(\$cursor: ServiceOrderWhereUniqueInput, \$skip: Int, \$viewerID: String!, \$viewerGender: UserGenderEnum!, \$viewerAdCode:String!, \$requestOrderCenter :Boolean!) "
                        + "{\n"
                        + "  Service {\n"
                        + "    __typename\n"
                        + "    Order {\n"
                        + "      __typename\n"
                        + "      findMany(cursor: \$cursor, skip: \$skip, orderBy: [{createdAt: desc}], where: {creatorId: {not: {equals: \$viewerID}}, OR: [{\n"
                        + "                                videoChat: {\n"
                        + "                                      is: {\n"
                        + "                                            gender: {in: [\$viewerGender,UNKNOWN]},\n"
                        + "                                          addressCode: {startsWith: \$viewerAdCode}\n"
                        + "                                      } },\n"
                        + "                                selectedAt: {equals: null}\n"
                        + "                            }, {\n"
                        + "                                  videoChat: {\n"
                        + "                                        is: {\n"
                        + "                                              gender: {in: [\$viewerGender,UNKNOWN]},\n"
                        + "                                            addressCode: {equals: null}\n"
                        + "                                        } },\n"
                        + "                                  selectedAt: {equals: null}\n"
                        + "                              }, {\n"
                        + "                                    offline: {\n"
                        + "                                          is: {\n"
                        + "                                                OR: [\n"
                        + "                                                    {\n"
                        + "                                                          paidAt: {not: {equals: null}},\n"
                        + "                                                        postpaid: {equals: false}\n"
                        + "                                                    },\n"
                        + "                                                    {\n"
                        + "                                                          paidAt: {equals: null},\n"
                        + "                                                        postpaid: { equals: true }\n"
                        + "                                                  }\n"
                        + "                                              ],\n"
                        + "                                            gender: {in: [\$viewerGender,UNKNOWN]}\n"
                        + "                                      }\n"
                        + "                                  },\n"
                        + "                                  selectedAt: {equals: null},\n"
                        + "                                  registrations: {\n"
                        + "                                        every: {\n"
                        + "                                            agree: {equals: true}\n"
                        + "                                      }\n"
                        + "                                }\n"
                        + "                            }, {\n"
                        + "                                  offline: {\n"
                        + "                                        is: {\n"
                        + "                                              paidAt: {not: {equals: null}},\n"
                        + "                                            gender: {in: [\$viewerGender,UNKNOWN]}\n"
                        + "                                      }\n"
                        + "                                  },\n"
                        + "                                  registrations: {\n"
                        + "                                        every: {\n"
                        + "                                            agree: {equals: false}\n"
                        + "                                            userId: {\n"
                        + "                                                  equals: \$viewerID\n"
                        + "                                            }\n"
                        + "                                      }\n"
                        + "                                }\n"
                        + "                            }], status: {equals: awaitregistration}, deleteOrder: {none: {userId: {equals: \$viewerID}}}}) @skip(if: \$requestOrderCenter) {\n"
                        + "          __typename\n"
                        + "          ...OrderItem\n"
                        + "        }\n"
                        + "        requestOrderCenter:findMany(cursor: \$cursor, skip: \$skip, orderBy: [{createdAt: desc}], where: {creatorId: {not: {equals: \$viewerID}}, OR: [{\n"
                        + "                                  videoChat: {\n"
                        + "                                        is: {\n"
                        + "                                              gender: {in: [FEMALE,MALE,UNKNOWN]},\n"
                        + "                                          } },\n"
                        + "                                    selectedAt: {equals: null}\n"
                        + "                                }, {\n"
                        + "                                      offline: {\n"
                        + "                                            is: {\n"
                        + "                                                  OR: [\n"
                        + "                                                      {\n"
                        + "                                                            paidAt: {not: {equals: null}},\n"
                        + "                                                          postpaid: {equals: false}\n"
                        + "                                                      },\n"
                        + "                                                      {\n"
                        + "                                                            paidAt: {equals: null},\n"
                        + "                                                          postpaid: { equals: true }\n"
                        + "                                                    }\n"
                        + "                                                ]\n"
                        + "                                          }\n"
                        + "                                      },\n"
                        + "                                      selectedAt: {equals: null},\n"
                        + "                                      registrations: {\n"
                        + "                                            every: {\n"
                        + "                                                agree: {equals: true}\n"
                        + "                                          }\n"
                        + "                                    }\n"
                        + "                                }, {\n"
                        + "                                      offline: {\n"
                        + "                                            is: {\n"
                        + "                                                  paidAt: {not: {equals: null}},\n"
                        + "                                            }\n"
                        + "                                        },\n"
                        + "                                        registrations: {\n"
                        + "                                              every: {\n"
                        + "                                                  agree: {equals: false}\n"
                        + "                                                  userId: {\n"
                        + "                                                        equals: \$viewerID\n"
                        + "                                                  }\n"
                        + "                                            }\n"
                        + "                                      }\n"
                        + "                                  }], status: {equals: awaitregistration}, deleteOrder: {none: {userId: {equals: \$viewerID}}}}) @include(if: \$requestOrderCenter) {\n"
                        + "                __typename\n"
                        + "                ...OrderItem\n"
                        + "              }\n"
                        + "            }\n"
                        + "          }\n"
                        + "        }\n"
                        + "fragment OrderItem on ServiceOrder {\n"
                        + "  __typename\n"
                        + "  anonymous\n"
                        + "  categoryId\n"
                        + "  cateogry {\n"
                        + "    __typename\n"
                        + "    ...themeItem\n"
                        + "  }\n"
                        + "  createdAt\n"
                        + "  creator {\n"
                        + "    __typename\n"
                        + "    ... on User {\n"
                        + "      id\n"
                        + "      username\n"
                        + "      avatar {\n"
                        + "        __typename\n"
                        + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
                        + "      }\n"
                        + "      gender\n"
                        + "      birthday\n"
                        + "      positiveRating\n"
                        + "    }\n"
                        + "    ... on Viewer {\n"
                        + "      id\n"
                        + "      username\n"
                        + "      avatar {\n"
                        + "        __typename\n"
                        + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
                        + "      }\n"
                        + "      gender\n"
                        + "      birthday\n"
                        + "      positiveRating\n"
                        + "    }\n"
                        + "  }\n"
                        + "  creatorId\n"
                        + "  extends {\n"
                        + "    __typename\n"
                        + "    ... on ServiceOrderOffline {\n"
                        + "      address\n"
                        + "      detailAddress\n"
                        + "      addressPoint {\n"
                        + "        __typename\n"
                        + "        latitude\n"
                        + "        longitude\n"
                        + "      }\n"
                        + "      startAt\n"
                        + "      endAt\n"
                        + "      gender\n"
                        + "      totalPeople\n"
                        + "      paidAt\n"
                        + "      postpaid\n"
                        + "      price\n"
                        + "      suctomDesc\n"
                        + "      totalAmount\n"
                        + "      providerTotalAmount\n"
                        + "      commissionFeeTotalAmount\n"
                        + "      commissionFeeProportion\n"
                        + "      fixed\n"
                        + "      confirmCode\n"
                        + "    }\n"
                        + "    ... on ServiceOrderVideoChat {\n"
                        + "      addressCode\n"
                        + "      coin\n"
                        + "      gender\n"
                        + "      chatEndAt\n"
                        + "    }\n"
                        + "  }\n"
                        + "  selectedAt\n"
                        + "  id\n"
                        + "  registrations {\n"
                        + "    __typename\n"
                        + "    agree\n"
                        + "    createdAt\n"
                        + "    id\n"
                        + "    selected\n"
                        + "    user {\n"
                        + "      __typename\n"
                        + "      ...userItem\n"
                        + "      ... on Viewer {\n"
                        + "        id\n"
                        + "        username\n"
                        + "        avatar {\n"
                        + "          __typename\n"
                        + "          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
                        + "        }\n"
                        + "        birthday\n"
                        + "        job\n"
                        + "        gender\n"
                        + "        height\n"
                        + "        width\n"
                        + "        positiveRating\n"
                        + "        urgentContacts\n"
                        + "      }\n"
                        + "    }\n"
                        + "    creatorVote\n"
                        + "    vote\n"
                        + "    confirmCode\n"
                        + "  }\n"
                        + "  status\n"
                        + "}\n"
                        + "fragment themeItem on ChildServiceCategory {\n"
                        + "  __typename\n"
                        + "  id\n"
                        + "  name\n"
                        + "  nameEN\n"
                        + "  order\n"
                        + "  icon {\n"
                        + "    __typename\n"
                        + "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n"
                        + "  }\n"
                        + "  bg {\n"
                        + "    __typename\n"
                        + "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n"
                        + "  }\n"
                        + "}\n"
                        + "fragment userItem on User {\n"
                        + "  __typename\n"
                        + "  id\n"
                        + "  avatar {\n"
                        + "    __typename\n"
                        + "    url(process: \"image/quality,q_95/resize,p_70\")\n"
                        + "  }\n"
                        + "  username\n"
                        + "  gender\n"
                        + "  birthday\n"
                        + "  vipExpiredAt\n"
                        + "  serviceAuth {\n"
                        + "    __typename\n"
                        + "    status\n"
                        + "  }\n"
                        + "  serviceTataAuth {\n"
                        + "    __typename\n"
                        + "    status\n"
                        + "  }\n"
                        + "  servicePrice {\n"
                        + "    __typename\n"
                        + "    offlinePrice\n"
                        + "    videoChatPrice\n"
                        + "  }\n"
                        + "  height\n"
                        + "  width\n"
                        + "  address\n"
                        + "  addressCode\n"
                        + "  point {\n"
                        + "    __typename\n"
                        + "    latitude\n"
                        + "    longitude\n"
                        + "  }\n"
                        + "  job\n"
                        + "  hasFollow\n"
                        + "  bio\n"
                        + "  allowVideoChat\n"
                        + "  raes {\n"
                        + "    __typename\n"
                        + "    expenditure\n"
                        + "    income\n"
                        + "  }\n"
                        + "  positiveRating\n"
                        + "  disabledAt\n"
                        + "  notDisturb\n"
                        + "}"
        )
    }
}
