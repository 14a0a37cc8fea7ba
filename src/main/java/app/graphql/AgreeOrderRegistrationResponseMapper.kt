/*
 * Adapts AgreeOrderRegistrationMutation.Data.map to Apollo's ResponseFieldMapper interface so the
 * mutation can return it from responseFieldMapper; it keeps no state.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AgreeOrderRegistrationResponseMapper :
    ResponseFieldMapper<AgreeOrderRegistrationMutation.Data> {
    override fun map(responseReader: ResponseReader): AgreeOrderRegistrationMutation.Data {
        return AgreeOrderRegistrationMutation.Data.map(responseReader)
    }
}
