/*
 * Parses a response by handing the reader to Data's companion invoke, which then reads Viewer and
 * createBulletChat.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader


class DataMapper : ResponseFieldMapper<ChatGroupCreateBulletChatMutation.Data> {
  override fun map(responseReader: ResponseReader): ChatGroupCreateBulletChatMutation.Data {
    return ChatGroupCreateBulletChatMutation.Data.invoke(responseReader)
  }
}
