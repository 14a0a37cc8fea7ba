/*
 * Serializes a filter over TaskState values into GraphQL input fields, writing each field only
 * when its Input is defined. List fields pass through InListWriter and NotInListWriter, and not
 * nests a filter via its own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class EnumServiceOrderStatusFilter(
  val equals: Input<TaskState> = Input.absent(),
  val in_: Input<List<TaskState>> = Input.absent(),
  val not: Input<EnumServiceOrderStatusFilter> = Input.absent(),
  val notIn: Input<List<TaskState>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if(equals.defined) {
        writer.writeString("equals", equals.value?.rawValue)
      }
      if(in_.defined) {
        writer.writeList("in", in_.value?.let {
            InListWriter(it)
        })
      }
      if(not.defined) {
        writer.writeObject("not", not.value?.marshaller())
      }
      if(notIn.defined) {
        writer.writeList("notIn", notIn.value?.let {
            NotInListWriter(it)
        })
      }
    }
}
