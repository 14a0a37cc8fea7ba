package app.graphql.fragments

import d.c.a.i.w.o

/**
 * FirstNodeListReader uses this object to build each DynamicItem.Comment.
 */
internal object FirstNodeMapper : (o) -> DynamicItem.Comment {
    override fun invoke(reader: o): DynamicItem.Comment {
        return DynamicItem.Comment.unmarshal(reader)
    }
}
