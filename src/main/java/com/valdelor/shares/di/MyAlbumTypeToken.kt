/*
 * Type token that captures MyAlbumViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.album.MyAlbumViewModel
import org.kodein.di.TypeReference

class MyAlbumTypeToken : TypeReference<MyAlbumViewModel>()
