package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Hands FirstNodeMapper to reader.b and returns its result as a non-null Comment.
 */
internal object FirstNodeListReader : (o.b_2) -> DynamicItem.Comment {
    override fun invoke(reader: o.b_2): DynamicItem.Comment {
        return reader.b(FirstNodeMapper)
    }
}
