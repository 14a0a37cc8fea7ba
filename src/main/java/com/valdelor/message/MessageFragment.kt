package com.valdelor.message

/** V2's message tab is V1's conversation list. */
typealias MessageFragment = com.valdelor.shares.message.presentation.conversation.ConversationFragment
