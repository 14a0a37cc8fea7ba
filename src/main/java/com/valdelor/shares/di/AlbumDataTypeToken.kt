/*
 * Type token for NavHandler; MyAlbumViewModelFactory resolves it as the first constructor
 * argument.
 */
package com.valdelor.shares.di

import app.ui.nav.NavHandler
import org.kodein.di.TypeReference

class AlbumDataTypeToken : TypeReference<NavHandler>()
