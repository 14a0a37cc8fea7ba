package com.valdelor.shares.message.data

/**
 * The "typing" signal: count 14 with the text EIMAMSG_InputStatus_Ing.
 */
class MessageTyping {
    var count: Int = 0
    var text: String? = null
}
