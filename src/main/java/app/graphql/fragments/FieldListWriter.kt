package app.graphql.fragments

import d.c.a.i.w.p

/**
 * A null list writes nothing; elements are non-null, so marshaller() is always called.
 */
internal object FieldListWriter : (List<DynamicItem.Storage>?, p.b_2) -> Unit {
    override fun invoke(list: List<DynamicItem.Storage>?, listItemWriter: p.b_2) {
        if (list != null) {
            for (_item in list) {
                listItemWriter.b(_item.marshaller())
            }
        }
    }
}
