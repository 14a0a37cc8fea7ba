/*
 * Binding body usable from any context type that builds a new QuestionAdapter with no arguments on
 * every call.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.question.QuestionAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val QuestionDefinition: NoArgSimpleBindingDI<out Any>.() -> QuestionAdapter = {
QuestionAdapter()
}
