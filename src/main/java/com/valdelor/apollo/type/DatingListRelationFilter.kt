package com.valdelor.apollo.type

import d.c.a.i.k_2
import d.c.a.i.l_2
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2

data class DatingListRelationFilter(
  val every: k_2<DatingWhereInput> = k_2.a.a(),
  val none: k_2<DatingWhereInput> = k_2.a.a(),
  val some: k_2<DatingWhereInput> = k_2.a.a()
) : l_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      // Only inputs that were explicitly set are written.
      if (every.c) {
        // A set input holding null still writes its key with a null value, because ?. yields null
        // rather than skipping the call.
        writer.d("every", every.b?.marshaller())
      }
      if (none.c) {
        writer.d("none", none.b?.marshaller())
      }
      if (some.c) {
        writer.d("some", some.b?.marshaller())
      }
    }
  }
}
