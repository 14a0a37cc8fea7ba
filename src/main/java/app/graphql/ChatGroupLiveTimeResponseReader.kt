/*
 * Plugs ChatGroupLiveTimeMutation into Apollo's ResponseFieldMapper interface by building its Data
 * from the response reader.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader


class ChatGroupLiveTimeResponseReader : ResponseFieldMapper<ChatGroupLiveTimeMutation.Data> {
  override fun map(responseReader: ResponseReader): ChatGroupLiveTimeMutation.Data =
      ChatGroupLiveTimeMutation.Data(responseReader)
}
