package com.valdelor.apollo.type

import d.c.a.i.k_2
import d.c.a.i.l_2
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2

data class SubmitUserWealthCashoutInput(
  val alipayAccount: String,
  val code: k_2<String> = k_2.a.a(),
  val coin: k_2<Int?> = k_2.a.c(0),
  val `fixed`: k_2<Double?> = k_2.a.c(0.0)
) : l_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      // alipayAccount is always written. The other three fields are written only when their c flag
      // is set.
      writer.g("alipayAccount", alipayAccount)
      if (code.c) {
        writer.g("code", code.b)
      }
      if (coin.c) {
        writer.a("coin", coin.b)
      }
      if (`fixed`.c) {
        writer.f("fixed", `fixed`.b)
      }
    }
  }
}
