/*
 * Type token that also captures TaTaViewModel, for Kodein lookups keyed by this class.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.tata.TaTaViewModel
import org.kodein.di.TypeReference

class TaTaTypeTokenS : TypeReference<TaTaViewModel>()
