package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Several tokens extend f0<Fragment>, so only the class itself distinguishes this one.
 */
class AttentionFragmentToken : f0<Fragment>()
