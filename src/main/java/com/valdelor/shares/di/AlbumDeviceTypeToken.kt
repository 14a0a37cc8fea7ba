/*
 * Type token for AlbumCase; MyAlbumViewModelFactory resolves it as the fourth constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.domain.usecase.AlbumCase
import org.kodein.di.TypeReference

class AlbumDeviceTypeToken : TypeReference<AlbumCase>()
