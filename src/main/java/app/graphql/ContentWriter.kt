package app.graphql

import d.c.a.i.w.f_2
import d.c.a.i.w.g_2
import java.io.IOException

/**
 * Writes only the content key. It must stay aligned with the variables map in the mutation.
 */
class ContentWriter(private val content: String) : f_2 {
  @Throws(IOException::class)
  override fun a(writer: g_2) {
    writer.g("content", content)
  }
}
