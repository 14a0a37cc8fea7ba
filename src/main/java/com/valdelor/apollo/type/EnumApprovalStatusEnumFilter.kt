/*
 * Marshals an enum filter over ApprovalStatus with equals, in, notIn and a nested not clause,
 * writing each field only when its Input is defined. Enum values are written as their rawValue
 * strings, and the two lists are written through small ListWriter classes.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Enumeration Filters
 */
data class EnumApprovalStatusEnumFilter(
  val equals: Input<ApprovalStatus?> = Input.absent(),
  val in_: Input<List<ApprovalStatus>?> = Input.absent(),
  val not: Input<EnumApprovalStatusEnumFilter?> = Input.absent(),
  val notIn: Input<List<ApprovalStatus>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (equals.defined) {
        writer.writeString("equals", equals.value?.rawValue)
      }
      if (in_.defined) {
        // A defined null list gives writeList a null writer; otherwise InValuesWriter emits each
        // status's rawValue in list order.
        writer.writeList("in", in_.value?.let{InValuesWriter(it)})
      }
      if (not.defined) {
        // not holds another EnumApprovalStatusEnumFilter, so filters can nest, and each nested
        // filter applies the same defined-only rules.
        writer.writeObject("not", not.value?.marshaller())
      }
      if (notIn.defined) {
        writer.writeList("notIn", notIn.value?.let{NotInValuesWriter(it)})
      }
    }
  }

  private class InValuesWriter(
    private val list: List<ApprovalStatus>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }

  private class NotInValuesWriter(
    private val list: List<ApprovalStatus>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (item in list) {
        listItemWriter.writeString(item.rawValue)
      }
    }
  }
}
