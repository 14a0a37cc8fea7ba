/*
 * Adapts DatingConsumptionsQuery.Data.map to Apollo's ResponseFieldMapper so the query can return
 * it from responseFieldMapper; it holds no state.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DatingConsumptionsResponseMapper :
    ResponseFieldMapper<DatingConsumptionsQuery.Data> {
    override fun map(responseReader: ResponseReader): DatingConsumptionsQuery.Data {
        return DatingConsumptionsQuery.Data.map(responseReader)
    }
}
