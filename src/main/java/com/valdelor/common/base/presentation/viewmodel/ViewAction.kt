/*
 * Marker type for the actions that dispatch passes to reduce.
 */
package com.valdelor.common.base.presentation.viewmodel

interface ViewAction
