/*
 * Builds a GraphQL query for a list of hongbao records, plain or password-protected, and turns the
 * response into typed Kotlin objects. The four optional Input variables are emitted only when
 * defined, both by the variables map and by RedBagListVariablesWriter, so an absent input is left
 * out of the request rather than sent as null. Parsing runs top-down: responseFieldMapper hands
 * the reader to RedBagListData, each list item goes through HongbaoFindMnay and then Fragments,
 * and RedBagFragment.parse reads the item's own fields. The marshallers walk the same chain to
 * write the data back through a ResponseWriter.
 */
package app.graphql

import app.graphql.fragments.RedBagFragment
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
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.HongBaoWhereInput
import com.valdelor.apollo.type.HongBaoWhereUniqueInput
import okio.ByteString

/**
 * Each Input defaults to Input.absent(). A caller passing only skip produces variables holding
 * just skip, and the document's default of 0 for $skip applies only when skip is left absent.
 */
class RedBagListQuery(val cursor: Input<HongBaoWhereUniqueInput> = Input.absent(), val skip: Input<Int> = Input.absent(), val or: Input<List<HongBaoWhereInput>> = Input.absent(), val time: Input<Any> = Input.absent()): GraphqlQuery<RedBagListQuery.RedBagListData, RedBagListQuery.RedBagListData, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables(){
        // A fresh map is built on each call. A key appears only when its Input is defined, and a
        // defined Input with a null value maps to null, which differs from a missing key. For
        // example, RedBagListQuery(skip = Input.fromNullable(20)) gives {skip=20}.
        override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> {
            return mutableMapOf<kotlin.String, kotlin.Any?>().also {
                if (cursor.defined) it["cursor"] = cursor.value
                if (skip.defined) it["skip"] = skip.value
                if (or.defined) it["or"] = or.value
                if (time.defined) it["time"] = time.value
            }
        }

        // Writing is delegated to RedBagListVariablesWriter, which checks the same defined flags,
        // so the map and the written request stay in step.
        override fun marshaller(): InputFieldMarshaller = RedBagListVariablesWriter(this@RedBagListQuery)
    }
    override fun name(): OperationName = OPERATION_NAME

    /**
     * The library composer reads the name, document, id and variables back through this object's
     * overrides. autoPersist and withQueryDocument choose whether the document text, OPERATION_ID
     * or both go into the body.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<RedBagListData> = RedBagListQueryDataMapper()

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun operationId(): String = OPERATION_ID

    /**
     * Compares the four Input wrappers with their own equals, so the definedness of each Input
     * takes part in equality along with its value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is RedBagListQuery) { return false }
        if (cursor != other.cursor) { return false }
        if (skip != other.skip) { return false }
        if (or != other.or) { return false }
        if (time != other.time) { return false }
        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes with multiplier 31. With hashes a, b, c and d the result is
        // ((a*31+b)*31+c)*31+d, and Int overflow wraps silently. The fields and their order match
        // equals.
        var result = cursor.hashCode()
        result = 31*result+skip.hashCode()
        result = 31*result+or.hashCode()
        result = 31*result+time.hashCode()
        return result
    }

    /**
     * The data type and the returned type are both RedBagListData, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: RedBagListData?): RedBagListData? = data

    override fun toString(): String = "RedbagLsitQuery(cursor=$cursor, skip=$skip, or=$or, time=$time)"

    /**
     * Holds the parsed top-level list. Both the list and its elements are non-null, which the
     * parser enforces with !!.
     */
    class RedBagListData(val hongbaoFindMnay: List<HongbaoFindMnay>): Operation.Data{
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                // Writes under FIELDS[0], the same response name and arguments the reader uses.
                // Each item then writes itself through its own marshaller.
                writer.writeList(FIELDS[0],hongbaoFindMnay){ list, listItemWriter ->
                    list?.forEach { listItem ->
                        listItemWriter.writeObject(listItem.marshaller())
                    }}
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) { return true }
            if (other !is RedBagListData) { return false }
            if (hongbaoFindMnay != other.hongbaoFindMnay) { return false }
            return true
        }

        override fun hashCode(): Int = hongbaoFindMnay.hashCode()

        override fun toString(): String = "Data(hongbaoFindMnay=$hongbaoFindMnay)"

        companion object {
            /**
             * Describes the single list field. cursor, skip, or and time are variable references
             * resolved at run time, orderBy createdAt descending is fixed, and the trailing false
             * marks the field as not optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("hongbaoFindMnay","hongbaoFindMnay",
                mapOf(
                        "cursor" to mapOf("kind" to "Variable","variableName" to "cursor")
                        ,"skip" to mapOf("kind" to "Variable","variableName" to "skip")
                        ,"orderBy" to listOf(mapOf("createdAt" to "desc"))
                        ,"where" to mapOf("OR" to mapOf("kind" to "Variable","variableName" to "or")
                        ,"createdAt" to mapOf("gt" to mapOf("kind" to "Variable","variableName" to "time")))
                ),false,null))

            /**
             * Throws NullPointerException if the list or any item comes back null, matching
             * FIELDS[0] being marked not optional.
             */
            operator fun invoke(reader: ResponseReader): RedBagListData {
                val hongbaoFindMnay = reader.readList<HongbaoFindMnay>(FIELDS[0]) { listItemReader -> listItemReader.readObject<HongbaoFindMnay>{ reader -> HongbaoFindMnay.invoke(reader) } }!!.map { it!! }
                return RedBagListData(hongbaoFindMnay)
            }
        }
    }

    /**
     * The runtime uses this mapper to turn a response into RedBagListData. It keeps no state and
     * only forwards to RedBagListData.invoke.
     */
    class RedBagListQueryDataMapper : ResponseFieldMapper<RedBagListData> {
        override fun map(responseReader: ResponseReader): RedBagListData = RedBagListData.invoke(responseReader)
    }

    /**
     * One list element: the GraphQL __typename string plus the fragment data read from the same
     * response object.
     */
    class HongbaoFindMnay(val __typename: String, val fragments: Fragments){
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                // __typename is written first, then the fragment writes its fields into the same
                // writer, in the same order invoke reads them.
                writer.writeString(FIELDS[0],__typename)
                fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) { return true }
            if (other !is HongbaoFindMnay) { return false }
            if (__typename != other.__typename) { return false }
            if (fragments != other.fragments) { return false }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31*result+fragments.hashCode()
            return result
        }

        override fun toString(): String = "HongbaoFindMnay(__typename=$__typename, fragments=$fragments)"

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forString("__typename","__typename",null,false,null)
            )

            /**
             * Reads __typename through FIELDS[0], then passes the same reader to Fragments so both
             * read one response object. A missing __typename throws through !!.
             */
            operator fun invoke(reader: ResponseReader): HongbaoFindMnay {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return HongbaoFindMnay(__typename,fragments)
            }
        }
    }

    /**
     * Wraps the RedBag fragment data for one list item and has no fields of its own to write.
     */
    class Fragments(val redBag: RedBagFragment){
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                // writeFragment puts the fragment's fields into the enclosing object instead of
                // nesting them under a key.
                val redBag = redBag.marshaller()
                writer.writeFragment(redBag)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) { return true }
            if (other !is Fragments) { return false }
            if (redBag != other.redBag) { return false }
            return true
        }

        override fun hashCode(): Int = redBag.hashCode()

        override fun toString(): String = "Fragments(redBag=$redBag)"

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename","__typename",null)
            )

            operator fun invoke(reader: ResponseReader): Fragments {
                    // RedBagFragment.parse does the field reading. The !! turns a null result into
                    // a NullPointerException instead of a Fragments holding null.
                    val redBag = reader.readFragment<RedBagFragment>(FIELDS[0]){ reader -> RedBagFragment.parse(reader) }!!
                return Fragments(redBag)
            }
        }
    }

    // Writes only the variables that were explicitly defined.
    class RedBagListVariablesWriter(private val query: RedBagListQuery): InputFieldMarshaller{
        /**
         * Checks the defined flags in the same order as valueMap. Because of the ?. calls, a
         * defined cursor or or holding null writes an explicit null instead of leaving the
         * variable out.
         */
        override fun marshal(writer: InputFieldWriter) {
            if (query.cursor.defined) {
                writer.writeObject("cursor",query.cursor.value?.marshaller())
            }
            if (query.skip.defined) {
                writer.writeInt("skip",query.skip.value)
            }
            if (query.or.defined) {
                writer.writeList("or",query.or.value?.let { list -> WhereInputListWriter(list) })
            }
            if (query.time.defined) {
                // time is typed Any and written as the DATETIME custom scalar, so the
                // ScalarTypeAdapters passed to composeRequestBody decide how it is encoded.
                writer.writeCustom("time", CustomScalarType.DATETIME,query.time.value)
            }
        }
    }

    /**
     * Writes each filter input as one object, in list order. An empty list writes an empty array.
     */
    class WhereInputListWriter(private val list: List<HongBaoWhereInput>): InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            list.forEach { listItem ->
                listItemWriter.writeObject(listItem.marshaller())
            }
        }
    }

    companion object {
        /**
         * Sent as the operation id alongside or in place of QUERY_DOCUMENT, so the two have to be
         * kept matching whenever either is edited.
         */
        public val OPERATION_ID:String =  "2f0e883a3b3e04874bb6a699d4ef8e843914c4279e9c2bf97ebf374b789c11bc"

        /**
         * ${'$'} escapes the dollar sign inside the Kotlin raw string, and minify strips the
         * whitespace before use. Results come newest first, where combines the or list with a
         * createdAt strictly-after-time filter, and each hongbao's collections are capped at the
         * 100 newest entries.
         */
        public val QUERY_DOCUMENT:String =  QueryDocumentMinifier.minify("""
        query RedbagLsitQuery(${'$'}cursor: HongBaoWhereUniqueInput, ${'$'}skip: Int = 0, ${'$'}or: [HongBaoWhereInput!], ${'$'}time:DateTime) {
          hongbaoFindMnay(cursor: ${'$'}cursor, skip: ${'$'}skip, orderBy: [{createdAt:desc}], where: {OR: ${'$'}or, createdAt: {gt: ${'$'}time}}) {
            __typename
            ...RedBag
          }
        }
        fragment RedBag on HongBaoUnion {
          __typename
          ...RedBagItem
          ...PwdRedBagItem
        }
        fragment RedBagItem on HongBao {
          __typename
          allowType
          coin
          collections(orderBy: [{createdAt: desc}], take: 100) {
            __typename
            ...RedBagCollect
          }
          completed
          createdAt
          id
          isRandom
          message
          publisher {
            __typename
            ... on User {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
            }
            ... on Viewer {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
            }
          }
          total
          hasCollected
        }
        fragment PwdRedBagItem on PasswordHongbBao {
          __typename
          coin
          collections(orderBy: [{createdAt: desc}], take: 100) {
            __typename
            ...RedBagCollect
          }
          completed
          createdAt
          id
          isRandom
          message
          password
          passwordTips
          publisher {
            __typename
            ... on User {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
            }
            ... on Viewer {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
            }
          }
          total
          hasCollected
        }
        fragment RedBagCollect on HongbaoCollection {
          __typename
          coin
          createdAt
          hongbaoId
          id
          user {
            __typename
            ... on User {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
            }
            ... on Viewer {
              id
              username
              avatar {
                __typename
                url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
              }
            }
          }
        }
        """.trimIndent())

        /**
         * Returns the name declared in QUERY_DOCUMENT, which the request body uses as the
         * operation name.
         */
        public val OPERATION_NAME:OperationName = object : OperationName{
            override fun name(): String = "RedbagLsitQuery"
        }
    }
}
