/*
 * Builds a filter object for service orders and turns it into GraphQL input variables through the
 * Apollo input marshalling API. Each field wraps a nested filter in Input, and the marshaller
 * writes only the fields marked as defined, under the key named in its call. The AND, NOT and OR
 * fields hold lists of this same type, so a filter can nest to any depth: their list marshallers
 * call each element's own marshaller in turn. Nothing is written until a writer invokes the
 * returned marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a filter built with only id set sends only the id
 * key. A field set to a defined null is sent as an explicit null.
 */
data class ServiceOrderWhereInput(
  val aND: Input<List<ServiceOrderWhereInput>> = Input.absent(),
  val nOT: Input<List<ServiceOrderWhereInput>> = Input.absent(),
  val oR: Input<List<ServiceOrderWhereInput>> = Input.absent(),
  val anonymous: Input<BoolFilter> = Input.absent(),
  val categoryId: Input<StringFilter> = Input.absent(),
  val cateogry: Input<ServiceCategoryRelationFilter> = Input.absent(),
  val createdAt: Input<DateTimeFilter> = Input.absent(),
  val creator: Input<UserRelationFilter> = Input.absent(),
  val creatorId: Input<StringFilter> = Input.absent(),
  val deleteOrder: Input<ServiceOrderDeleteListRelationFilter> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val offline: Input<ServiceOrderOfflineRelationFilter> = Input.absent(),
  val paid: Input<BoolFilter> = Input.absent(),
  val postpaid: Input<BoolFilter> = Input.absent(),
  val registrations: Input<ServiceOrderRegistrationListRelationFilter> = Input.absent(),
  val selectedAt: Input<DateTimeFilter> = Input.absent(),
  val status: Input<EnumServiceOrderStatusFilter> = Input.absent(),
  val videoChat: Input<ServiceOrderVideoChatRelationFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // A defined null list becomes a null ListWriter, which writes null under the key. A non-null
      // list is wrapped so that its items are written when the writer walks it.
      writer.writeList("AND", aND.value.let { if (it == null) null else AndListMarshaller(it) })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value.let { if (it == null) null else NotListMarshaller(it) })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value.let { if (it == null) null else OrListMarshaller(it) })
    }
    if (anonymous.defined) {
      // For a defined but null filter, the safe call passes a null marshaller, which gives an
      // explicit null under the key rather than leaving the key out.
      writer.writeObject("anonymous", anonymous.value?.marshaller())
    }
    if (categoryId.defined) {
      writer.writeObject("categoryId", categoryId.value?.marshaller())
    }
    if (cateogry.defined) {
      writer.writeObject("cateogry", cateogry.value?.marshaller())
    }
    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (creator.defined) {
      writer.writeObject("creator", creator.value?.marshaller())
    }
    if (creatorId.defined) {
      writer.writeObject("creatorId", creatorId.value?.marshaller())
    }
    if (deleteOrder.defined) {
      writer.writeObject("deleteOrder", deleteOrder.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (offline.defined) {
      writer.writeObject("offline", offline.value?.marshaller())
    }
    if (paid.defined) {
      writer.writeObject("paid", paid.value?.marshaller())
    }
    if (postpaid.defined) {
      writer.writeObject("postpaid", postpaid.value?.marshaller())
    }
    if (registrations.defined) {
      writer.writeObject("registrations", registrations.value?.marshaller())
    }
    if (selectedAt.defined) {
      writer.writeObject("selectedAt", selectedAt.value?.marshaller())
    }
    if (status.defined) {
      writer.writeObject("status", status.value?.marshaller())
    }
    if (videoChat.defined) {
      writer.writeObject("videoChat", videoChat.value?.marshaller())
    }
  }

  class AndListMarshaller(
    private val list: List<ServiceOrderWhereInput>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      // Items are written in list order, each through its own marshaller, so nested AND, NOT or OR
      // lists recurse. An empty list writes no items.
      list.forEach { listItem ->
        listItemWriter.writeObject(listItem.marshaller())
      }
    }
  }

  class NotListMarshaller(
    private val list: List<ServiceOrderWhereInput>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      list.forEach { listItem ->
        listItemWriter.writeObject(listItem.marshaller())
      }
    }
  }

  /**
   * These three list marshallers have the same body. They differ only in the key they are passed
   * to in the marshaller above.
   */
  class OrListMarshaller(
    private val list: List<ServiceOrderWhereInput>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      list.forEach { listItem ->
        listItemWriter.writeObject(listItem.marshaller())
      }
    }
  }
}
