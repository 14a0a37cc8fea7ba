package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

class ChatFormeSubscription : GraphqlSubscription<ChatFormeSubscription.Data, ChatFormeSubscription.Data, Operation.Variables> {

    // Query document
    override fun queryDocument(): String = QUERY_DOCUMENT

    // Request body of the operation
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Wraps the response data
    override fun wrapDataPlaceholder(): Unit = Unit
}
