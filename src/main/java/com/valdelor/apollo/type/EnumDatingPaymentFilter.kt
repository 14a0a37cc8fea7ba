/*
 * Turns a RecipientRole filter into GraphQL input through an InputFieldWriter. Each of the four
 * Input fields is written only when it is defined. Absent fields are left out, while a defined
 * null reaches the writer as null. The not field recurses into a nested filter's own marshaller,
 * and the list fields go through ListWriter encoders that emit each role's rawValue.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EnumDatingPaymentFilter(
  val equals: Input<RecipientRole> = Input.absent(),
  val in_: Input<List<RecipientRole>> = Input.absent(),
  val not: Input<EnumDatingPaymentFilter> = Input.absent(),
  val notIn: Input<List<RecipientRole>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (equals.defined) {
        writer.writeString("equals", equals.value?.rawValue)
      }
      if (in_.defined) {
        // The property in_ is sent under the key "in". A defined empty list still yields an empty
        // list, because the encoder's loop then writes nothing.
        writer.writeList("in", in_.value?.let { InListEncoder(it) })
      }
      if (not.defined) {
        writer.writeObject("not", not.value?.marshaller())
      }
      if (notIn.defined) {
        writer.writeList("notIn", notIn.value?.let { NotInListEncoder(it) })
      }
    }
  }

  class InListEncoder(
    private val list: List<RecipientRole>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }

  class NotInListEncoder(
    private val list: List<RecipientRole>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }
}
