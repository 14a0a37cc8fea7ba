package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.AsUser2.unmarshal be passed as a function value.
 */
internal object FirstRecordMapper : (o) -> DynamicItem.AsUser2 {
    override fun invoke(reader: o): DynamicItem.AsUser2 {
        return DynamicItem.AsUser2.unmarshal(reader)
    }
}
