/*
 * Writes the datingConsumptions list for Data.marshaller as one nested object per entry, in list
 * order, using each entry's own marshaller; a null list writes no items.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

object DatingConsumptionListWriter: Function2<List<DatingConsumptionsQuery.DatingConsumption>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<DatingConsumptionsQuery.DatingConsumption>?,
                        listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (item in list) {
                listItemWriter.writeObject(item.marshaller())
            }
        }
    }
}
