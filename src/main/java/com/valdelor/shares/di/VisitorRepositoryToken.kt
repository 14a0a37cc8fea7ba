package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.visitor.VisitorGateway
import k.a.a.f0

/**
 * Subclass of f0 with VisitorGateway as its type argument; it has no body.
 */
class VisitorRepositoryToken : f0<VisitorGateway>()
