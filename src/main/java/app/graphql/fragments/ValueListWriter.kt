package app.graphql.fragments

import d.c.a.i.w.p

/**
 * A null list writes nothing; null elements are passed on as null.
 */
internal object ValueListWriter : (List<DynamicItem.Stargazer?>?, p.b_2) -> Unit {
    override fun invoke(list: List<DynamicItem.Stargazer?>?, listItemWriter: p.b_2) {
        if (list != null) {
            for (_item in list) {
                listItemWriter.b(_item?.marshaller())
            }
        }
    }
}
