/*
 * Binding body that gets a FeedbackViewModel from the binding's Fragment through
 * ViewModelProvider. The Fragment's ViewModelStore caches the instance, so the factory runs only
 * when that store has no FeedbackViewModel yet.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valdelor.shares.profile.presentation.feedback.FeedbackViewModel
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val FeedbackDefinition: NoArgSimpleBindingDI<out Fragment>.() -> FeedbackViewModel = {
val factory: ViewModelProvider.Factory = FeedbackViewModelFactory(this)
ViewModelProvider(context, factory)[FeedbackViewModel::class.java]
}
