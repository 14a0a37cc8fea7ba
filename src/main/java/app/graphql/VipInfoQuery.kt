/*
 * Defines a GraphQL query with no variables that fetches a list of VIP privileges, each with an
 * icon, and a list of VIP prices. Apollo parses a response through VipInfoResponseMapper into
 * Data.read, which calls VipPrivilege.read, Icon.read and VipPrice.read. Each reader and each
 * marshaller walks its own RESPONSE_FIELDS array by index, so the array order, the constructor
 * argument order and the write order must stay in step. Fields declared non-null are unwrapped
 * with `!!`, so a missing required value throws a NullPointerException while parsing instead of
 * yielding a partial object.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.TimeUnit2
import okio.ByteString

/**
 * Data is used as both the raw and the wrapped result type, so callers receive the parsed Data
 * itself.
 */
class VipInfoQuery : GraphqlQuery<VipInfoQuery.Data, VipInfoQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the parsed object unchanged, and a null result stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = VipInfoResponseMapper()

    /**
     * Delegates to the library composer, which gets the id, the minified document and the empty
     * variables through this class's operation methods.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The query document declares no arguments, so the shared empty variables object is enough.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * vipPrivileges is nullable because its response field is declared nullable, while vipPrices
     * must always be present.
     */
    class Data(val vipPrivileges: List<VipPrivilege>?, val vipPrices: List<VipPrice>) : Operation.Data {
        /**
         * Writes both lists back in RESPONSE_FIELDS order; when vipPrivileges is null, `?.forEach`
         * writes no items.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeList(
                    RESPONSE_FIELDS[0],
                    vipPrivileges
                ) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller) } }
                writer.writeList(
                    RESPONSE_FIELDS[1],
                    vipPrices
                ) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller) } }
            }

        /**
         * Two Data objects are equal when both lists are equal element by element, which relies on
         * the element classes' own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return vipPrivileges == other.vipPrivileges
                    && vipPrices == other.vipPrices
        }

        /**
         * A null privileges list counts as 0. For example, null privileges and an empty price list
         * give 31 * 0 + 1 = 1, since an empty List hashes to 1.
         */
        override fun hashCode(): Int {
            var result = (vipPrivileges?.hashCode() ?: 0)
            result = 31 * result + vipPrices.hashCode()
            return result
        }

        override fun toString(): String =
            "Data(vIP_privileges=$vipPrivileges, vIP_Prices=$vipPrices)"

        companion object DataMapper {
            /**
             * Index 0 is nullable (true) and index 1 is not (false); read and marshaller both
             * depend on this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("VIP_privileges", "VIP_privileges", null, true, null),
                ResponseField.forList("VIP_Prices", "VIP_Prices", null, false, null)
            )

            /**
             * A null privileges list stays null, but a null element inside it throws. A missing
             * prices list throws at `!!` before any element is mapped.
             */
            fun read(reader: ResponseReader): Data =
                Data(
                    vipPrivileges = reader.readList<VipPrivilege>(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readObject<VipPrivilege> { objectReader -> VipPrivilege.read(objectReader) }
                    }?.map { it!! },
                    vipPrices = reader.readList<VipPrice>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<VipPrice> { objectReader -> VipPrice.read(objectReader) }
                    }!!.map { it!! }
                )
        }

    }

    /**
     * This is the entry point Apollo calls with the root reader; all parsing is delegated to
     * Data.read.
     */
    class VipInfoResponseMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.read(responseReader)
    }

    class VipPrivilege(
        val __typename: String,
        @Suppress("unused") val desc: String,
        @Suppress("unused") val extend: Any?,
        @Suppress("unused") val name: String,
        @Suppress("unused") val nonDesc: String,
        val icon: Icon,
        @Suppress("unused") val shortName: String
    ) {
        /**
         * Each access builds a fresh marshaller that writes all seven fields in the same index
         * order used by read.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], desc)
                // The cast is needed because writeCustom takes a CustomTypeField, and index 2 was
                // built with forCustomType as a JSON scalar.
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, extend)
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], nonDesc)
                writer.writeObject(RESPONSE_FIELDS[5], icon.marshaller)
                writer.writeString(RESPONSE_FIELDS[6], shortName)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VipPrivilege) return false
            return __typename == other.__typename
                    && desc == other.desc
                    && extend == other.extend
                    && name == other.name
                    && nonDesc == other.nonDesc
                    && icon == other.icon
                    && shortName == other.shortName
        }

        /**
         * This combines every field with the factor 31, in the same order as equals; a null extend
         * contributes 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + desc.hashCode()
            result = 31 * result + (extend?.hashCode() ?: 0)
            result = 31 * result + name.hashCode()
            result = 31 * result + nonDesc.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + shortName.hashCode()
            return result
        }

        override fun toString(): String {
            return "VIP_privilege(__typename=$__typename, desc=$desc, extend=$extend, name=$name, nonDesc=$nonDesc, icon=$icon, shortName=$shortName)"
        }

        companion object Mapper {
            /**
             * The position of each entry is the index used by both read and marshaller; reordering
             * it without changing both would pair values with the wrong fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("desc", "desc", null, false, null),
                ResponseField.forCustomType("extend", "extend", null, true, CustomScalarType.JSON, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("nonDesc", "nonDesc", null, false, null),
                ResponseField.forObject("icon", "icon", null, false, null),
                ResponseField.forString("shortName", "shortName", null, false, null)
            )

            /**
             * Only extend is read without `!!`, because it is the one field declared nullable, so
             * a JSON null becomes a null Any.
             */
            fun read(reader: ResponseReader): VipPrivilege =
                VipPrivilege(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readObject<Icon>(RESPONSE_FIELDS[5]) { objectReader -> Icon.read(objectReader) }!!,
                    reader.readString(RESPONSE_FIELDS[6])!!
                )
        }
    }

    /**
     * Icon holds the typename and the url returned for the argument-bearing url field.
     */
    class Icon(val __typename: String, val url: String) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Icon) return false
            return __typename == other.__typename && url == other.url
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String = "Icon(__typename=$__typename, url=$url)"

        companion object IconMapper {
            /**
             * The argument map on url repeats the literal passed in QUERY_DOCUMENT, so the two
             * must be changed together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "url",
                    "url",
                    mapOf("process" to "image/format,webp/resize,w_100/quality,q_60"),
                    false,
                    null
                )
            )

            /**
             * Both fields are required, and either one missing throws at `!!`.
             */
            fun read(reader: ResponseReader): Icon =
                Icon(
                    reader.readString(
                        RESPONSE_FIELDS[0]
                    )!!, reader.readString(RESPONSE_FIELDS[1])!!
                )
        }
    }

    /**
     * VipPrice holds one price option; id arrives as the ID custom scalar and durationType as an
     * enum.
     */
    class VipPrice(
        val __typename: String,
        val coin: Int,
        @Suppress("unused") val durationMessage: String,
        val id: String,
        val price: Double,
        @Suppress("unused") val duration: Double,
        @Suppress("unused") val durationType: TimeUnit2
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], coin)
                writer.writeString(RESPONSE_FIELDS[2], durationMessage)
                // id is written through the custom-type path because index 3 is the ID custom
                // scalar, not a plain string.
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
                writer.writeDouble(RESPONSE_FIELDS[4], price)
                writer.writeDouble(RESPONSE_FIELDS[5], duration)
                // The enum is written as its rawValue string, which is the form read converts back
                // with TimeUnit2.fromRawValue.
                writer.writeString(RESPONSE_FIELDS[6], durationType.rawValue)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VipPrice) return false
            // price and duration use Double.equals, which treats two NaN values as equal and 0.0
            // as different from -0.0. This keeps equals consistent with Double.hashCode.
            return __typename == other.__typename
                    && coin == other.coin
                    && durationMessage == other.durationMessage
                    && id == other.id
                    && price.equals(other.price)
                    && duration.equals(other.duration)
                    && durationType == other.durationType
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // coin is an Int, so it is added directly without a hashCode call.
            result = 31 * result + coin
            result = 31 * result + durationMessage.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + duration.hashCode()
            result = 31 * result + durationType.hashCode()
            return result
        }

        override fun toString(): String {
            return "VIP_Price(__typename=$__typename, coin=$coin, durationMessage=$durationMessage, id=$id, price=$price, duration=$duration, durationType=$durationType)"
        }

        companion object Mapper {
            /**
             * durationType is declared with forEnum, so the reader returns its raw string, which
             * read then maps to TimeUnit2.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("coin", "coin", null, false, null),
                ResponseField.forString("durationMessage", "durationMessage", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forDouble("price", "price", null, false, null),
                ResponseField.forDouble("duration", "duration", null, false, null),
                ResponseField.forEnum("durationType", "durationType", null, false, null)
            )

            /**
             * Every field is required; a null anywhere, including the enum string, throws before
             * TimeUnit2.fromRawValue is reached.
             */
            fun read(reader: ResponseReader): VipPrice =
                VipPrice(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                    reader.readDouble(RESPONSE_FIELDS[4])!!,
                    reader.readDouble(RESPONSE_FIELDS[5])!!,
                    TimeUnit2.fromRawValue(reader.readString(RESPONSE_FIELDS[6])!!)
                )
        }
    }

    companion object {
        /**
         * This is the fixed identifier returned by operationId() and handed to the request body
         * composer.
         */
        const val OPERATION_ID: String =
            "0a0a35c9a8f833362b1467c5230ff76262fad68d94bfcb67e4cc7a26d20273dd"

        /**
         * The text is trimmed with trimIndent and then minified. Its field names must match the
         * response names in each RESPONSE_FIELDS array, or the readers will find no value and
         * throw at `!!`.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify((
                """query VipInfo {
  VIP_privileges {
    __typename
    desc
    extend
    name
    nonDesc
    icon {
      __typename
      url(process: "image/format,webp/resize,w_100/quality,q_60")
    }
    shortName
  }
  VIP_Prices {
    __typename
    coin
    durationMessage
    id
    price
    duration
    durationType
  }
}"""
                ).trimIndent())

        /**
         * Returns "VipInfo", the same name the query document gives the operation.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "VipInfo"
        }
    }
}
