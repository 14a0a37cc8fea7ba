/*
 * Writes a latitude and longitude pair as a GraphQL input object, putting each coordinate in as a
 * string, and only when its Input is defined.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class LocationGeoPointInput(
  val latitude: Input<String> = Input.absent(),
  val longitude: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (latitude.defined) {
        // The coordinates go through as text exactly as given; nothing here parses them as numbers
        // or checks their range.
        writer.writeString("latitude", latitude.value)
      }
      if (longitude.defined) {
        writer.writeString("longitude", longitude.value)
      }
    }
  }
}
