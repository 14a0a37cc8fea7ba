/*
 * Marker type that bounds the state parameter of both view model bases.
 */
package com.valdelor.common.base.presentation.viewmodel

interface BaseViewState
