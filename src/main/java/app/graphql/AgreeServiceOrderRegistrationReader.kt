/*
 * A function object that lets ResponseReader.readObject build an AgreeServiceOrderRegistration by
 * forwarding the nested reader to its map method.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object AgreeServiceOrderRegistrationReader: Function1<ResponseReader,AgreeOrderRegistrationMutation.AgreeServiceOrderRegistration> {
    override fun invoke(reader: ResponseReader): AgreeOrderRegistrationMutation.AgreeServiceOrderRegistration {
        return AgreeOrderRegistrationMutation.AgreeServiceOrderRegistration.map(reader)
    }
}
