/*
 * Builds the Apollo GraphQL query haveRedBagAndDating, which asks the server in one request for
 * hongbaoFindMnay and datingFindMany records filtered around a viewer ID, and turns the JSON reply
 * back into typed objects. The constructor's five inputs flow through the Variables object, which
 * both serializes them for the request body and exposes them as a map. The query text, operation
 * name and id are fixed in the companion object. Parsing runs top-down: responseFieldMapper hands
 * the reader to Data.map, which reads each list and gives each element to a nested class's map,
 * and HongbaoFindMnay further splits on __typename into one of two fragment classes. Every nested
 * class also has a marshaller that writes itself back through the same RESPONSE_FIELDS array, so
 * map, marshaller, those arrays and the query document must stay in step.
 */
package app.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.DatingWhereInput
import com.valdelor.apollo.type.UserGenderEnumFilter
import okio.ByteString

/**
 * Holds the query's variables. viewerID is required, while the four Input-wrapped values separate
 * absent, which is left out of the request, from present, which includes present with a null
 * value. Instances behave as value objects: equals, hashCode and toString cover the five
 * constructor properties and nothing else.
 */
class HaveRedBagAndDatingQuery(
    val viewerID: String,
    val allowType: Input<List<AudienceType>>,
    val time: Input<Any>,
    val gender: Input<UserGenderEnumFilter>,
    val oR: Input<List<DatingWhereInput>>
) : GraphqlQuery<HaveRedBagAndDatingQuery.Data, HaveRedBagAndDatingQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // Writes each variable under its GraphQL name. viewerID is written unconditionally
            // because the query declares it String!. For each Input, defined is checked first, and
            // an absent Input writes nothing, so the server sees that variable as not provided.
            return InputFieldMarshaller.Companion.invoke { writer ->
                writer.writeString("viewerID", viewerID)
                // A defined Input whose value is null leaves allowTypeWriter null, and writeList
                // with a null writer sends an explicit null instead of skipping the key. For
                // example, Input.optional(null) produces "allowType": null, while Input.absent()
                // produces no key at all.
                if (allowType.defined) {
                    // The local val shadows the property so that, after the null check, the lambda
                    // below captures a smart-cast non-null List.
                    val allowType: List<AudienceType>? = allowType.value
                    var allowTypeWriter: InputFieldWriter.ListWriter? = null
                    if (allowType != null) {
                        allowTypeWriter = object : InputFieldWriter.ListWriter {
                            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                                // Enum items go out as their rawValue strings, in list order.
                                allowType.forEach { item -> listItemWriter.writeString(item.rawValue) }
                            }
                        }
                    }
                    writer.writeList("allowType", allowTypeWriter)
                }
                if (time.defined) {
                    // The value is typed Any and passed as the DATETIME custom scalar, so its JSON
                    // form depends on the adapter registered for that scalar in the
                    // ScalarTypeAdapters used when composing.
                    writer.writeCustom("time", CustomScalarType.DATETIME, time.value)
                }
                if (gender.defined) {
                    val gender: UserGenderEnumFilter? = gender.value
                    // A null gender writes a null object field; otherwise the filter's own
                    // marshaller writes its nested fields.
                    writer.writeObject("gender", gender?.marshaller())
                }
                if (oR.defined) {
                    val oR: List<DatingWhereInput>? = oR.value
                    var orWriter: InputFieldWriter.ListWriter? = null
                    if (oR != null) {
                        orWriter = object : InputFieldWriter.ListWriter {
                            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                                // Each DatingWhereInput writes itself through its own marshaller,
                                // so nested filters serialize recursively.
                                oR.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                            }
                        }
                    }
                    // The wire name is "OR", matching the $OR variable in the query text, not the
                    // Kotlin property name oR.
                    writer.writeList("OR", orWriter)
                }
            }
        }

        // Returns the same defined variables as the marshaller, keyed by wire name, but holds raw
        // values instead of serialized ones. An absent Input leaves its key out, while a defined
        // null value maps the key to null.
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so viewerID always comes first and the others
            // follow in declaration order.
            val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            map.put("viewerID", viewerID)
            if (allowType.defined) {
                map.put("allowType", allowType.value)
            }
            if (time.defined) {
                map.put("time", time.value)
            }
            if (gender.defined) {
                map.put("gender", gender.value)
            }
            if (oR.defined) {
                map.put("OR", oR.value)
            }
            return map
        }
    }

    /**
     * Hands the JSON body build to Apollo's composer and passes this operation, so the composer
     * can reach the name, variables, query document and id through the overrides below. The two
     * flags select what goes into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The name is shared by all instances and matches the operation name in the query text.
     */
    override fun name(): OperationName = operationName

    /**
     * Returns a new stateless mapper on each call; it starts parsing at Data.map with the root
     * reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.map(responseReader)
            }
        }
    }

    override fun queryDocument(): String = queryDocument

    override fun variables(): Operation.Variables = variables

    override fun operationId(): String = operationId

    /**
     * Compares the five inputs, using the Input wrappers' own equals for the four optional ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HaveRedBagAndDatingQuery) return false
        if (viewerID != other.viewerID) return false
        if (allowType != other.allowType) return false
        if (time != other.time) return false
        if (gender != other.gender) return false
        if (oR != other.oR) return false
        return true
    }

    /**
     * Data is already the wrapped type, so the response data is returned unchanged, including
     * null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Folds the five hashes with multiplier 31, over the same fields that equals checks, and Int
     * arithmetic wraps silently on overflow. With hashes 1, 2, 3, 4 and 5, the steps give 1, 33,
     * 1026, 31810 and 986115.
     */
    override fun hashCode(): Int {
        var result: Int = viewerID.hashCode()
        result = result * 31 + allowType.hashCode()
        result = result * 31 + time.hashCode()
        result = result * 31 + gender.hashCode()
        result = result * 31 + oR.hashCode()
        return result
    }

    override fun toString(): String {
        return "HaveRedBagAndDatingQuery(viewerID=$viewerID, allowType=$allowType, time=$time, gender=$gender" +
                ", oR=$oR)"
    }

    /**
     * Fields of a hongbaoFindMnay element whose __typename is HongBao; id comes from the ID custom
     * scalar and is kept as a String.
     */
    class AsHongBao(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // RESPONSE_FIELDS[1] is built with forCustomType, so the cast to
                    // CustomTypeField holds; the indexes used here must match the array order
                    // below.
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsHongBao) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = result * 31 + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsHongBao(__typename=$__typename, id=$id)"
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            /**
             * Both fields are declared non-optional, so a missing __typename or id throws
             * NullPointerException at the !! instead of producing a partial object.
             */
            fun map(reader: ResponseReader): AsHongBao {
                val type: String = reader.readString(RESPONSE_FIELDS[0])!!
                val hongBaoId: String =
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return AsHongBao(type, hongBaoId)
            }
        }
    }

    /**
     * Same shape, parsing and null rules as AsHongBao, selected when __typename is
     * PasswordHongbBao; keeping the two classes apart lets callers tell which fragment matched.
     */
    class AsPasswordHongbBao(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsPasswordHongbBao) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = result * 31 + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsPasswordHongbBao(__typename=$__typename, id=$id)"
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            fun map(reader: ResponseReader): AsPasswordHongbBao {
                val type: String = reader.readString(RESPONSE_FIELDS[0])!!
                val passwordHongbBaoId: String =
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return AsPasswordHongbBao(type, passwordHongbBaoId)
            }
        }
    }

    /**
     * One element of hongbaoFindMnay: __typename plus one nullable slot for each inline fragment.
     * For a reply with __typename HongBao, asHongBao is filled and asPasswordHongbBao is null; a
     * type matching neither condition leaves both null.
     */
    class HongbaoFindMnay(val __typename: String, val asHongBao: AsHongBao?, val asPasswordHongbBao: AsPasswordHongbBao?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // writeFragment receives null for whichever fragment did not match, and both
                    // fragments write into the same object as __typename.
                    writer.writeFragment(asHongBao?.marshaller())
                    writer.writeFragment(asPasswordHongbBao?.marshaller())
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HongbaoFindMnay) return false
            if (__typename != other.__typename) return false
            if (asHongBao != other.asHongBao) return false
            if (asPasswordHongbBao != other.asPasswordHongbBao) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            // Null fragments contribute 0, so an element with both fragments null hashes to
            // __typename.hashCode() * 961.
            result = result * 31 + (asHongBao?.hashCode() ?: 0)
            result = result * 31 + (asPasswordHongbBao?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "HongbaoFindMnay(__typename=$__typename, asHongBao=$asHongBao, asPasswordHongbBao=$asPasswordHongbBao)"
        }

        companion object {
            /**
             * Entries 1 and 2 are fragment markers, not real fields: their type conditions list
             * the concrete type name that decides whether readFragment runs the matching mapper.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("HongBao")))
                ),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("PasswordHongbBao"))))
            )

            /**
             * Reads __typename first. readFragment then checks each type condition and calls the
             * lambda only for a match, returning null otherwise.
             */
            fun map(reader: ResponseReader): HongbaoFindMnay {
                val type: String = reader.readString(RESPONSE_FIELDS[0])!!
                val asHongBao: AsHongBao? = reader.readFragment<AsHongBao>(RESPONSE_FIELDS[1]) { responseReader ->
                    AsHongBao.map(
                        responseReader
                    )
                }
                val asPasswordHongbBao: AsPasswordHongbBao? =
                    reader.readFragment<AsPasswordHongbBao>(RESPONSE_FIELDS[2]) { responseReader ->
                        AsPasswordHongbBao.map(
                            responseReader
                        )
                    }
                return HongbaoFindMnay(type, asHongBao, asPasswordHongbBao)
            }
        }
    }

    /**
     * One element of datingFindMany, with the same __typename and ID fields and the same non-null
     * rules as AsHongBao, but no fragment split.
     */
    class DatingFindMany(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DatingFindMany) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = result * 31 + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "DatingFindMany(__typename=$__typename, id=$id)"
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            fun map(reader: ResponseReader): DatingFindMany {
                val type: String = reader.readString(RESPONSE_FIELDS[0])!!
                val datingId: String =
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return DatingFindMany(type, datingId)
            }
        }
    }

    /**
     * Root of the reply. Both lists are non-null and hold non-null elements, mirroring the two
     * top-level selections in the query document.
     */
    class Data(val hongbaoFindMnay: List<HongbaoFindMnay>, val datingFindMany: List<DatingFindMany>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The list?. call only satisfies the lambda's nullable parameter; each element
                    // writes itself as an object through its own marshaller.
                    writer.writeList(RESPONSE_FIELDS[0], hongbaoFindMnay) { list, listItemWriter ->
                        list?.forEach { item ->
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                    writer.writeList(RESPONSE_FIELDS[1], datingFindMany) { list, listItemWriter ->
                        list?.forEach { item ->
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (hongbaoFindMnay != other.hongbaoFindMnay) return false
            if (datingFindMany != other.datingFindMany) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = hongbaoFindMnay.hashCode()
            result = result * 31 + datingFindMany.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(hongbaoFindMnay=$hongbaoFindMnay, datingFindMany=$datingFindMany)"
        }

        companion object {
            /**
             * These argument maps repeat the arguments in the query document. A map with kind
             * Variable and a variableName points at a query variable by name, so
             * publisherId.not.equals stands for whatever is sent as viewerID. Literal values
             * appear as strings, such as take "1" and completed.equals "false". If the query text
             * changes, these maps must change with it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "hongbaoFindMnay", "hongbaoFindMnay",
                    mapOf(
                        "take" to "1",
                        "where" to mapOf(
                            "publisherId" to mapOf(
                                "not" to mapOf(
                                    "equals" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "viewerID"
                                    )
                                )
                            ),
                            "allowType" to mapOf(
                                "in" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "allowType"
                                )
                            ),
                            "completed" to mapOf(
                                "equals" to "false"
                            ),
                            "createdAt" to mapOf(
                                "gt" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "time"
                                )
                            ),
                            "collections" to mapOf(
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
                    ),
                    false, null
                ),
                ResponseField.forList(
                    "datingFindMany", "datingFindMany",
                    mapOf(
                        "take" to "1",
                        "orderBy" to listOf(
                            mapOf("status" to "asc"),
                            mapOf("createdAt" to "desc")
                        ),
                        "where" to mapOf(
                            "status" to mapOf(
                                "equals" to "AWAIT"
                            ),
                            "userId" to mapOf(
                                "not" to mapOf(
                                    "equals" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "viewerID"
                                    )
                                )
                            ),
                            "deleteDating" to mapOf(
                                "none" to mapOf(
                                    "userId" to mapOf(
                                        "equals" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "viewerID"
                                        )
                                    )
                                )
                            ),
                            "gender" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "gender"
                            ),
                            "OR" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "OR"
                            )
                        )
                    ),
                    false, null
                )
            )

            /**
             * Both lists are declared non-optional, so a null list or a null element throws
             * NullPointerException at the !! steps. An empty list passes through as an empty list.
             */
            fun map(reader: ResponseReader): Data {
                val hongbaoFindMnay: List<HongbaoFindMnay> =
                    reader.readList<HongbaoFindMnay>(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readObject<HongbaoFindMnay> { responseReader ->
                            HongbaoFindMnay.map(
                                responseReader
                            )
                        }
                    }!!.map { item -> item!! }
                val datingFindMany: List<DatingFindMany> =
                    reader.readList<DatingFindMany>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<DatingFindMany> { responseReader ->
                            DatingFindMany.map(
                                responseReader
                            )
                        }
                    }!!.map { item -> item!! }
                return Data(hongbaoFindMnay, datingFindMany)
            }
        }
    }

    companion object {
        private val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return "haveRedBagAndDating"
            }
        }

        /**
         * The \$ escapes stop Kotlin string templates, so the text keeps its GraphQL $ variables.
         * minify runs once, when the companion object is initialized. Each top-level field asks
         * for take: 1, and datingFindMany orders by status ascending and then createdAt descending
         * before that limit applies.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify(
            "query haveRedBagAndDating(\$viewerID:String!, \$allowType:[HongBaoAllowTypes!], \$time:DateTime, \$gender:UserGenderEnumFilter, \$OR:[DatingWhereInput!]) {\n" +
                "  hongbaoFindMnay(take: 1, where: {publisherId: {not: {equals: \$viewerID}}, allowType: {in: \$allowType}, completed: {equals: false}, createdAt: {gt: \$time}, collections: {none: {userId: {equals: \$viewerID}}}}) {\n" +
                "    __typename\n" +
                "    ... on HongBao {\n" +
                "      id\n" +
                "    }\n" +
                "    ... on PasswordHongbBao {\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  datingFindMany(take: 1, orderBy: [{status: asc}, {createdAt: desc}], where: {status: {equals: AWAIT}, userId: {not: {equals: \$viewerID}}, deleteDating: {none: {userId: {equals: \$viewerID}}}, gender: \$gender, OR: \$OR}) {\n" +
                "    __typename\n" +
                "    id\n" +
                "  }\n" +
                "}"
        )

        /**
         * Fixed string returned by operationId() for every instance, whatever the variables.
         */
        private val operationId: String = "60eff9198ca9a17cfa7f71ac829b75c1f0106addf7131f7bc734b9980e83779b"
    }
}
