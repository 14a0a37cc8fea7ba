/*
 * Builds a GraphQL filter input for a DATETIME field, with equality, range, membership and nested
 * negation operators. Each operator is an Apollo Input, so the marshaller writes only the defined
 * operators and leaves absent ones out of the request. A defined Input holding null is still
 * written, with null as its value. The membership lists use InValuesWriter and NotInValuesWriter,
 * and `not` nests another DateTimeFilter through its own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DateTimeFilter(
  val equals: Input<Any> = Input.absent(),
  val gt: Input<Any> = Input.absent(),
  val gte: Input<Any> = Input.absent(),
  val in_: Input<List<Any>> = Input.absent(),
  val lt: Input<Any> = Input.absent(),
  val lte: Input<Any> = Input.absent(),
  val not: Input<DateTimeFilter> = Input.absent(),
  val notIn: Input<List<Any>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (equals.defined) {
      writer.writeCustom("equals", CustomScalarType.DATETIME, equals.value)
    }
    if (gt.defined) {
      writer.writeCustom("gt", CustomScalarType.DATETIME, gt.value)
    }
    if (gte.defined) {
      writer.writeCustom("gte", CustomScalarType.DATETIME, gte.value)
    }
    if (in_.defined) {
      // The property is named in_ because `in` is a Kotlin keyword, but the field is written under
      // the GraphQL name "in".
      writer.writeList("in", in_.value?.let { InValuesWriter(it) })
    }
    if (lt.defined) {
      writer.writeCustom("lt", CustomScalarType.DATETIME, lt.value)
    }
    if (lte.defined) {
      writer.writeCustom("lte", CustomScalarType.DATETIME, lte.value)
    }
    if (not.defined) {
      writer.writeObject("not", not.value?.marshaller())
    }
    if (notIn.defined) {
      writer.writeList("notIn", notIn.value?.let { NotInValuesWriter(it) })
    }
  }
}
