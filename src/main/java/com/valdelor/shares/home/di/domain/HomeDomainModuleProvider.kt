/*
 * Registers four home use cases as Kodein singletons, so each is built once on first request and
 * then shared. Every constructor argument is resolved through instance(), so a matching binding
 * must exist elsewhere in the container; GetHomeUserListCase, for example, needs an ApolloClient.
 */
package com.valdelor.shares.home.di.domain

import com.valdelor.shares.home.domain.usecase.GetHomeUserListCase
import com.valdelor.shares.home.domain.usecase.GetRecommendUserListCase
import com.valdelor.shares.home.domain.usecase.GetSearchHotWordsCase
import com.valdelor.shares.home.domain.usecase.GetUserAlbumCase
import org.kodein.di.DI
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val homeDomainModule = DI.Module("HomeDomainModule") {
    bind() from singleton { GetHomeUserListCase(instance()) }
    bind() from singleton { GetSearchHotWordsCase(instance()) }
    bind() from singleton { GetUserAlbumCase(instance()) }
    bind() from singleton { GetRecommendUserListCase(instance()) }
}
