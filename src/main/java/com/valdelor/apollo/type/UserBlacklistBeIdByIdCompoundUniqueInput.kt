package com.valdelor.apollo.type

import d.c.a.i.l_2
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2

data class UserBlacklistBeIdByIdCompoundUniqueInput(
  val beId: String,
  val byId: String
) : l_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      // Both ids are always written, beId first; neither field is optional.
      writer.g("beId", beId)
      writer.g("byId", byId)
    }
  }
}
