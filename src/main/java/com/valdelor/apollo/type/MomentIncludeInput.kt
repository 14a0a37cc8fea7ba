/*
 * Builds a GraphQL input object holding one boolean that is written on every marshal, false
 * included.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MomentIncludeInput(
  val stargazers:Boolean
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeBoolean("stargazers", stargazers)
  }
}
