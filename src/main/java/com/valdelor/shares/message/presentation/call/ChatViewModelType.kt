package com.valdelor.shares.message.presentation.call

import com.valdelor.shares.message.presentation.chat.ChatViewModel
import k.a.a.f0

/**
 * Fixes the generic argument to ChatViewModel as a named type.
 */
class ChatViewModelType : f0<ChatViewModel>()
