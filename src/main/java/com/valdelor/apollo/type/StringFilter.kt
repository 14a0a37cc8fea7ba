/*
 * Holds a GraphQL string filter and writes it out through Apollo's InputFieldWriter. Each
 * condition is an Input that is either absent or defined, and the marshaller walks the fields in a
 * fixed order, writing only the defined ones under their wire names. The not field holds another
 * StringFilter, so marshalling recurses into that filter's own marshaller. in_ is written under
 * the key "in" because in is a Kotlin keyword.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a bare StringFilter() marshals to an empty object.
 */
data class StringFilter(
  val contains: Input<String> = Input.absent(),
  val endsWith: Input<String> = Input.absent(),
  val equals: Input<String> = Input.absent(),
  val gt: Input<String> = Input.absent(),
  val gte: Input<String> = Input.absent(),
  val in_: Input<List<String>?> = Input.absent(),
  val lt: Input<String> = Input.absent(),
  val lte: Input<String> = Input.absent(),
  val mode: Input<CaseSensitivity> = Input.absent(),
  val not: Input<StringFilter> = Input.absent(),
  val notIn: Input<List<String>?> = Input.absent(),
  val startsWith: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Each field is written only when its defined flag is set. Otherwise the key is left out entirely,
      // so a filter with every flag clear writes nothing.
      if (contains.defined) {
        writer.writeString("contains", contains.value)
      }
      if (endsWith.defined) {
        writer.writeString("endsWith", endsWith.value)
      }
      if (equals.defined) {
        writer.writeString("equals", equals.value)
      }
      if (gt.defined) {
        writer.writeString("gt", gt.value)
      }
      if (gte.defined) {
        writer.writeString("gte", gte.value)
      }
      if (in_.defined) {
        // If in_ is defined but holds null, let yields null and writeList gets null instead of a
        // list writer; a defined empty list gives a writer that writes no items.
        writer.writeList("in", in_.value?.let { _value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              _value.forEach { listItemWriter.writeString(it) }
            }
          }
        })
      }
      if (lt.defined) {
        writer.writeString("lt", lt.value)
      }
      if (lte.defined) {
        writer.writeString("lte", lte.value)
      }
      if (mode.defined) {
        // The enum is sent as its rawValue string; a defined null mode passes null.
        writer.writeString("mode", mode.value?.rawValue)
      }
      if (not.defined) {
        // The nested filter writes itself, so nesting goes as deep as the caller's chain of not
        // filters.
        writer.writeObject("not", not.value?.marshaller())
      }
      if (notIn.defined) {
        // Null and empty lists are handled the same way as in_.
        writer.writeList("notIn", notIn.value?.let { _value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              _value.forEach { listItemWriter.writeString(it) }
            }
          }
        })
      }
      if (startsWith.defined) {
        writer.writeString("startsWith", startsWith.value)
      }
    }
  }
}
