/*
 * A reader function passed to readObject for the nullable worldChannelExtend field, which
 * delegates to that type's companion invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader


internal object WorldChannelExtendReader :
    Function1<ResponseReader, ChatGroupLiveTimeMutation.WorldChannelExtend> {
  override fun invoke(reader: ResponseReader): ChatGroupLiveTimeMutation.WorldChannelExtend =
      ChatGroupLiveTimeMutation.WorldChannelExtend(reader)
}
