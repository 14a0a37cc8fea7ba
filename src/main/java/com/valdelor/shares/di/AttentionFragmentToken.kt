package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

/**
 * Several tokens extend TypeReference<Fragment>, so only the class itself distinguishes this one.
 */
class AttentionFragmentToken : TypeReference<Fragment>()
