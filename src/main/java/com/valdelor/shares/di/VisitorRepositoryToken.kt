package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.visitor.VisitorAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with VisitorAdapter as its type argument; it has no body.
 */
class VisitorRepositoryToken : TypeReference<VisitorAdapter>()
