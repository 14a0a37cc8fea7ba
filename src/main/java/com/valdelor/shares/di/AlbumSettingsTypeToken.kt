/*
 * Type token for UploadFileMutate; MyAlbumViewModelFactory resolves it as the third constructor
 * argument.
 */
package com.valdelor.shares.di

import com.valdelor.shares.app.mutation.UploadFileMutate
import org.kodein.di.TypeReference

class AlbumSettingsTypeToken : TypeReference<UploadFileMutate>()
