/*
 * Holds the question screen's navigation arguments and rebuilds them from a Bundle, defaulting to
 * list mode with no customer question id when keys are absent.
 */
package com.valdelor.shares.profile.presentation.question

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuestionFragmentArgs(
    val isCustomerQuestions:Boolean = false,
    val customerQuestionsId:String? = null):NavArgs{

        companion object {

            @JvmStatic
            fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
                // Sets the class loader before any read, so the Bundle unparcels with this
                // module's classes.
                bundle.classLoader = QuestionFragmentArgs::class.java.classLoader
                val __isCustomerQuestions: Boolean = if (bundle.containsKey("isCustomerQuestions")) bundle.getBoolean("isCustomerQuestions") else false
                return QuestionFragmentArgs(__isCustomerQuestions, if (bundle.containsKey("customerQuestionsId")) bundle.getString("customerQuestionsId") else null)
            }
        }
}
