/*
 * A reader function passed to readObject for the setLastAwayWorldChannelTime field, which builds
 * that nested object through its companion invoke operator.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader


internal object SetLastAwayWorldChannelTimeReader :
    Function1<ResponseReader, ChatGroupLiveTimeMutation.SetLastAwayWorldChannelTime> {
  override fun invoke(reader: ResponseReader): ChatGroupLiveTimeMutation.SetLastAwayWorldChannelTime
      = ChatGroupLiveTimeMutation.SetLastAwayWorldChannelTime(reader)
}
