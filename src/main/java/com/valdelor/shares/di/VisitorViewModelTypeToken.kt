/*
 * Type token that captures VisitorViewModel as a full generic type for Kodein lookups.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.visitor.VisitorViewModel
import org.kodein.di.TypeReference

class VisitorViewModelTypeToken : TypeReference<VisitorViewModel>()
