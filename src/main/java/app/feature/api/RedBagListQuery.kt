/*
 * Builds the Apollo request for red bags and maps the response into plain classes. A constructor
 * Input becomes a variable only when it is defined: valueMap and the marshaller both leave an
 * absent input out instead of sending null. Parsing runs top down. Data reads the redBags list,
 * and each RedBag reads its type name and tries both type-conditioned fragments. RedBagFragment,
 * Sender and Person then read their fields by position in their FIELDS arrays.
 */
package app.feature.api

import app.graphql.GraphqlQuery
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.AudienceType
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.HongBaoWhereUniqueInput

/**
 * The red-bag hall of the V2 find screen (FindRedBagActivity, RedBagViewModel), on the API revision
 * those screens were written for: red bags published since a time, for the viewer's audience types,
 * each one a single red bag or a group red bag with its sender (a user or the system). Written from
 * its callers; the backend stand-in does not serve this revision.
 */
class RedBagListQuery(
    val status: Input<Boolean> = Input.absent(),
    val where: Input<HongBaoWhereUniqueInput> = Input.absent(),
    val take: Input<Int> = Input.absent(),
    val allowType: Input<List<AudienceType>> = Input.absent(),
    val publishTimeGte: Input<String> = Input.absent()
) : GraphqlQuery<RedBagListQuery.Data, RedBagListQuery.Data, Operation.Variables> {

    @Transient
    private val variables = object : Operation.Variables() {
        // LinkedHashMap keeps insertion order, so variables come out as status, where, take,
        // allowType, publishTimeGte.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().also {
            if (status.defined) it["status"] = status.value
            if (where.defined) it["where"] = where.value
            if (take.defined) it["take"] = take.value
            // Enum values go out as their rawValue strings, so two AudienceType values become a
            // list of two strings. A defined Input holding null puts null under the key.
            if (allowType.defined) it["allowType"] = allowType.value?.map { type -> type.rawValue }
            if (publishTimeGte.defined) it["publishTimeGte"] = publishTimeGte.value
        }

        // Writes the same five keys as valueMap, in the same order, and the two must be changed
        // together.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            if (status.defined) writer.writeBoolean("status", status.value)
            // The where object writes itself through its own marshaller. A null value writes a
            // null object.
            if (where.defined) writer.writeObject("where", where.value?.marshaller())
            if (take.defined) writer.writeInt("take", take.value)
            // Each AudienceType is written as its rawValue string through a ListWriter. A null
            // list reaches writeList as null.
            if (allowType.defined) writer.writeList("allowType", allowType.value?.let { types ->
                com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { list -> types.forEach { list.writeString(it.rawValue) } }
            })
            // Written as the DATETIME custom scalar, matching the DateTime type declared for this
            // variable in the query document.
            if (publishTimeGte.defined) writer.writeCustom("publishTimeGte", CustomScalarType.DATETIME, publishTimeGte.value)
        }
    }

    /**
     * The id is a fixed label, not a hash of QUERY_DOCUMENT.
     */
    override fun operationId(): String = "V2RedBagListQuery"
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Every response is mapped through Data's invoke operator, which starts the top-down read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    class Data(val redBags: List<RedBag>) : Operation.Data {
        /**
         * The marshaller is empty, so a Data can be read from a response but writes back no
         * fields.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { }

        companion object {
            /**
             * redBags is declared non-null, and invoke asserts it with !!, so a missing list
             * throws NullPointerException.
             */
            private val FIELDS = arrayOf(ResponseField.forList("redBags", "redBags", null, false, null))
            /**
             * filterNotNull drops null rows, so three rows with one null come out as a list of
             * two.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readList(FIELDS[0]) { item -> item.readObject { RedBag(it) } }!!.filterNotNull()
            )
        }
    }

    /** One row: a single red bag or a group red bag, told apart by its type name. */
    class RedBag(val __typename: String, val fragments: Fragments) {
        /**
         * A fragment is filled only when the row's type name meets its condition. A RedBag row
         * sets redBagFragment and leaves groupRedBagFragment null, and a GroupRedBag row does the
         * reverse.
         */
        class Fragments(val redBagFragment: RedBagFragment?, val groupRedBagFragment: RedBagFragment?)

        companion object {
            /**
             * Both fragment fields use the __typename key, and only their type conditions tell
             * them apart.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("RedBag")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("GroupRedBag"))))
            )
            /**
             * __typename is read first and must be present, since !! throws if it is missing.
             */
            operator fun invoke(reader: ResponseReader) = RedBag(
                reader.readString(FIELDS[0])!!,
                Fragments(
                    reader.readFragment(FIELDS[1]) { RedBagFragment(it) },
                    reader.readFragment(FIELDS[2]) { RedBagFragment(it) }
                )
            )
        }
    }

    /** The fields both kinds of red bag share; [isLucky] is the group red bag's random split. */
    class RedBagFragment(
        val id: String,
        val content: String,
        val quantity: Int,
        val isLucky: Boolean,
        val isExpired: Boolean,
        val isReceived: Boolean,
        val records: List<String>,
        val sender: Sender
    ) {
        companion object {
            /**
             * content and isLucky are nullable here. The other fields are required and are read
             * with !!.
             */
            private val FIELDS = arrayOf(
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("content", "content", null, true, null),
                ResponseField.forInt("quantity", "quantity", null, false, null),
                ResponseField.forBoolean("isLucky", "isLucky", null, true, null),
                ResponseField.forBoolean("isExpired", "isExpired", null, false, null),
                ResponseField.forBoolean("isReceived", "isReceived", null, false, null),
                ResponseField.forList("records", "records", null, false, null),
                ResponseField.forObject("sender", "sender", null, false, null)
            )
            /**
             * Missing content becomes an empty string and missing isLucky becomes false. That is
             * what a plain RedBag row gets, because the document selects isLucky only on
             * GroupRedBag. records keeps only each record's id, with null entries removed.
             */
            operator fun invoke(reader: ResponseReader) = RedBagFragment(
                reader.readCustomType<String>(FIELDS[0] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[1]) ?: "",
                reader.readInt(FIELDS[2])!!,
                reader.readBoolean(FIELDS[3]) ?: false,
                reader.readBoolean(FIELDS[4])!!,
                reader.readBoolean(FIELDS[5])!!,
                reader.readList(FIELDS[6]) { item -> item.readObject { it.readString(ID)!! } }!!.filterNotNull(),
                reader.readObject(FIELDS[7]) { Sender(it) }!!
            )
        }
    }

    /** Who sent it: a user, or the system (whose red bags are only looked at). */
    class Sender(val asUser: Person?, val asSystem: Person?) {
        companion object {
            /**
             * As with RedBag, the sender's type name decides which of asUser and asSystem is
             * filled, and the other stays null.
             */
            private val FIELDS = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("System"))))
            )
            /**
             * Both sides are Person, because the document selects the same id, nickname and avatar
             * on User and on System.
             */
            operator fun invoke(reader: ResponseReader) = Sender(
                reader.readFragment(FIELDS[0]) { Person(it) },
                reader.readFragment(FIELDS[1]) { Person(it) }
            )
        }
    }

    class Person(val id: String, val nickname: String?, val avatar: Avatar?) {
        companion object {
            /**
             * nickname and avatar may be null, and id is required.
             */
            private val FIELDS = arrayOf(
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("nickname", "nickname", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null)
            )
            /**
             * The avatar object is read with the shared nullable URL field, so an avatar without a
             * url gives Avatar(null).
             */
            operator fun invoke(reader: ResponseReader) = Person(
                reader.readCustomType<String>(FIELDS[0] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[1]),
                reader.readObject(FIELDS[2]) { Avatar(it.readString(URL)) }
            )
        }
    }

    class Avatar(val url: String?)

    companion object {
        // One object for every call: Apollo's call tracker files running calls under name() and
        // looks them up again by identity when they end.
        private val OPERATION_NAME = object : OperationName { override fun name() = "RedBagListQuery" }

        /**
         * Used only to read each record's id, as a plain string rather than through the ID custom
         * scalar.
         */
        private val ID = ResponseField.forString("id", "id", null, false, null)
        /**
         * Nullable, so Avatar.url may be null.
         */
        private val URL = ResponseField.forString("url", "url", null, true, null)

        /**
         * The document passes the where variable to redBags' cursor argument. minify strips the
         * whitespace left after trimMargin.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
            |query RedBagListQuery(${'$'}status: Boolean, ${'$'}where: HongBaoWhereUniqueInput, ${'$'}take: Int, ${'$'}allowType: [AudienceType!], ${'$'}publishTimeGte: DateTime) {
            |  redBags(status: ${'$'}status, cursor: ${'$'}where, take: ${'$'}take, allowType: ${'$'}allowType, publishTimeGte: ${'$'}publishTimeGte) {
            |    __typename
            |    ... on RedBag { ...RedBagFields }
            |    ... on GroupRedBag { ...RedBagFields isLucky }
            |  }
            |}
            |fragment RedBagFields on RedBagInterface {
            |  id content quantity isExpired isReceived
            |  records { id }
            |  sender { __typename ... on User { id nickname avatar { url } } ... on System { id nickname avatar { url } } }
            |}
            """.trimMargin()
        )
    }
}
