/*
 * Describes a GraphQL filter on hong bao records and writes it into Apollo's input writer. Each
 * property is an Input wrapper, and marshaller writes a key only when that wrapper is defined, so
 * absent properties leave the key out. AND, NOT and OR nest filters of this same type, and their
 * list writers call marshaller on each nested filter, so a tree of conditions is written
 * depth-first.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent except source, which defaults to Input.optional of
 * ChannelScope.fromValue("usual"), so source is sent even when the caller sets nothing; pass
 * Input.absent() to leave it out.
 */
data class HongBaoWhereInput(
  val aND: Input<List<HongBaoWhereInput>> = Input.absent(),
  val nOT: Input<List<HongBaoWhereInput>> = Input.absent(),
  val oR: Input<List<HongBaoWhereInput>> = Input.absent(),
  val allowType: Input<EnumHongBaoAllowTypesFilter> = Input.absent(),
  val coin: Input<IntFilter> = Input.absent(),
  val collections: Input<HongBaoCollectionListRelationFilter> = Input.absent(),
  val completed: Input<BoolFilter> = Input.absent(),
  val createdAt: Input<DateTimeFilter> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val isRandom: Input<BoolFilter> = Input.absent(),
  val publisher: Input<UserRelationFilter> = Input.absent(),
  val publisherId: Input<StringFilter> = Input.absent(),
  val source: Input<ChannelScope> = Input.optional(ChannelScope.fromValue("usual")),
  val total: Input<IntFilter> = Input.absent()
) : InputType {
  /**
   * Keys are written in the order of the checks below, and a defined wrapper holding null still
   * reaches the writer as null instead of being skipped.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // For a defined but null list, the safe call hands the writer a null ListWriter, so the key
      // is still written.
      writer.writeList("AND", aND.value?.let { value -> AndListWriter(value) })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { value -> NotListWriter(value) })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { value -> OrListWriter(value) })
    }
    if (allowType.defined) {
      writer.writeObject("allowType", allowType.value?.marshaller())
    }
    if (coin.defined) {
      writer.writeObject("coin", coin.value?.marshaller())
    }
    if (collections.defined) {
      writer.writeObject("collections", collections.value?.marshaller())
    }
    if (completed.defined) {
      writer.writeObject("completed", completed.value?.marshaller())
    }
    if (createdAt.defined) {
      writer.writeObject("createdAt", createdAt.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (isRandom.defined) {
      writer.writeObject("isRandom", isRandom.value?.marshaller())
    }
    if (publisher.defined) {
      writer.writeObject("publisher", publisher.value?.marshaller())
    }
    if (publisherId.defined) {
      writer.writeObject("publisherId", publisherId.value?.marshaller())
    }
    if (source.defined) {
      // Unlike the other fields, source is written as a plain string from rawValue rather than as
      // a nested object.
      writer.writeString("source", source.value?.rawValue)
    }
    if (total.defined) {
      writer.writeObject("total", total.value?.marshaller())
    }
  }

  // Writes each nested filter of the list as an object item.
  private class AndListWriter(
    private val items: List<HongBaoWhereInput>
  ) : InputFieldWriter.ListWriter {

    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      // Items keep their list order, and an empty list still writes the key with no items.
      items.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  // Writes each nested filter of the list as an object item.
  private class NotListWriter(
    private val items: List<HongBaoWhereInput>
  ) : InputFieldWriter.ListWriter {

    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      items.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  // Writes each nested filter of the list as an object item.
  private class OrListWriter(
    private val items: List<HongBaoWhereInput>
  ) : InputFieldWriter.ListWriter {

    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      items.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}
