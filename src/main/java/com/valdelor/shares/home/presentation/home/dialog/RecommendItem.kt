/*
 * Pairs a recommended user with a mutable flag for checkbox state.
 */
package com.valdelor.shares.home.presentation.home.dialog

import app.graphql.RecomUserQuery

class RecommendItem(val user: RecomUserQuery.RecomUser, var selected: Boolean)
