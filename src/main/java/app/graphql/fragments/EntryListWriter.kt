package app.graphql.fragments

import d.c.a.i.w.p

/**
 * A null list writes nothing; null elements are passed on as null.
 */
internal object EntryListWriter : (List<DynamicItem.Comment?>?, p.b_2) -> Unit {
    override fun invoke(list: List<DynamicItem.Comment?>?, listItemWriter: p.b_2) {
        if (list != null) {
            for (_item in list) {
                listItemWriter.b(_item?.marshaller())
            }
        }
    }
}
