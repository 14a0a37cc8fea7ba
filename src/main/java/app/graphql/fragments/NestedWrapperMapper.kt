package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets UserItem.unmarshal be passed as a function value.
 */
internal object NestedWrapperMapper : (o) -> UserItem {
    override fun invoke(reader: o): UserItem {
        return UserItem.unmarshal(reader)
    }
}
