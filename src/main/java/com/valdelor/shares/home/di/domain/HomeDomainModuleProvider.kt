package com.valdelor.shares.home.di.domain

import com.valdelor.shares.home.domain.usecase.GetHomeUserListCase
import com.valdelor.shares.home.domain.usecase.GetRecommendUserListCase
import com.valdelor.shares.home.domain.usecase.GetSearchHotWordsCase
import com.valdelor.shares.home.domain.usecase.GetUserAlbumCase
import k.a.a.Kodein

/**
 * Each use case is created once and shared; instance() resolves its constructor argument, which
 * must be bound in a module Kodein also sees.
 */
val homeDomainModule = Kodein.Module("HomeDomainModule") {
    bind() from singleton { GetHomeUserListCase(instance()) }
    bind() from singleton { GetSearchHotWordsCase(instance()) }
    bind() from singleton { GetUserAlbumCase(instance()) }
    bind() from singleton { GetRecommendUserListCase(instance()) }
}
