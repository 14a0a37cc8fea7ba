/*
 * Converts the eight string fields of the Sign fragment on WxpayAppPayParamsSign between a GraphQL
 * response and this data class. The companion invoke reads them out of a ResponseReader, and
 * marshaller writes them back out through a ResponseFieldMarshaller. Both work by index into
 * FIELDS, so FIELDS, QUERY_DOCUMENT, invoke and marshaller must all list the fields in the same
 * order.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment
 */
data class Sign(
    val `__typename`: String,
    val appid: String,
    val noncestr: String,
    val package_: String,
    val partnerid: String,
    val paySign: String,
    val prepayId: String,
    val timestamp: String
) {
    /**
     * The returned marshaller writes each property under the FIELDS entry with the same index that
     * invoke reads it from.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this.`__typename`)
            writer.writeString(FIELDS[1], this.appid)
            writer.writeString(FIELDS[2], this.noncestr)
            writer.writeString(FIELDS[3], this.package_)
            // The Kotlin property is package_, but FIELDS[3] gives it the response name "package",
            // so it travels under that key.
            writer.writeString(FIELDS[4], this.partnerid)
            writer.writeString(FIELDS[5], this.paySign)
            writer.writeString(FIELDS[6], this.prepayId)
            writer.writeString(FIELDS[7], this.timestamp)
        }
    }

    companion object {
        /**
         * All eight entries pass false as the nullability flag, so each of them is required.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("appid", "appid", null, false, null),
            ResponseField.forString("noncestr", "noncestr", null, false, null),
            ResponseField.forString("package", "package", null, false, null),
            ResponseField.forString("partnerid", "partnerid", null, false, null),
            ResponseField.forString("paySign", "paySign", null, false, null),
            ResponseField.forString("prepayId", "prepayId", null, false, null),
            ResponseField.forString("timestamp", "timestamp", null, false, null)
        )

        /**
         * The selection here must name the same fields as FIELDS, because the server answers only
         * what this text asks for.
         */
        val QUERY_DOCUMENT = "fragment Sign on WxpayAppPayParamsSign {\n" +
                "  __typename\n" +
                "  appid\n" +
                "  noncestr\n" +
                "  package\n" +
                "  partnerid\n" +
                "  paySign\n" +
                "  prepayId\n" +
                "  timestamp\n" +
                "}"

        /**
         * Every readString result is forced with !!, so a missing or null field throws a
         * NullPointerException instead of building a partial Sign.
         */
        operator fun invoke(reader: ResponseReader): Sign {
            return Sign(
                `__typename` = reader.readString(FIELDS[0])!!,
                appid = reader.readString(FIELDS[1])!!,
                noncestr = reader.readString(FIELDS[2])!!,
                package_ = reader.readString(FIELDS[3])!!,
                partnerid = reader.readString(FIELDS[4])!!,
                paySign = reader.readString(FIELDS[5])!!,
                prepayId = reader.readString(FIELDS[6])!!,
                timestamp = reader.readString(FIELDS[7])!!
            )
        }
    }
}
