/*
 * Defines the SystemConfig GraphQL query, which fetches one System_common object and turns the
 * response into a tree of immutable data classes. The query class supplies the request pieces:
 * operation name, minified document, an empty variable set and a fixed operation id. It also
 * supplies a mapper that builds Data from a ResponseReader. Each nested class pairs a private
 * FIELDS array with a companion invoke that reads by index and a marshaller() that writes back in
 * the same index order. So the array, the reader, the writer and the query document must all
 * agree. Reading runs top-down: Data reads System_common, which reads serviceOrder and
 * notificationAccounts, which reads its five accounts.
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
import okio.ByteString

/**
 * Data is used both as the operation's data type and as its wrapped result type, so callers get
 * back exactly what the mapper built.
 */
class SystemConfigQuery : GraphqlQuery<SystemConfigQuery.Data, SystemConfigQuery.Data, Operation.Variables> {
    override fun name(): OperationName = OPERATION
    /**
     * Passes this object to the composer, so the body is built from what name(), queryDocument(),
     * variables() and operationId() return here.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * The lambda gets the reader for the response's root data and hands it to Data.invoke, which
     * is where parsing of the whole tree starts.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    /**
     * QUERY_DOCUMENT is minified once, when the companion is initialised, so each call returns the
     * same string without minifying again.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * The query takes no arguments, which is why the document declares no variables and the third
     * type parameter is plain Operation.Variables.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
    override fun operationId(): String = OPERATION_ID
    /**
     * Identity wrap: a null Data stays null and nothing is copied or transformed.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        /**
         * Returned as-is by operationId(). Nothing here derives it from QUERY_DOCUMENT, so editing
         * the document does not change this value.
         */
        const val OPERATION_ID: String = "e8313eb10e256e50b0afed0665ff1b914ecfad12a26a10bf5581b993db7611ac"

        /**
         * Each field name in this document must match a response name in one of the FIELDS arrays
         * below, so a rename here needs the matching ResponseField entry changed too. FaceUrl, Identifier and
         * Nick keep their capitals even though the Kotlin properties are lower case.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query SystemConfig {\n" +
                    "  System_common {\n" +
                    "    __typename\n" +
                    "    serverDatetime\n" +
                    "    cashoutCharge\n" +
                    "    cashoutChargeRMB\n" +
                    "    cny2coin\n" +
                    "    identityAuthPrice\n" +
                    "    notificationAccounts {\n" +
                    "      __typename\n" +
                    "      customer {\n" +
                    "        __typename\n" +
                    "        FaceUrl\n" +
                    "        Identifier\n" +
                    "        Nick\n" +
                    "      }\n" +
                    "      order {\n" +
                    "        __typename\n" +
                    "        FaceUrl\n" +
                    "        Identifier\n" +
                    "        Nick\n" +
                    "      }\n" +
                    "      star {\n" +
                    "        __typename\n" +
                    "        FaceUrl\n" +
                    "        Identifier\n" +
                    "        Nick\n" +
                    "      }\n" +
                    "      system {\n" +
                    "        __typename\n" +
                    "        FaceUrl\n" +
                    "        Identifier\n" +
                    "        Nick\n" +
                    "      }\n" +
                    "      wallth {\n" +
                    "        __typename\n" +
                    "        FaceUrl\n" +
                    "        Identifier\n" +
                    "        Nick\n" +
                    "      }\n" +
                    "    }\n" +
                    "    publishHongbaoFee\n" +
                    "    serviceOrder {\n" +
                    "      __typename\n" +
                    "      doneDuration\n" +
                    "      orderFee\n" +
                    "      paymentDuration\n" +
                    "      providerOrderFee\n" +
                    "      selectRegistrationsDuration\n" +
                    "      videoChatMaxCoin\n" +
                    "      videoChatMinCoin\n" +
                    "      vipOrderFee\n" +
                    "    }\n" +
                    "    userPhotoPrice\n" +
                    "  }\n" +
                    "}"
        )
        /**
         * Its name() matches the operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION: OperationName = object : OperationName {
            override fun name(): String = "SystemConfig"
        }
    }

    /**
     * Root of the parsed response. The Kotlin property is system_common, but its response name in
     * FIELDS is "System_common" with a capital S.
     */
    data class Data(val system_common: SystemCommon) : Operation.Data {
        /**
         * Writes the single root field by nesting SystemCommon's own marshaller, so a round trip
         * reproduces the same key names that were read.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(FIELDS[0], system_common.marshaller())
        }

        companion object {
            /**
             * The false argument marks System_common as non-optional, which matches the non-null
             * property and the !! in invoke.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("System_common", "System_common", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data {
                // If the reader yields null for System_common, the !! throws NullPointerException
                // and no Data is returned; there is no partial result.
                val systemCommon = responseReader.readObject(FIELDS[0]) { SystemCommon(it) }!!
                return Data(systemCommon)
            }
        }
    }

    /**
     * serverDatetime is typed Any because the field is a custom DATETIME scalar. Its runtime type
     * is whatever the scalar adapter supplies, so callers must cast it themselves. Every other
     * property is non-null.
     */
    data class SystemCommon(
        val __typename: String,
        val serverDatetime: Any,
        val cashoutCharge: Double,
        val cashoutChargeRMB: Double,
        val cny2coin: Int,
        val identityAuthPrice: Double,
        val notificationAccounts: NotificationAccounts,
        val publishHongbaoFee: Double,
        val serviceOrder: ServiceOrder,
        val userPhotoPrice: Int
    ) {
        /**
         * Writes all ten fields in FIELDS index order, using the same typed writer method that
         * invoke uses to read each index.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The cast depends on FIELDS[1] being the forCustomType entry built with
            // CustomScalarType.DATETIME. Moving that entry or building it another way makes this
            // line throw ClassCastException, and the same applies to the read in invoke.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, serverDatetime)
            // Each index must point at the matching FIELDS entry. For example, writing
            // cashoutCharge with FIELDS[3] would emit it under the key cashoutChargeRMB, and no
            // type error would catch that.
            writer.writeDouble(FIELDS[2], cashoutCharge)
            writer.writeDouble(FIELDS[3], cashoutChargeRMB)
            writer.writeInt(FIELDS[4], cny2coin)
            writer.writeDouble(FIELDS[5], identityAuthPrice)
            // Nested objects are written by handing over the child's marshaller, so
            // notificationAccounts' five accounts end up inside this key rather than beside it.
            writer.writeObject(FIELDS[6], notificationAccounts.marshaller())
            writer.writeDouble(FIELDS[7], publishHongbaoFee)
            // serviceOrder is nested the same way. Its FIELDS order is independent of this array's
            // order.
            writer.writeObject(FIELDS[8], serviceOrder.marshaller())
            writer.writeInt(FIELDS[9], userPhotoPrice)
        }

        // Printed under the schema's field name rather than the class name
        override fun toString(): String =
            "System_common(__typename=${__typename}, serverDatetime=$serverDatetime, cashoutCharge=$cashoutCharge" +
                    ", cashoutChargeRMB=$cashoutChargeRMB, cny2coin=$cny2coin, identityAuthPrice=$identityAuthPrice" +
                    ", notificationAccounts=$notificationAccounts, publishHongbaoFee=$publishHongbaoFee" +
                    ", serviceOrder=$serviceOrder, userPhotoPrice=$userPhotoPrice)"

        companion object {
            /**
             * The entries give response name, field name, arguments (none), optional flag (false
             * for all ten) and conditions (none). Index order here fixes the index used by both
             * marshaller() and invoke.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("serverDatetime", "serverDatetime", null, false, CustomScalarType.DATETIME, null),
                ResponseField.forDouble("cashoutCharge", "cashoutCharge", null, false, null),
                ResponseField.forDouble("cashoutChargeRMB", "cashoutChargeRMB", null, false, null),
                ResponseField.forInt("cny2coin", "cny2coin", null, false, null),
                ResponseField.forDouble("identityAuthPrice", "identityAuthPrice", null, false, null),
                ResponseField.forObject("notificationAccounts", "notificationAccounts", null, false, null),
                ResponseField.forDouble("publishHongbaoFee", "publishHongbaoFee", null, false, null),
                ResponseField.forObject("serviceOrder", "serviceOrder", null, false, null),
                ResponseField.forInt("userPhotoPrice", "userPhotoPrice", null, false, null)
            )

            /**
             * Named arguments keep each property tied to its FIELDS index. Any one of the ten
             * reads returning null trips its !!, so one missing value fails the whole
             * SystemCommon.
             */
            operator fun invoke(responseReader: ResponseReader): SystemCommon {
                return SystemCommon(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    serverDatetime = responseReader.readCustomType(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    cashoutCharge = responseReader.readDouble(FIELDS[2])!!,
                    cashoutChargeRMB = responseReader.readDouble(FIELDS[3])!!,
                    cny2coin = responseReader.readInt(FIELDS[4])!!,
                    identityAuthPrice = responseReader.readDouble(FIELDS[5])!!,
                    notificationAccounts = responseReader.readObject(FIELDS[6]) { NotificationAccounts(it) }!!,
                    publishHongbaoFee = responseReader.readDouble(FIELDS[7])!!,
                    serviceOrder = responseReader.readObject(FIELDS[8]) { ServiceOrder(it) }!!,
                    userPhotoPrice = responseReader.readInt(FIELDS[9])!!
                )
            }
        }
    }

    /**
     * The three durations are Int and the fees and coin limits are Double. Nothing here checks
     * that videoChatMinCoin is at most videoChatMaxCoin; values are kept exactly as received.
     */
    data class ServiceOrder(
        val __typename: String,
        val doneDuration: Int,
        val orderFee: Double,
        val paymentDuration: Int,
        val providerOrderFee: Double,
        val selectRegistrationsDuration: Int,
        val videoChatMaxCoin: Double,
        val videoChatMinCoin: Double,
        val vipOrderFee: Double
    ) {
        /**
         * Field order matches the document's serviceOrder selection and FIELDS below, nine entries
         * including __typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Ints go through writeInt and Doubles through writeDouble. Changing a property's type
            // needs both the FIELDS factory method and this writer call changed.
            writer.writeInt(FIELDS[1], doneDuration)
            writer.writeDouble(FIELDS[2], orderFee)
            writer.writeInt(FIELDS[3], paymentDuration)
            writer.writeDouble(FIELDS[4], providerOrderFee)
            writer.writeInt(FIELDS[5], selectRegistrationsDuration)
            writer.writeDouble(FIELDS[6], videoChatMaxCoin)
            writer.writeDouble(FIELDS[7], videoChatMinCoin)
            writer.writeDouble(FIELDS[8], vipOrderFee)
        }

        companion object {
            /**
             * All nine entries are non-optional, so none of the ServiceOrder properties can hold
             * null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("doneDuration", "doneDuration", null, false, null),
                ResponseField.forDouble("orderFee", "orderFee", null, false, null),
                ResponseField.forInt("paymentDuration", "paymentDuration", null, false, null),
                ResponseField.forDouble("providerOrderFee", "providerOrderFee", null, false, null),
                ResponseField.forInt("selectRegistrationsDuration", "selectRegistrationsDuration", null, false, null),
                ResponseField.forDouble("videoChatMaxCoin", "videoChatMaxCoin", null, false, null),
                ResponseField.forDouble("videoChatMinCoin", "videoChatMinCoin", null, false, null),
                ResponseField.forDouble("vipOrderFee", "vipOrderFee", null, false, null)
            )

            /**
             * Reads the nine fields by index. A null on any of them throws NullPointerException
             * from its !!.
             */
            operator fun invoke(responseReader: ResponseReader): ServiceOrder {
                return ServiceOrder(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    doneDuration = responseReader.readInt(FIELDS[1])!!,
                    orderFee = responseReader.readDouble(FIELDS[2])!!,
                    paymentDuration = responseReader.readInt(FIELDS[3])!!,
                    providerOrderFee = responseReader.readDouble(FIELDS[4])!!,
                    selectRegistrationsDuration = responseReader.readInt(FIELDS[5])!!,
                    videoChatMaxCoin = responseReader.readDouble(FIELDS[6])!!,
                    videoChatMinCoin = responseReader.readDouble(FIELDS[7])!!,
                    vipOrderFee = responseReader.readDouble(FIELDS[8])!!
                )
            }
        }
    }

    /**
     * Holds five accounts that share one shape: __typename, FaceUrl, Identifier, Nick. Each has
     * its own class, so the values cannot be swapped between slots by type.
     */
    data class NotificationAccounts(
        val __typename: String,
        val customer: Customer,
        val order: Order,
        val star: Star,
        val system: System,
        val wallth: Wallth
    ) {
        /**
         * Writes __typename, then the five accounts in FIELDS order, each through that account
         * class's own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], customer.marshaller())
            writer.writeObject(FIELDS[2], order.marshaller())
            writer.writeObject(FIELDS[3], star.marshaller())
            writer.writeObject(FIELDS[4], system.marshaller())
            writer.writeObject(FIELDS[5], wallth.marshaller())
        }

        companion object {
            /**
             * All five account objects are non-optional, even though the FaceUrl and Nick fields
             * inside each may be null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("customer", "customer", null, false, null),
                ResponseField.forObject("order", "order", null, false, null),
                ResponseField.forObject("star", "star", null, false, null),
                ResponseField.forObject("system", "system", null, false, null),
                ResponseField.forObject("wallth", "wallth", null, false, null)
            )

            /**
             * The class built for each slot is chosen by the lambda beside its FIELDS index, for
             * example index 1 gives Customer and index 5 gives Wallth. A null object in any slot
             * throws at its !!.
             */
            operator fun invoke(responseReader: ResponseReader): NotificationAccounts {
                return NotificationAccounts(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    customer = responseReader.readObject(FIELDS[1]) { Customer(it) }!!,
                    order = responseReader.readObject(FIELDS[2]) { Order(it) }!!,
                    star = responseReader.readObject(FIELDS[3]) { Star(it) }!!,
                    system = responseReader.readObject(FIELDS[4]) { System(it) }!!,
                    wallth = responseReader.readObject(FIELDS[5]) { Wallth(it) }!!
                )
            }
        }
    }

    /**
     * faceUrl and nick are nullable and identifier is not. This matches the optional flags true,
     * false, true on FaceUrl, Identifier and Nick in FIELDS.
     */
    data class Customer(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        /**
         * faceUrl and nick may be null here; the writer receives null for the optional string
         * fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], faceUrl)
            writer.writeString(FIELDS[2], identifier)
            writer.writeString(FIELDS[3], nick)
        }

        companion object {
            /**
             * The fourth argument is what makes FaceUrl and Nick optional. Flipping it to false
             * without adding !! in invoke would leave the declared shape and the read out of step.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("FaceUrl", "FaceUrl", null, true, null),
                ResponseField.forString("Identifier", "Identifier", null, false, null),
                ResponseField.forString("Nick", "Nick", null, true, null)
            )

            /**
             * Only __typename and identifier use !!, so a missing FaceUrl or Nick gives a Customer
             * with null in that property instead of failing.
             */
            operator fun invoke(responseReader: ResponseReader): Customer {
                return Customer(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    faceUrl = responseReader.readString(FIELDS[1]),
                    identifier = responseReader.readString(FIELDS[2])!!,
                    nick = responseReader.readString(FIELDS[3])
                )
            }
        }
    }

    /**
     * Same fields and null rules as Customer, but a distinct type filled from
     * NotificationAccounts' FIELDS index 2.
     */
    data class Order(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        /**
         * Writes the four fields in FIELDS order, passing null through for faceUrl and nick when
         * absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], faceUrl)
            writer.writeString(FIELDS[2], identifier)
            writer.writeString(FIELDS[3], nick)
        }

        companion object {
            /**
             * Same optional flags as the other account classes: only FaceUrl and Nick may be null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("FaceUrl", "FaceUrl", null, true, null),
                ResponseField.forString("Identifier", "Identifier", null, false, null),
                ResponseField.forString("Nick", "Nick", null, true, null)
            )

            /**
             * Fails only when __typename or Identifier is null; the two optional strings are read
             * without !!.
             */
            operator fun invoke(responseReader: ResponseReader): Order {
                return Order(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    faceUrl = responseReader.readString(FIELDS[1]),
                    identifier = responseReader.readString(FIELDS[2])!!,
                    nick = responseReader.readString(FIELDS[3])
                )
            }
        }
    }

    /**
     * Same shape as Customer, filled from NotificationAccounts' FIELDS index 3.
     */
    data class Star(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        /**
         * Index order matches the Star FIELDS array below; reordering one without the other writes
         * values under the wrong keys.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], faceUrl)
            writer.writeString(FIELDS[2], identifier)
            writer.writeString(FIELDS[3], nick)
        }

        companion object {
            /**
             * FaceUrl and Nick are optional, __typename and Identifier are required.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("FaceUrl", "FaceUrl", null, true, null),
                ResponseField.forString("Identifier", "Identifier", null, false, null),
                ResponseField.forString("Nick", "Nick", null, true, null)
            )

            /**
             * A null Identifier throws here, while null FaceUrl or Nick is kept as null.
             */
            operator fun invoke(responseReader: ResponseReader): Star {
                return Star(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    faceUrl = responseReader.readString(FIELDS[1]),
                    identifier = responseReader.readString(FIELDS[2])!!,
                    nick = responseReader.readString(FIELDS[3])
                )
            }
        }
    }

    /**
     * Inside SystemConfigQuery this name refers to this nested class, not java.lang.System, so
     * code in this scope that needs the JDK class must write java.lang.System in full.
     */
    data class System(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        /**
         * Writes the four fields by index, with nullable faceUrl and nick passed as they are.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], faceUrl)
            writer.writeString(FIELDS[2], identifier)
            writer.writeString(FIELDS[3], nick)
        }

        companion object {
            /**
             * Same four entries as the other account classes; FaceUrl and Nick optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("FaceUrl", "FaceUrl", null, true, null),
                ResponseField.forString("Identifier", "Identifier", null, false, null),
                ResponseField.forString("Nick", "Nick", null, true, null)
            )

            /**
             * __typename and Identifier are required through !!; faceUrl and nick may come back
             * null.
             */
            operator fun invoke(responseReader: ResponseReader): System {
                return System(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    faceUrl = responseReader.readString(FIELDS[1]),
                    identifier = responseReader.readString(FIELDS[2])!!,
                    nick = responseReader.readString(FIELDS[3])
                )
            }
        }
    }

    /**
     * Same shape as Customer, filled from NotificationAccounts' FIELDS index 5, the last account
     * slot.
     */
    data class Wallth(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        /**
         * Writes __typename, FaceUrl, Identifier and Nick in that index order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], faceUrl)
            writer.writeString(FIELDS[2], identifier)
            writer.writeString(FIELDS[3], nick)
        }

        companion object {
            /**
             * Optional flags mirror the property types: true only for FaceUrl and Nick.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("FaceUrl", "FaceUrl", null, true, null),
                ResponseField.forString("Identifier", "Identifier", null, false, null),
                ResponseField.forString("Nick", "Nick", null, true, null)
            )

            /**
             * Like the other account readers, it throws only when a required string is null and
             * otherwise keeps the optional ones as received.
             */
            operator fun invoke(responseReader: ResponseReader): Wallth {
                return Wallth(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    faceUrl = responseReader.readString(FIELDS[1]),
                    identifier = responseReader.readString(FIELDS[2])!!,
                    nick = responseReader.readString(FIELDS[3])
                )
            }
        }
    }
}
