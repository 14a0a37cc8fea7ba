package app.graphql

import com.valdelor.apollo.type.CustomScalarType

class ChatFormeSubscription : d.c.a.i.u<ChatFormeSubscription.Data, ChatFormeSubscription.Data, d.c.a.i.n.c_2> {

    // Query document
    override fun e(): String = QUERY_DOCUMENT

    // Request body of the operation
    override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: d.c.a.i.t): j.i_2 {
        return d.c.a.i.w.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Wraps the response data
    override fun wrapDataPlaceholder(): Unit = Unit
}
