/*
 * Type token for ErrorHandler; MyAlbumViewModelFactory resolves it as the last constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.app.di.ErrorHandler
import org.kodein.di.TypeReference

class AlbumConfigTypeToken : TypeReference<ErrorHandler>()
