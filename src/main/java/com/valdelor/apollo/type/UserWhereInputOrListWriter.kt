package com.valdelor.apollo.type

import d.c.a.i.w.g_2

// Writes each filter of the OR list as an object item.
class UserWhereInputOrListWriter(private val list: List<UserWhereInput?>) : g_2.c_2 {
  /**
   * A null element throws NullPointerException. Earlier elements are already written.
   */
  override fun a(listItemWriter: g_2.b_2) {
    list.forEach { listItem ->
      listItemWriter.d(listItem!!.marshaller())
    }
  }
}
