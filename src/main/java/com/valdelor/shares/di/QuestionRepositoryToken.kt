package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.question.QuestionAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with QuestionAdapter as its type argument; it has no body.
 */
class QuestionRepositoryToken : TypeReference<QuestionAdapter>()
