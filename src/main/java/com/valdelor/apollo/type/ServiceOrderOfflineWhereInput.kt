/*
 * Builds a GraphQL filter for offline service orders and serializes it through Apollo's input
 * marshalling. Each field is an Input that is either absent or defined, and marshaller writes only
 * the defined ones, so absent fields are left out of the request while a defined null is sent as
 * null. The AND, NOT and OR lists nest further instances of this same type. Each private list
 * writer calls marshaller on every element, so a filter tree is written depth-first in list order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

data class ServiceOrderOfflineWhereInput(
  val aND: Input<List<ServiceOrderOfflineWhereInput>?> = Input.absent(),
  val nOT: Input<List<ServiceOrderOfflineWhereInput>?> = Input.absent(),
  val oR: Input<List<ServiceOrderOfflineWhereInput>?> = Input.absent(),
  val endAt: Input<DateTimeFilter?> = Input.absent(),
  val gender: Input<UserGenderEnumFilter?> = Input.absent(),
  val id: Input<StringFilter?> = Input.absent(),
  val order: Input<ServiceOrderRelationFilter?> = Input.absent(),
  val paidAt: Input<DateTimeFilter?> = Input.absent(),
  val postpaid: Input<BoolFilter?> = Input.absent(),
  val price: Input<FloatFilter?> = Input.absent(),
  val startAt: Input<DateTimeFilter?> = Input.absent(),
  val suctomDesc: Input<StringFilter?> = Input.absent(),
  val totalPeople: Input<IntFilter?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // When the list is defined but null, the let yields null, so writeList receives null rather
      // than a list writer.
      writer.writeList("AND", aND.value?.let { AndListWriter(it) })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { NotListWriter(it) })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { OrListWriter(it) })
    }
    if (endAt.defined) {
      // Each object filter follows the same pattern: a defined null passes null to writeObject,
      // and a present value is written by that filter's own marshaller.
      writer.writeObject("endAt", endAt.value?.marshaller())
    }
    if (gender.defined) {
      writer.writeObject("gender", gender.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (order.defined) {
      writer.writeObject("order", order.value?.marshaller())
    }
    if (paidAt.defined) {
      writer.writeObject("paidAt", paidAt.value?.marshaller())
    }
    if (postpaid.defined) {
      writer.writeObject("postpaid", postpaid.value?.marshaller())
    }
    if (price.defined) {
      writer.writeObject("price", price.value?.marshaller())
    }
    if (startAt.defined) {
      writer.writeObject("startAt", startAt.value?.marshaller())
    }
    if (suctomDesc.defined) {
      writer.writeObject("suctomDesc", suctomDesc.value?.marshaller())
    }
    if (totalPeople.defined) {
      writer.writeObject("totalPeople", totalPeople.value?.marshaller())
    }
  }

  /** Writes every nested filter of the "AND" list as an object. */
  private class AndListWriter(
    private val items: List<ServiceOrderOfflineWhereInput>
  ) : InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      // Items are written in list order, and an empty list gives a list with no items rather than
      // an omitted field.
      for (item in items) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }

  /** Writes every nested filter of the "NOT" list as an object. */
  private class NotListWriter(
    private val items: List<ServiceOrderOfflineWhereInput>
  ) : InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      // Each item is written by its own marshaller, so a nested NOT filter may itself hold AND,
      // NOT or OR lists.
      for (item in items) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }

  /** Writes every nested filter of the "OR" list as an object. */
  private class OrListWriter(
    private val items: List<ServiceOrderOfflineWhereInput>
  ) : InputFieldWriter.ListWriter {
    @Throws(IOException::class)
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      // This works like the other two writers; only the field name given to writeList differs.
      for (item in items) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
