package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.question.QuestionAdapter
import k.a.a.f0

/**
 * Subclass of f0 with QuestionAdapter as its type argument; it has no body.
 */
class QuestionRepositoryToken : f0<QuestionAdapter>()
