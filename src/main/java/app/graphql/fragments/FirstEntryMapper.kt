package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.BeReplyUser.unmarshal be passed as a function value.
 */
internal object FirstEntryMapper : (o) -> DynamicItem.BeReplyUser {
    override fun invoke(reader: o): DynamicItem.BeReplyUser {
        return DynamicItem.BeReplyUser.unmarshal(reader)
    }
}
