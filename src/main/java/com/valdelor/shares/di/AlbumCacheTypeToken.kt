/*
 * Type token for ViewInfoMutate; MyAlbumViewModelFactory resolves it as the second constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.app.mutation.ViewInfoMutate
import org.kodein.di.TypeReference

class AlbumCacheTypeToken : TypeReference<ViewInfoMutate>()
