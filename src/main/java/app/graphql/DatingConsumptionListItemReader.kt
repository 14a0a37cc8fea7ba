/*
 * Reads one element of the datingConsumptions list by asking the list item reader for a nested
 * object, which DatingConsumptionReader then maps.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object DatingConsumptionListItemReader: Function1<ResponseReader.ListItemReader, DatingConsumptionsQuery.DatingConsumption> {
    override fun invoke(reader: ResponseReader.ListItemReader): DatingConsumptionsQuery.DatingConsumption {
        return reader.readObject(DatingConsumptionReader)
    }
}
