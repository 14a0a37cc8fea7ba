package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.AsViewer1.unmarshal be passed as a function value.
 */
internal object SecondValueMapper : (o) -> DynamicItem.AsViewer1 {
    override fun invoke(reader: o): DynamicItem.AsViewer1 {
        return DynamicItem.AsViewer1.unmarshal(reader)
    }
}
