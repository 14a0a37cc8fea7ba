/*
 * Holds a filter on blacklist entries whose marshaller writes it field by field, skipping every
 * Input that is still absent. AND, NOT and OR hold nested instances of this same type, so
 * marshalling recurses through a private ListWriter that asks each element for its own marshaller.
 * The other fields hand off to the marshallers of their own filter types.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UserBlacklistWhereInput(
    val aND: Input<List<UserBlacklistWhereInput>> = Input.absent(),
    val nOT: Input<List<UserBlacklistWhereInput>> = Input.absent(),
    val oR: Input<List<UserBlacklistWhereInput>> = Input.absent(),
    val be: Input<UserRelationFilter> = Input.absent(),
    val beId: Input<StringFilter> = Input.absent(),
    val by: Input<UserRelationFilter> = Input.absent(),
    val byId: Input<StringFilter> = Input.absent(),
    val joindAt: Input<DateTimeFilter> = Input.absent()
 ):InputType {
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The properties aND, nOT and oR are written under the keys AND, NOT and OR. A defined
        // null list skips the let block, so writeList receives null.
        if (aND.defined) {
          writer.writeList("AND", aND.value?.let {
            AndListWriter(it) })
        }
        if (nOT.defined) {
          writer.writeList("NOT", nOT.value?.let {
            NotListWriter(it) })
        }
        if (oR.defined) {
          writer.writeList("OR", oR.value?.let {
            OrListWriter(it) })
        }
        // be and by take a UserRelationFilter, and beId and byId take a StringFilter; each nested
        // filter writes its own fields through the marshaller passed to writeObject.
        if (be.defined) {
          writer.writeObject("be", be.value?.marshaller())
        }
        if (beId.defined) {
          writer.writeObject("beId", beId.value?.marshaller())
        }
        if (by.defined) {
          writer.writeObject("by", by.value?.marshaller())
        }
        if (byId.defined) {
          writer.writeObject("byId", byId.value?.marshaller())
        }
        if (joindAt.defined) {
          writer.writeObject("joindAt", joindAt.value?.marshaller())
        }
      }
    }
  }
  /**
   * Each list writer emits one object per element in list order, so an AND list [a, b] writes a's
   * fields and then b's. An empty list writes no items.
   */
  private class AndListWriter(val list: List<UserBlacklistWhereInput>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (value in list) {
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  private class NotListWriter(val list: List<UserBlacklistWhereInput>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (value in list) {
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  private class OrListWriter(val list: List<UserBlacklistWhereInput>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (value in list) {
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
}
