/*
 * Adapts Apollo's ResponseFieldMapper interface to RandomTurntableGameOptionMutation.Data's
 * invoke, so parsing of the mutation response starts here.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RandomTurntableGameOptionResponseMapper :
    ResponseFieldMapper<RandomTurntableGameOptionMutation.Data> {
  override fun map(reader: ResponseReader): RandomTurntableGameOptionMutation.Data =
      RandomTurntableGameOptionMutation.Data(reader)
}
