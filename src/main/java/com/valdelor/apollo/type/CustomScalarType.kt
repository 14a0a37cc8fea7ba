/*
 * Maps three GraphQL custom scalar names to the Kotlin class used for each; DateTime and JSON are
 * both untyped kotlin.Any.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.ScalarType

enum class CustomScalarType : ScalarType {
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "kotlin.Any"
  },
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "kotlin.Any"
  };
}
