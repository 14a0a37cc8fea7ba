/*
 * Builds an integer comparison filter as a GraphQL input object, writing each of its eight
 * criteria under its key only when that Input is defined, so criteria left at Input.absent() never
 * appear in the request. The two list criteria are handed to IntFilterInList and
 * IntFilterNotInList, and not holds another IntFilter whose own marshaller is called, so filters
 * can nest.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class IntFilter(
  val equals: Input<Int> = Input.absent(),
  val gt: Input<Int> = Input.absent(),
  val gte: Input<Int> = Input.absent(),
  val in_: Input<List<Int>> = Input.absent(),
  val lt: Input<Int> = Input.absent(),
  val lte: Input<Int> = Input.absent(),
  val not: Input<IntFilter> = Input.absent(),
  val notIn: Input<List<Int>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (equals.defined) {
        writer.writeInt("equals", equals.value)
      }
      if (gt.defined) {
        writer.writeInt("gt", gt.value)
      }
      if (gte.defined) {
        writer.writeInt("gte", gte.value)
      }
      if (in_.defined) {
        // The property is in_ because in is a Kotlin keyword, but the key written is "in"; a
        // defined null list is passed to the writer as null rather than wrapped.
        writer.writeList("in", in_.value?.let{IntFilterInList(it)})
      }
      if (lt.defined) {
        writer.writeInt("lt", lt.value)
      }
      if (lte.defined) {
        writer.writeInt("lte", lte.value)
      }
      if (not.defined) {
        writer.writeObject("not", not.value?.marshaller())
      }
      if (notIn.defined) {
        writer.writeList("notIn", notIn.value?.let{IntFilterNotInList(it)})
      }
    }
  }
}
