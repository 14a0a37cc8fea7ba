package app.graphql

import d.c.a.i.w.ResponseFieldMapper
import d.c.a.i.w.ResponseReader

/**
 * Mapper for the whole response; reading starts at the top-level Data fields.
 */
class ChatGroupLiveTimeResponseReader : ResponseFieldMapper<ChatGroupLiveTimeMutation.Data> {
  override fun map(responseReader: ResponseReader): ChatGroupLiveTimeMutation.Data =
      ChatGroupLiveTimeMutation.Data(responseReader)
}
