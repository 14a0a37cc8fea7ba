package com.valdelor.shares.home.presentation.home.dialog

import k.a.a.f0

/**
 * Passed to j0.b when resolving RecommendDialog's mAdapter.
 */
class AdapterTypeToken : f0<RecommendAdapter>()
