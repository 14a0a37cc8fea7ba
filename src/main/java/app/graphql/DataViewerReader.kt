/*
 * A function object passed to readObject for the Viewer field, which delegates to Viewer's invoke
 * operator.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader


internal object DataViewerReader : Function1<ResponseReader, ChatGroupLiveTimeMutation.Viewer> {
  override fun invoke(reader: ResponseReader): ChatGroupLiveTimeMutation.Viewer =
      ChatGroupLiveTimeMutation.Viewer(reader)
}
