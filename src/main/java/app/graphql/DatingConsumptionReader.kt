/*
 * A function object that turns one nested response object into a DatingConsumption by delegating
 * to DatingConsumption.map.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object DatingConsumptionReader: Function1<ResponseReader, DatingConsumptionsQuery.DatingConsumption> {
    override fun invoke(reader: ResponseReader): DatingConsumptionsQuery.DatingConsumption {
        return DatingConsumptionsQuery.DatingConsumption.map(reader)
    }
}
