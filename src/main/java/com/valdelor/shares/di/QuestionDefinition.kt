package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.question.QuestionAdapter
import k.a.a.m0.l_2

/**
 * Each call builds a new QuestionAdapter; nothing from the receiver is read.
 */
internal val QuestionDefinition: l_2<out Any>.() -> QuestionAdapter = {
val instance: QuestionAdapter = QuestionAdapter()
instance
}
