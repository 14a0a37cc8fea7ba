/*
 * Encodes an AudienceType filter as GraphQL input. marshal tests equals, in_, not and notIn in
 * that order and writes each one that is defined, passing null through when the value is null.
 * Lists are wrapped in InListEncoder or NotInListEncoder, which write each element's rawValue as a
 * string, and not is written as an object from the nested filter's marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EnumHongBaoAllowTypesFilter(
  val equals: Input<AudienceType> = Input.absent(),
  val in_: Input<List<AudienceType>> = Input.absent(),
  val not: Input<EnumHongBaoAllowTypesFilter> = Input.absent(),
  val notIn: Input<List<AudienceType>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (equals.defined) {
        writer.writeString("equals", equals.value?.rawValue)
      }
      if (in_.defined) {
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
    private val list: List<AudienceType>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }

  class NotInListEncoder(
    private val list: List<AudienceType>
  ) : InputFieldWriter.ListWriter {
    /**
     * Works the same way as InListEncoder: items are written in list order, and duplicates are
     * kept because nothing filters them.
     */
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }
}
