/*
 * Holds the filter conditions for a service category and serializes them field by field. AND, NOT
 * and OR hold lists of this same type, so marshalling recurses through nested filters. The other
 * fields hand off to their scalar filter inputs. Only fields whose Input is defined are written,
 * in declaration order.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ServiceCategoryWhereInput(
  val aND: Input<List<ServiceCategoryWhereInput>> = Input.absent(),
  val nOT: Input<List<ServiceCategoryWhereInput>> = Input.absent(),
  val oR: Input<List<ServiceCategoryWhereInput>> = Input.absent(),
  val hasRecommend: Input<BoolFilter?> = Input.absent(),
  val id: Input<StringFilter?> = Input.absent(),
  val name: Input<StringFilter?> = Input.absent(),
  val parentId: Input<StringFilter?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // For a defined list, each element is written as an object through its own marshaller, so
      // AND = [a, b] yields two nested objects; a list defined as null passes a null ListWriter
      // instead.
      writer.writeList("AND", aND.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
    // These filters are nullable inside Input, so a value defined as null still reaches the writer
    // as a null marshaller, unlike an absent field, which is skipped.
    if (hasRecommend.defined) {
      writer.writeObject("hasRecommend", hasRecommend.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (parentId.defined) {
      writer.writeObject("parentId", parentId.value?.marshaller())
    }
  }
}
