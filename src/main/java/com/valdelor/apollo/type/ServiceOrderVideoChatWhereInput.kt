/*
 * Builds a GraphQL where-input for video-chat records. AND, NOT and OR hold lists of the same
 * input type, so conditions can nest recursively, and every other field holds a typed filter
 * object. marshal visits the fields in a fixed order and writes only those marked defined. List
 * fields go through private ListWriter classes, which call each element's marshaller in turn.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter

data class ServiceOrderVideoChatWhereInput(
  val aND: Input<List<ServiceOrderVideoChatWhereInput>?> = Input.absent(),
  val nOT: Input<List<ServiceOrderVideoChatWhereInput>?> = Input.absent(),
  val oR: Input<List<ServiceOrderVideoChatWhereInput>?> = Input.absent(),
  val addressCode: Input<StringFilter?> = Input.absent(),
  val chatEndAt: Input<DateTimeFilter?> = Input.absent(),
  val chatStartAt: Input<DateTimeFilter?> = Input.absent(),
  val coin: Input<IntFilter?> = Input.absent(),
  val gender: Input<UserGenderEnumFilter?> = Input.absent(),
  val id: Input<StringFilter?> = Input.absent(),
  val order: Input<ServiceOrderRelationFilter?> = Input.absent(),
  val totalCoin: Input<IntFilter?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Absent and defined-null stay distinct here. Absent writes no "AND" key at all, while a
      // defined null writes "AND" with a null list writer. For example, a defined list of two
      // inputs writes "AND" with two objects, in list order.
      if (aND.defined) {
        aND.value.let { list ->
          writer.writeList("AND", if (list == null) null else AndListWriter(list))
        }
      }
      if (nOT.defined) {
        nOT.value.let { list ->
          writer.writeList("NOT", if (list == null) null else NotListWriter(list))
        }
      }
      if (oR.defined) {
        oR.value.let { list ->
          writer.writeList("OR", if (list == null) null else OrListWriter(list))
        }
      }
      // Every filter field below follows the same rule: absent omits the key, defined null passes
      // null, and otherwise the nested filter's marshaller writes its own fields under this key.
      if (addressCode.defined) {
        addressCode.value.let { writer.writeObject("addressCode", it?.marshaller())}
      }
      if (chatEndAt.defined) {
        chatEndAt.value.let { writer.writeObject("chatEndAt", it?.marshaller())}
      }
      if (chatStartAt.defined) {
        chatStartAt.value.let { writer.writeObject("chatStartAt", it?.marshaller())}
      }
      if (coin.defined) {
        coin.value.let { writer.writeObject("coin", it?.marshaller())}
      }
      if (gender.defined) {
        gender.value.let { writer.writeObject("gender", it?.marshaller())}
      }
      if (id.defined) {
        id.value.let { writer.writeObject("id", it?.marshaller())}
      }
      if (order.defined) {
        order.value.let { writer.writeObject("order", it?.marshaller())}
      }
      if (totalCoin.defined) {
        totalCoin.value.let { writer.writeObject("totalCoin", it?.marshaller())}
      }
    }
  }

  /**
   * The three list writers have identical bodies. Each writes every element as an object through
   * that element's marshaller, keeping list order, and an empty list writes no items.
   */
  private class AndListWriter(
    private val list: List<ServiceOrderVideoChatWhereInput>
  ) : ListWriter {
    override fun write(listItemWriter: ListItemWriter) {
      // Each nested input marshals its own AND/NOT/OR lists in the same way, so recursion depth
      // follows the depth of the built input.
      list.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  private class NotListWriter(
    private val list: List<ServiceOrderVideoChatWhereInput>
  ) : ListWriter {
    override fun write(listItemWriter: ListItemWriter) {
      list.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  private class OrListWriter(
    private val list: List<ServiceOrderVideoChatWhereInput>
  ) : ListWriter {
    override fun write(listItemWriter: ListItemWriter) {
      list.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}
