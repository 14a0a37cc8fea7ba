/*
 * Keeps this package's popup name pointing at the shared tips popup.
 */
package com.valdelor.common.ui.dialog

typealias TipsPopupWindow = com.valdelor.common.meett.dialog.ComPopTips
