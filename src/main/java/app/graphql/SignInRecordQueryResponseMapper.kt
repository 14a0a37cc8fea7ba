/*
 * Plugs SignInRecordQuery.Data's invoke into Apollo's ResponseFieldMapper, so parsing of the query
 * response starts here.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SignInRecordQueryResponseMapper : ResponseFieldMapper<SignInRecordQuery.Data> {
  override fun map(reader: ResponseReader): SignInRecordQuery.Data =
      SignInRecordQuery.Data(reader)
}
