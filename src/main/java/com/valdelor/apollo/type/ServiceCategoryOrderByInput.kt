/*
 * Builds a service category sort spec as a GraphQL input object with six optional keys. Each key
 * is written as its SortOrder raw string only when defined, so callers can sort on any subset.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ServiceCategoryOrderByInput(
  val createdAt: Input<SortOrder> = Input.absent(),
  val id: Input<SortOrder> = Input.absent(),
  val name: Input<SortOrder> = Input.absent(),
  val nameEN: Input<SortOrder> = Input.absent(),
  val order: Input<SortOrder> = Input.absent(),
  val updatedAt: Input<SortOrder> = Input.absent()
) : InputType {
  /**
   * Keys are emitted in declaration order. For example, defining only name and order yields an
   * object with just those two keys, with name first.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (createdAt.defined) {
      writer.writeString("createdAt", createdAt.value?.rawValue)
    }
    if (id.defined) {
      writer.writeString("id", id.value?.rawValue)
    }
    if (name.defined) {
      writer.writeString("name", name.value?.rawValue)
    }
    if (nameEN.defined) {
      writer.writeString("nameEN", nameEN.value?.rawValue)
    }
    if (order.defined) {
      writer.writeString("order", order.value?.rawValue)
    }
    if (updatedAt.defined) {
      writer.writeString("updatedAt", updatedAt.value?.rawValue)
    }
  }
}
