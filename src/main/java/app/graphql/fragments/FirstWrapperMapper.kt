package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.AsViewer.unmarshal be passed as a function value.
 */
internal object FirstWrapperMapper : (o) -> DynamicItem.AsViewer {
    override fun invoke(reader: o): DynamicItem.AsViewer {
        return DynamicItem.AsViewer.unmarshal(reader)
    }
}
