/*
 * Holds two optional geo-point criteria, equals and not, as a GraphQL input object, writing each
 * only when defined and letting LocationGeoPointInput's marshaller write its contents.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class LocaltionGeoPointFilter(
  val equals: Input<LocationGeoPointInput> = Input.absent(),
  val not: Input<LocationGeoPointInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (equals.defined) {
        // A defined Input holding null gives a null marshaller here, so the key is written with
        // null instead of being left out.
        writer.writeObject("equals", equals.value?.marshaller())
      }
      if (not.defined) {
        writer.writeObject("not", not.value?.marshaller())
      }
    }
  }
}
