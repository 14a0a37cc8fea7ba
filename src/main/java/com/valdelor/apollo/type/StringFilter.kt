package com.valdelor.apollo.type

import d.c.a.i.k_2
import d.c.a.i.l_2
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2

data class StringFilter(
  val contains: k_2<String> = k_2.a.a(),
  val endsWith: k_2<String> = k_2.a.a(),
  val equals: k_2<String> = k_2.a.a(),
  val gt: k_2<String> = k_2.a.a(),
  val gte: k_2<String> = k_2.a.a(),
  val in_: k_2<List<String>?> = k_2.a.a(),
  val lt: k_2<String> = k_2.a.a(),
  val lte: k_2<String> = k_2.a.a(),
  val mode: k_2<CaseSensitivity> = k_2.a.a(),
  val not: k_2<StringFilter> = k_2.a.a(),
  val notIn: k_2<List<String>?> = k_2.a.a(),
  val startsWith: k_2<String> = k_2.a.a()
) : l_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      // Each field is written only when its c flag is set. Otherwise the key is left out entirely,
      // so a filter with every flag clear writes nothing.
      if (contains.c) {
        writer.g("contains", contains.b)
      }
      if (endsWith.c) {
        writer.g("endsWith", endsWith.b)
      }
      if (equals.c) {
        writer.g("equals", equals.b)
      }
      if (gt.c) {
        writer.g("gt", gt.b)
      }
      if (gte.c) {
        writer.g("gte", gte.b)
      }
      if (in_.c) {
        // A null list is written as null. Otherwise each element is written in list order,
        // duplicates included.
        writer.e("in", in_.b?.let { _value ->
          object : g_2.c_2 {
            override fun a(listItemWriter: g_2.b_2) {
              _value.forEach { listItemWriter.a(it) }
            }
          }
        })
      }
      if (lt.c) {
        writer.g("lt", lt.b)
      }
      if (lte.c) {
        writer.g("lte", lte.b)
      }
      if (mode.c) {
        // The enum is written as its rawValue string.
        writer.g("mode", mode.b?.rawValue)
      }
      if (not.c) {
        // A nested filter is written through its own marshaller, so it follows the same rules.
        writer.d("not", not.b?.marshaller())
      }
      if (notIn.c) {
        writer.e("notIn", notIn.b?.let { _value ->
          object : g_2.c_2 {
            override fun a(listItemWriter: g_2.b_2) {
              _value.forEach { listItemWriter.a(it) }
            }
          }
        })
      }
      if (startsWith.c) {
        writer.g("startsWith", startsWith.b)
      }
    }
  }
}
