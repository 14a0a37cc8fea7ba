/*
 * Converts a UserIdentity fragment between Apollo responses and this data class: map reads fields
 * through a ResponseReader, and marshaller writes them back out. Both walk the shared FIELDS array
 * by index, so each position must describe the same property in both directions. Approval enums
 * travel as raw strings and the timestamps as DATETIME custom scalars.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType

data class UserIdentity(
  val __typename: String,
  val alipayAccount: String?,
  val alipayStatus: ApprovalStatus?,
  val name: String,
  val number: String,
  val status: ApprovalStatus?,
  val createdAt: Any,
  val verifiedAt: Any?
) {
  /**
   * Writes in FIELDS order 0 to 7; a null enum writes null rather than a raw value.
   */
  fun marshaller() = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeString(FIELDS[1], alipayAccount)
    writer.writeString(FIELDS[2], alipayStatus?.rawValue)
    writer.writeString(FIELDS[3], name)
    writer.writeString(FIELDS[4], number)
    writer.writeString(FIELDS[5], status?.rawValue)
    // writeCustom needs a CustomTypeField, and entries 6 and 7 are built with forCustomType, so
    // these casts hold.
    writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, createdAt)
    writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, verifiedAt)
  }

  companion object {
    /**
     * The boolean argument marks a field optional; the entries given false are the ones map reads
     * with !!.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("alipayAccount", "alipayAccount", null, true, null),
      ResponseField.forEnum("alipayStatus", "alipayStatus", null, true, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("number", "number", null, false, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false,
          CustomScalarType.DATETIME, null),
      ResponseField.forCustomType("verifiedAt", "verifiedAt", null, true,
          CustomScalarType.DATETIME, null)
    )

    /**
     * Selects the same eight fields, in the same order, as FIELDS.
     */
    private const val QUERY_DOCUMENT: String =
      "fragment userIdentity on UserIdentity {\n" +
      "  __typename\n" +
      "  alipayAccount\n" +
      "  alipayStatus\n" +
      "  name\n" +
      "  number\n" +
      "  status\n" +
      "  createdAt\n" +
      "  verifiedAt\n" +
      "}"

    /**
     * A null in a required field such as name makes !! throw NullPointerException rather than
     * build a partial object.
     */
    fun map(reader: ResponseReader): UserIdentity {
      return UserIdentity(
        __typename = reader.readString(FIELDS[0])!!,
        alipayAccount = reader.readString(FIELDS[1]),
        alipayStatus = reader.readString(FIELDS[2])?.let { ApprovalStatus.fromRawValue(it) },
        name = reader.readString(FIELDS[3])!!,
        number = reader.readString(FIELDS[4])!!,
        status = reader.readString(FIELDS[5])?.let { ApprovalStatus.fromRawValue(it) },
        createdAt = reader.readCustomType<Any>(FIELDS[6] as ResponseField.CustomTypeField)!!,
        verifiedAt = reader.readCustomType<Any>(FIELDS[7] as ResponseField.CustomTypeField)
      )
    }
  }
}
