/*
 * Type token for AlbumMutate; MyAlbumViewModelFactory resolves it as the fifth constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.mutate.AlbumMutate
import org.kodein.di.TypeReference

class AlbumNetworkTypeToken : TypeReference<AlbumMutate>()
