/*
 * Builds a filter input for GraphQL variables. It is a data class of optional Input fields, and
 * its marshaller writes only the fields that were set. The AND, NOT and OR lists hold more
 * instances of the same type, so marshalling recurses into each element. The other fields hand off
 * to their own filter types' marshallers.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DatingConsumptionWhereInput(
  val aND: Input<List<DatingConsumptionWhereInput>> = Input.absent(),
  val nOT: Input<List<DatingConsumptionWhereInput>> = Input.absent(),
  val oR: Input<List<DatingConsumptionWhereInput>> = Input.absent(),
  val dating: Input<DatingListRelationFilter> = Input.absent(),
  val end: Input<IntFilter> = Input.absent(),
  val id: Input<StringFilter> = Input.absent(),
  val start: Input<IntFilter> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (aND.defined) {
      // This runs only when aND was set. An explicit null list makes let yield null, so null is
      // passed for AND. Each element of a non-null list writes its own nested object, in list
      // order.
      writer.writeList("AND", aND.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
    if (nOT.defined) {
      writer.writeList("NOT", nOT.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      })
    }
    // A field left at Input.absent() fails the defined check and does not appear in the output.
    if (dating.defined) {
      writer.writeObject("dating", dating.value?.marshaller())
    }
    if (end.defined) {
      writer.writeObject("end", end.value?.marshaller())
    }
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (start.defined) {
      writer.writeObject("start", start.value?.marshaller())
    }
  }
}
