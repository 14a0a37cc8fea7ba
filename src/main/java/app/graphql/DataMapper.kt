package app.graphql

import d.c.a.i.w.m_2
import d.c.a.i.w.o

/**
 * Parses a response into Data. It throws when any required field comes back null.
 */
class DataMapper : m_2<ChatGroupCreateBulletChatMutation.Data> {
  override fun a(responseReader: o): ChatGroupCreateBulletChatMutation.Data {
    return ChatGroupCreateBulletChatMutation.Data.invoke(responseReader)
  }
}
