package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.visitor.VisitorGateway
import org.kodein.di.TypeReference

/**
 * Subclass of f0 with VisitorGateway as its type argument; it has no body.
 */
class VisitorRepositoryToken : TypeReference<VisitorGateway>()
