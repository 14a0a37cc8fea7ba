/*
 * Serializes a TaskStatus filter for a GraphQL request through the writer passed to marshal.
 * Fields are checked one by one and written only if defined, so the output holds just the
 * conditions that were set. Enum values go out as their rawValue strings, and not holds a whole
 * nested filter of this same type.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EnumDatingStatusFilter(
  val equals: Input<TaskStatus> = Input.absent(),
  val in_: Input<List<TaskStatus>> = Input.absent(),
  val not: Input<EnumDatingStatusFilter> = Input.absent(),
  val notIn: Input<List<TaskStatus>> = Input.absent()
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
        // Each not level calls the nested filter's marshaller, so the written depth matches how
        // deeply the filters were chained.
        writer.writeObject("not", not.value?.marshaller())
      }
      if (notIn.defined) {
        writer.writeList("notIn", notIn.value?.let { NotInListEncoder(it) })
      }
    }
  }

  class InListEncoder(
    private val list: List<TaskStatus>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }

  class NotInListEncoder(
    private val list: List<TaskStatus>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }
}
