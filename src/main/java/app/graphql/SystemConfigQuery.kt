package app.graphql

import com.valdelor.apollo.type.CustomScalarType
import d.c.a.i.p
import d.c.a.i.r
import d.c.a.i.t
import d.c.a.i.w.h
import d.c.a.i.w.k
import d.c.a.i.w.m
import d.c.a.i.w.n
import d.c.a.i.w.o
import j.i

/**
 * Query for system-wide settings. It takes no variables, and Data is used for every result type
 * parameter.
 */
class SystemConfigQuery : p<SystemConfigQuery.Data, SystemConfigQuery.Data, d.c.a.i.n.c> {
    override fun a(): d.c.a.i.o = OPERATION
    override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: t): i = h.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    override fun d(): m<Data> = m.invoke { Data(it) }
    override fun e(): String = QUERY_DOCUMENT
    override fun g(): d.c.a.i.n.c = d.c.a.i.n.b
    override fun c(): String = OPERATION_ID
    /**
     * Data is both the raw and the final result type, so the parsed value is returned unchanged.
     */
    override fun f(data: Data): Data = data

    companion object {
        const val OPERATION_ID: String = "e8313eb10e256e50b0afed0665ff1b914ecfad12a26a10bf5581b993db7611ac"

        /**
         * Each field name in this document must match a response name in one of the FIELDS arrays
         * below, so a rename here needs the matching r entry changed too. FaceUrl, Identifier and
         * Nick keep their capitals even though the Kotlin properties are lower case.
         */
        val QUERY_DOCUMENT: String = k.a(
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
         * This name matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION: d.c.a.i.o = object : d.c.a.i.o {
            override fun a(): String = "SystemConfig"
        }
    }

    /**
     * Wraps the single root field. The query has no other top-level selections.
     */
    data class Data(val system_common: SystemCommon) : d.c.a.i.n.b {
        override fun marshaller(): n = n.invoke { writer ->
            writer.c(FIELDS[0], system_common.marshaller())
        }

        companion object {
            /**
             * System_common keeps the capital S from the schema. A lower-case name would not match
             * the response.
             */
            private val FIELDS: Array<r> = arrayOf(
                r.h("System_common", "System_common", null, false, null)
            )

            operator fun invoke(responseReader: o): Data {
                // Throws NullPointerException if System_common is absent, so a Data always holds a
                // complete SystemCommon.
                val systemCommon = responseReader.d(FIELDS[0]) { SystemCommon(it) }!!
                return Data(systemCommon)
            }
        }
    }

    /**
     * serverDatetime is declared Any because it is read through the custom-scalar entry, so
     * callers must cast it before use. Every other property is non-null.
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
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            // The cast depends on FIELDS[1] being the r.b entry built with
            // CustomScalarType.DATETIME. Moving that entry or building it another way makes this
            // line throw ClassCastException, and the same applies to the read in invoke.
            writer.b(FIELDS[1] as r.d, serverDatetime)
            writer.h(FIELDS[2], cashoutCharge)
            writer.h(FIELDS[3], cashoutChargeRMB)
            writer.a(FIELDS[4], cny2coin)
            writer.h(FIELDS[5], identityAuthPrice)
            writer.c(FIELDS[6], notificationAccounts.marshaller())
            writer.h(FIELDS[7], publishHongbaoFee)
            writer.c(FIELDS[8], serviceOrder.marshaller())
            writer.a(FIELDS[9], userPhotoPrice)
        }

        // Printed under the schema's field name rather than the class name
        override fun toString(): String =
            "System_common(__typename=${__typename}, serverDatetime=$serverDatetime, cashoutCharge=$cashoutCharge" +
                    ", cashoutChargeRMB=$cashoutChargeRMB, cny2coin=$cny2coin, identityAuthPrice=$identityAuthPrice" +
                    ", notificationAccounts=$notificationAccounts, publishHongbaoFee=$publishHongbaoFee" +
                    ", serviceOrder=$serviceOrder, userPhotoPrice=$userPhotoPrice)"

        companion object {
            /**
             * invoke and marshaller share these indices. Inserting or reordering an entry shifts
             * every FIELDS[n] after it and pairs values with the wrong field names. The entry
             * names must stay identical to the query document.
             */
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.b("serverDatetime", "serverDatetime", null, false, CustomScalarType.DATETIME, null),
                r.c("cashoutCharge", "cashoutCharge", null, false, null),
                r.c("cashoutChargeRMB", "cashoutChargeRMB", null, false, null),
                r.f("cny2coin", "cny2coin", null, false, null),
                r.c("identityAuthPrice", "identityAuthPrice", null, false, null),
                r.h("notificationAccounts", "notificationAccounts", null, false, null),
                r.c("publishHongbaoFee", "publishHongbaoFee", null, false, null),
                r.h("serviceOrder", "serviceOrder", null, false, null),
                r.f("userPhotoPrice", "userPhotoPrice", null, false, null)
            )

            /**
             * Every read ends in !!, so a single null or missing value throws NullPointerException
             * and fails the whole object instead of yielding partial settings. Named arguments are
             * evaluated in the order written, which is the FIELDS order.
             */
            operator fun invoke(responseReader: o): SystemCommon {
                return SystemCommon(
                    __typename = responseReader.j(FIELDS[0])!!,
                    serverDatetime = responseReader.c(FIELDS[1] as r.d)!!,
                    cashoutCharge = responseReader.i(FIELDS[2])!!,
                    cashoutChargeRMB = responseReader.i(FIELDS[3])!!,
                    cny2coin = responseReader.e(FIELDS[4])!!,
                    identityAuthPrice = responseReader.i(FIELDS[5])!!,
                    notificationAccounts = responseReader.d(FIELDS[6]) { NotificationAccounts(it) }!!,
                    publishHongbaoFee = responseReader.i(FIELDS[7])!!,
                    serviceOrder = responseReader.d(FIELDS[8]) { ServiceOrder(it) }!!,
                    userPhotoPrice = responseReader.e(FIELDS[9])!!
                )
            }
        }
    }

    /**
     * The durations are Int and the fees and coin amounts are Double. All nine are required, and
     * there is no check relating videoChatMinCoin to videoChatMaxCoin.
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
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            writer.a(FIELDS[1], doneDuration)
            writer.h(FIELDS[2], orderFee)
            writer.a(FIELDS[3], paymentDuration)
            writer.h(FIELDS[4], providerOrderFee)
            writer.a(FIELDS[5], selectRegistrationsDuration)
            writer.h(FIELDS[6], videoChatMaxCoin)
            writer.h(FIELDS[7], videoChatMinCoin)
            writer.h(FIELDS[8], vipOrderFee)
        }

        companion object {
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.f("doneDuration", "doneDuration", null, false, null),
                r.c("orderFee", "orderFee", null, false, null),
                r.f("paymentDuration", "paymentDuration", null, false, null),
                r.c("providerOrderFee", "providerOrderFee", null, false, null),
                r.f("selectRegistrationsDuration", "selectRegistrationsDuration", null, false, null),
                r.c("videoChatMaxCoin", "videoChatMaxCoin", null, false, null),
                r.c("videoChatMinCoin", "videoChatMinCoin", null, false, null),
                r.c("vipOrderFee", "vipOrderFee", null, false, null)
            )

            operator fun invoke(responseReader: o): ServiceOrder {
                return ServiceOrder(
                    __typename = responseReader.j(FIELDS[0])!!,
                    doneDuration = responseReader.e(FIELDS[1])!!,
                    orderFee = responseReader.i(FIELDS[2])!!,
                    paymentDuration = responseReader.e(FIELDS[3])!!,
                    providerOrderFee = responseReader.i(FIELDS[4])!!,
                    selectRegistrationsDuration = responseReader.e(FIELDS[5])!!,
                    videoChatMaxCoin = responseReader.i(FIELDS[6])!!,
                    videoChatMinCoin = responseReader.i(FIELDS[7])!!,
                    vipOrderFee = responseReader.i(FIELDS[8])!!
                )
            }
        }
    }

    /**
     * All five accounts are required. If any one is null, building this object throws
     * NullPointerException.
     */
    data class NotificationAccounts(
        val __typename: String,
        val customer: Customer,
        val order: Order,
        val star: Star,
        val system: System,
        val wallth: Wallth
    ) {
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            writer.c(FIELDS[1], customer.marshaller())
            writer.c(FIELDS[2], order.marshaller())
            writer.c(FIELDS[3], star.marshaller())
            writer.c(FIELDS[4], system.marshaller())
            writer.c(FIELDS[5], wallth.marshaller())
        }

        companion object {
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.h("customer", "customer", null, false, null),
                r.h("order", "order", null, false, null),
                r.h("star", "star", null, false, null),
                r.h("system", "system", null, false, null),
                r.h("wallth", "wallth", null, false, null)
            )

            operator fun invoke(responseReader: o): NotificationAccounts {
                return NotificationAccounts(
                    __typename = responseReader.j(FIELDS[0])!!,
                    customer = responseReader.d(FIELDS[1]) { Customer(it) }!!,
                    order = responseReader.d(FIELDS[2]) { Order(it) }!!,
                    star = responseReader.d(FIELDS[3]) { Star(it) }!!,
                    system = responseReader.d(FIELDS[4]) { System(it) }!!,
                    wallth = responseReader.d(FIELDS[5]) { Wallth(it) }!!
                )
            }
        }
    }

    /**
     * Customer, Order, Star, System and Wallth have identical fields and code but are separate
     * data classes. Instances of two different ones never compare equal, even when every value
     * matches.
     */
    data class Customer(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            writer.f(FIELDS[1], faceUrl)
            writer.f(FIELDS[2], identifier)
            writer.f(FIELDS[3], nick)
        }

        companion object {
            /**
             * FaceUrl and Nick are the only entries with true as the fourth argument, and the only
             * ones read without !!. Keep the flag and the property nullability in step when
             * changing either.
             */
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.i("FaceUrl", "FaceUrl", null, true, null),
                r.i("Identifier", "Identifier", null, false, null),
                r.i("Nick", "Nick", null, true, null)
            )

            /**
             * faceUrl and nick may come back null and stay null. A null Identifier or __typename
             * throws NullPointerException.
             */
            operator fun invoke(responseReader: o): Customer {
                return Customer(
                    __typename = responseReader.j(FIELDS[0])!!,
                    faceUrl = responseReader.j(FIELDS[1]),
                    identifier = responseReader.j(FIELDS[2])!!,
                    nick = responseReader.j(FIELDS[3])
                )
            }
        }
    }

    data class Order(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            writer.f(FIELDS[1], faceUrl)
            writer.f(FIELDS[2], identifier)
            writer.f(FIELDS[3], nick)
        }

        companion object {
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.i("FaceUrl", "FaceUrl", null, true, null),
                r.i("Identifier", "Identifier", null, false, null),
                r.i("Nick", "Nick", null, true, null)
            )

            operator fun invoke(responseReader: o): Order {
                return Order(
                    __typename = responseReader.j(FIELDS[0])!!,
                    faceUrl = responseReader.j(FIELDS[1]),
                    identifier = responseReader.j(FIELDS[2])!!,
                    nick = responseReader.j(FIELDS[3])
                )
            }
        }
    }

    data class Star(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            writer.f(FIELDS[1], faceUrl)
            writer.f(FIELDS[2], identifier)
            writer.f(FIELDS[3], nick)
        }

        companion object {
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.i("FaceUrl", "FaceUrl", null, true, null),
                r.i("Identifier", "Identifier", null, false, null),
                r.i("Nick", "Nick", null, true, null)
            )

            operator fun invoke(responseReader: o): Star {
                return Star(
                    __typename = responseReader.j(FIELDS[0])!!,
                    faceUrl = responseReader.j(FIELDS[1]),
                    identifier = responseReader.j(FIELDS[2])!!,
                    nick = responseReader.j(FIELDS[3])
                )
            }
        }
    }

    /**
     * Within SystemConfigQuery this nested class shadows java.lang.System, so code here must write
     * java.lang.System in full to reach the platform class.
     */
    data class System(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            writer.f(FIELDS[1], faceUrl)
            writer.f(FIELDS[2], identifier)
            writer.f(FIELDS[3], nick)
        }

        companion object {
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.i("FaceUrl", "FaceUrl", null, true, null),
                r.i("Identifier", "Identifier", null, false, null),
                r.i("Nick", "Nick", null, true, null)
            )

            operator fun invoke(responseReader: o): System {
                return System(
                    __typename = responseReader.j(FIELDS[0])!!,
                    faceUrl = responseReader.j(FIELDS[1]),
                    identifier = responseReader.j(FIELDS[2])!!,
                    nick = responseReader.j(FIELDS[3])
                )
            }
        }
    }

    data class Wallth(
        val __typename: String,
        val faceUrl: String?,
        val identifier: String,
        val nick: String?
    ) {
        fun marshaller(): n = n.invoke { writer ->
            writer.f(FIELDS[0], __typename)
            writer.f(FIELDS[1], faceUrl)
            writer.f(FIELDS[2], identifier)
            writer.f(FIELDS[3], nick)
        }

        companion object {
            private val FIELDS: Array<r> = arrayOf(
                r.i("__typename", "__typename", null, false, null),
                r.i("FaceUrl", "FaceUrl", null, true, null),
                r.i("Identifier", "Identifier", null, false, null),
                r.i("Nick", "Nick", null, true, null)
            )

            operator fun invoke(responseReader: o): Wallth {
                return Wallth(
                    __typename = responseReader.j(FIELDS[0])!!,
                    faceUrl = responseReader.j(FIELDS[1]),
                    identifier = responseReader.j(FIELDS[2])!!,
                    nick = responseReader.j(FIELDS[3])
                )
            }
        }
    }
}
