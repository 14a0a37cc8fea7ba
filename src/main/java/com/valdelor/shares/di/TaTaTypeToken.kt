/*
 * Type token that captures TaTaViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import org.kodein.di.TypeReference

class TaTaTypeToken : TypeReference<TaTaViewModel>()
