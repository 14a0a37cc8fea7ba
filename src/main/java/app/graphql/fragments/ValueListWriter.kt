/*
 * Writes each Stargazer in a list through a list-item writer, and writes nothing when the list
 * itself is null.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseWriter


internal object ValueListWriter : (List<DynamicItem.Stargazer?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<DynamicItem.Stargazer?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (_item in list) {
                // A null element is not skipped: it is passed to writeObject as a null marshaller.
                listItemWriter.writeObject(_item?.marshaller())
            }
        }
    }
}
