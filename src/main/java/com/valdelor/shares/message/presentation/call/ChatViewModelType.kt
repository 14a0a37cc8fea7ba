/*
 * Kodein type token that names ChatViewModel for dependency lookups.
 */
package com.valdelor.shares.message.presentation.call

import com.valdelor.shares.message.presentation.chat.ChatViewModel
import org.kodein.di.TypeReference

class ChatViewModelType : TypeReference<ChatViewModel>()
