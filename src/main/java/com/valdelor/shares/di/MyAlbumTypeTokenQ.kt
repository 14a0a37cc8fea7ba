/*
 * Type token that also captures MyAlbumViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import org.kodein.di.TypeReference

class MyAlbumTypeTokenQ : TypeReference<MyAlbumViewModel>()
