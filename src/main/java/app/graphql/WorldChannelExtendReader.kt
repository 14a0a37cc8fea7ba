package app.graphql

import d.c.a.i.w.ResponseReader

/**
 * Stateless singleton passed to readObject to build WorldChannelExtend from its nested reader.
 */
internal object WorldChannelExtendReader :
    Function1<ResponseReader, ChatGroupLiveTimeMutation.WorldChannelExtend> {
  override fun invoke(reader: ResponseReader): ChatGroupLiveTimeMutation.WorldChannelExtend =
      ChatGroupLiveTimeMutation.WorldChannelExtend(reader)
}
