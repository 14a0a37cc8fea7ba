package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Shares f0<Fragment> with other tokens and is told apart only by class.
 */
class VerificationFragmentTypeToken : f0<Fragment>()
